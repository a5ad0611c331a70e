package com.calteria.app;

/**
 * Ad settings. A stand-in: the ad service is not rebuilt, and being ad-free is a paid state that
 * nothing here grants, so every user gets the ad calls (which AdManager answers with no ad).
 */
public class AdSettings {

    public static boolean isAdFree() {
        // Always false, so every ad call is made.
        return false;
    }
}
