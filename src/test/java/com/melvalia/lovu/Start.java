package com.melvalia.lovu;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** The README's start command: runs {@link StartRun} under Robolectric and prints what it shows. */
public class Start {
    public static void main(String[] args) {
        // Loads both classes first, so a missing one prints a message and exits with 1 instead of
        // failing inside the runner.
        for (String name : new String[] {"com.melvalia.lovu.App", StartRun.LAUNCHER}) {
            try {
                Class.forName(name);
            } catch (ClassNotFoundException e) {
                System.out.println(name + " is not in the build yet: see the README's include list.");
                System.exit(1);
            }
        }
        Result result = new JUnitCore().run(StartRun.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Robolectric leaves non-daemon threads behind: end the JVM here.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
