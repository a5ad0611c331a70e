/*
 * Adapts SqliteStore.applyToDatabase to the SqliteStore.Function interface. It captures three
 * arguments up front and adds the database when apply is called.
 */
package com.calteria.app;

import android.database.sqlite.SQLiteDatabase;

public final class DatabaseFunction implements SqliteStore.Function {
  public final SqliteStore result;
  public final ResultListener resultListener;
  public final EventData creator;

  public DatabaseFunction(
          SqliteStore result,
          ResultListener resultListener,
          EventData creator) {
    this.result = result;
    this.resultListener = resultListener;
    this.creator = creator;
  }

  /**
   * Factory that builds the same object as the constructor, typed as the interface.
   */
  public static SqliteStore.Function create(
          SqliteStore result,
          ResultListener resultListener,
          EventData creator) {
    return new DatabaseFunction(result, resultListener, creator);
  }

  @Override
  public Object apply(Object obj) {
    // The argument must be a SQLiteDatabase. Anything else fails here with ClassCastException.
    SQLiteDatabase database = (SQLiteDatabase) obj;
    return SqliteStore.applyToDatabase(result, resultListener, creator, database);
  }
}
