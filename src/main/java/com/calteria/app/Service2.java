package com.calteria.app;

import com.google.common.annotations.Beta;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 服务接口。
 * 
 * 功能说明：
 * - 定义服务的生命周期（启动和停止）
 * - 支持等待服务运行或终止
 * - 支持服务状态监听
 */
public interface Service2 {

  /**
   * 返回服务是否正在运行。
   */
  boolean isRunning();

  /**
   * 返回服务的生命周期状态。
   */
  State state();

  /**
   * 返回服务失败的原因。
   */
  Throwable failureCause();

  /**
   * 注册一个在给定执行器上执行的监听器。
   *
   * @param listener 监听器
   * @param executor 执行器
   */
  void addListener(Listener listener, Executor executor);

  /**
   * 等待服务进入运行状态。
   */
  void awaitRunning();

  /**
   * 等待服务进入运行状态，最多等待指定时间。
   *
   * @param timeout 最大等待时间
   * @param unit timeout 参数的时间单位
   */
  void awaitRunning(long timeout, TimeUnit unit) throws TimeoutException;

  /**
   * 等待服务进入终止状态。
   */
  void awaitTerminated();

  /**
   * 等待服务进入终止状态，最多等待指定时间。
   *
   * @param timeout 最大等待时间
   * @param unit timeout 参数的时间单位
   */
  void awaitTerminated(long timeout, TimeUnit unit) throws TimeoutException;

  /**
   * 启动服务。
   */
  Service2 startAsync();

  /**
   * 请求停止服务。
   */
  Service2 stopAsync();

  /**
   * 服务的生命周期状态。
   */
  @Beta
  enum State {
    /**
     * The constants are not in lifecycle order (FAILED comes first), so do not compare states by
     * ordinal or compareTo.
     */
    FAILED,
    NEW,
    RUNNING,
    STARTING,
    STOPPING,
    TERMINATED;

    State() {}
  }

  /**
   * 服务监听器。
   * 
   * 所有方法默认为空操作，可选择性重写。
   */
  @Beta
  abstract class Listener {
    public void starting() {}

    public void running() {}

    public void stopping(State from) {}

    public void terminated(State from) {}

    public void failed(State from, Throwable failure) {}
  }
}
