/*
 * Contract for building a JsonAdapter from a Gson instance and a TypeToken.
 */
package com.calteria.app;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

public interface TypeAdapterFactory {
  <T> JsonAdapter<T> create(Gson converter, TypeToken<T> type);
}
