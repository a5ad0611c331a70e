package com.calteria.app;

/**
 * A gift shown in the gift list of a call: the gift, who sent it and when.
 */
public class GiftInfo {
    /**
     * All fields are mutable and may be null. time is stored as given, with no unit enforced here.
     */
    public User user;
    public GiftBean gift;
    public long time;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public GiftBean getGift() {
        return gift;
    }

    public void setGift(GiftBean gift) {
        this.gift = gift;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
