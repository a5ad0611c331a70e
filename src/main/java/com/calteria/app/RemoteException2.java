package com.calteria.app;

/**
 * Thrown when a RemoteDataSource lookup fails.
 */
public class RemoteException2 extends Exception {
}
