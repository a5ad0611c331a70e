/*
 * Room entity for the tb_unsend_gp_pay table, one row per purchase token, holding the purchase
 * type, user id, product id, entrance, order id and sale flag. Rows are built with the
 * seven-argument constructor and then read or changed through plain getters and setters.
 * UnsendVipStateDatabase registers this class as its only entity.
 */
package com.melvalia.common.vip.database;

import androidx.annotation.Keep;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.annotation.NonNull;
import androidx.room.PrimaryKey;
import java.io.Serializable;

@Keep
@Entity(tableName = "tb_unsend_gp_pay", indices = {@Index(value = {"token"}, unique = true)})
public class DbUnSendVipStateBean implements Serializable {
    public static final long serialVersionUID = 1L;
    /**
     * 订阅类型
     */
    public static final int TYPE_SUB = 1;
    /**
     * 一次性类型
     */
    public static final int TYPE_INAPP = 2;
    
    public int id;
    
    public int type;

    public int userId;

    public String productId;

    // Token is the primary key and is also covered by the unique index. It must be non-null, and a
    // second row with the same token conflicts with the first.
    @PrimaryKey
    @ColumnInfo(name = "token")
    @NonNull
    public String token;

    public String entrance;
    
    public String orderId;

    // Rows that already existed before schema version 4 get -1 here from migration3To4.
    public int inSale;

    public DbUnSendVipStateBean(int type, int userId, String productId, @NonNull String token, String entrance, String orderId, int inSale) {
        this.type = type;
        this.userId = userId;
        this.productId = productId;
        this.token = token;
        this.entrance = entrance;
        this.orderId = orderId;
        this.inSale = inSale;
    }

    public String getEntrance() {
        return entrance;
    }

    public int getId() {
        return id;
    }

    public int getInSale() {
        return inSale;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductId() {
        return productId;
    }

    public String getToken() {
        return token;
    }

    public int getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInSale(int inSale) {
        this.inSale = inSale;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
