/*
 * Holds the Room database file unsend_gp_pay.db at schema version 4, with the single
 * tb_unsend_gp_pay table, and exposes its DAO through a process-wide singleton. Older files are
 * brought forward by three chained ALTER TABLE migrations, each adding one column.
 */
package com.melvalia.common.vip.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.migration.Migration;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import com.calteria.app.UnsendVipStateDao;

@Database(entities = DbUnSendVipStateBean.class, version = 4, exportSchema = false)
public abstract class UnsendVipStateDatabase extends RoomDatabase {

    public abstract UnsendVipStateDao vipStateDao();

    public static volatile UnsendVipStateDatabase instance;

    /**
     * Synchronized, so the database is built only once, and from the application context so no
     * Activity is held. Main-thread queries are allowed, and migrations run 1→2→3→4 as needed. A
     * stored version with no migration path is dropped and recreated, which loses its rows.
     */
    public static synchronized UnsendVipStateDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(),
                            UnsendVipStateDatabase.class, "unsend_gp_pay.db")
                    .allowMainThreadQueries()
                    .addMigrations(migration1To2, migration2To3, migration3To4).fallbackToDestructiveMigration().build();
        }
        return instance;
    }


    public static final Migration migration1To2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Existing rows receive '-1' as their entrance value.
            final String SQL = "ALTER TABLE tb_unsend_gp_pay  ADD COLUMN entrance TEXT NOT NULL DEFAULT '-1'";
            database.execSQL(SQL);
        }
    };

    public static final Migration migration2To3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            final String SQL = "ALTER TABLE tb_unsend_gp_pay  ADD COLUMN orderId TEXT";
            database.execSQL(SQL);
        }
    };


    public static final Migration migration3To4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            final String SQL = "ALTER TABLE tb_unsend_gp_pay  ADD COLUMN inSale INTEGER  NOT NULL DEFAULT -1";
            database.execSQL(SQL);
        }
    };
}
