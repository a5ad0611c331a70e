package com.calteria.app;

/**
 * Posted when another user's VIP state is known, so lists can update it.
 */
public class VipStateEvent {
    /**
     * Set once; the user whose VIP state is known, and whether they are VIP.
     */
    public final int userId;
    public final boolean vip;

    public VipStateEvent(int userId, boolean vip) {
        this.userId = userId;
        this.vip = vip;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isVip() {
        return vip;
    }
}
