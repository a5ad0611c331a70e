package com.calteria.app;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Animates the gift list of a call: gifts fade in as they are added and fade out as they leave.
 */
public class GiftItemAnimator extends DefaultItemAnimator {
}
