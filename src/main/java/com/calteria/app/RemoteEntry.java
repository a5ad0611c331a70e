package com.calteria.app;

/**
 * One entry that a RemoteDataSource returns.
 */
public class RemoteEntry {
}
