/*
 * Abstract future base that counts down a number of outstanding inputs and lazily builds a shared
 * set of seen exceptions, both updated atomically across threads. The static initializer picks one
 * AtomicHelper. It prefers field updaters bound by name to the fields me and ce. If those cannot
 * be created, it falls back to synchronized blocks on the future. Subclasses seed the exception
 * set through addInitialException, and decrementAndGetRemaining counts down from the constructor's
 * value.
 */
package com.calteria.app;

import java.util.Set;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.logging.Level;
import java.util.logging.Logger;
import com.google.common.annotations.GwtCompatible;
import com.google.j2objc.annotations.ReflectionSupport;
import com.google.common.collect.Sets;
import com.google.common.util.concurrent.AbstractFuture;

@GwtCompatible(emulated = true)
@ReflectionSupport(ReflectionSupport.Level.FULL)
public abstract class ListenableFutureBase<OutputT> extends AbstractFuture<OutputT> {

    public static final Logger logger = Logger.getLogger(ListenableFutureBase.class.getName());
    // The field names "me" and "ce" are looked up by the field updaters below.
    public volatile Set<Throwable> me = null;
    /**
     * Outstanding-input count, declared as a volatile int because AtomicIntegerFieldUpdater
     * requires that.
     */
    public volatile int ce;

    public ListenableFutureBase(int remaining) {
        ce = remaining;
    }

    /**
     * Assigned once in the static block below and shared by every instance.
     */
    public static final AtomicHelper atomicHelper;

    /**
     * These static accessors do no locking themselves. They are atomic only when called inside
     * synchronized (future), as SynchronizedAtomicHelper does.
     */
    public static Set<Throwable> getSuppressed(ListenableFutureBase aggregateFuture) {
        return aggregateFuture.me;
    }

    public static int decrementRemaining(ListenableFutureBase aggregateFuture) {
        // A plain read-modify-write, so it is atomic only under the future's monitor.
        return --aggregateFuture.ce;
    }

    public static Set<Throwable> setSuppressed(ListenableFutureBase aggregateFuture, Set<Throwable> exceptions) {
        aggregateFuture.me = exceptions;
        return exceptions;
    }

    /**
     * Receives a fresh set to fill. When threads race it can run more than once, and only the set
     * that wins the compare-and-set is kept.
     */
    public abstract void addInitialException(Set<Throwable> seen);

    /**
     * After this, the next getOrCreateSuppressedExceptions call builds and seeds a new set.
     */
    public final void clearSuppressed() {
        me = null;
    }

    public final int decrementAndGetRemaining() {
        return atomicHelper.decrementAndGetRemaining(this);
    }

    /**
     * Returns the accumulating set of exceptions, creating and filling it on first use.
     */
    public final Set<Throwable> getOrCreateSuppressedExceptions() {
        Set<Throwable> suppressed = me;
        if (suppressed == null) {
            Set<Throwable> newSuppressed = Sets.newConcurrentHashSet();
            // The set is seeded before it is published, so no reader sees it without its initial
            // exceptions.
            addInitialException(newSuppressed);
            // If another thread published first, this compare-and-set fails and the local set is
            // dropped. Rereading me then returns the winner's set.
            atomicHelper.compareAndSetSuppressed(this, null, newSuppressed);
            suppressed = me;
            // At this point this will be the set of suppresed exceptions.
        }
        // can't be null because we are using cas.
        return suppressed;
    }

    /**
     * Abstracts the two atomic operations so the class works with either the updater-based or the
     * lock-based implementation.
     */
    public abstract static class AtomicHelper {

        public abstract void compareAndSetSuppressed(
                ListenableFutureBase future, Set<Throwable> expected, Set<Throwable> newSet);

        public abstract int decrementAndGetRemaining(ListenableFutureBase future);
    }

    // AtomicHelper based on field updaters

    public static final class AtomicUpdaterHelper extends AtomicHelper {

        public final AtomicReferenceFieldUpdater<ListenableFutureBase, Set<Throwable>> suppressedUpdater;
        public final AtomicIntegerFieldUpdater<ListenableFutureBase> remainingUpdater;

        public AtomicUpdaterHelper(
                AtomicReferenceFieldUpdater<ListenableFutureBase, Set<Throwable>> suppressedUpdater,
                AtomicIntegerFieldUpdater<ListenableFutureBase> remainingUpdater) {
            this.suppressedUpdater = suppressedUpdater;
            this.remainingUpdater = remainingUpdater;
        }

        @Override
        public void compareAndSetSuppressed(
                ListenableFutureBase future, Set<Throwable> expected, Set<Throwable> newSet) {
            // The boolean result is ignored because the caller rereads the field to learn which
            // set won.
            suppressedUpdater.compareAndSet(future, expected, newSet);
        }

        @Override
        public int decrementAndGetRemaining(ListenableFutureBase future) {
            return remainingUpdater.decrementAndGet(future);
        }
    }

    // AtomicHelper based on synchronized blocks

    public static final class SynchronizedAtomicHelper extends AtomicHelper {
        @Override
        public void compareAndSetSuppressed(
                ListenableFutureBase future, Set<Throwable> expected, Set<Throwable> newSet) {
            // Locks on the future, the same monitor the decrement uses, so the compare and the set
            // happen as one step.
            synchronized (future) {
                if (getSuppressed(future) == expected) {
                    setSuppressed(future, newSet);
                }
            }
        }

        @Override
        public int decrementAndGetRemaining(ListenableFutureBase future) {
            synchronized (future) {
                return decrementRemaining(future);
            }
        }
    }

    static {
        Throwable thrownReflectionFailure = null;
        AtomicHelper helper;
        try {
            AtomicReferenceFieldUpdater<ListenableFutureBase, Set<Throwable>> suppressedFieldUpdater =
                    AtomicReferenceFieldUpdater.newUpdater(ListenableFutureBase.class, (Class) Set.class, "me");
            AtomicIntegerFieldUpdater<ListenableFutureBase> remainingFieldUpdater =
                    AtomicIntegerFieldUpdater.newUpdater(ListenableFutureBase.class, "ce");
            helper = new AtomicUpdaterHelper(suppressedFieldUpdater, remainingFieldUpdater);
        } catch (Throwable reflectionFailure) {
            // Fall back to a synchronized implementation when the field updaters cannot be created.
            thrownReflectionFailure = reflectionFailure;
            helper = new SynchronizedAtomicHelper();
        }
        atomicHelper = helper;

        // The failure is logged but not rethrown, so the class still loads using the synchronized
        // helper.
        if (thrownReflectionFailure != null) {
            logger.log(Level.SEVERE, "SafeAtomicHelper is broken!", thrownReflectionFailure);
        }
    }
}
