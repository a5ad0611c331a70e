package com.android.overlay.exempt;

/**
 * Marks a screen on whose resume ActivityStackManager neither shows nor hides the floating live
 * button.
 */
public interface OverlayExemptActivity {
}
