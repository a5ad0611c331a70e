package com.calteria.app;

import androidx.room.Dao;
import androidx.room.Insert;

import com.melvalia.common.arsticker.database.bean.DbArStickerBean;

/**
 * Access to the bought AR stickers of table tb_arsticker.
 */
@Dao
public interface StickerDao {
    @Insert
    void insert(DbArStickerBean sticker);
}
