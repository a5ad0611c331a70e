/*
 * Runs calls on a wrapped scheduled executor after each call's configured delay. newCall binds a
 * task to the call factory and to this executor. schedule converts the delay into milliseconds and
 * returns a future over the scheduled task.
 */
package com.calteria.app;

import java.util.concurrent.Callable;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ScheduledCallFactory<ResponseT> implements CallExecutor<ResponseT> {

    public final CallFactory<ResponseT> callFactory;
    public final SchedulerService scheduler;

    public ScheduledCallFactory(CallFactory<ResponseT> callFactory, ScheduledExecutorService scheduledExecutorService) {

        this.callFactory = callFactory;
        scheduler = SchedulerServices.wrap(scheduledExecutorService);
    }


    @Override
    public CallFuture<ResponseT> schedule(ScheduledCall<ResponseT> scheduledCall) {



        try {

            ScheduledTask sch = scheduler.schedule(scheduledCall.getTask(), scheduledCall.getSettings().getDelay().toMillis(), TimeUnit.MILLISECONDS);
            return new ScheduledCallFuture<>(sch);

        } catch (RejectedExecutionException e) {

            // A rejected submission becomes an already-failed future instead of an exception
            // thrown to the caller.
            return  CallFutures.failed(e);
        }
    }

    @Override
    public ScheduledCall<ResponseT> newCall(Callable<ResponseT> requestTask) {

        return new DefaultScheduledCall<>(requestTask,  callFactory, this);
    }

}
