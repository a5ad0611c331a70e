/*
 * Gson-mapped popularity status covering flags, expiry, audit state, a work-time window, costs and
 * a clock requirement. Primitive fields default to false or 0 when JSON omits them. The boxed
 * popularExpiredAt and needClock stay null in that case.
 */
package com.calteria.app;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PopularStatus implements Serializable {
    public static final long serialVersionUID = 1L;
    @SerializedName(value = "is_popular") public boolean popular;
    @SerializedName(value = "can_live") public boolean canLive;
    @SerializedName(value = "popular_type") public int popularType;

    /**
     * Boxed, so it is null when absent; auto-unboxing it in a caller would throw
     * NullPointerException.
     */
    @SerializedName(value = "popular_expired_at") public Long popularExpiredAt;

    @SerializedName(value = "audit_status") public int auditStatus;
    @SerializedName(value = "can_be_popular") public boolean canBePopular;

    @SerializedName(value = "work_time") public WorkTime workTime;

    @SerializedName(value = "cost") public CostInfo cost;

    /**
     * Null when absent, so three states are possible: true, false and unknown.
     */
    @SerializedName(value = "need_clock") public Boolean needClock;

    public Boolean getNeedClock() {
        return needClock;
    }

    public void setNeedClock(Boolean need) {
        this.needClock = need;
    }

    public CostInfo getCost() {
        return cost;
    }

    public void setCost(CostInfo cost) {
        this.cost = cost;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(final int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public Long getPopularExpiredAt() {
        return popularExpiredAt;
    }

    /**
     * Takes a primitive and boxes it, so this setter cannot reset the value to null.
     */
    public void setPopularExpiredAt(final long popularExpiredAt) {
        this.popularExpiredAt = popularExpiredAt;
    }

    public boolean isPopular() {
        return popular;
    }

    public void setPopular(final boolean popular) {
        this.popular = popular;
    }

    public boolean isCanLive() {
        return canLive;
    }

    public void setCanLive(final boolean canLive) {
        this.canLive = canLive;
    }

    public boolean isCanBePopular() {
        return canBePopular;
    }

    public int getPopularType() {
        return popularType;
    }

    public void setPopularType(final int popularType) {
        this.popularType = popularType;
    }

    public WorkTime getWorkTime() {
        return workTime;
    }

    public void setWorkTime(final WorkTime workTime) {
        this.workTime = workTime;
    }

    /**
     * A static nested class, so Gson can create it without an outer instance.
     */
    public static class WorkTime implements Serializable {
        public static final long serialVersionUID = 1L;
        /**
         * Kept as raw strings; nothing here parses or checks the time format.
         */
        @SerializedName(value = "end_at") public String endAt;

        public String getEndAt() {
            return endAt;
        }

        public void setEndAt(final String endAt) {
            this.endAt = endAt;
        }

        public String getBeginAt() {
            return beginAt;
        }

        public void setBeginAt(final String beginAt) {
            this.beginAt = beginAt;
        }

        @SerializedName(value = "begin_at") public String beginAt;
    }

    //普通金币价格、vip金币价格
    public static class CostInfo implements Serializable {
        public static final long serialVersionUID = 1L;
        /**
         * Costs are kept as strings here, unlike the int costs in MatchRecord.GoldCost, so callers
         * must parse them before doing arithmetic.
         */
        @SerializedName(value = "vip_cost") public String vipCost;
        @SerializedName(value = "ordinary_cost") public String ordinaryCost;

        public String getVipCost() {
            return vipCost;
        }

        public void setVipCost(final String vipCost) {
            this.vipCost = vipCost;
        }

        public String getOrdinaryCost() {
            return ordinaryCost;
        }

        public void setOrdinaryCost(final String ordinaryCost) {
            this.ordinaryCost = ordinaryCost;
        }
    }
}
