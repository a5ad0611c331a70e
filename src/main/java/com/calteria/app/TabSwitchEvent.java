package com.calteria.app;

/**
 * Posted to show or hide the red mask of a home tab. A tab of -1 names no tab and only recounts
 * the badge.
 */
public class TabSwitchEvent {
    /**
     * May be -1; readers must handle that before using the value as a tab index.
     */
    public final int tab;
    public final boolean visible;

    public TabSwitchEvent(int tab, boolean visible) {
        this.tab = tab;
        this.visible = visible;
    }

    public int getTab() {
        return tab;
    }

    public boolean isVisible() {
        return visible;
    }
}
