/*
 * Reads a JSON integer and scales it, rounding to the nearest int; 3 at scale 1.5 gives 4.5, which
 * rounds to 5.
 */
package com.calteria.app;

import java.io.IOException;

public class IntegerParser implements ValueParser<Integer> {
  public static final IntegerParser INSTANCE = new IntegerParser();

  @Override public Integer parse(JsonReader reader, float scale) throws IOException {
    float value = (float) JsonUtils.readInt(reader);
    return Math.round(value * scale);
  }
}
