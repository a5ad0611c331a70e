/*
 * Exposes one shared database callback whose onCreate passes the newly created SQLite database to
 * DatabaseUtils.setUpDatabase, so schema setup lives in one place.
 */
package com.calteria.app;

import android.database.sqlite.SQLiteDatabase;

public final class DatabaseCallbackHolder implements DatabaseUtils.Callback {

	public static final DatabaseCallbackHolder INSTANCE = new DatabaseCallbackHolder();

	public static DatabaseUtils.Callback getInstance() {
		return INSTANCE;
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		DatabaseUtils.setUpDatabase(database);
	}
}
