/*
 * Concrete UnsendDatabase that Room opens through createOpenHelper. Its RoomOpenHelper delegate
 * builds tb_unsend, its unique index and Room's master table on a fresh file, and forwards open
 * and create events to registered callbacks. After a migration it checks that the live table
 * matches the version 2 schema and fails otherwise. The invalidation tracker watches tb_unsend,
 * clearAllTables empties that table, and getUnsendDao lazily creates a single DAO bound to this
 * database.
 */
package com.melvalia.common.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.TableInfo;
import com.calteria.app.UnsentMessageDao;
import com.calteria.app.UnsendDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * 处理未送达消息入库
 */
@SuppressWarnings({"unchecked"})
public final class UnsendDatabase_Impl extends UnsendDatabase {
    // This field is volatile so that the unlocked fast path in getUnsendDao sees a fully
    // constructed DAO.
    public volatile UnsentMessageDao _unsentMessageDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The version given to the delegate must match the @Database version and MIGRATION_1_2's
        // end version, or Room looks for a migration path that does not exist.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // This column list must stay in step with the expected columns in
                // validateMigration, or any migrated database fails the check there.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_unsend` ("
                        + "`_key` TEXT NOT NULL, "
                        + "`chatPath` TEXT, "
                        + "`timestamp` INTEGER NOT NULL, "
                        + "`type` INTEGER NOT NULL, "
                        + "`text` TEXT, "
                        + "`localPath` TEXT, "
                        + "`audioLength` INTEGER NOT NULL, "
                        + "`_url` TEXT, "
                        + "`sender` INTEGER NOT NULL, "
                        + "`recipient` INTEGER NOT NULL, "
                        + "`_size` TEXT, "
                        + "`receiveVersion` INTEGER NOT NULL, "
                        + "`gift_id` INTEGER NOT NULL, "
                        + "PRIMARY KEY(`_key`))");
                // The unique index on _key repeats the primary key's uniqueness, but
                // validateMigration expects it as part of the schema.
                _db.execSQL("CREATE UNIQUE INDEX `index_tb_unsend__key` ON `tb_unsend` (`_key`)");
                // Room keeps the schema identity hash in row 42 of this table, and it must equal
                // the first hash passed to RoomOpenHelper below.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"c89a8becf5c034172e4d9d55aca25dd4\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the data table is dropped; createAllTables later rewrites the master row
                // with INSERT OR REPLACE.
                _db.execSQL("DROP TABLE IF EXISTS `tb_unsend`");
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The handle is stored and the invalidation tracker set up before user callbacks
                // run, so callbacks see a database that is ready to observe.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // The tables already exist at this point because createAllTables ran first; this
                // only notifies callbacks.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void validateMigration(SupportSQLiteDatabase _db) {
                // The capacity of 13 matches the number of columns. In each Column, the boolean is
                // NOT NULL and the last number is the primary-key position: 1 for _key, 0 for
                // every other column.
                final HashMap<String, TableInfo.Column> _columnsTbUnsend = new HashMap<String, TableInfo.Column>(13);
                _columnsTbUnsend.put("_key", new TableInfo.Column("_key", "TEXT", true, 1));
                _columnsTbUnsend.put("chatPath", new TableInfo.Column("chatPath", "TEXT", false, 0));
                _columnsTbUnsend.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
                _columnsTbUnsend.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
                _columnsTbUnsend.put("text", new TableInfo.Column("text", "TEXT", false, 0));
                _columnsTbUnsend.put("localPath", new TableInfo.Column("localPath", "TEXT", false, 0));
                _columnsTbUnsend.put("audioLength", new TableInfo.Column("audioLength", "INTEGER", true, 0));
                _columnsTbUnsend.put("_url", new TableInfo.Column("_url", "TEXT", false, 0));
                _columnsTbUnsend.put("sender", new TableInfo.Column("sender", "INTEGER", true, 0));
                _columnsTbUnsend.put("recipient", new TableInfo.Column("recipient", "INTEGER", true, 0));
                _columnsTbUnsend.put("_size", new TableInfo.Column("_size", "TEXT", false, 0));
                _columnsTbUnsend.put("receiveVersion", new TableInfo.Column("receiveVersion", "INTEGER", true, 0));
                _columnsTbUnsend.put("gift_id", new TableInfo.Column("gift_id", "INTEGER", true, 0));/* add for version 2*/
                final HashSet<TableInfo.ForeignKey> _foreignKeysTbUnsend = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTbUnsend = new HashSet<TableInfo.Index>(1);
                _indicesTbUnsend.add(new TableInfo.Index("index_tb_unsend__key", true, Arrays.asList("_key")));
                final TableInfo _infoTbUnsend = new TableInfo("tb_unsend", _columnsTbUnsend, _foreignKeysTbUnsend, _indicesTbUnsend);
                // The real table shape is read from the opened file. Any difference, for example a
                // migration that failed to add gift_id, throws and aborts the open.
                final TableInfo _existingTbUnsend = TableInfo.read(_db, "tb_unsend");
                if (!_infoTbUnsend.equals(_existingTbUnsend)) {
                    throw new IllegalStateException("Migration didn't properly handle tb_unsend(com.melvalia.common.chat.bean.DbUnReadBean).\n"
                            + " Expected:\n" + _infoTbUnsend + "\n"
                            + " Found:\n" + _existingTbUnsend);
                }
            }
        }, "c89a8becf5c034172e4d9d55aca25dd4", "910abc3fa92c326cdbeffd1a1b6e1fab");
        // The helper opens the file named in the builder configuration, here chatUnsend.db.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Observers registered for tb_unsend are notified when writes through this database touch
        // that table.
        return new InvalidationTracker(this, "tb_unsend");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Rows are deleted inside a transaction so that either all of them go or none do.
            _db.execSQL("DELETE FROM `tb_unsend`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full WAL checkpoint moves pending pages into the main file before VACUUM. SQLite
            // refuses VACUUM inside a transaction, so it runs only when none is open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public UnsentMessageDao getUnsendDao() {
        // This fast path avoids locking once the DAO exists. The re-check under the lock stops two
        // threads from each creating an UnsendDaoImpl.
        if (_unsentMessageDao != null) {
            return _unsentMessageDao;
        } else {
            synchronized (this) {
                if(_unsentMessageDao == null) {
                    _unsentMessageDao = new UnsendDaoImpl(this);
                }
                return _unsentMessageDao;
            }
        }
    }
}
