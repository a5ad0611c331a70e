package com.melvalia.common.helper.Alarm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

/** Background tasks run on registration and again each time their period has passed. */
@RunWith(RobolectricTestRunner.class)
public class TaskLooperTest {
    private TaskLooper looper;

    @Before
    public void setUp() {
        // The looper is a static singleton; reset so no task from an earlier test is still
        // registered.
        TaskLooper.instance = null;
        looper = TaskLooper.getInstance();
    }

    /**
     * Polls up to 100 times at 20 ms (2 s in all) for the count to reach expected, then waits 50
     * ms more so an extra run would still show in the exact check.
     */
    private static void awaitCount(AtomicInteger count, int expected) throws InterruptedException {
        for (int i = 0; i < 100 && count.get() < expected; i++) {
            Thread.sleep(20);
        }
        Thread.sleep(50);
        assertEquals(expected, count.get());
    }

    @Test
    public void shortTaskRunsAgainOnlyAfterItsPeriod() throws InterruptedException {
        AtomicInteger runs = new AtomicInteger();
        // Registering runs the task once right away.
        looper.registerTask(TaskLooper.TYPE_SHORT, "report", runs::incrementAndGet);
        awaitCount(runs, 1);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        looper.runDueTasks();
        awaitCount(runs, 2);

        // At 6 minutes only 1 has passed since the run at 5, so it must not run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        looper.runDueTasks();
        awaitCount(runs, 2);

        // At 10 minutes, 5 have passed since the last run, so it runs again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        looper.runDueTasks();
        awaitCount(runs, 3);
    }

    @Test
    public void unknownTypeIsNotRegistered() throws InterruptedException {
        AtomicInteger runs = new AtomicInteger();
        // TYPE_EXTRA is refused: the task never runs, not even on registration.
        looper.registerTask(TaskLooper.TYPE_EXTRA, "extra", runs::incrementAndGet);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        looper.runDueTasks();
        awaitCount(runs, 0);
    }
}
