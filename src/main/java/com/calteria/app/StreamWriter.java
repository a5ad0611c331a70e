/*
 * Callback that writes its content to a given stream and returns an int.
 */
package com.calteria.app;

import java.io.IOException;
import java.io.OutputStream;

public interface StreamWriter {
  int writeTo( OutputStream outputStream ) throws IOException;
}
