package com.calteria.app;

import com.google.gson.stream.JsonToken;
import com.google.gson.JsonIOException;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.internal.bind.JsonTreeWriter;
import com.google.gson.JsonElement;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;

/**
 * Converts Java values to JSON and back.
 */
public abstract class JsonAdapter<T> {

  /**
   * Writes {@code value} as a JSON value onto {@code writer}.
   *
   * @param writer the writer to write to
   * @param value the Java object to write. May be null.
   * @throws IOException if the value fails to be written
   */
  public abstract void write( JsonWriter writer, T value ) throws IOException;

  /**
   * Reads a JSON value from a reader.
   *
   * @return the value represented by the JSON value
   */
  public abstract T read( JsonReader reader ) throws IOException;

  /**
   * Converts {@code value} to a JSON document.
   *
   * @return a JSON document reflecting the provided value
   */
  public final String toJson( T value ) {
    StringWriter stringWriter = new StringWriter();
    try {
      toWriter( stringWriter, value );
    } catch( IOException e ) {
      // An IOException thrown by write itself also ends up as this AssertionError.
      throw new AssertionError( e ); // No I/O writing to a StringWriter.
    }
    return stringWriter.toString();
  }

  /**
   * Converts {@code value} to a JSON document and writes it to {@code
   * writer}.
   *
   * @throws IOException if value fails to be written
   */
  public final void toWriter( Writer writer, T value ) throws IOException {
    write( new JsonWriter( writer ), value );
  }

  /**
   * Converts {@code value} to a JSON tree.
   *
   * @throws JsonIoRuntimeException wrapping any {@link IOException} raised while writing
   */
  public final JsonElement toJsonTree( T value ) {
    try {
      JsonTreeWriter jsonWriter = new JsonTreeWriter();
      write( jsonWriter, value );
      // getResult is read only after write has finished filling the builder.
      return jsonWriter.get();
    } catch( IOException e ) {
      throw new JsonIOException( e );
    }
  }

  /**
   * Converts {@code json} to a Java object.
   *
   * @return the converted Java object. May be null.
   * @throws IOException              if a low-level I/O error occurs while reading
   *                                  the JSON document.
   */
  public final T fromJson( String json ) throws IOException {
    return fromReader( new StringReader( json ) );
  }

  /**
   * Converts {@code reader} to a Java object.
   *
   * @return the converted Java object. May be null.
   * @throws IOException              if a low-level I/O error occurs while reading
   *                                  the JSON document.
   */
  public final T fromReader( Reader reader ) throws IOException {
    return read( new JsonReader( reader ) );
  }

  /**
   * Converts {@code jsonTree} to a Java object.
   *
   * @return the converted Java object. May be null.
   * @throws JsonIoRuntimeException wrapping any {@link IOException} raised while reading
   */
  public final T fromJsonTree( JsonElement jsonTree ) {
    try {
      // JsonTreeSource is passed where a JsonStreamReader is expected, so the same read() serves
      // both streamed text and in-memory trees.
      return read( new JsonTreeReader( jsonTree ) );
    } catch( IOException e ) {
      throw new JsonIOException( e );
    }
  }

  /**
   * Returns a new type adapter that writes null values as JSON null and reads
   * JSON null as null, delegating everything else to this adapter.
   */
  public final JsonAdapter<T> nullSafe() {
    // Null is handled before delegation, so the wrapped adapter never sees a null value or a NULL
    // token. Each call creates a new wrapper.
    return new JsonAdapter<T>() {
      public void write( JsonWriter writer, T value ) throws IOException {
        if( value == null ) {
          writer.nullValue();
        } else {
          JsonAdapter.this.write( writer, value );
        }
      }

      public T read( JsonReader reader ) throws IOException {
        // peekToken leaves the token in place; readNull then consumes it so the reader moves past
        // the null.
        if( reader.peek() == JsonToken.NULL ) {
          reader.nextNull();
          return null;
        }
        return JsonAdapter.this.read( reader );
      }
    };
  }
}
