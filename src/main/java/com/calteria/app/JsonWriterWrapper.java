/*
 * Adapts a JsonGenerator2 to the BaseJsonWriter API by forwarding each writing, flushing and
 * closing call to the delegate unchanged, with no buffering, validation or state of its own. The
 * parent is held only so getParent can return it to callers. Any nesting or ordering rules for
 * begin, end, name and value calls are left to the delegate, since none are checked here.
 */
package com.calteria.app;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Both fields are final and set once in the constructor, so the wrapper always writes to the same
 * delegate.
 */
public final class JsonWriterWrapper extends BaseJsonWriter {
  public final JsonWriterParent parent;
  public final JsonGenerator2 delegate;

  public JsonWriterWrapper(JsonWriterParent parent, JsonGenerator2 delegate) {
    this.parent = parent;
    this.delegate = delegate;
  }

  @Override
  public void close() throws IOException {
    // Closing goes straight through, so closing this wrapper closes the delegate as well; the
    // parent is not touched.
    delegate.close();
  }

  @Override
  public void endArray() throws IOException {
    delegate.endArray();
  }

  @Override
  public void flush() throws IOException {
    delegate.flush();
  }

  @Override
  public void value(int value) throws IOException {
    delegate.value(value);
  }

  @Override
  public void value(long value) throws IOException {
    delegate.value(value);
  }

  @Override
  public void nameValue(String name) throws IOException {
    delegate.nameValue(name);
  }

  @Override
  public void stringValue(String value) throws IOException {
    delegate.stringValue(value);
  }

  @Override
  public void beginArray() throws IOException {
    delegate.beginArray();
  }

  @Override
  public void value(double value) throws IOException {
    delegate.value(value);
  }

  @Override
  public void nullValue() throws IOException {
    delegate.nullValue();
  }

  @Override
  public void value(float value) throws IOException{
    delegate.value(value);
  }

  @Override
  public void value(BigInteger value) throws IOException {
    delegate.value(value);
  }

  @Override
  public JsonWriterParent getParent() {
    return parent;
  }

  @Override
  public void name() throws IOException {
    delegate.name();
  }

  @Override
  public void beginObject() throws IOException {
    delegate.beginObject();
  }

  @Override
  public void value(boolean value) throws IOException {
    delegate.value(value);
  }

  @Override
  public void endObject() throws IOException {
    delegate.endObject();
  }

  @Override
  public void rawValue(String value) throws IOException {
    // The raw text reaches the delegate as given; no escaping or checking happens at this layer.
    delegate.rawValue(value);
  }

  @Override
  public void value(BigDecimal value) throws IOException {
    delegate.value(value);
  }
}
