package com.calteria.app;

import java.io.Serializable;

/**
 * The settlement of a call: the room, its price, the payer's coins left, the bonus and the price
 * details shown on the settlement screen.
 */
public class SettlementResult implements Serializable {
    public String roomId;
    public String price;
    public String balance;
    public String settleTime;
    public Bonus bonus;
    public PriceInfo priceInfo;

    public String getRoomId() {
        return roomId;
    }

    public String getPrice() {
        return price;
    }

    public String getBalance() {
        return balance;
    }

    public String getSettleTime() {
        return settleTime;
    }

    public Bonus getBonus() {
        return bonus;
    }

    public PriceInfo getPriceInfo() {
        return priceInfo;
    }

    public static class Bonus implements Serializable {
        public int count;
        public String unitPrice;
        public String totalCoins;
        public String userId;
        public String coinsAdded;

        public int getCount() {
            return count;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public String getTotalCoins() {
            return totalCoins;
        }

        public String getUserId() {
            return userId;
        }

        public String getCoinsAdded() {
            return coinsAdded;
        }
    }

    public static class PriceInfo implements Serializable {
        public String amount;
        public String currency;
        public String title;

        public String getAmount() {
            return amount;
        }

        public String getCurrency() {
            return currency;
        }

        public String getTitle() {
            return title;
        }
    }
}
