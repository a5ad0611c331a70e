package com.calteria.app;

/**
 * Thrown when a RemoteDataSource lookup fails.
 */
public class RemoteDataException extends Exception {
}
