package com.calteria.app;

import java.io.IOException;

/**
 * Transport error.
 *
 * @see java.io.IOException
 */
public final class TransportException extends IOException {
}
