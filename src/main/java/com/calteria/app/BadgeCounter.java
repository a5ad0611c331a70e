package com.calteria.app;

/**
 * The count shown on the launcher icon; setCount shows it, clear removes it.
 */
public class BadgeCounter {

    public static int count;

    /**
     * The count lives only in memory; nothing here saves it.
     */
    public static void setCount(int newCount) {
        count = newCount;
        LauncherBadge.show(newCount);
    }

    public static void clear() {
        count = 0;
        LauncherBadge.show(0);
    }
}
