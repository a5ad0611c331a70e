package com.calteria.app;

import com.google.api.gax.retrying.TimedAttemptSettings;
import com.google.api.gax.retrying.ResultRetryAlgorithm;
import com.google.api.core.BetaApi;

/**
 * A {@link RetryPolicy} for {@code Operation}.
 *
 * <p>The policy retries when no error occurred and the {@code Operation} is not finished yet.
 * (The operation is passed as the second parameter to
 * {@link RetryPolicy#shouldRetry(Throwable, Object)}.)
 */
@BetaApi(
    "The surface for long-running operations is not stable yet"
        + " and may change in the future.")
public class LongRunningPolicy implements ResultRetryAlgorithm<Operation> {

  @Override
  public boolean shouldRetry(Throwable t, Operation response) {
    // Any error or a null operation ends retrying; only an unfinished operation retries.
    return t == null && response != null && !response.isDone();
  }

  @Override
  public TimedAttemptSettings createNextAttempt(Throwable t, Operation response,
      TimedAttemptSettings prevSettings) {
    // Always null, so no new settings are produced between attempts.
    return null;
  }
}
