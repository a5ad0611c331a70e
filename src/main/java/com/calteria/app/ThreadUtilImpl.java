/*
 * Wraps two callback interfaces in proxies that turn each call into a pooled message. The
 * main-thread proxy queues messages and drains them on the Android main looper. The background
 * proxy queues messages and drains them with one runner at a time on the AsyncTask thread pool.
 * Each proxy keeps its own synchronized linked queue, while every Message2 comes from one static
 * free list. On the background side, refresh and range updates jump the queue and drop older
 * messages they make obsolete.
 */
package com.calteria.app;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Has no state of its own: each get...Proxy call builds a new proxy with its own queue, so two
 * proxies for the same callback keep separate orderings.
 */
public class ThreadUtilImpl<T> implements ThreadUtil<T> {

    // Thread-safe singly linked queue of pooled messages.
    public static class MessageQueue {
        /**
         * First message of the list; each message links to the next through Message2.next, and
         * null marks an empty queue.
         */
        public Message2 head;

        /**
         * Unlinks and recycles every queued message whose what equals msgType and keeps the rest
         * in order. Leading matches are popped off the head first, so afterwards the head, if any,
         * is known not to match and can anchor the inner scan.
         */
        public synchronized void removeMessages(int msgType) {
            while (this.head != null && this.head.what == msgType) {
                Message2 message = this.head;
                this.head = this.head.next;
                message.recycle();
            }
            if (this.head != null) {
                Message2 cur = this.head;
                Message2 last = this.head.next;
                while (last != null) {
                    Message2 toRemove = last;
                    last = last.next;
                    if (toRemove.what == msgType) {
                        // Skip the matching node: cur stays put, so the following node is also
                        // checked against the same predecessor.
                        cur.next = last;
                        toRemove.recycle();
                    } else {
                        cur = toRemove;
                    }
                }
            }
        }

        /**
         * Appends at the tail by walking the whole list, so each enqueue costs time proportional
         * to the queue length.
         */
        public synchronized void enqueue(Message2 message) {
            if (this.head == null) {
                this.head = message;
            } else {
                Message2 last = this.head;
                while (last.next != null) {
                    last = last.next;
                }
                last.next = message;
            }
        }

        /**
         * Pops and returns the head, or null when the queue is empty.
         */
        public synchronized Message2 next() {
            Message2 next;
            if (this.head == null) {
                next = null;
            } else {
                Message2 next2 = this.head;
                this.head = this.head.next;
                next = next2;
            }
            return next;
        }

        /**
         * Pushes onto the head so the message is taken before anything already queued; the
         * background proxy uses this for refresh and range updates.
         */
        public synchronized void addFirst(Message2 message) {
            message.next = this.head;
            this.head = message;
        }
    }

    @Override
    public ThreadUtil.MainThreadCallback<T> getMainThreadProxy(final ThreadUtil.MainThreadCallback<T> callback) {
        return new ThreadUtil.MainThreadCallback<T>() {
            public static final int ADD_TILE = 2;
            public static final int REMOVE_TILE = 3;
            public static final int UPDATE_ITEM_COUNT = 1;
            // Arguments travel in these Message2 objects; the Handler only receives the dispatcher
            // Runnable.
            public final MessageQueue queue = new MessageQueue();
            public final Handler handler = new Handler(Looper.getMainLooper());
            // Drains the queue on the main thread and forwards each message to the callback.
            public Runnable dispatcher = new Runnable() {
                @Override
                public void run() {
                    // One run drains every message queued so far, including ones added while it
                    // runs. Because post() schedules the same Runnable once per call, later runs
                    // often find the queue already empty and return at once.
                    Message2 message = queue.next();
                    while (true) {
                        Message2 m = message;
                        if (m != null) {
                            // Codes match the constants above: 1 item count, 2 add tile, 3 remove
                            // tile; arg1 holds the first int argument of each call.
                            switch (m.what) {
                                case 1:
                                    callback.updateItemCount(m.arg1, m.arg2);
                                    break;
                                case 2:
                                    callback.addTile(m.arg1, (TileList.Tile) m.obj);
                                    break;
                                case 3:
                                    callback.removeTile(m.arg1, m.arg2);
                                    break;
                                default:
                                    Log.e("ThreadUtil", "Unsupported message, what=" + m.what);
                                    break;
                            }
                            message = queue.next();
                        } else {
                            return;
                        }
                    }
                }
            };

            private void post(Message2 msg) {
                this.queue.enqueue(msg);
                // Enqueue before posting, so the message is already in the queue when the
                // dispatcher runs.
                this.handler.post(this.dispatcher);
            }

            @Override
            public void addTile(int resultCode, TileList.Tile<T> pageResult) {
                // The tile travels in obj and arg2 is 0; updateItemCount and removeTile use the
                // (what, arg1, arg2) overload instead.
                post(Message2.obtain(2, resultCode, pageResult));
            }

            @Override
            public void updateItemCount(int resultCode, int itemCount) {
                post(Message2.obtain(1, resultCode, itemCount));
            }

            @Override
            public void removeTile(int resultCode, int resultCount) {
                post(Message2.obtain(3, resultCode, resultCount));
            }
        };
    }

