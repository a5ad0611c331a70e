package com.android.overlay.excluded;

/**
 * Marks an activity over which the live host suspension button is not shown again.
 */
public interface ExcludedActivity {
}
