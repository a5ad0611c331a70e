/*
 * Opens HttpURLConnections for the Google HTTP client, either directly or through the stored Proxy
 * when one was given.
 */
package com.calteria.app;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import com.google.api.client.http.javanet.ConnectionFactory;

/**
 * Creates connections, through the given proxy if one is set.
 */
public class ProxyConnectionFactory implements ConnectionFactory {
  public final Proxy proxy;

  public ProxyConnectionFactory() {
    this(null);
  }

  public ProxyConnectionFactory(Proxy httpProxy) {
    this.proxy = httpProxy;
  }

  @Override
  public HttpURLConnection openConnection(URL url) throws IOException {
    // The cast expects an http or https URL.
    return (HttpURLConnection)(proxy == null ? url.openConnection() : url.openConnection(proxy));
  }
}
