/*
 * Holds one sticker's catalogue data read from JSON plus app-side state, and is serializable as a
 * whole. Identity is the sticker id alone: equals and hashCode ignore every other field.
 * createOriginal builds a fixed placeholder entry.
 */
package com.calteria.app;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;
import java.io.Serializable;

/**
 * Sticker entry. Fields marked Expose map to the listed JSON keys. order, installed, bundlePath
 * and selected are set only in code.
 */
public class StickerBean implements Serializable {

    public final static int TYPE_NONE = 0;
    public final static int TYPE_FREE = 1;
    public final static int TYPE_PAID = 3;
    public final static int STATE_IDLE = 0;
    public final static int STATE_ACTIVE = 1;
    public final static int STATE_DONE = 2;

    /**
     * Java serialization matches this value between stream and class, so changing it makes earlier
     * serialized beans unreadable.
     */
    public static final long serialVersionUID = 1L;
    public int order = 0;
    @Expose
    @SerializedName(value = "id")
    public int stickerId;
    @Expose
    @SerializedName(value = "goods_name")
    public String goodsName;
    @Expose
    @SerializedName(value = "cdn_effect")
    public String downloadUrl;
    @Expose
    @SerializedName(value = "main_icon")
    public String iconUrl;
    @Expose
    @SerializedName(value = "purchase_preview_url")
    public String bigIconUrl;
    @Expose
    @SerializedName(value = "is_buy")
    public int buyStatus;
    @Expose
    @SerializedName(value = "price")
    public String price;
    public boolean installed;
    public String bundlePath;
    public boolean selected;

    @Override
    public String toString() {
        // Lists every field except order and selected.
        return "ArStickerBean{" +
                "id=" + stickerId +
                ", name='" + goodsName + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", bigIconUrl='" + bigIconUrl + '\'' +
                ", is_buy=" + buyStatus +
                ", price='" + price + '\'' +
                ", isInstall=" + installed +
                ", bundlePath='" + bundlePath + '\'' +
                '}';
    }

    /**
     * Copies each argument into its field and always starts the bean unselected.
     */
    public StickerBean(int id, String name, String downloadUrl, String iconUrl, String bigIconUrl, int isBuy, String price, boolean isInstall, String path, int order) {
        this.stickerId = id;
        this.goodsName = name;
        this.downloadUrl = downloadUrl;
        this.iconUrl = iconUrl;
        this.bigIconUrl = bigIconUrl;
        this.buyStatus = isBuy;
        this.price = price;
        this.installed = isInstall;
        this.bundlePath = path;
        this.order = order;
        selected = false;
    }


    public static StickerBean createOriginal() {
        // Builds a placeholder with id -1, buyStatus 1, installed true, order 1 and empty strings
        // for the URLs, price and path. Since equality is by id, any bean with id -1 equals it.
        return new StickerBean(-1, "orignal", "", "", "", 1, "", true, "", 1);
    }

    public int getStickerId() {
        return stickerId;
    }

    /**
     * Changing the id changes equals and hashCode, so don't change it while the bean sits in a
     * hash-based set or map.
     */
    public void setStickerId(int id) {
        this.stickerId = id;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getBundlePath() {
        return bundlePath;
    }

    public void setBundlePath(String path) {
        this.bundlePath = path;
    }

    public boolean isInstalled() {
        return installed;
    }

    public void setInstalled(boolean isInstall) {
        this.installed = isInstall;
    }

    public int getBuyStatus() {
        return buyStatus;
    }

    public void setBuyStatus(int isBuy) {
        this.buyStatus = isBuy;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int o) {
        order = o;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {

        this.selected = selected;
    }


    @Override
    public boolean equals(Object o) {
        // Compares only stickerId, so two beans with id 7 but different prices are equal. Because
        // of instanceof, subclass instances can match too.
        if (o instanceof StickerBean) {
            return ((StickerBean) o).getStickerId() == this.getStickerId();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Returns the id itself, which agrees with equals: equal ids give equal hashes whatever
        // the other fields hold.
        return stickerId;
    }


    public String getBigIconUrl() {
        return bigIconUrl;
    }

    public void setBigIconUrl(String bigIconUrl) {
        this.bigIconUrl = bigIconUrl;
    }
}
