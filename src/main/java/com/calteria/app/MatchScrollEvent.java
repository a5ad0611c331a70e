package com.calteria.app;

/**
 * Carries the who-likes-me count to the screens that show it; the flag asks for the "new" badge
 * and reload asks the list to load again.
 */
public class MatchScrollEvent {

    public final int count;
    public final boolean flag;
    public final boolean reload;

    /**
     * Only the count: no badge, no reload.
     */
    public MatchScrollEvent(int count) {
        this(count, false, false);
    }

    public MatchScrollEvent(int count, boolean flag) {
        this(count, flag, false);
    }

    public MatchScrollEvent(int count, boolean flag, boolean reload) {
        this.count = count;
        this.flag = flag;
        this.reload = reload;
    }

    public int getCount() {
        return count;
    }

    public boolean getFlag() {
        return flag;
    }

    /**
     * Same value as getFlag; both read the flag given at construction.
     */
    public boolean showBadge() {
        return flag;
    }

    public boolean needsReload() {
        return reload;
    }
}
