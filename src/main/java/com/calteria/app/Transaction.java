/*
 * Holds one transaction's data as Gson fills it from JSON, with @SerializedName linking fields
 * such as createdAt and itemId to snake_case keys. The class is Serializable, so it can also be
 * stored or passed as a Java serialized object.
 */
package com.calteria.app;

import androidx.annotation.Nullable;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Transaction implements Serializable{


    public static final long SERIAL_VERSION_UID = 1;
    @SerializedName("created_at")
    public long createdAt;

    @SerializedName("amount")
    public int amount;
    @SerializedName("type")
    public int type;

    @SerializedName("party_name")
    public String partyName;
    public String remark;

    @SerializedName("like")
    @Nullable
    public User like;

    @SerializedName("type_name")
    public String typeName;
    /**
     * pageSize is also matched by field name, and it has a setter, so callers can change it after
     * parsing.
     */
    public int pageSize;
    @SerializedName("id")
    public int itemId;

    /**
     * SOURCE retention drops this annotation at compile time, so only its int constants remain in
     * use.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TransactionType {
        int CODE_DRAFT = 29;
        int CODE_SENT = 25;
        int CODE_PAID = 26;
    }
       public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public int getAmount() {
        return this.amount;
    }

    public int getType() {
        return this.type;
    }

    public String getPartyName() {
        return this.partyName;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getTypeName() {
        return this.typeName;
    }

    /**
     * Returns null when the JSON has no like value, or when it was never set.
     */
    @Nullable
    public User getLike() {
        return this.like;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getItemId() {
        return this.itemId;
    }




    public static final int LEVEL_LOW = 10;
    public static final int LEVEL_MID = 11;
    public static final int LEVEL_HIGH = 12;
}
