/*
 * The concrete Room database for the sticker table. createOpenHelper gives a RoomOpenHelper a
 * delegate that creates, drops and checks the single table, and that passes create and open events
 * on to the registered callbacks. The SQLite helper itself comes from the factory in config.
 * Change tracking covers only tb_arsticker. getStickerDao builds one StickerDao_Impl on first use
 * and returns the same one after that.
 */
package com.melvalia.common.arsticker.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import com.calteria.app.StickerDao;
import com.calteria.app.StickerDao_Impl;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.TableInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public final class ArStickerDatabase_Impl extends ArStickerDatabase {
  /**
   * Volatile so that a DAO published inside the lock is fully visible to threads that read it
   * without the lock.
   */
  public volatile StickerDao stickerDao;

  // Deletes every row of the sticker table, then checkpoints and vacuums the database.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      db.execSQL("DELETE FROM `tb_arsticker`");
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction in finally, so a failed DELETE is rolled back and the transaction is
      // never left open.
      super.endTransaction();
      // Runs after the transaction ends, so the write-ahead log is merged into the main file
      // before VACUUM. The cursor is closed at once because only the side effect matters.
      db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped when an outer transaction is
      // still open.
      if (!db.inTransaction()) {
        db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "tb_arsticker");
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // userid_id is the text primary key, so inserting a row whose userid_id already exists
        // fails unless the DAO chooses a conflict strategy.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tb_arsticker` (`userid_id` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `sticker_id` INTEGER NOT NULL, `name` TEXT, `filePath` TEXT, `iconUrl` TEXT, `bigIconUrl` TEXT, `is_buy` INTEGER NOT NULL, `price` TEXT, PRIMARY KEY(`userid_id`))");
        db.execSQL("CREATE UNIQUE INDEX `index_tb_arsticker_userid_id` ON `tb_arsticker` (`userid_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema identity hash, which RoomOpenHelper compares on each open with the
        // hash passed as its first string argument.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"e20053faacbb951e13cace7fd71def56\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Used when the destructive fallback recreates the schema.
        db.execSQL("DROP TABLE IF EXISTS `tb_arsticker`");
      }

      // Passes the newly created database to every registered callback.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // mCallbacks is null when no callback was added to the builder, and then the loop is
        // skipped.
        if (ArStickerDatabase_Impl.this.mCallbacks != null)
          for (int _i = 0, _size = ArStickerDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ArStickerDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
      }

      // Keeps the opened database, sets up change tracking and notifies every registered callback.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The database is stored and the change tracker is set up before callbacks run, so queries
        // made from onOpen are tracked.
        ArStickerDatabase_Impl.this.mDatabase = db;
        ArStickerDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (ArStickerDatabase_Impl.this.mCallbacks != null)
          for (int _i = 0, _size = ArStickerDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ArStickerDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
      }

      // Checks that the table on disk matches the expected schema.
      @Override
      public void validateMigration(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsTbArsticker = new HashMap<String, TableInfo.Column>(9);
        // The last argument is the primary-key position: 1 makes userid_id the first key column,
        // and 0 on every other column means that column is not part of the key.
        _columnsTbArsticker.put("userid_id", new TableInfo.Column("userid_id", "TEXT", true, 1));
        _columnsTbArsticker.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0));
        _columnsTbArsticker.put("sticker_id", new TableInfo.Column("sticker_id", "INTEGER", true, 0));
        _columnsTbArsticker.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsTbArsticker.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0));
        _columnsTbArsticker.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0));
        _columnsTbArsticker.put("bigIconUrl", new TableInfo.Column("bigIconUrl", "TEXT", false, 0));
        _columnsTbArsticker.put("is_buy", new TableInfo.Column("is_buy", "INTEGER", true, 0));
        _columnsTbArsticker.put("price", new TableInfo.Column("price", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbArsticker = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbArsticker = new HashSet<TableInfo.Index>(1);
        _indicesTbArsticker.add(new TableInfo.Index("index_tb_arsticker_userid_id", true, Arrays.asList("userid_id")));
        final TableInfo _infoTbArsticker = new TableInfo("tb_arsticker", _columnsTbArsticker, _foreignKeysTbArsticker, _indicesTbArsticker);
        final TableInfo _existingTbArsticker = TableInfo.read(db, "tb_arsticker");
        // Any difference in columns, types, nullability, key position or the unique index fails
        // the open, with both schemas in the message.
        if (!_infoTbArsticker.equals(_existingTbArsticker)) {
          throw new IllegalStateException("Migration didn't properly handle tb_arsticker(com.melvalia.common.arsticker.database.bean.DbArStickerBean).\n"
                  + " Expected:\n" + _infoTbArsticker + "\n"
                  + " Found:\n" + _existingTbArsticker);
        }
      }
    }, "e20053faacbb951e13cace7fd71def56", "c06e6cbae675bf2145e6a596c1929324");
    // The helper is built with the database name and the callback from config; the factory in
    // config decides which SQLite helper is used.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(_openCallback)
            .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public StickerDao getStickerDao() {
    // Fast path: once the DAO exists, calls return it without taking the lock.
    if (stickerDao != null) {
      return stickerDao;
    } else {
      synchronized(this) {
        // Re-checked under the lock so that two threads that both saw null still create only one
        // DAO.
        if(stickerDao == null) {
          stickerDao = new StickerDao_Impl(this);
        }
        return stickerDao;
      }
    }
  }
}
