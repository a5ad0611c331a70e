package com.calteria.app;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

@Immutable
public final class SchedulerFactory {

    @Immutable
    public static HasAttributes create(
            String id,
            int concurrency,
            String tag,
            String uncaughtExceptionHandlerModuleTag,
            SchedulerConfig schedulerConfig,
            Provider<ScheduledExecutorService> jobScheduler,
            List<SchedulerEvents.SchedulerListener> schedulerListeners,
            ServerListener serverListener) {

        // Each call builds a new SchedulerImpl. The arguments are passed through in declared order
        // without any checks here.
        HasAttributes schedulerImpl = new SchedulerImpl(id,
                concurrency,
                tag,
                uncaughtExceptionHandlerModuleTag,
                schedulerConfig,
                jobScheduler,
                schedulerListeners,
                serverListener);

        return schedulerImpl;
    }
}
