package com.calteria.app;

/**
 * Options that go with a RemoteDataSource lookup.
 */
public class RemoteOptions {
}
