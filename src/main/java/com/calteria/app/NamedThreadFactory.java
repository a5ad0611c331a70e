/*
 * Builds threads named from a fixed prefix and a shared counter, so the prefix "io" yields "io-1",
 * "io-2" and so on.
 */
package com.calteria.app;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public class NamedThreadFactory implements ThreadFactory {

    public final String namePrefix;
    public final ThreadGroup threadGroup;
    public final AtomicLong threadCounter;

    public NamedThreadFactory(String namePrefix) {
        this(namePrefix, null);
    }

    public NamedThreadFactory(String namePrefix, ThreadGroup threadGroup) {
        this.namePrefix = namePrefix;
        this.threadGroup = threadGroup;
        this.threadCounter = new AtomicLong();
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // incrementAndGet keeps suffixes unique across concurrent callers and starts them at 1; a
        // null group leaves the choice of group to the Thread constructor.
        return new Thread(threadGroup, runnable, namePrefix + "-" + threadCounter.incrementAndGet());
    }
}
