package com.calteria.app;

import java.io.Serializable;

/**
 * The answer to sending a gift: the sender's coins left, status and lucky bottle progress.
 */
public class GiftPriceInfo implements Serializable {
    public int coinBalance;
    public int status;
    /**
     * May be null; read it only after a null check.
     */
    public LuckyBottleBean luckyBottle;

    /**
     * The sender's coins left after this gift.
     */
    public int getCoinBalance() {
        return coinBalance;
    }

    public int getStatus() {
        return status;
    }

    public LuckyBottleBean getLuckyBottle() {
        return luckyBottle;
    }
}
