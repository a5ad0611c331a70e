package com.calteria.app;

/**
 * One item that a RemoteDataSource returns.
 */
public class RemoteItem {
}
