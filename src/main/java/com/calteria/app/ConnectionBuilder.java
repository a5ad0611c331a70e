/*
 * Abstract fluent builder that uses a self-referencing type parameter, so every chained setter
 * returns the concrete subclass type. The static factories hand construction to the
 * ClassRegistries singleton. Setters fall into three kinds: abstract ones each subclass must
 * implement, optional ones that throw UnsupportedOperationException unless overridden, and two
 * size setters that only validate their argument. getBuilder ends a chain by returning a
 * ConnectionChannel.
 */
package com.calteria.app;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * 连接构建器的抽象基类，通过自类型泛型实现链式调用。
 *
 * 子类未重写的可选配置方法会抛出 {@link UnsupportedOperationException}。
 */
public abstract class ConnectionBuilder<T extends ConnectionBuilder<T>> {
  /**
   * 通过默认注册表为目标地址创建构建器。
   *
   * @param target 目标地址
   * @return 新的构建器
   */
  public static ConnectionBuilder<?> forTarget(String target) {
    // The concrete builder type depends on what the registry resolves, hence the wildcard return
    // type.
    return ClassRegistries.getInstance().builderForTarget(target);
  }

  /**
   * 通过默认注册表为主机和端口创建构建器。
   *
   * @param address 将要连接的地址
   * @param port 将要连接地址的端口
   * @return 新的构建器
   */
  public static ConnectionBuilder<?> forAddress(String address, int port) {
    return ClassRegistries.getInstance().builderForAddress(address, port);
  }

  /**
   * Public no-arg constructor; the base class holds no state of its own to initialise.
   */
  public ConnectionBuilder() {
  }

  @ApiIssue("https://github.com/grpc/grpc-java/issues/1704")
  public abstract T withCredentials(MessageEncodingRegistry policies);

  @ApiIssue("https://github.com/grpc/grpc-java/issues/3713")
  public T withNoCompressor() {
    // The default rejects the call, so a subclass that supports disabling compression must
    // override this.
    throw new UnsupportedOperationException();
  }

  public abstract T withCompressor(String compressorName);

  @ApiIssue("https://github.com/grpc/grpc-java/issues/1704")
  public abstract T withCompressorRegistry(CompressionRegistry compressor);

  public T withCompressionEnabled(boolean enabled) {
    throw new UnsupportedOperationException();
  }

  @ApiIssue("https://github.com/grpc/grpc-java/issues/2022")
  public abstract T withDeadline(long duration, TimeUnit unit);

  public T withTimeout(long timeout, TimeUnit unit) {
    throw new UnsupportedOperationException();
  }

  @ApiIssue("https://github.com/grpc/grpc-java/issues/6279")
  public T withExecutor(Executor executor) {
    throw new UnsupportedOperationException();
  }

  public abstract T withOffloadExecutor(Executor executor);

  public T withStreamTimeout(long timeout, TimeUnit unit) {
    throw new UnsupportedOperationException();
  }

  @ApiIssue("https://github.com/grpc/grpc-java/issues/1771")
  public T withAuthority(String authority) {
    throw new UnsupportedOperationException();
  }

  public T withWaitForReady() {
    throw new UnsupportedOperationException();
  }

  @ApiIssue("https://github.com/grpc/grpc-java/issues/3399")
  public T withoutWaitForReady() {
    throw new UnsupportedOperationException();
  }

  /**
   * 设置接受的最大消息大小。
   * 
   * @param bytes 最大字节数，不能为负
   * @return 当前构建器
   */
  public T withMaxInboundMessageSize(int bytes) {
    // Zero is accepted and a negative value throws IllegalArgumentException. The base version
    // keeps nothing, so a subclass that honours the limit must override this and store the value.
    Checks.checkArgument(bytes >= 0, "bytes must be >= 0");
    return self();
  }

  /**
   * 设置接受的最大元数据大小。
   * 
   * @param bytes 最大字节数，必须为正
   * @return 当前构建器
   */
  public T withMaxInboundMetadataSize(int bytes) {
    // Unlike the message limit, zero is rejected here: the value must be strictly positive.
    Checks.checkArgument(bytes > 0, "maxInboundMetadataSize must be > 0");
    return self();
  }

  public abstract T withInterceptors(List<CallInterceptor> interceptors);

  @Deprecated
  @ApiIssue("https://github.com/grpc/grpc-java/issues/1770")
  public abstract T withStreamTracerFactory(TargetResolver.Factory factory);

  public abstract T addInterceptors(CallInterceptor... interceptors);

  /**
   * Returns ConnectionChannel rather than T, so it ends the chain.
   */
  public abstract ConnectionChannel getBuilder();

  public abstract T clearDeadline();

  public abstract T withOverrideAuthority(String authority);

  @ApiIssue("https://github.com/grpc/grpc-java/issues/3982")
  public T withFastFail() {
    throw new UnsupportedOperationException();
  }

  @ApiIssue("https://github.com/grpc/grpc-java/issues/3982")
  public T withAutoRetry() {
    throw new UnsupportedOperationException();
  }

  @ApiIssue("https://github.com/grpc/grpc-java/issues/3982")
  public T withMaxRetryAttempts(int maxRetryAttempts) {
    throw new UnsupportedOperationException();
  }

  @ApiIssue("https://github.com/grpc/grpc-java/issues/3982")
  public T withMaxResponseSize(int maxSize) {
    throw new UnsupportedOperationException();
  }

  @ApiIssue("https://github.com/grpc/grpc-java/issues/5189")
  public T withConfigMap(@Nullable Map<String, ?> config) {
    throw new UnsupportedOperationException();
  }

  @ApiIssue("https://github.com/grpc/grpc-java/issues/3982")
  public T withThresholdBytes(long threshold) {
    throw new UnsupportedOperationException();
  }

  @ApiIssue("https://github.com/grpc/grpc-java/issues/3982")
  public T withBufferLimit(long bytes) {
    throw new UnsupportedOperationException();
  }

  @ApiIssue("https://github.com/grpc/grpc-java/issues/4471")
  public T withPriority(int priority) {
    throw new UnsupportedOperationException();
  }

  @ApiIssue("https://github.com/grpc/grpc-java/issues/5189")
  public T withFailOnFullQueue() {
    throw new UnsupportedOperationException();
  }

  @ApiIssue("https://github.com/grpc/grpc-java/issues/4017")
  public T withCallCredentials(CredentialsConfig credentials) {
    throw new UnsupportedOperationException();
  }

  @ApiIssue("https://github.com/grpc/grpc-java/issues/5113")
  public T withCredentialsOption(TransportFactory bearerToken) {
    throw new UnsupportedOperationException();
  }

  /**
   * The cast holds only when a subclass names itself as T, for example class Foo extends
   * ConnectionBuilder<Foo>. Because generics are erased, a mismatch shows up as a
   * ClassCastException at the caller's assignment rather than here.
   */
  private T self() {
    @SuppressWarnings("unchecked")
    T castSelf = (T) this;
    return castSelf;
  }
}
