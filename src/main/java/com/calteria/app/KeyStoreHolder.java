/*
 * Lazily builds one shared KeyStore from a keystore resource bundled beside this class and caches
 * it in a static field. getKeyStore is synchronized, so concurrent first calls load it only once.
 */
package com.calteria.app;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

/** Holds a reference to the "google.jks" keystore. */
public final class KeyStoreHolder {

  public static final Integer VERSION_MAJOR = 1;
  public static final Integer VERSION_MINOR = 25;
  public static final Integer VERSION_PATCH = 0;
  /**
   * Joins the three parts with dots, giving "1.25.0" for the values above.
   */
  public static final String VERSION =
      VERSION_MAJOR.toString()
          + "."
          + VERSION_MINOR.toString()
          + "."
          + VERSION_PATCH.toString();

  public static KeyStore keyStore;

  /** Returns an instance of the Google key store. */
  public synchronized static KeyStore getKeyStore() throws IOException, GeneralSecurityException {
    if (keyStore == null) {
      keyStore = CryptoUtils.createJksKeyStore();
      // The resource name is resolved relative to this class's package.
      InputStream stream = KeyStoreHolder.class.getResourceAsStream("google.jks");
      CryptoUtils.loadKeyStore(keyStore, stream, "notasecret");
    }
    return keyStore;
  }
}
