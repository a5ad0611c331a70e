/*
 * Shared DatabaseStore.Function that casts its argument to SQLiteDatabase and returns whatever
 * DatabaseStore.queryDatabase produces for it; getInstance hands out the single static instance.
 */
package com.calteria.app;

import android.database.sqlite.SQLiteDatabase;

public final class DatabaseFunction2 implements DatabaseStore.Function {

  public static final DatabaseFunction2 instance =
      new DatabaseFunction2();

  public static DatabaseStore.Function getInstance() {
    return instance;
  }

  @Override
  public Object apply(Object database) {
    return DatabaseStore.queryDatabase((SQLiteDatabase) database);
  }
}
