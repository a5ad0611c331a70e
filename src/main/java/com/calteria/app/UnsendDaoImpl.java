/*
 * Stores DbUnReadBean objects as rows of the SQLite table tb_unsend through Room and reads them
 * back, implementing UnsentMessageDao. The constructor builds four reusable statement helpers on
 * one RoomDatabase: an insert-or-replace adapter, an update adapter keyed on `_key`, and two
 * shared delete statements. Each write method wraps its helper in beginTransaction,
 * setTransactionSuccessful and endTransaction. Each read method acquires a pooled RoomSQLiteQuery,
 * binds its one argument, copies every column by name into a new bean, and closes the cursor and
 * releases the query in finally. The field order in each binder must match the placeholder order
 * in its SQL string.
 */
package com.calteria.app;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melvalia.common.chat.bean.DbUnReadBean;

import java.util.ArrayList;
import java.util.List;

public final class UnsendDaoImpl implements UnsentMessageDao {
    /**
     * Database shared by all helpers and methods; it supplies the transactions that every write
     * runs inside.
     */
    public final RoomDatabase db;

    /**
     * Writes the 13 mapped columns of one bean per row, or each bean of a list in turn.
     */
    public final EntityInsertionAdapter<DbUnReadBean> insertAdapter;

    /**
     * Rewrites all 13 columns of the row whose `_key` equals the bean's key.
     */
    public final EntityDeletionOrUpdateAdapter<DbUnReadBean> updateAdapter;

    /**
     * Reusable delete of a single row; its one parameter is bound anew on each call to
     * deleteByKey.
     */
    public final SharedSQLiteStatement deleteAdapter;

    /**
     * Reusable parameterless delete that empties tb_unsend.
     */
    public final SharedSQLiteStatement deleteAllAdapter;

