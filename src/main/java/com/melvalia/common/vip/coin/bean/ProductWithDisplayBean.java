/*
 * Maps a JSON product response through Gson field names: a list of product entries, three display
 * lists each holding origin and replace strings, and a notify flag. ProductItem turns the raw sale
 * type and amounts into helpers such as the subscription and one-time checks, the display amount
 * choice and a duration converted to milliseconds. All classes are Serializable, so they can be
 * stored or passed whole.
 */
package com.melvalia.common.vip.coin.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.calteria.app.DisplayOptions;
import com.calteria.app.EffectBean;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class ProductWithDisplayBean implements Serializable {
    /**
     * Fixed at 1 so serialized copies stay readable after compatible field changes; incompatible
     * changes need a new value.
     */
    public static final long serialVersionUID = 1L;

    /**
     * Gson fills fields by the SerializedName keys, so Java fields can be renamed freely but a
     * changed key silently leaves the field null or default.
     */
    @SerializedName("product_list")
    public List<ProductItem> productList;

    @SerializedName("chat_list")
    public PurchaseDisplayListBean chatList;

    @SerializedName("pur_list")
    public PurchaseDisplayListBean purList;

    @SerializedName("sub_list")
    public PurchaseDisplayListBean subList;

    /**
     * A key missing from the JSON leaves this false.
     */
    @SerializedName("notify_flag")
    public boolean notifyFlag;

    public PurchaseDisplayListBean getPurList() {
        return purList;
    }

    public List<ProductItem> getProductList() {
        return productList;
    }

    public PurchaseDisplayListBean getChatList() {
        return chatList;
    }

    public void setProductList(List<ProductItem> productList) {
        this.productList = productList;
    }

    public void setChatList(PurchaseDisplayListBean chatList) {
        this.chatList = chatList;
    }

    public void setPurList(PurchaseDisplayListBean purList) {
        this.purList = purList;
    }

    public void setSubList(PurchaseDisplayListBean subList) {
        this.subList = subList;
    }

    public boolean isNotifyFlag() {
        return notifyFlag;
    }

    public PurchaseDisplayListBean getSubList() {
        return subList;
    }

    /**
     * One product entry from the product_list array.
     */
    public static class ProductItem implements Serializable {
        public static final long serialVersionUID = 1L;

        @SerializedName("created_at")
        public long createdAt;
        @SerializedName("updated_at")
        public long updatedAt;

        @SerializedName("product_id")
        public String productId;

        @SerializedName("price_amount")
        public String priceAmount;

        /**
         * Optional alternative amount that getDisplayAmount prefers when asked to and present.
         */
        @SerializedName("s_token_money_amount")
        public String sTokenMoneyAmount;

        @SerializedName("price_currency_code")
        public String priceCurrencyCode;

        @SerializedName("token_money_amount")
        public String tokenMoneyAmount;

        /**
         * Raw integer kept as sent; the shown code reads it only through getBase.
         */
        @SerializedName("base")
        public int base;
        @SerializedName("tags")
        public List<String> tags;

        @SerializedName("type")
        public int type;
        /**
         * getLimitDurationMillis multiplies this by 1000, so a value of 3600 becomes 3,600,000.
         */
        @SerializedName("limit_duration")
        public long limitDuration;

        /**
         * Expected to hold one of the SaleType constants; Gson stores whatever integer arrives
         * without checking it.
         */
        @SerializedName("sale_type")
        @SaleType
        public int saleType;
        @DisplayOptions
        @SerializedName("goods_type")
        public int goodsType;

        @SerializedName("name")
        public String name;

        @SerializedName("remark")
        public String remark;

        @SerializedName("id")
        public int id;

        @SerializedName("effects")
        public List<EffectBean> effects;

        public void setEffects(List<EffectBean> effects) {
            this.effects = effects;
        }

        public List<String> getTags() {
            return tags;
        }

        public int getType() {
            return type;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRemark() {
            return remark;
        }

        public String getName() {
            return name;
        }

        public int getId() {
            return id;
        }

        public int getBase() {
            return base;
        }


        /**
         * True only for values 2 and 3, the monthly and yearly constants.
         */
        public boolean isSubscription() {
            return getSaleType() == SaleType.SUBSCRIPTION_MONTHLY || getSaleType() == SaleType.SUBSCRIPTION_YEARLY;
        }

        public boolean isOneTime() {
            return getSaleType() == SaleType.ONE_TIME;
        }

        /**
         * False for NONE (0) and for any value outside 1 to 3.
         */
        public boolean hasSubscriptionOrOneTime() {
            return isSubscription() || isOneTime();
        }

        @DisplayOptions
        public int getGoodsType() {
            return goodsType;
        }

        public long getLimitDurationMillis() {
            // The 1000L literal makes the multiplication run in long arithmetic.
            return limitDuration * 1000L;
        }

        public String getPriceAmount() {
            return priceAmount;
        }

        // Prefers the s_token amount when requested and present
        public String getDisplayAmount(boolean useSaleAmount) {
            // With false the token amount is always returned; with true, both null and "" in the
            // s-token field fall back to the token amount, which may itself be null.
            if (useSaleAmount && !TextUtils.isEmpty(sTokenMoneyAmount)) {
                return sTokenMoneyAmount;
            }
            return tokenMoneyAmount;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }

        public String getProductId() {
            return productId;
        }

        public List<EffectBean> getEffects() {
            return effects;
        }

        @SaleType
        public int getSaleType() {
            return saleType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setPriceAmount(String priceAmount) {
            this.priceAmount = priceAmount;
        }

        public void setPriceCurrencyCode(String priceCurrencyCode) {
            this.priceCurrencyCode = priceCurrencyCode;
        }

        public void setTokenMoneyAmount(String tokenMoneyAmount) {
            this.tokenMoneyAmount = tokenMoneyAmount;
        }


        public void setId(int id) {
            this.id = id;
        }

        public long getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(long createdAt) {
            this.createdAt = createdAt;
        }

        public long getUpdatedAt() {
            return updatedAt;
        }

        public void setUpdatedAt(long updatedAt) {
            this.updatedAt = updatedAt;
        }



        /**
         * A plain annotation used as a holder for int constants; the compiler does not restrict
         * saleType or getSaleType to these values.
         */
        public @interface SaleType {
            int NONE = 0;
            int ONE_TIME = 1;
            int SUBSCRIPTION_MONTHLY = 2;
            int SUBSCRIPTION_YEARLY = 3;
        }

        /**
         * String values that may appear in the tags list; nothing in this class reads them.
         */
        public @interface ProductTag {
            String ACTIVE = "active";
            String HOT = "hot";
        }
    }

    @Keep
    public static class PurchaseDisplayListBean implements Serializable {

        public static final long serialVersionUID = 1L;

        /**
         * origin and replace are read and stored as two separate lists; this class does not link
         * their entries to each other.
         */
        @SerializedName("origin")
        public List<String> origin;

        @SerializedName("replace")
        public List<String> replace;

        public List<String> getOrigin() {
            return origin;
        }

        public List<String> getReplace() {
            return replace;
        }

        public void setOrigin(List<String> origin) {
            this.origin = origin;
        }

        public void setReplace(List<String> replace) {
            this.replace = replace;
        }
    }
}
