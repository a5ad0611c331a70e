package com.calteria.app;

import java.io.Serializable;

/**
 * The video cards of one kind a user holds.
 */
public class VideoCard implements Serializable {
    public int count;
    public int totalCount;
    public int usedAmount;
    public long validTime;
    public int canGainAmount;
    public int remainAmount;
    public int myCardAmount;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getUsedAmount() {
        return usedAmount;
    }

    public void setUsedAmount(int usedAmount) {
        this.usedAmount = usedAmount;
    }

    public long getValidTime() {
        return validTime;
    }

    public void setValidTime(long validTime) {
        this.validTime = validTime;
    }

    public void setCanGainAmount(int canGainAmount) {
        this.canGainAmount = canGainAmount;
    }

    public void setRemainAmount(int remainAmount) {
        this.remainAmount = remainAmount;
    }

    public void setMyCardAmount(int myCardAmount) {
        this.myCardAmount = myCardAmount;
    }
}
