package com.calteria.app;

/**
 * An interface that dictates resolving Types to TypeHandlers.
 */
public interface TypeResolver {
  /**
   * Resolves the type handler by class.
   *
   * @param clazz the input clazz.
   * @return the output TypeHandler.
   */
  TypeHandler resolve(Class<?> clazz);
}
