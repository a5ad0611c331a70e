package com.calteria.app;

import java.io.IOException;

/**
 * A consumer of an {@link Emitter} that is allowed to throw {@link IOException}.
 */
public interface ThrowingConsumer {
  /**
   * Receives an Emitter and may throw IOException, which the caller handles.
   */
  void accept(Emitter emitter) throws IOException;
}
