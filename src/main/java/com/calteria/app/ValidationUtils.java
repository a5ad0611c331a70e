package com.calteria.app;

/**
 * 验证工具类
 * 
 * 功能说明：
 * - 检查参数非空
 * - 检查参数条件
 * - 抛出相应异常
 */
public final class ValidationUtils {
  /**
   * The constructor is public but always throws, so the class can never be instantiated; use the
   * static methods only.
   */
  public ValidationUtils() {
    throw new UnsupportedOperationException();
  }

  /**
   * 验证参数满足条件。
   * 
   * 等价于：if (!expression) throw new IllegalArgumentException()
   * 
   * @param expression 参数条件
   * @throws IllegalArgumentException 如果 expression 为 false
   */
  public static void checkArgument(boolean expression) {
    if (!expression) {
      // This is thrown without a message, as is the NullPointerException below.
      throw new IllegalArgumentException();
    }
  }

  /**
   * 验证参数非空。
   * 
   * 等价于：if (object == null) throw new NullPointerException()
   * 
   * @param object 要检查的对象
   * @param <T> 对象类型
   * @return 原始对象
   * @throws NullPointerException 如果 object 为 null
   */
  public static <T> T checkNotNull(T object) {
    if (object == null) {
      throw new NullPointerException();
    }
    return object;
  }
}