    /**
     * Only builds the helpers; no SQL runs until one of the DAO methods uses them.
     */
    public UnsendDaoImpl(RoomDatabase roomDatabase) {
        this.db = roomDatabase;
        this.insertAdapter = new EntityInsertionAdapter<DbUnReadBean>(roomDatabase) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE makes SQLite delete any existing row that conflicts on a
                // unique or primary key constraint and insert the new one, so inserting a bean
                // whose key already exists overwrites that row instead of failing.
                return "INSERT OR REPLACE INTO `tb_unsend`(`_key`,`chatPath`,`timestamp`,`type`,`text`,`localPath`,`audioLength`,`_url`,`sender`,`recipient`,`_size`,`receiveVersion`,`gift_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DbUnReadBean value) {
                // Placeholders are numbered from 1 in the column order of the INSERT. Each
                // nullable string is checked and bound with bindNull, so the column stores SQL
                // NULL rather than a string.
                if (value.getRandomKey() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getRandomKey());
                }
                if (value.getChatPath() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getChatPath());
                }
                // Numeric getters are bound with bindLong; the readers read back timestamp with
                // getLong and the other numeric columns with getInt.
                stmt.bindLong(3, value.getTimestamp());
                stmt.bindLong(4, value.getType());
                if (value.getText() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getText());
                }
                if (value.getLocalPath() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getLocalPath());
                }
                stmt.bindLong(7, value.getAudioLength());
                if (value.getUrl() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getUrl());
                }
                // sender, recipient and size are read and written as fields directly, while the
                // other columns go through getters and setters.
                stmt.bindLong(9, value.sender);
                stmt.bindLong(10, value.recipient);
                if (value.size == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.size);
                }
                stmt.bindLong(12, value.getReceiveVersion());
                stmt.bindLong(13, value.getGiftId());
            }
        };
        // The 13 SET values use the same numbering as the insert binder, and a fourteenth
        // placeholder carries the key for the WHERE clause.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<DbUnReadBean>(roomDatabase) {
            @Override
            public String createQuery() {
                // OR ROLLBACK tells SQLite to roll back the whole enclosing transaction if the
                // update hits a constraint conflict, so update's own transaction is undone as
                // well.
                return "UPDATE OR ROLLBACK `tb_unsend` SET `_key` = ?,`chatPath` = ?,`timestamp` = ?,`type` = ?,`text` = ?,`localPath` = ?,`audioLength` = ?,`_url` = ?,`sender` = ?,`recipient` = ?,`_size` = ?,`receiveVersion` = ?,`gift_id` = ? WHERE `_key` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DbUnReadBean value) {
                if (value.getRandomKey() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getRandomKey());
                }
                if (value.getChatPath() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getChatPath());
                }
                stmt.bindLong(3, value.getTimestamp());
                stmt.bindLong(4, value.getType());
                if (value.getText() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getText());
                }
                if (value.getLocalPath() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getLocalPath());
                }
                stmt.bindLong(7, value.getAudioLength());
                if (value.getUrl() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getUrl());
                }
                stmt.bindLong(9, value.sender);
                stmt.bindLong(10, value.recipient);
                if (value.size == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.size);
                }
                stmt.bindLong(12, value.getReceiveVersion());
                stmt.bindLong(13, value.getGiftId());
                // key for the WHERE clause
                if (value.getRandomKey() == null) {
                    // Since `_key = NULL` is never true in SQL, a bean with a null key updates no
                    // row. SET writes the same key back, so an update never moves a row to another
                    // key.
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getRandomKey());
                }
            }
        };
        // Room hands out one compiled statement through acquire and takes it back through release,
        // so each caller must release what it acquired.
        this.deleteAdapter = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM tb_unsend WHERE _key = ?";
            }
        };
        this.deleteAllAdapter = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Has no placeholders, so deleteAll binds nothing before executing it.
                return "DELETE FROM tb_unsend";
            }
        };
    }

    /**
     * All rows of the list go in one transaction: if any insert throws, setTransactionSuccessful
     * is skipped and endTransaction rolls back every row already written in this call. An empty
     * list commits an empty transaction.
     */
    @Override
    public void insertAll(List<DbUnReadBean> list) {
        this.db.beginTransaction();
        try {
            this.insertAdapter.insert(list);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Returns the row whose `_key` equals the argument, or null when none matches. A null argument
     * is bound as NULL, and `_key = NULL` matches nothing, so it also yields null.
     */
    @Override
    public DbUnReadBean findByKey(String str) {
        DbUnReadBean dbUnReadBean;
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("select * FROM tb_unsend where _key = ?", 1);
        if (str == null) {
            roomQuery.bindNull(1);
        } else {
            roomQuery.bindString(1, str);
        }
        // The cursor must be closed and the pooled query released whatever happens, which the
        // finally block below does.
        Cursor query = DBUtil.query(this.db, roomQuery, false);
        try {
            // Column positions are looked up by name once before reading rows; a missing column
            // makes getColumnIndexOrThrow throw instead of reading the wrong position.
            int columnIndexOrThrow = query.getColumnIndexOrThrow("_key");
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("chatPath");
            int columnIndexOrThrow3 = query.getColumnIndexOrThrow("timestamp");
            int columnIndexOrThrow4 = query.getColumnIndexOrThrow("type");
            int columnIndexOrThrow5 = query.getColumnIndexOrThrow("text");
            int columnIndexOrThrow6 = query.getColumnIndexOrThrow("localPath");
            int columnIndexOrThrow7 = query.getColumnIndexOrThrow("audioLength");
            int columnIndexOrThrow8 = query.getColumnIndexOrThrow("_url");
            int columnIndexOrThrow9 = query.getColumnIndexOrThrow("sender");
            int columnIndexOrThrow10 = query.getColumnIndexOrThrow("recipient");
            int columnIndexOrThrow11 = query.getColumnIndexOrThrow("_size");
            int columnIndexOrThrow12 = query.getColumnIndexOrThrow("receiveVersion");
            int columnIndexOrThrow13 = query.getColumnIndexOrThrow("gift_id");
            // Only the first row is copied; any further matches would be ignored.
            if (query.moveToFirst()) {
                dbUnReadBean = new DbUnReadBean();
                dbUnReadBean.setRandomKey(query.getString(columnIndexOrThrow));
                dbUnReadBean.setChatPath(query.getString(columnIndexOrThrow2));
                dbUnReadBean.setTimestamp(query.getLong(columnIndexOrThrow3));
                dbUnReadBean.setType(query.getInt(columnIndexOrThrow4));
                dbUnReadBean.setText(query.getString(columnIndexOrThrow5));
                dbUnReadBean.setLocalPath(query.getString(columnIndexOrThrow6));
                dbUnReadBean.setAudioLength(query.getInt(columnIndexOrThrow7));
                dbUnReadBean.setUrl(query.getString(columnIndexOrThrow8));
                dbUnReadBean.sender = query.getInt(columnIndexOrThrow9);
                dbUnReadBean.recipient = query.getInt(columnIndexOrThrow10);
                dbUnReadBean.size = query.getString(columnIndexOrThrow11);
                dbUnReadBean.setReceiveVersion(query.getInt(columnIndexOrThrow12));
                dbUnReadBean.setGiftId(query.getInt(columnIndexOrThrow13));
            } else {
                dbUnReadBean = null;
            }
            return dbUnReadBean;
        } finally {
            // Closing the cursor comes before release, which hands the RoomSQLiteQuery back to
            // Room's pool for reuse.
            query.close();
            roomQuery.release();
        }
    }

    @Override
    public void deleteByKey(String str) {
        // The statement is acquired outside the try but released in finally, so it goes back to
        // the shared pool even when binding or the delete throws.
        SupportSQLiteStatement acquire = this.deleteAdapter.acquire();
        // setTransactionSuccessful is reached only if the write returns without throwing, while endTransaction in finally runs on
        // every path. The same order is kept in every write method here.
        this.db.beginTransaction();
        try {
            if (str == null) {
                acquire.bindNull(1);
            } else {
                acquire.bindString(1, str);
            }
            // The count of deleted rows is discarded; deleting a key that has no row is not an
            // error and still commits.
            acquire.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.deleteAdapter.release(acquire);
        }
    }

    /**
     * Returns the rows of one chatPath in ascending timestamp order, for example rows stamped 300,
     * 100 and 200 come back as 100, 200, 300. No match, or a null argument, gives an empty list,
     * never null.
     */
    @Override
    public List<DbUnReadBean> findByChatPath(String str) {
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("select * FROM tb_unsend WHERE chatPath = ? ORDER BY timestamp ASC", 1);
        if (str == null) {
            roomQuery.bindNull(1);
        } else {
            roomQuery.bindString(1, str);
        }
        Cursor query = DBUtil.query(this.db, roomQuery, false);
        try {
            int columnIndexOrThrow = query.getColumnIndexOrThrow("_key");
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("chatPath");
            int columnIndexOrThrow3 = query.getColumnIndexOrThrow("timestamp");
            int columnIndexOrThrow4 = query.getColumnIndexOrThrow("type");
            int columnIndexOrThrow5 = query.getColumnIndexOrThrow("text");
            int columnIndexOrThrow6 = query.getColumnIndexOrThrow("localPath");
            int columnIndexOrThrow7 = query.getColumnIndexOrThrow("audioLength");
            int columnIndexOrThrow8 = query.getColumnIndexOrThrow("_url");
            int columnIndexOrThrow9 = query.getColumnIndexOrThrow("sender");
            int columnIndexOrThrow10 = query.getColumnIndexOrThrow("recipient");
            int columnIndexOrThrow11 = query.getColumnIndexOrThrow("_size");
            int columnIndexOrThrow12 = query.getColumnIndexOrThrow("receiveVersion");
            int columnIndexOrThrow13 = query.getColumnIndexOrThrow("gift_id");
            // Sizing the list from getCount avoids regrowth while copying rows.
            List<DbUnReadBean> arrayList = new ArrayList<>(query.getCount());
            // moveToNext starts before the first row, so the loop visits every row exactly once
            // and skips the body on an empty result.
            while (query.moveToNext()) {
                DbUnReadBean dbUnReadBean = new DbUnReadBean();
                dbUnReadBean.setRandomKey(query.getString(columnIndexOrThrow));
                dbUnReadBean.setChatPath(query.getString(columnIndexOrThrow2));
                dbUnReadBean.setTimestamp(query.getLong(columnIndexOrThrow3));
                dbUnReadBean.setType(query.getInt(columnIndexOrThrow4));
                dbUnReadBean.setText(query.getString(columnIndexOrThrow5));
                dbUnReadBean.setLocalPath(query.getString(columnIndexOrThrow6));
                dbUnReadBean.setAudioLength(query.getInt(columnIndexOrThrow7));
                dbUnReadBean.setUrl(query.getString(columnIndexOrThrow8));
                dbUnReadBean.sender = query.getInt(columnIndexOrThrow9);
                dbUnReadBean.recipient = query.getInt(columnIndexOrThrow10);
                dbUnReadBean.size = query.getString(columnIndexOrThrow11);
                dbUnReadBean.setReceiveVersion(query.getInt(columnIndexOrThrow12));
                dbUnReadBean.setGiftId(query.getInt(columnIndexOrThrow13));
                arrayList.add(dbUnReadBean);
            }
            return arrayList;
        } finally {
            query.close();
            roomQuery.release();
        }
    }

    /**
     * Single-bean form of insertAll; the insert adapter's REPLACE rule applies, so a bean with an
     * existing key overwrites that row.
     */
    @Override
    public void insert(DbUnReadBean dbUnReadBean) {
        this.db.beginTransaction();
        try {
            this.insertAdapter.insert(dbUnReadBean);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Returns every row whose type column equals the argument. The query has no ORDER BY, so the
     * list order is whatever SQLite returns.
     */
    @Override
    public List<DbUnReadBean> findByType(int i) {
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("select * FROM tb_unsend WHERE type = ?", 1);
        // The int argument is widened to long for binding; type is stored and read back as an
        // integer.
        roomQuery.bindLong(1, i);
        Cursor query = DBUtil.query(this.db, roomQuery, false);
        try {
            int columnIndexOrThrow = query.getColumnIndexOrThrow("_key");
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("chatPath");
            int columnIndexOrThrow3 = query.getColumnIndexOrThrow("timestamp");
            int columnIndexOrThrow4 = query.getColumnIndexOrThrow("type");
            int columnIndexOrThrow5 = query.getColumnIndexOrThrow("text");
            int columnIndexOrThrow6 = query.getColumnIndexOrThrow("localPath");
            int columnIndexOrThrow7 = query.getColumnIndexOrThrow("audioLength");
            int columnIndexOrThrow8 = query.getColumnIndexOrThrow("_url");
            int columnIndexOrThrow9 = query.getColumnIndexOrThrow("sender");
            int columnIndexOrThrow10 = query.getColumnIndexOrThrow("recipient");
            int columnIndexOrThrow11 = query.getColumnIndexOrThrow("_size");
            int columnIndexOrThrow12 = query.getColumnIndexOrThrow("receiveVersion");
            int columnIndexOrThrow13 = query.getColumnIndexOrThrow("gift_id");
            List<DbUnReadBean> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                DbUnReadBean dbUnReadBean = new DbUnReadBean();
                dbUnReadBean.setRandomKey(query.getString(columnIndexOrThrow));
                dbUnReadBean.setChatPath(query.getString(columnIndexOrThrow2));
                dbUnReadBean.setTimestamp(query.getLong(columnIndexOrThrow3));
                dbUnReadBean.setType(query.getInt(columnIndexOrThrow4));
                dbUnReadBean.setText(query.getString(columnIndexOrThrow5));
                dbUnReadBean.setLocalPath(query.getString(columnIndexOrThrow6));
                dbUnReadBean.setAudioLength(query.getInt(columnIndexOrThrow7));
                dbUnReadBean.setUrl(query.getString(columnIndexOrThrow8));
                dbUnReadBean.sender = query.getInt(columnIndexOrThrow9);
                dbUnReadBean.recipient = query.getInt(columnIndexOrThrow10);
                dbUnReadBean.size = query.getString(columnIndexOrThrow11);
                dbUnReadBean.setReceiveVersion(query.getInt(columnIndexOrThrow12));
                dbUnReadBean.setGiftId(query.getInt(columnIndexOrThrow13));
                arrayList.add(dbUnReadBean);
            }
            return arrayList;
        } finally {
            query.close();
            roomQuery.release();
        }
    }

    /**
     * handle binds the bean and runs the UPDATE inside this transaction. The count of changed rows
     * is discarded, so updating a key that has no row silently does nothing and still commits.
     */
    @Override
    public void update(DbUnReadBean dbUnReadBean) {
        this.db.beginTransaction();
        try {
            this.updateAdapter.handle(dbUnReadBean);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Removes every row of tb_unsend in one transaction; an already empty table commits with no
     * change.
     */
    @Override
    public void deleteAll() {
        SupportSQLiteStatement acquire = this.deleteAllAdapter.acquire();
        this.db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            // Released after endTransaction, as in deleteByKey, so the shared statement returns to
            // its pool on every path.
            this.deleteAllAdapter.release(acquire);
        }
    }
}
