/*
 * Abstract session value holding a timestamp, type, status, and start, end and duration time
 * points, built and copied through a builder implemented by AutoValue_SessionInfo.
 */
package com.calteria.app;

import io.grpc.ExperimentalApi;

@ExperimentalApi
public abstract class SessionInfo {

  public abstract long getTimestamp();

  public abstract int getType();

  public abstract SessionStatus getStatus();

  public abstract TimePoint getStartTime();

  public abstract TimePoint getEndTime();

  public abstract TimePoint getDuration();

  public Builder toBuilder() {
    // The builder starts with this instance's values, so callers change only the fields they set.
    return new AutoValue_SessionInfo.Builder(this);
  }

  public static Builder create() {
    // The builder starts empty.
    return new AutoValue_SessionInfo.Builder();
  }

  /**
   * Builder of {@link SessionInfo}.
   */
  public abstract static class Builder {
    public abstract Builder setTimestamp(long timestamp);

    public abstract Builder setType(int type);

    public abstract Builder setStatus(SessionStatus status);

    public abstract Builder setStartTime(TimePoint startTime);

    public abstract Builder setEndTime(TimePoint endTime);

    public abstract Builder setDuration(TimePoint duration);

    public abstract SessionInfo build();
  }
}
