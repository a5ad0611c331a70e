/*
 * Serializable description of a gift product, mapped from JSON by Gson through @SerializedName
 * keys: name, id, type, cost, broadcast value, icons and effect resources. Every field carries
 * @Expose, so each one is still included when Gson is set to handle only exposed fields. Two
 * source-only int definitions, GiftStatusType and GiftKindType, name the allowed values 0, 1 and 2
 * for lint checks, and nothing in this class enforces them at runtime.
 */
package com.melvalia.common.bean.videochat;

import androidx.annotation.IntDef;
import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

@Keep
public class GlobalGiftProductBean implements Serializable {

    public static final long serialVersionUID = 1L;

    /**
     * 更新时间
     */
    @Expose
    @SerializedName("updated_at")
    public long  updatedAt;

    /**
     * 图标数组
     */
    @Expose
    @SerializedName("icon")
    public List<String> icon;

    /**
     * 礼物类型
     */
    @Expose
    @SerializedName("type")
    public int type;

    /**
     * Read from the key "id"; if the key is absent the field keeps the int default 0.
     */
    @Expose
    @SerializedName("id")
    public int id;

    /**
     * 礼物名称
     */
    @Expose
    @SerializedName("name")
    public String name;


    /**
     * 广播
     */
    @Expose
    @SerializedName("broadcast")
    public int broadcast;

    /**
     * 礼物花费
     */
    @Expose
    @SerializedName("cost")
    public String cost;

    /**
     * 主要icon
     */
    @Expose
    @SerializedName("main_icon")
    public String main_icon;

    @Expose
    @SerializedName("effect")
    public String effect;


    /**
     * The JSON key small_effect maps onto the camelCase field here, so renaming the field is safe
     * but changing the key string is not.
     */
    @Expose
    @SerializedName("small_effect")
    public String smallEffect;


    public int getBroadcast() {
        return broadcast;
    }

    /**
     * Cost comes back as the raw String, so any numeric use needs parsing by the caller, which
     * must also handle null or non-numeric text.
     */
    public String getCost() {
        return cost;
    }

    public String getEffect() {
        return effect;
    }

    public List<String> getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getMain_icon() {
        return main_icon;
    }

    public String getName() {
        return name;
    }

    public String getSmallEffect() {
        return smallEffect;
    }

    public int getType() {
        return type;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }

    public void setIcon(List<String> icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMain_icon(String main_icon) {
        this.main_icon = main_icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSmallEffect(String smallEffect) {
        this.smallEffect = smallEffect;
    }

    public void setType(int type) {
        this.type = type;
    }


    /**
     * SOURCE retention means this annotation exists only for lint: an int marked with it is
     * flagged if it is not 0, 1 or 2, and the compiled class keeps no trace of it.
     */
    @IntDef({GiftStatusType.STATUS_NONE,GiftStatusType.STATUS_FIRST,GiftStatusType.STATUS_SECOND})
    @Retention(RetentionPolicy.SOURCE)
    public @interface GiftStatusType {
        /**
         * 原始状态
         */
        int STATUS_NONE = 0;

        /**
         * 状态1
         */
        int STATUS_FIRST = 1;

        /**
         * 状态2
         */
        int STATUS_SECOND = 2;
    }

    /**
     * Same source-only scheme as GiftStatusType, applied to the gift kind values 0, 1 and 2.
     */
    @IntDef({GiftKindType.KIND_NONE,GiftKindType.KIND_FIRST,GiftKindType.KIND_SECOND})
    @Retention(RetentionPolicy.SOURCE)
    public @interface GiftKindType {
        /**
         * 礼物分类 0
         */
        int KIND_NONE = 0;

        /**
         * 礼物分类 1
         */
        int KIND_FIRST  = 1;

        /**
         * 礼物分类 2
         */
        int KIND_SECOND  = 2;
    }
}
