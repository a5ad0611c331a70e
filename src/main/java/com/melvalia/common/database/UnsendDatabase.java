/*
 * A Room database with a single table of DbUnReadBean rows, reached through getInstance so that
 * the process shares one instance. It is at schema version 2, and MIGRATION_1_2 upgrades version 1
 * files in place.
 */
package com.melvalia.common.database;

import android.content.Context;

import com.melvalia.common.chat.bean.DbUnReadBean;
import androidx.room.Database;
import androidx.room.migration.Migration;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import com.calteria.app.UnsentMessageDao;

@Database(entities = {DbUnReadBean.class}, version = 2, exportSchema = false)
public abstract class UnsendDatabase extends RoomDatabase {

    public abstract UnsentMessageDao getUnsendDao();
    // This field is volatile so that the double-checked locking in getInstance never hands another
    // thread a half-built instance.
    public static volatile UnsendDatabase instance;

    public static final Migration MIGRATION_1_2 = new Migration(1, 2){

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // SQLite needs a default when a NOT NULL column is added by ALTER, so every existing
            // row gets gift_id -1.
            database.execSQL("ALTER TABLE tb_unsend "
                    + " ADD COLUMN gift_id INTEGER NOT NULL DEFAULT -1");
        }
    };

    public static UnsendDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (UnsendDatabase.class) {
                if (instance == null) {
                    // The application context is used so that the static instance does not hold on
                    // to the caller's context.
                    instance = (UnsendDatabase) Room.databaseBuilder(context.getApplicationContext(),
                            UnsendDatabase.class, "chatUnsend.db")
                            .addMigrations(MIGRATION_1_2)
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }
}
