/*
 * Wraps a list of log events as one request whose only encoded field is named logRequest, and
 * builds the JSON encoder for it.
 */
package com.calteria.app;

import androidx.annotation.NonNull;
import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.annotations.Encodable;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

import java.util.List;

@Encodable
@AutoValue
public abstract class BatchedLogRequest {
  @Encodable.Field(name = "logRequest")
  @NonNull
  public abstract List<LogEvent> getLogRequest();

  @NonNull
  public static BatchedLogRequest create(@NonNull List<LogEvent> logEvents) {
    return new AutoBatchedLogRequest(logEvents);
  }

  @NonNull
  public static DataEncoder createJsonEncoder() {
    // Null-valued fields are dropped from the JSON rather than written out as null.
    return new JsonDataEncoderBuilder()
        .configureWith(EncoderConfig.CONFIG)
        .ignoreNullValues(true)
        .build();
  }
}
