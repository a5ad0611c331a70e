/*
 * Adapts CursorConverter to the Mapper interface through one shared instance.
 */
package com.calteria.app;

import android.database.Cursor;

public final class CursorMapper implements CursorConverter.Mapper {
  public static final CursorMapper INSTANCE = new CursorMapper();

  public static CursorConverter.Mapper getInstance() {
    return INSTANCE;
  }

  @Override
  public Object apply(Object cursor) {
    // Any argument that is not a Cursor fails the cast with ClassCastException.
    return CursorConverter.fromCursor((Cursor) cursor);
  }
}
