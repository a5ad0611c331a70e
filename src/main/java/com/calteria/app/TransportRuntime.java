/*
 * Keeps the process-wide runtime that turns send requests into scheduled events. initialize builds
 * a RuntimeComponent once from the application context, and getInstance returns the
 * TransportRuntime that component provides, throwing until initialize has run. send builds a
 * ConfigSnapshot stamped with uptime and wall-clock times, the transport name, the encoded payload
 * and the priority. It then hands that snapshot, the routed context and the callback to the
 * EventListener. newFactory creates a SenderFactoryImpl that carries a backend's encodings and
 * name and uses this runtime as its sender.
 */
package com.calteria.app;

import androidx.annotation.RestrictTo;
import javax.inject.Singleton;
import javax.inject.Inject;
import androidx.annotation.VisibleForTesting;
import android.content.Context;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Callable;

@Singleton
public class TransportRuntime implements TransportSender {
  /**
   * volatile lets the check outside the lock in initialize and getInstance see a component
   * published inside the synchronized block.
   */
  public static volatile RuntimeComponent instance;
  public final TimeSource2 wallClock;
  public final TimeSource2 uptimeClock;
  public final EventListener scheduler;
  public final ItemDispatcher eventStore;

  @Inject
  public TransportRuntime(
      @UptimeSource TimeSource2 uptimeClock,
      @WallClockSource TimeSource2 wallClock,
      EventListener scheduler,
      ItemDispatcher eventStore,
      StartupTask workInitializer) {
    this.uptimeClock = uptimeClock;
    this.wallClock = wallClock;
    this.scheduler = scheduler;
    this.eventStore = eventStore;
    // Started during construction, so it runs whenever this runtime is built.
    workInitializer.start();
  }

  public static TransportRuntime getInstance() {
    RuntimeComponent instance = TransportRuntime.instance;
    if (instance == null) {
      throw new IllegalStateException("Not initialized!");
    }

    return instance.getRuntime();
  }

  /** Use for testing. Do not use in prod.  */
  @RestrictTo(RestrictTo.Scope.TESTS)
  @VisibleForTesting
  public static void overrideInstanceForTest(RuntimeComponent runtime, Callable<Void> test)
      throws Throwable {
    RuntimeComponent previous;
    // The swap and the restore both lock the class, so initialize cannot interleave with them. The
    // finally block puts the previous component back even when the test throws.
    synchronized (TransportRuntime.class) {
      previous = instance;
      instance = runtime;
    }
    try {
      test.call();
    } finally {
      synchronized (TransportRuntime.class) {
        instance = previous;
      }
    }
  }

  public static void initialize(Context applicationContext) {
    if (instance == null) {
      synchronized (TransportRuntime.class) {
        // The second check inside the lock stops two threads that both saw null from building two
        // components.
        if (instance == null) {
          instance = RuntimeComponentFactory.builder().setApplicationContext(applicationContext).build();
        }
      }
    }
  }

  public static Set<Encoding> getSupportedEncodings(Backend backend) {
    if (backend instanceof EncodedBackend) {
      return Collections.unmodifiableSet(((EncodedBackend) backend).getSupportedEncodings());
    } else {
      // Backends that do not declare encodings, null included as newFactoryForName passes it, are
      // treated as supporting only proto.
      return Collections.singleton(Encoding.of("proto"));
    }
  }

  @Override
  public void send(OutgoingRequest sendRequest, ScheduleCallback callback) {
    // Attaches the event's routing to the request context before scheduling and passes the
    // callback on unchanged.
    scheduler.onEvent(
        sendRequest
            .getContext()
            .withRouting(sendRequest.getEvent().getRouting()),
        buildEventInternal(sendRequest),
        callback);
  }

  private ConfigSnapshot buildEventInternal(OutgoingRequest sendRequest) {
    // createdAt takes the uptime clock and version takes the wall clock.
    return ConfigSnapshot.newEmpty()
        .setCreatedAt(uptimeClock.getTime())
        .setVersion(wallClock.getTime())
        .setTag(sendRequest.getTransportName())
        .setPayload(new Metadata(sendRequest.getEncoding(), sendRequest.getPayload()))
        .setPriority(sendRequest.getEvent().getPriority())
        .build();
  }

  public SenderFactory newFactory(Backend backend) {
    return new SenderFactoryImpl(
        getSupportedEncodings(backend),
        ResultListener.builder()
                    .setName(backend.getName())
                    .setExtras(backend.getExtras())
            .build(),
        this);
  }

  @Deprecated
  public SenderFactory newFactoryForName(String name) {
    return new SenderFactoryImpl(getSupportedEncodings(null), ResultListener.builder().setName(name).build(), this);
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public ItemDispatcher getEventStore() {
    return eventStore;
  }
}
