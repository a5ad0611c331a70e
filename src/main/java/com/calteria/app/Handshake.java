/*
 * Holds the outcome of a TLS handshake: the negotiated cipher suite and the peer and local
 * certificate lists. create copies caller lists into immutable ones. fromSession reads an
 * SSLSession and uses empty lists where the session has no certificates. Equality and hashing
 * cover all three fields, and each principal getter takes the subject of the first certificate in
 * its list.
 */
package com.calteria.app;

import java.security.Principal;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import okhttp3.internal.Util;

public final class Handshake {
    public final String cipherSuite;
    public final List<Certificate> peerCertificates;
    public final List<Certificate> localCertificates;

    /**
     * Stores the lists exactly as given, with no copying or null checks. create and fromSession
     * pass immutable lists.
     */
    public Handshake(String cipherSuite, List<Certificate> peerCertificates,
                     List<Certificate> localCertificates) {
        this.cipherSuite = cipherSuite;
        this.peerCertificates = peerCertificates;
        this.localCertificates = localCertificates;
    }

    /**
     * Returns a new {@link Handshake} for {@code cipherSuite}, {@code peerCertificates}, and {@code
     * localCertificates}. The certificate lists are copied before being adopted.
     */
    public static Handshake create(String cipherSuite, List<Certificate> peerCertificates,
                                   List<Certificate> localCertificates) {
        // The cipher suite must be non-null because equals and hashCode dereference it.
        if (cipherSuite == null) {
            throw new IllegalArgumentException("cipherSuite == null");
        }
        return new Handshake(cipherSuite,
                Util.immutableList(peerCertificates), Util.immutableList(localCertificates));
    }

    public static Handshake fromSession(SSLSession session) {
        String cipherSuite = session.getCipherSuite();
        if (cipherSuite == null) {
            throw new IllegalStateException("cipherSuite == null");
        }

        Certificate[] peerCertificates = null;
        try {
            // An unverified peer throws SSLPeerUnverifiedException. It is swallowed, so the peer
            // list becomes empty instead of the call failing.
            peerCertificates = session.getPeerCertificates();
        } catch (SSLPeerUnverifiedException igChecks) {
        }
        List<Certificate> peerCertificatesList = peerCertificates != null
                ? Util.immutableList(peerCertificates)
                : Collections.<Certificate>emptyList();

        // getLocalCertificates returns null when no local certificates were sent, and that null
        // maps to an empty list.
        Certificate[] localCertificates = session.getLocalCertificates();
        List<Certificate> localCertificatesList = localCertificates != null
                ? Util.immutableList(localCertificates)
                : Collections.<Certificate>emptyList();

        return new Handshake(cipherSuite, peerCertificatesList, localCertificatesList);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Handshake))
            return false;
        Handshake that = (Handshake) other;
        // Lists compare element by element in order, so the same certificates in a different order
        // are unequal.
        return cipherSuite.equals(that.cipherSuite)
                && peerCertificates.equals(that.peerCertificates)
                && localCertificates.equals(that.localCertificates);
    }

    @Override
    public int hashCode() {
        // Combines the same three fields that equals uses, with multiplier 31, so equal handshakes
        // get equal hashes.
        int result = 17;
        result = 31 * result + cipherSuite.hashCode();
        result = 31 * result + peerCertificates.hashCode();
        result = 31 * result + localCertificates.hashCode();
        return result;
    }

    public String getCipherSuite() {
        return cipherSuite;
    }


    public Principal getPeerPrincipal() {
        // An empty list yields null. Otherwise the first certificate, the peer's own, must be an
        // X509Certificate or the cast throws ClassCastException.
        if (peerCertificates.isEmpty()) {
            return null;
        } else {
            return ((X509Certificate) peerCertificates.get(0)).getSubjectX500Principal();
        }
    }

    public List<Certificate> getPeerCertificates() {
        return peerCertificates;
    }

    public List<Certificate> getLocalCertificates() {
        return localCertificates;
    }

    public Principal getLocalPrincipal() {
        // Same rule as the peer side: null when empty, else the subject of the first
        // X509Certificate.
        if (localCertificates.isEmpty()) {
            return null;
        } else {
            return ((X509Certificate) localCertificates.get(0)).getSubjectX500Principal();
        }
    }
}
