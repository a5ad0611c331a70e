/*
 * A Room database with one table of AR sticker records, shared as a lazily built singleton for the
 * whole process. getInstance uses double-checked locking on the class together with the volatile
 * field, so that only one instance is built.
 */
package com.melvalia.common.arsticker.database;

import android.content.Context;

import com.melvalia.common.arsticker.database.bean.DbArStickerBean;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import com.calteria.app.StickerDao;

@Database(entities = {DbArStickerBean.class}, version = 1, exportSchema = false)
public abstract class ArStickerDatabase extends RoomDatabase {

    public static volatile ArStickerDatabase instance;

    public static ArStickerDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (ArStickerDatabase.class) {
                if (instance == null) {
                    // The application context keeps the singleton from holding an activity. The
                    // destructive fallback drops and recreates the table whenever the stored
                    // schema version differs and no migration is registered.
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            ArStickerDatabase.class, "arsticker.db")
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract StickerDao getStickerDao();
}
