package com.calteria.app;

import io.grpc.Internal;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

@Internal
public final class SchedulerFactory {

    @Internal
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
