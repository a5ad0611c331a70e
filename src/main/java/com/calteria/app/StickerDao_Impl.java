package com.calteria.app;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melvalia.common.arsticker.database.bean.DbArStickerBean;

/**
 * Writes rows of `tb_arsticker` for StickerDao, in the form Room generates for an @Insert DAO.
 */
public final class StickerDao_Impl implements StickerDao {
    public final RoomDatabase db;

    public final EntityInsertionAdapter<DbArStickerBean> insertAdapter;

    public StickerDao_Impl(RoomDatabase roomDatabase) {
        this.db = roomDatabase;
        this.insertAdapter = new EntityInsertionAdapter<DbArStickerBean>(roomDatabase) {
            @Override
            public String createQuery() {
                // OR ABORT makes a row that breaks a table constraint fail with an exception
                // instead of replacing the stored row. The nine columns here match bind indexes 1
                // to 9 below, in this order.
                return "INSERT OR ABORT INTO `tb_arsticker` (`userid_id`,`user_id`,`sticker_id`,`name`,`filePath`,`iconUrl`,`bigIconUrl`,`is_buy`,`price`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DbArStickerBean value) {
                // Object fields are never handed to bindString as null; a null field is stored as
                // SQL NULL instead.
                if (value.userid_id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.userid_id);
                }
                // Primitive fields cannot be null, so they bind directly.
                stmt.bindLong(2, value.userID);
                stmt.bindLong(3, value.sticker_id);
                if (value.name == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.name);
                }
                if (value.filePath == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.filePath);
                }
                if (value.iconUrl == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.iconUrl);
                }
                if (value.bigIconUrl == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.bigIconUrl);
                }
                stmt.bindLong(8, value.is_buy);
                if (value.price == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.price);
                }
            }
        };
    }

    @Override
    public void insert(DbArStickerBean sticker) {
        // Without setTransactionSuccessful, endTransaction rolls the work back, so an exception
        // from the insert leaves no row behind.
        this.db.beginTransaction();
        try {
            this.insertAdapter.insert(sticker);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }
}
