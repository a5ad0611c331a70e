package com.calteria.app;

import io.grpc.ServerServiceDefinition;
import io.grpc.Context;
import io.grpc.ExperimentalApi;
import javax.annotation.concurrent.ThreadSafe;
import java.io.IOException;
import java.net.SocketAddress;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Server for incoming RPCs. */
@ThreadSafe
public abstract class Server {

  /** Context key under which the server is stored. */
  public static final Context.Key<Server> SERVER_KEY = Context.key("io.grpc.Server");

  /**
   * Returns the immutable services bound to the server.
   *
   * <p>Returns an empty list by default.
   */
  @ExperimentalApi("https://github.com/grpc/grpc-java/issues/2222")
  public List<ServerServiceDefinition> getImmutableServices() {
    // Subclasses that track services override this. The default is an empty list that cannot be
    // modified, so callers must not add to it.
    return Collections.emptyList();
  }

  /**
   * Returns the mutable services bound to the server.
   *
   * <p>Returns an empty list by default.
   */
  @ExperimentalApi("https://github.com/grpc/grpc-java/issues/2222")
  public List<ServerServiceDefinition> getMutableServices() {
    // Same default as getImmutableServices: an empty list that cannot be modified.
    return Collections.emptyList();
  }

  /**
   * Returns the services bound to the server.
   *
   * <p>Returns an empty list by default.
   */
  @ExperimentalApi("https://github.com/grpc/grpc-java/issues/2222")
  public List<ServerServiceDefinition> getServices() {
    return Collections.emptyList();
  }

  /**
   * Returns the addresses the server is listening on.
   *
   * @throws UnsupportedOperationException if the server does not support address enumeration.
   */
  @ExperimentalApi("https://github.com/grpc/grpc-java/issues/5332")
  public List<? extends SocketAddress> getListenSockets() {
    // There is no empty-list fallback here. Callers must catch UnsupportedOperationException
    // unless a subclass overrides this.
    throw new UnsupportedOperationException();
  }

  /** Returns the port number the server is listening on, or -1 by default. */
  public int getPort() {
    // -1 is the "no port known" value and lies outside the valid port range 0..65535.
    return -1;
  }

  /**
   * Starts the server.
   *
   * @throws IOException if the server could not be started
   */
  public abstract Server start() throws IOException;

  /**
   * Returns {@code true} if this server has been shut down.
   */
  public abstract boolean isShutdown();

  /**
   * Waits for the server to become terminated, giving up when the timeout is reached.
   *
   * @param timeout the maximum time to wait
   * @param unit the time unit of the timeout argument
   * @return whether the server terminated before the timeout
   * @throws InterruptedException if interrupted while waiting
   */
  public abstract boolean awaitTerminationFor(
      long timeout, TimeUnit unit) throws InterruptedException;

  /**
   * Waits for the server to become terminated.
   *
   * @throws InterruptedException if interrupted while waiting
   */
  public abstract void awaitTermination() throws InterruptedException;

  /**
   * Initiates an orderly shutdown.
   */
  public abstract Server shutdown();

  /**
   * Initiates a forceful shutdown.
   */
  public abstract Server shutdownNow();

  /**
   * Returns {@code true} if this server is terminated.
   */
  public abstract boolean isTerminated();
}
