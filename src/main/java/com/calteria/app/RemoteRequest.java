package com.calteria.app;

/**
 * What a RemoteDataSource lookup asks for.
 */
public class RemoteRequest {
}
