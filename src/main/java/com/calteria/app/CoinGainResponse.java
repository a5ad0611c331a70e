package com.calteria.app;

import java.io.Serializable;

/**
 * The coins the user has just been given.
 */
public class CoinGainResponse extends ApiResponse3<CoinGainResponse.Reward> implements Serializable {

    public static class Reward implements Serializable {
        /**
         * With no SerializedName, Gson maps this from the key "amount".
         */
        public int amount;

        public int getAmount() {
            return amount;
        }
    }
}
