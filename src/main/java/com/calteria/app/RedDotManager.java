package com.calteria.app;

/**
 * Keeps the unread count that the home tabs add up for the app's red dot.
 */
public class RedDotManager {
    public static int unreadCount;

    public static void showRedDot(int count) {
        // Replaces the count instead of adding to it. clearRedDot sets it back to 0.
        unreadCount = count;
        Logger2.log("RedMaskState", "red dot count = " + count);
    }

    public static void clearRedDot() {
        unreadCount = 0;
    }
}
