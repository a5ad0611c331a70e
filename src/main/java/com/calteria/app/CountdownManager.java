/*
 * Runs countdowns keyed by an id and passes their ticks and finishes to the listeners registered
 * under the same id. startTimer stores a CountDownTimer in timers, and its callbacks reach the
 * matching list in listeners through dispatchTick and dispatchFinish. Two DelayedTask fields send
 * a finish event after a posted delay instead. Listeners are held through weak references, so
 * registering one does not keep it alive. reset cancels every timer and drops all listeners, so
 * listeners must be added again afterwards.
 */
package com.calteria.app;

import android.os.CountDownTimer;
import android.util.SparseArray;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.ListIterator;

public class CountdownManager {

    public static final int PRIMARY_TIMER_ID = 992;
    public static final int SECONDARY_TIMER_ID = 994;
    public static final int TERTIARY_TIMER_ID = 993;
    public static final int QUATERNARY_TIMER_ID = 995;
    public static final int QUINARY_TIMER_ID = 996;

    /**
     * Keyed by timer id; an id has an entry only while its countdown runs, since finishing or
     * cancelling removes it.
     */
    public SparseArray<CountDownTimer> timers = new SparseArray<>();
    /**
     * Each id maps to its listeners, newest first, because addListener inserts at the front.
     */
    public SparseArray<ArrayList<WeakReference<TimerListener>>> listeners = new SparseArray<>();

    /**
     * Sends a finish event for the id last set on it, with no CountDownTimer running.
     */
    public DelayedTask expiryTask = new DelayedTask() {
        @Override
        public void run() {
            dispatchFinish(CountdownManager.this, getTimerId());
        }
    };

    public DelayedTask refreshTask = new DelayedTask() {
        @Override
        public void run() {
            dispatchFinish(CountdownManager.this, getTimerId());
        }
    };

    /**
     * The shared instance is built when this holder class is first initialized, which happens on
     * the first get2 call.
     */
    public static class InstanceHolder {
        public static CountdownManager instance = new CountdownManager();
        public static CountdownManager getInstance(){return instance;}
    }

    public CountdownManager() {}

    public static CountdownManager get2() {
        return InstanceHolder.getInstance();
    }

    private void notifyTick(int type, long millis) {
        ArrayList<WeakReference<TimerListener>> list = listeners.get(type);

        if (list == null) {
            return;
        }
        ListIterator<WeakReference<TimerListener>> iterator = list.listIterator();
        for (; iterator.hasNext(); ) {
            WeakReference<TimerListener> ref = iterator.next();
            // A listener that has been garbage collected yields null and is skipped, but its
            // reference stays in the list.
            TimerListener listener = ref.get();
            if (listener != null) {
                listener.onTick2(millis);
            }
        }
    }

    private void notifyFinish(int type) {
        ArrayList<WeakReference<TimerListener>> list = listeners.get(type);

        if (list == null) {
            return;
        }
        ListIterator<WeakReference<TimerListener>> iterator = list.listIterator();
        for (; iterator.hasNext(); ) {
            WeakReference<TimerListener> ref = iterator.next();
            TimerListener listener = ref.get();
            if (listener != null) {
                listener.onFinish2();
            }
        }
    }

    /**
     * Nothing in this class calls this, so progress reaches listeners only when other code passes
     * a percentage in.
     */
    public void notifyProgress(int type, long percent) {
        ArrayList<WeakReference<TimerListener>> list = listeners.get(type);

        if (list == null) {
            return;
        }
        ListIterator<WeakReference<TimerListener>> iterator = list.listIterator();
        for (; iterator.hasNext(); ) {
            WeakReference<TimerListener> ref = iterator.next();
            TimerListener listener = ref.get();
            if (listener != null) {
                listener.onProgress(percent);
            }
        }
    }

    public void addListener(int type, TimerListener listener) {
        ArrayList<WeakReference<TimerListener>> list = listeners.get(type);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(type, list);
        }
        // A fresh list iterator sits before index 0, so add puts the new listener first and it is
        // notified before earlier ones. Adding the same listener twice gives it two entries.
        ListIterator<WeakReference<TimerListener>> iterator = list.listIterator();
        iterator.add(new WeakReference<>(listener));
    }

    public void removeListener(int type, TimerListener listener) {
        ArrayList<WeakReference<TimerListener>> list = listeners.get(type);
        if (list == null) {
            return;
        }
        ListIterator<WeakReference<TimerListener>> iterator = list.listIterator();
        for (; iterator.hasNext(); ) {
            // Compares by identity and removes every matching entry, not just the first.
            if (iterator.next().get() == listener) {
                iterator.remove();
            }
        }
    }

    /**
     * Cancelling first means only the latest call fires. The delay is the duration plus 30000 ms,
     * so 60000 becomes 90000.
     */
    public void scheduleSecondary(long duration) {
        AppContext.cancel(expiryTask);
        expiryTask.setTimerId(SECONDARY_TIMER_ID);
        AppContext.postDelayed(expiryTask, duration+ 30000);
    }

    /**
     * Works like scheduleSecondary but with refreshTask and the primary id; both end in a finish
     * event for their id.
     */
    public void schedulePrimary(long duration) {
        AppContext.cancel(refreshTask);
        refreshTask.setTimerId(PRIMARY_TIMER_ID);
        AppContext.postDelayed(refreshTask, duration+ 30000);
    }

    public void startTimer(final int id, long duration) {
        CountDownTimer timer = timers.get(id);
        // A call for an id that is already running does nothing, so the first duration stands
        // until that timer finishes or is cancelled.
        if (timer == null) {
            // Reports the remaining milliseconds to listeners about once every 1000 ms until the
            // duration runs out.
            timer = new CountDownTimer(duration, 1000) {
                @Override
                public void onTick(long millis) {
                    dispatchTick(CountdownManager.this, id, millis);
                }

                @Override
                public void onFinish() {
                    // Removing the timer before notifying lets a listener start a new countdown
                    // with the same id from inside onFinish2.
                    CountdownManager.this.cancelTimer(id);
                    dispatchFinish(CountdownManager.this, id);
                }
            };
            timers.put(id, timer);
            timer.start();
        }
    }

    public void reset(){
        int len = timers.size();
        CountDownTimer timer;
        for(int i =0 ; i < len; i++) {
            timer = timers.valueAt(i);
            if(timer != null) {
                timer.cancel();
            }
        }
        // Listeners are cleared along with the timers, so no event reaches a listener until it is
        // added again.
        timers.clear();
        listeners.clear();
        AppContext.cancel(expiryTask);

    }

    public void cancelTimer(int id) {
        CountDownTimer timer = timers.get(id);
        if (timer != null) {
            timer.cancel();
            timers.remove(id);
        }
    }

    /**
     * Static entry points used by the timer callbacks and delayed tasks; they route to the private
     * notify methods of the given manager.
     */
    public static void dispatchTick(CountdownManager manager, int type, long millis) {
        manager.notifyTick(type, millis);
    }

    public static void dispatchFinish(CountdownManager manager, int type) {
        manager.notifyFinish(type);
    }

    public interface TimerListener {
        void onTick2(long millis);
        void onFinish2();

        void onProgress(long percent);
    }
}
