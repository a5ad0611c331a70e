package com.calteria.app;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melvalia.common.vip.database.DbUnSendVipStateBean;

import java.util.ArrayList;
import java.util.List;

/**
 * UnsendVipStateDao on Room, in the form Room's compiler gives: rows of `tb_unsend_gp_pay` as
 * DbUnSendVipStateBean, with the columns that UnsendVipStateDatabase_Impl creates.
 */
public final class UnsendVipStateDao_Impl implements UnsendVipStateDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<DbUnSendVipStateBean> __insertionAdapterOfDbUnSendVipStateBean;

    private final SharedSQLiteStatement __preparedStmtOfUpdateVipState;

    public UnsendVipStateDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDbUnSendVipStateBean = new EntityInsertionAdapter<DbUnSendVipStateBean>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `tb_unsend_gp_pay` (`id`,`type`,`userId`,`productId`,`token`,`entrance`,`orderId`,`inSale`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DbUnSendVipStateBean value) {
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.type);
                stmt.bindLong(3, value.userId);
                if (value.productId == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.productId);
                }
                if (value.token == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.token);
                }
                if (value.entrance == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.entrance);
                }
                if (value.orderId == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.orderId);
                }
                stmt.bindLong(8, value.inSale);
            }
        };
        this.__preparedStmtOfUpdateVipState = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM tb_unsend_gp_pay WHERE userId = ? AND token = ?";
            }
        };
    }

    @Override
    public void insert(final DbUnSendVipStateBean bean) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfDbUnSendVipStateBean.insert(bean);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateVipState(final int userId, final String token) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVipState.acquire();
        _stmt.bindLong(1, userId);
        if (token == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, token);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateVipState.release(_stmt);
        }
    }

    @Override
    public List<DbUnSendVipStateBean> getByUid(final String userId) {
        final String _sql = "SELECT * FROM tb_unsend_gp_pay WHERE userId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
            final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            final int _cursorIndexOfEntrance = CursorUtil.getColumnIndexOrThrow(_cursor, "entrance");
            final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
            final int _cursorIndexOfInSale = CursorUtil.getColumnIndexOrThrow(_cursor, "inSale");
            final List<DbUnSendVipStateBean> _result = new ArrayList<DbUnSendVipStateBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DbUnSendVipStateBean _item = new DbUnSendVipStateBean(
                        _cursor.getInt(_cursorIndexOfType),
                        _cursor.getInt(_cursorIndexOfUserId),
                        _cursor.getString(_cursorIndexOfProductId),
                        _cursor.getString(_cursorIndexOfToken),
                        _cursor.getString(_cursorIndexOfEntrance),
                        _cursor.getString(_cursorIndexOfOrderId),
                        _cursor.getInt(_cursorIndexOfInSale));
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
