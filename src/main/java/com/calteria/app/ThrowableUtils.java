package com.calteria.app;

import com.google.common.base.Throwables;

/**
 * Throwable 处理工具类
 */
public final class ThrowableUtils {

  /**
   * 如果 Throwable 非空，交给 {@code ThrowableHelper.throwIfPossible} 处理。
   *
   * @param t 要处理的 Throwable（可为 null）
   */
  public static void throwIfNotNull(Throwable t) {
    // Null is filtered here, so ThrowableHelper.throwIfPossible only ever receives a non-null
    // Throwable; a null t makes the call a no-op.
    if (t != null) {
      Throwables.propagateIfPossible(t);
    }
  }

  /**
   * 交给 {@code ThrowableHelper.throwIfInstanceOf} 按类型处理。
   *
   * @param t 要检查的 Throwable
   * @param type 期望的异常类型
   * @param <X> 异常类型参数
   * @throws X 如果 t 是 X 类型的实例
   */
  public static <X extends Throwable> void propagateIfInstanceOf(
      Throwable t, Class<X> type) throws X {
    // There is no null check here, unlike throwIfNotNull; t and type are passed through unchanged.
    Throwables.throwIfInstanceOf(t, type);
  }

  /**
   * 通过 {@code ThrowableHelper.propagate} 得到 RuntimeException。
   *
   * @param t 要转换的 Throwable
   * @return RuntimeException 实例
   */
  public static RuntimeException toRuntimeException(Throwable t) {
    return Throwables.propagate(t);
  }
}
