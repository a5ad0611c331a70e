package com.calteria.app;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

/**
 * Custom implementation of the {@link HostnameVerifier} interface.
 * Performs client-side SSL hostname validation against the subject
 * alternative names of the peer certificate.
 */
public final class CertificateHostnameVerifier implements HostnameVerifier {

    /** The Constant TYPE_DNS. */
    public final static int TYPE_DNS = 2;

    /** The Constant TYPE_IP_ADDRESS. */
    public final static int TYPE_IP_ADDRESS = 7;

    /** The instance. */
    public static final CertificateHostnameVerifier INSTANCE = new CertificateHostnameVerifier();

    /**
     * Returns the subject alternative names of the given type.
     *
     * @param cert
     *            the cert
     * @param subjectType
     *            the subject type
     * @return the list
     */
    public static List<String> getSubjectAltNames(final X509Certificate cert, final int subjectType) {
        // Entries shorter than two, of another type, or with a null value are skipped.
        final List<String> subjectAltNames = new ArrayList<String>();
        try {
            // Null means the certificate has no such extension. A parse failure also gives an
            // empty list, so verification fails instead of throwing.
            Collection<List<?>> subjectAlternativeNames = cert.getSubjectAlternativeNames();
            if (subjectAlternativeNames == null) {
                return Collections.emptyList();
            }
            for (List<?> subjectAltNameEntry : subjectAlternativeNames) {
                if (subjectAltNameEntry != null && subjectAltNameEntry.size() >= 2) {
                    // Each entry is [Integer type, value]. Type 2 is a dNSName and type 7 an
                    // iPAddress, and both values are Strings.
                    Integer type = (Integer) subjectAltNameEntry.get(0);
                    if (type == null || type != subjectType) {
                        continue;
                    }
                    String san = (String) subjectAltNameEntry.get(1);
                    if (san != null) {
                        subjectAltNames.add(san);
                    }
                }
            }
            return subjectAltNames;
        }
        catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
    }

    /**
     * Get all subject alt names from cert, including IP address and DNS types
     *
     * @param cert
     *            the cert
     * @return all subject alt names
     */
    public static List<String> getAllSubjectAltNames(final X509Certificate cert) {
        // IP entries come first, then DNS names.
        List<String> ipAddresses = getSubjectAltNames(cert, TYPE_IP_ADDRESS);
        List<String> dnsNames = getSubjectAltNames(cert, TYPE_DNS);
        List<String> combined = new ArrayList<String>(ipAddresses.size() + dnsNames.size());
        combined.addAll(ipAddresses);
        combined.addAll(dnsNames);
        return combined;
    }

    /**
     * Validate the hostname against the IP Address SANs.
     *
     * @param hostname
     *            the hostname
     * @param cert
     *            the cert
     * @return true, if successful
     */
    private boolean verifyIpAddress(final String hostname, final X509Certificate cert) {
        List<String> ipAddresses = getSubjectAltNames(cert, TYPE_IP_ADDRESS);
        int size = ipAddresses.size();
        for (int i = 0; i < size; i++) {
            // Compared as text, so two spellings of one address do not match.
            if (hostname.equalsIgnoreCase(ipAddresses.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Verify dns name.
     *
     * @param hostname
     *            the hostname
     * @param cert
     *            the cert
     * @return true, if successful
     */
    private boolean verifyDnsName(final String hostname, final X509Certificate cert) {
        // Locale.US keeps lowercasing independent of the device locale, for example Turkish
        // dotless i.
        String lowerCaseHostname = hostname.toLowerCase(Locale.US);
        List<String> subjectDnsNames = getSubjectAltNames(cert, TYPE_DNS);
        for (String subjectDnsName : subjectDnsNames) {
            if (matchesHostname(lowerCaseHostname, subjectDnsName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Verify hostname.
     *
     * @param hostname
     *            the hostname
     * @param cert
     *            the cert
     * @return true, if successful
     */
    public boolean verifyHostname(final String hostname, final X509Certificate cert) {
        // An IP host is checked only against IP entries, and a name only against DNS entries.
        if (HostnameChecker.isIpAddress(hostname)) {
            return verifyIpAddress(hostname, cert);
        }
        else {
            return verifyDnsName(hostname, cert);
        }
    }

    /**
     * Verify.
     *
     * @param hostname
     *            the hostname
     * @param session
     *            the session
     * @return true, if successful
     */
    @Override
    public boolean verify(final String hostname, final SSLSession session) {
        try {
            // Index 0 is the peer's own certificate. An unverified peer throws
            // SSLPeerUnverifiedException, an SSLException, so the result is false.
            Certificate[] certs = session.getPeerCertificates();
            X509Certificate x509 = (X509Certificate) certs[0];
            return verifyHostname(hostname, x509);
        }
        catch (SSLException e) {
            return false;
        }
    }

    /**
     * Matches hostname.
     *
     * @param hostName
     *            the host name
     * @param pattern
     *            the pattern
     * @return true, if successful
     */
    public boolean matchesHostname(final String hostName, String pattern) {
        // Only the pattern is lowercased here, so callers must pass hostName in lowercase. Empty
        // names, a leading dot or a trailing ".." are rejected.
        if (hostName == null || hostName.length() == 0 || hostName.startsWith(".")
                || hostName.endsWith("..")) {
            return false;
        }

        if (pattern == null || pattern.length() == 0 || pattern.startsWith(".")
                || pattern.endsWith("..")) {
            return false;
        }

        String host = hostName;
        // Make the host absolute by adding a trailing dot if missing
        if (!host.endsWith(".")) {
            host = host + '.';
        }
        // Do the same for the pattern
        if (!pattern.endsWith(".")) {
            pattern = pattern + '.';
        }

        // Lowercase to simulate case-insensitive match
        String match = pattern.toLowerCase(Locale.US);

        // Does pattern have a wildcard?
        if (!match.contains("*")) {
            return host.equals(match);
        }

        // Only a single leading "*." wildcard is supported
        if (!match.startsWith("*.") || match.indexOf('*', 1) != -1) {
            return false;
        }

        // Now match from the end
        if (host.length() < match.length()) {
            return false;
        }

        // A bare "*." matches nothing
        if ("*.".equals(match)) {
            return false;
        }
        // For "*.example.com." this gives ".example.com.".
        String baseDomain = match.substring(1);

        if (!host.endsWith(baseDomain)) {
            return false;
        }

        // Example: "a.example.com." (14 chars) minus ".example.com." (13) gives 1, and no dot
        // before index 1 means a match. With "b.a.example.com." the dot at index 1 means no match.
        int baseDomainStart = host.length() - baseDomain.length();
        if (baseDomainStart <= 0) {
            return true;
        }

        // The wildcard may cover only a single label
        if (host.lastIndexOf('.', baseDomainStart - 1) != -1) {
            return false;
        }
        return true;
    }
}
