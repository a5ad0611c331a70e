/*
 * A serializable hook that receives a Jackson IOContext plus a Writer or an OutputStream, and
 * returns the one that output should go through.
 */
package com.calteria.app;

import com.fasterxml.jackson.core.io.IOContext;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.io.Writer;

public abstract class WriteInterceptor implements Serializable {

  public abstract Writer wrapWriter(IOContext ctxt,Writer w)
      throws IOException;

  public abstract OutputStream wrapStream(IOContext ctxt,OutputStream w)
          throws IOException;
}
