/*
 * Implements UnsendVipStateDatabase for Room by building the open helper that creates, drops,
 * opens and checks the tb_unsend_gp_pay schema. It also sets up change tracking for that table and
 * hands out the DAO. RoomOpenHelper calls the delegate's methods while opening the file, and the
 * identity hashes passed with it let it tell whether the stored schema matches version 4.
 */
package com.melvalia.common.vip.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.TableInfo;
import com.calteria.app.UnsendVipStateDao;
import com.calteria.app.UnsendVipStateDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UnsendVipStateDatabase_Impl extends UnsendVipStateDatabase {
  public volatile UnsendVipStateDao _vipStateDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Fresh installs get the full version-4 table directly, with token as the primary key. The
        // migrations only matter for files created at earlier versions.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_unsend_gp_pay` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `productId` TEXT, `token` TEXT NOT NULL, `entrance` TEXT, `orderId` TEXT, `inSale` INTEGER NOT NULL, PRIMARY KEY(`token`))");
        _db.execSQL("CREATE UNIQUE INDEX `index_tb_unsend_gp_pay_token` ON `tb_unsend_gp_pay` (`token`)");
        // The master table row with id 42 stores the schema identity hash that RoomOpenHelper
        // compares on later opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"20003787c011431c87b3dfe74f0e5848\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used when the schema is rebuilt destructively, and only the data table is dropped.
        // room_master_table stays, and createAllTables rewrites its row with INSERT OR REPLACE.
        _db.execSQL("DROP TABLE IF EXISTS `tb_unsend_gp_pay`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored and the invalidation tracker initialised before the registered
        // callbacks run.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // After migrations, the expected columns are built here and compared with what SQLite
        // reports. The boolean argument means NOT NULL, and the last argument is the primary-key
        // position, which is 1 only for token.
        final HashMap<String, TableInfo.Column> _columnsTbUnsendGpPay = new HashMap<String, TableInfo.Column>(8);
        _columnsTbUnsendGpPay.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsTbUnsendGpPay.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsTbUnsendGpPay.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0));
        _columnsTbUnsendGpPay.put("productId", new TableInfo.Column("productId", "TEXT", false, 0));
        _columnsTbUnsendGpPay.put("token", new TableInfo.Column("token", "TEXT", true, 1));
        _columnsTbUnsendGpPay.put("entrance", new TableInfo.Column("entrance", "TEXT", false, 0));
        _columnsTbUnsendGpPay.put("orderId", new TableInfo.Column("orderId", "TEXT", false, 0));
        _columnsTbUnsendGpPay.put("inSale", new TableInfo.Column("inSale", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbUnsendGpPay = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbUnsendGpPay = new HashSet<TableInfo.Index>(1);
        _indicesTbUnsendGpPay.add(new TableInfo.Index("index_tb_unsend_gp_pay_token", true, Arrays.asList("token")));
        final TableInfo _infoTbUnsendGpPay = new TableInfo("tb_unsend_gp_pay", _columnsTbUnsendGpPay, _foreignKeysTbUnsendGpPay, _indicesTbUnsendGpPay);
        final TableInfo _existingTbUnsendGpPay = TableInfo.read(_db, "tb_unsend_gp_pay");
        // Any difference in columns, nullability, keys or indices aborts opening, and both table
        // descriptions are put in the message.
        if (! _infoTbUnsendGpPay.equals(_existingTbUnsendGpPay)) {
          throw new IllegalStateException("Migration didn't properly handle tb_unsend_gp_pay(com.melvalia.common.vip.database.DbUnSendVipStateBean).\n"
                  + " Expected:\n" + _infoTbUnsendGpPay + "\n"
                  + " Found:\n" + _existingTbUnsendGpPay);
        }
      }
    }, "20003787c011431c87b3dfe74f0e5848", "4b7c22b834eb9565c3c548c8c97adc14");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Only tb_unsend_gp_pay is observed, so invalidation applies to writes on that one table.
    return new InvalidationTracker(this, "tb_unsend_gp_pay");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, even though the builder allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tb_unsend_gp_pay`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the delete ends, the WAL is checkpointed. VACUUM then reclaims space, but only
      // outside any enclosing transaction, because SQLite cannot VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public UnsendVipStateDao vipStateDao() {
    // Double-checked locking on the volatile field gives at most one DAO per database instance.
    // The second null check inside the lock stops two threads that both saw null from each
    // creating a DAO.
    if (_vipStateDao != null) {
      return _vipStateDao;
    } else {
      synchronized(this) {
        if(_vipStateDao == null) {
          _vipStateDao = new UnsendVipStateDao_Impl(this);
        }
        return _vipStateDao;
      }
    }
  }
}
