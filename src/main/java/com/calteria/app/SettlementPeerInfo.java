package com.calteria.app;

import com.melvalia.common.bean.videochat.PartySettleBean;

/**
 * One settlement as the settlement binders read it: the call (type, length, who hung up, who paid),
 * its price and bonus for a one-to-one call, or the party's figures for a party. Built with
 * Builder.build (one-to-one) or Builder.buildPartyInfo (party).
 */
public class SettlementPeerInfo {

    public int type;
    public int handUpUserId;
    /** The id of the user who paid for the call. */
    public int coinsCostUserId;
    /** The call's length in seconds. */
    public int chatTime;
    public String roomId;
    /** What the call cost the payer. */
    public String price;
    /**
     * When false, SettlementCoinBinder hides the bonus part and ignores bonusCount and totalCost.
     */
    public boolean hasBonus;
    public String bonusUnitPrice;
    public String bonusTotal;
    public int bonusCount;
    public String totalCost;
    public String unitPrice;
    public String bonusUserId;
    /** The coins the other side was credited. */
    public String coinsAdded;
    public String settleTime;
    /** The current user's commission rates, taken when the info is built. */
    public GiftConfig commissions;
    public PartySettleBean partySettle;
    public HostSettleBean hostSettle;
    public boolean hostFollowed;

    public int getType() {
        return type;
    }

    public int getChatTime() {
        return chatTime;
    }

    /**
     * The same seconds as getChatTime.
     */
    public int getDuration() {
        return chatTime;
    }

    /** The payer's id, compared with the current user's to choose expense or income. */
    public int getUserStatus() {
        return coinsCostUserId;
    }

    public String getExpend() {
        return price;
    }

    /** What the other side was credited; the full price when the server gave no amount. */
    public String getIncome() {
        // A price of "30" with no coinsAdded gives "30"; with neither set, the result is "0".
        return coinsAdded != null ? coinsAdded : getOriginalIncome();
    }

    public String getOriginalIncome() {
        return price != null ? price : "0";
    }

    /** An income list of nothing but zeros is left out. */
    public boolean isHideZeroIncome() {
        // Always true; nothing here reads the income values to decide it.
        return true;
    }

    public boolean isHasBonus() {
        return hasBonus;
    }

    public int getBonusCount() {
        return bonusCount;
    }

    public String getTotalCost() {
        return totalCost;
    }

    public GiftConfig getCommissions() {
        return commissions;
    }

    public PartySettleBean getPartySettle() {
        return partySettle;
    }

    public HostSettleBean getHostSettle() {
        return hostSettle;
    }

    public boolean isHostFollowed() {
        return hostFollowed;
    }

    public static class Builder {
        /**
         * One instance per Builder: build returns the same object each time, so setters called
         * after build still change it.
         */
        public final SettlementPeerInfo info = new SettlementPeerInfo();

        public Builder setType(int type) {
            info.type = type;
            return this;
        }

        public Builder setHandUpUserId(int handUpUserId) {
            info.handUpUserId = handUpUserId;
            return this;
        }

        public Builder setCoinsCostUserId(int coinsCostUserId) {
            info.coinsCostUserId = coinsCostUserId;
            return this;
        }

        public Builder setChatTime(int chatTime) {
            info.chatTime = chatTime;
            return this;
        }

        public Builder setRoomId(String roomId) {
            info.roomId = roomId;
            return this;
        }

        public Builder setPrice(String price) {
            info.price = price;
            return this;
        }

        public Builder setHasBonus(boolean hasBonus) {
            info.hasBonus = hasBonus;
            return this;
        }

        public Builder setBonusUnitPrice(String bonusUnitPrice) {
            info.bonusUnitPrice = bonusUnitPrice;
            return this;
        }

        public Builder setBonusTotal(String bonusTotal) {
            info.bonusTotal = bonusTotal;
            return this;
        }

        public Builder setBonusCount(int bonusCount) {
            info.bonusCount = bonusCount;
            return this;
        }

        public Builder setTotalCost(String totalCost) {
            info.totalCost = totalCost;
            return this;
        }

        public Builder setUnitPrice(String unitPrice) {
            info.unitPrice = unitPrice;
            return this;
        }

        public Builder setBonusUserId(String bonusUserId) {
            info.bonusUserId = bonusUserId;
            return this;
        }

        public Builder setCoinsAdded(String coinsAdded) {
            info.coinsAdded = coinsAdded;
            return this;
        }

        public Builder setSettleTime(String settleTime) {
            info.settleTime = settleTime;
            return this;
        }

        public Builder setPartySettle(PartySettleBean partySettle) {
            info.partySettle = partySettle;
            return this;
        }

        public Builder setHostSettle(HostSettleBean hostSettle) {
            info.hostSettle = hostSettle;
            return this;
        }

        public Builder setHostFollowed(boolean hostFollowed) {
            info.hostFollowed = hostFollowed;
            return this;
        }

        public SettlementPeerInfo build() {
            // Commissions are read from the stored profile at build time. With no profile or user
            // they stay null, and later profile changes are not seen.
            User user = AppConfig2.getProfile() != null ? AppConfig2.getProfile().getUser() : null;
            info.commissions = user != null ? user.getCommissions() : null;
            return info;
        }

        /**
         * Leaves commissions null, since no profile is read.
         */
        public SettlementPeerInfo buildPartyInfo() {
            return info;
        }
    }
}
