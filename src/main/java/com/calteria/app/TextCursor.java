package com.calteria.app;

/**
 * The position state that a TextScanner applies while it reads its input.
 */
public interface TextCursor {
}
