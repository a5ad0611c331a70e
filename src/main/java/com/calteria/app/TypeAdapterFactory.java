package com.calteria.app;

/**
 * Returns an adapter for the type, or null when the factory does not handle it.
 */
public interface TypeAdapterFactory {
  <T> JsonAdapter<T> create(JsonConverter converter, TypeToken<T> type);
}
