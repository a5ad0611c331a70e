package com.calteria.app;

/**
 * Lookups of one or many items and entries. Every call takes a request plus options and may throw
 * RemoteException2.
 */
public interface RemoteDataSource {
    RemoteItem getItem(RemoteRequest request, RemoteOptions options) throws RemoteException2;
    RemoteItem[] getItems(RemoteRequest request, RemoteOptions options) throws RemoteException2;
    RemoteEntry getEntry(RemoteRequest request, RemoteOptions options) throws RemoteException2;
    RemoteEntry[] getEntries(RemoteRequest request, RemoteOptions options) throws RemoteException2;
}