    @Override
    public ThreadUtil.BackgroundCallback<T> getBackgroundProxy(final ThreadUtil.BackgroundCallback<T> callback) {
        return new ThreadUtil.BackgroundCallback<T>() {
            public static final int LOAD_TILE = 3;
            public static final int REFRESH = 1;
            public static final int UPDATE_RANGE = 2;
            public static final int RECYCLE_TILE = 4;
            public final MessageQueue queue = new MessageQueue();
            // The runner goes to the shared AsyncTask pool, so successive runs may execute on
            // different pool threads.
            public final Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
            // True while a runner is submitted or running. This keeps at most one runner draining
            // this queue at a time, so callback calls arrive in queue order.
            public AtomicBoolean scheduled = new AtomicBoolean(false);
            // Drains the queue on a pool thread; clears the scheduled flag once empty.
            public Runnable runner = new Runnable() {
                @Override
                public void run() {
                    while (true) {
                        Message2 m = queue.next();
                        if (m != null) {
                            switch (m.what) {
                                case 1:
                                    // Newer refreshes are put at the head, so the one taken here
                                    // is the latest; older queued refreshes are dropped and
                                    // recycled.
                                    queue.removeMessages(1);
                                    callback.refresh(m.arg1);
                                    break;
                                case 2:
                                    // A range update makes pending range updates and tile loads
                                    // obsolete. Example: the queue holds [loadTile, loadTile] and
                                    // updateRange is posted first, giving [updateRange, loadTile,
                                    // loadTile]. The runner takes updateRange, removes both loads,
                                    // and only then calls callback.updateRange.
                                    queue.removeMessages(2);
                                    queue.removeMessages(3);
                                    callback.updateRange(m.arg1, m.arg2, m.arg3, m.arg4, m.arg5);
                                    break;
                                case 3:
                                    // loadTile and recycleTile are posted at the tail, so they are
                                    // delivered in call order behind any refresh or range update.
                                    callback.loadTile(m.arg1, m.arg2);
                                    break;
                                case 4:
                                    callback.recycleTile((TileList.Tile) m.obj);
                                    break;
                                default:
                                    Log.e("ThreadUtil", "Unsupported message, what=" + m.what);
                                    break;
                            }
                        } else {
                            // The flag is cleared only after the queue was seen empty, so the next
                            // post() submits a fresh runner.
                            scheduled.set(false);
                            return;
                        }
                    }
                }
            };

            // Used for refresh and updateRange so they overtake queued loads and recycles.
            private void postFirst(Message2 msg) {
                queue.addFirst(msg);
                schedule();
            }

            private void post(Message2 msg) {
                queue.enqueue(msg);
                schedule();
            }

            private void schedule() {
                // Only the caller that flips the flag from false to true submits the runner; posts
                // made while it is pending just add to the queue.
                if (scheduled.compareAndSet(false, true)) {
                    executor.execute(runner);
                }
            }

            @Override
            public void refresh(int gen) {
                postFirst(Message2.obtain(1, gen, null));
            }

            @Override
            public void updateRange(int gen, int resultCode, int position, int itemCount,
                           int addCount) {
                // Uses the full overload so all five ints fit in arg1 to arg5.
                postFirst(Message2.obtain(2, gen, resultCode, position, itemCount,
                        addCount, null));
            }

            @Override
            public void loadTile(int gen, int resultCode) {
                post(Message2.obtain(3, gen, resultCode));
            }

            @Override
            public void recycleTile(TileList.Tile<T> pageResult) {
                // arg1 is 0 because recycleTile has no int argument; the runner reads only obj for
                // code 4.
                post(Message2.obtain(4, 0, pageResult));
            }
        };
    }

    // Message with a shared pool of recycled instances.
    public static class Message2 {
        /**
         * Guards sPool, which obtain and recycle touch from any thread.
         */
        public static final Object sPoolLock = new Object();
        /**
         * Head of the free list of recycled messages, linked through next; null means obtain must
         * allocate.
         */
        public static Message2 sPool;
        public int arg1;
        public int arg2;
        public int arg3;
        public int arg4;
        public int arg5;
        public Message2 next;
        public Object obj;
        public int what;

        /**
         * Fills what, arg1 and obj, and sets arg2 to arg5 to 0.
         */
        public static Message2 obtain(int what, int arg1, Object obj) {
            return obtain(what, arg1, 0, 0, 0, 0, obj);
        }

        /**
         * Fills what, arg1 and arg2; the remaining ints are 0 and obj is null.
         */
        public static Message2 obtain(int what, int arg1, int arg2) {
            return obtain(what, arg1, arg2, 0, 0, 0, null);
        }

        /**
         * Reuses the pool head when one exists, otherwise allocates. Every payload field is
         * overwritten under the lock, so nothing from a previous use carries into the new message.
         */
        public static Message2 obtain(int what, int arg1, int arg2, int arg3,
                                      int arg4, int arg5, Object obj) {
            Message2 result;
            synchronized (sPoolLock) {
                if (sPool == null) {
                    result = new Message2();
                } else {
                    result = sPool;
                    sPool = sPool.next;
                    // Detach the reused message from the rest of the pool before handing it out.
                    result.next = null;
                }
                result.what = what;
                result.arg1 = arg1;
                result.arg2 = arg2;
                result.arg3 = arg3;
                result.arg4 = arg4;
                result.arg5 = arg5;
                result.obj = obj;
            }
            return result;
        }

        /**
         * Clears all fields, then pushes this message onto the pool head; the pool has no size
         * limit. A message must not be recycled while a queue still links it or a consumer still
         * reads it, since obtain may hand it out again at once.
         */
        public void recycle() {
            this.next = null;
            this.what = 0;
            this.obj = null;
            this.arg5 = 0;
            this.arg4 = 0;
            this.arg3 = 0;
            this.arg2 = 0;
            this.arg1 = 0;
            synchronized (sPoolLock) {
                // When the pool is empty, next stays null from the reset above, so this message
                // becomes a one-element pool.
                if (sPool != null) {
                    this.next = sPool;
                }
                sPool = this;
            }
        }
    }
}
