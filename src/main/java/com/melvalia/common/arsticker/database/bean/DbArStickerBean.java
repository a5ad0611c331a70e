/*
 * Maps one sticker held by one user onto a row of the Room table tb_arsticker. The static warp
 * method turns a StickerBean into a new row and stamps it with the value of
 * UserUtils.getCurrentUserStatus(). That value is both the owner column and the first part of the
 * string key, so the same sticker saved under two different status values gives two separate rows.
 * The getters and setters only read and write the public column fields.
 */
package com.melvalia.common.arsticker.database.bean;

import androidx.annotation.Keep;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.annotation.NonNull;
import androidx.room.PrimaryKey;
import com.calteria.app.StickerBean;
import com.calteria.app.UserUtils;

import java.io.Serializable;

@Entity(tableName = "tb_arsticker", indices = {@Index(value = "userid_id", unique = true)})
@Keep
public class DbArStickerBean implements Serializable {

    public static final long serialVersionUID = 1L;
    /**
     * 唯一id userid_sticker_id
     */
    @PrimaryKey @NonNull
    @ColumnInfo(name = "userid_id")
    public String                   userid_id;

    @ColumnInfo(name = "user_id")
    public int               userID;

    @ColumnInfo(name = "name")
    public String            name;

    @ColumnInfo(name = "price")
    public String            price;

    @ColumnInfo(name = "sticker_id")
    public int               sticker_id;

    @ColumnInfo(name = "is_buy")
    public int               is_buy;

    @ColumnInfo(name = "iconUrl")
    public String            iconUrl;

    @ColumnInfo(name = "bigIconUrl")
    public String            bigIconUrl;

    @ColumnInfo(name = "filePath")
    public String            filePath;

    /**
     * 数据封装
     */
    public static DbArStickerBean warp(StickerBean beans) {
        DbArStickerBean bean = new DbArStickerBean();
        // The key is the status value, an underscore and the sticker id. For example, status 42
        // and sticker 7 give "42_7". Rows saved with the same pair replace or clash with each
        // other under the unique key.
        bean.setUserid_id(UserUtils.getCurrentUserStatus()+"_"+beans.getStickerId());
        // The status is read a second time here. If it changes between this call and the one
        // above, the key and the owner column of one row disagree.
        bean.setUserID(UserUtils.getCurrentUserStatus());
        bean.setBigIconUrl(beans.getBigIconUrl());
        bean.setIconUrl(beans.getIconUrl());
        // The buy status is kept as the raw int from the StickerBean, with no mapping.
        bean.setIs_buy(beans.getBuyStatus());
        bean.setPrice(beans.getPrice());
        // The local file path comes from the StickerBean's bundle path, so a row records where
        // that bundle was stored when the row was built.
        bean.setFilePath(beans.getBundlePath());
        bean.setName(beans.getGoodsName());
        bean.setSticker_id(beans.getStickerId());
        return bean;
    }

    @NonNull
    public String getUserid_id() {
        return userid_id;
    }

    public void setUserid_id(@NonNull String userid_id) {
        this.userid_id = userid_id;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getBigIconUrl() {
        return bigIconUrl;
    }

    public void setBigIconUrl(String bigIconUrl) {
        this.bigIconUrl = bigIconUrl;
    }

    public int getIs_buy() {
        return is_buy;
    }

    public void setIs_buy(int is_buy) {
        this.is_buy = is_buy;
    }

    public int getSticker_id() {
        return sticker_id;
    }

    public void setSticker_id(int sticker_id) {
        this.sticker_id = sticker_id;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
