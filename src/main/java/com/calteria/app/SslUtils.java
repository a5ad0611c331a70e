package com.calteria.app;

import com.google.api.client.util.Beta;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Utility functions for obtaining {@link SSLContext} instances.
 */
public final class SslUtils {

    /**
     * Initializes the given {@link SSLContext} with the trust managers of the given
     * {@link TrustManagerFactory}, loaded from the given key store, and returns it.
     */
    public static SSLContext initSslContext(SSLContext context,
                                            KeyStore keyStore,
                                            TrustManagerFactory trustManagerFactory) throws GeneralSecurityException {
        // A null key store makes the factory use the platform's default trust store. The factory
        // passed in is initialised in place.
        trustManagerFactory.init(keyStore);
        // No key managers are given, so no client certificate is offered. A null SecureRandom
        // means the default source is used.
        context.init(null, trustManagerFactory.getTrustManagers(), null);
        return context;
    }

    /**
     * Returns a new {@link SSLContext} instance that validates certificates against the
     * platform's default trust store.
     */
    @Beta
    public static SSLContext createTrustAllSslContext() throws GeneralSecurityException {
        return initSslContext(getTlsSslContext(), null, getTrustManagerFactory());
    }

    @Beta
    public static HostnameVerifier getTrustAllHostnameVerifier() {
        // Returns whatever default verifier HttpsURLConnection holds at the time of the call.
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }

    public static TrustManagerFactory getPkixTrustManagerFactory() throws NoSuchAlgorithmException {
        return TrustManagerFactory.getInstance("PKIX");
    }

    public static TrustManagerFactory getTrustManagerFactory() throws NoSuchAlgorithmException {
        return TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
    }

    public static KeyManagerFactory getKeyManagerFactory() throws NoSuchAlgorithmException {
        // Throws NoSuchAlgorithmException when no installed provider offers a PKIX key manager.
        return KeyManagerFactory.getInstance("PKIX");
    }

    public static KeyManagerFactory getDefaultKeyManagerFactory() throws NoSuchAlgorithmException {
        return KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    }

    /**
     * Returns a new TLS {@link SSLContext} instance.
     */
    public static SSLContext getTlsSslContext() throws NoSuchAlgorithmException {
        return SSLContext.getInstance("TLS");
    }

    /**
     * Returns a new SSL {@link SSLContext} instance.
     */
    public static SSLContext getSslSslContext() throws NoSuchAlgorithmException {
        return SSLContext.getInstance("SSL");
    }
}
