package com.calteria.app;

/**
 * What a TypeResolver returns for a class.
 */
public interface TypeHandler {
}
