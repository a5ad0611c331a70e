package com.android.state;

/**
 * State of the home screen that other code reads.
 */
public class HomeState {
    /**
     * Set when a home instance is destroyed.
     */
    public static boolean homeDestroyed;
}
