/*
 * Marker interface that adds no members to HttpClientConnection.
 */
package com.calteria.app;

public interface ManagedHttpConnection extends HttpClientConnection {}
