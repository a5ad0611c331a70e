/*
 * Computes per-attempt retry state. createFirstAttempt starts at zero delay with the total timeout
 * as the attempt timeout, createNextAttempt scales the delay and timeout from the previous state
 * up to their maxima, and shouldRetry checks the time and attempt limits. Later steps read the
 * status stored in each state, while the constructor's config seeds the first attempt and controls
 * jitter.
 */
package com.calteria.app;

import java.util.concurrent.ThreadLocalRandom;

/**
 * This policy uses an exponential backoff to wait for failed requests, with random "jitter".
 */
public class JitteredBackoffPolicy implements RetryAlgorithm {
    public final SessionStatus config;
    public final Clock clock;

    public JitteredBackoffPolicy(SessionStatus config, Clock clock) {
        this.config = Preconditions.checkNotNull(config);
        this.clock = Preconditions.checkNotNull(clock);
    }

    @Override
    public SessionInfo createFirstAttempt() {
        return SessionInfo.create()
            .setStatus(config)
            .setRetryDelay(TimePoint.ZERO)
            .setRpcTimeout(config.getTotalTimeout())
            .setRandomizedRetryDelay(TimePoint.ZERO)
            .setAttemptCount(0)
            .setFirstAttemptStartTime(clock.nanoTime())
            .build();
    }

    @Override
    public SessionInfo createNextAttempt(SessionInfo currentState) {
        SessionStatus config = currentState.getStatus();
        long retryDelay = config.getInitialRetryDelay().toMillis();
        long rpcTimeout = config.getInitialRpcTimeout().toMillis();
        // At getType() 0 the initial delay and timeout are used as is. Later, the previous
        // getDuration() and getStartTime() values are multiplied, truncated and capped, e.g. 1.5 ×
        // 200 ms gives 300, cut to a 250 ms maximum.
        if (currentState.getType() > 0) {
            double newRetryDelay = config.getRetryDelayMultiplier() * currentState.getDuration().toMillis();
            double newRpcTimeout = config.getRpcTimeoutMultiplier() * currentState.getStartTime().toMillis();

            retryDelay = Math.min((long) newRetryDelay, config.getMaxRetryDelay().toMillis());

            rpcTimeout = Math.min((long) newRpcTimeout, config.getMaxRpcTimeout().toMillis());
        }

        return SessionInfo.create()
            .setStatus(currentState.getStatus())
            .setRetryDelay(TimePoint.ofMillis(retryDelay))
            .setRpcTimeout(TimePoint.ofMillis(rpcTimeout))
            .setRandomizedRetryDelay(TimePoint.ofMillis(jitter(retryDelay)))
            .setAttemptCount(currentState.getType() + 1)
            .setFirstAttemptStartTime(currentState.getTimestamp())
            .build();
    }

    @Override
    public boolean shouldRetry(SessionInfo currentState) {
        SessionStatus config = currentState.getStatus();

        // Elapsed time since getTimestamp() plus getEndTime() must fit in the total timeout: with
        // 10 s total, 7 s elapsed and 2 s from getEndTime(), the 9 s sum passes.
        boolean isWithinTimeout = clock.nanoTime() - currentState.getTimestamp() + currentState.getEndTime().toNanos()
            <= config.getTotalTimeout().toNanos();

        // Return false if there are no attempts remaining or the start time
        // increased beyond the deadline.
        return isWithinTimeout && (config.getMaxAttempts() <= 0 || currentState.getType() < config.getMaxAttempts());
    }

    // 根据指定时间获取不大于此时间的随机抖动时间
    public long jitter(long delay) {
        // Returns the delay unchanged when jitter is off or the delay is zero or negative, which
        // also keeps nextLong from receiving a bound it rejects; otherwise a delay of 1000 yields
        // a value from 0 to 999.
        if (delay <= 0 || !config.isJittered()) {
            return delay;
        }
        ThreadLocalRandom random = ThreadLocalRandom.current();
        return random.nextLong(delay);
    }
}
