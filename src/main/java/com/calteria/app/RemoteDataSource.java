package com.calteria.app;

/**
 * Lookups of one or many items and entries. Every call takes a request plus options and may throw
 * RemoteDataException.
 */
public interface RemoteDataSource {
    RemoteItem getItem(RemoteRequest request, RemoteOptions options) throws RemoteDataException;
    RemoteItem[] getItems(RemoteRequest request, RemoteOptions options) throws RemoteDataException;
    RemoteEntry getEntry(RemoteRequest request, RemoteOptions options) throws RemoteDataException;
    RemoteEntry[] getEntries(RemoteRequest request, RemoteOptions options) throws RemoteDataException;
}
