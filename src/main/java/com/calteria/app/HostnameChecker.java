package com.calteria.app;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.security.auth.x500.X500Principal;

/**
 * Verifies a hostname against the peer certificate.
 */
public final class HostnameChecker
        implements HostnameVerifier
{

    /**
     * Constant for the "dnsName" subject alternative name type.
     */
    public static final int TYPE_DNS = 2;

    /**
     * Constant for the "iPAddress" subject alternative name type.
     */
    public static final int TYPE_IP = 7;

    /**
     * public static singleton instance of this class.
     */
    public static final HostnameChecker INSTANCE = new HostnameChecker();

    /**
     * Pattern of a raw IPv4 or IPv6 address.
     */
    public static final Pattern IP_ADDRESS_PATTERN = Pattern.compile(
            "([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");

    /**
     * Returns the subjectAltName entries of the given type.
     * Use TYPE_DNS or TYPE_IP for the nameType to get DNS or IP names.
     */
    @SuppressWarnings("unchecked")
    public static List<String> getSubjectAltNames(final X509Certificate cert,
                                                  final int nameType)
    {
        final List<String> names = new ArrayList<String>();
        try
        {
            Collection<List<?>> entries;
            entries = cert.getSubjectAlternativeNames();
            // A null result means the certificate has no subjectAltName extension.
            if (entries == null)
                return Collections.emptyList();

            Integer type;
            for (final List<?> entry : entries)
            {
                // Each entry is a 2-element list with the type of the
                // entry as the first element and the entry data as
                // the second element.
                if (entry != null && entry.size() >= 2)
                {
                    // For dNSName and iPAddress entries the JDK supplies the data as a String.
                    type = (Integer) entry.get(0);
                    if (type != null && type == nameType)
                    {
                        final String s = (String) entry.get(1);
                        if (s != null)
                            names.add(s);
                    }
                }
            }
            return names;
        }
        catch (final CertificateParsingException e)
        {
            // An unparseable extension counts as no names, so DNS checks fall back to the common
            // name.
            return Collections.emptyList();
        }
    }

    /**
     * Return a list of all the IP names and DNS names in a certificate.
     * The IP names come first, followed by the DNS names.
     */
    public static List<String> getAllSubjectAltNames(final X509Certificate cert)
    {
        final List<String> altIpNames = getSubjectAltNames(cert, TYPE_IP);
        final List<String> altDnsNames = getSubjectAltNames(cert, TYPE_DNS);
        final List<String> result = new ArrayList<String>(altIpNames.size()
                + altDnsNames.size());
        // IP names come first, then DNS names.
        result.addAll(altIpNames);
        result.addAll(altDnsNames);
        return result;
    }

    /**
     * Compare the given IP address string with SubjectName in the certificate.
     */
    private boolean verifyIpAddress(final String ipAddress,
                                    final X509Certificate cert)
    {
        final List<String> subjectAltNames = getSubjectAltNames(cert, TYPE_IP);
        for (int i = 0, size = subjectAltNames.size(); i < size; ++i)
        {
            final String ip = subjectAltNames.get(i);
            // Addresses are compared as text, so two spellings of one IPv6 address do not match.
            if (ipAddress.equalsIgnoreCase(ip))
                return true;
        }

        return false;
    }


    /**
     * Compare the given hostname with the DNS names in the certificate.
     */
    private boolean verifyDnsName(final String hostname,
                                  final X509Certificate cert)
    {
        // 1. match DNS alternative name
        boolean hasDns = false;
        // Locale.US keeps case folding independent of the default locale; matchDnsName relies on
        // the hostname already being lower case.
        final String h = hostname.toLowerCase(Locale.US);
        final List<String> subjectAltNames = getSubjectAltNames(cert, TYPE_DNS);
        for (int i = 0, size = subjectAltNames.size(); i < size; ++i)
        {
            // Set on any DNS entry at all, so the common name is consulted only when the
            // certificate has none.
            hasDns = true;
            if (matchDnsName(h, subjectAltNames.get(i)))
                return true;
        }

        // 2. match common name if no DNS alternative name
        if (!hasDns)
        {
            final X500Principal subjectDName =
                    cert.getSubjectX500Principal();
            final String cn = new DnParser(subjectDName).findValue("cn");
            if (cn != null)
                return matchDnsName(h, cn);
        }

        return false;
    }

    /**
     * returns {@code true} if the argument looks like a raw IPv4 or IPv6
     * address.
     */
    public static boolean isIpAddress(final String maybeIp)
    {
        // Any string of only digits and dots, such as "123", is treated as an IP address.
        return IP_ADDRESS_PATTERN.matcher(maybeIp).matches();
    }


    /**
     * Verify that the given hostname is truly matched with domain name in subject DN
     */
    private boolean matchDnsName(final String hostname,
                                 final String subjectName)
    {
        // Empty names, a leading dot or a doubled trailing dot never match.
        if (hostname == null || hostname.length() == 0 ||
                hostname.startsWith(".") || hostname.endsWith("..") ||
                subjectName == null || subjectName.length() == 0 ||
                subjectName.startsWith(".") || subjectName.endsWith(".."))
            return false;

        // check and ignore trailing dot
        final String h = hostname.endsWith(".") ? hostname : hostname + ".";
        // Both names are brought to one trailing dot, so "a.com" and "a.com." compare equal.
        final String s = subjectName.endsWith(".") ? subjectName : subjectName + ".";
        final String sn = s.toLowerCase(Locale.US);

        if (!sn.contains("*"))
            return h.equals(sn);

        // not a valid wildcard spec
        if (!sn.startsWith("*.") || sn.indexOf('*', 1) != -1)
            return false;

        // A host shorter than the pattern cannot match; "a.com." is rejected against "*.a.com.".
        if (h.length() < sn.length())
            return false;

        // only one asterisk, and it's at the beginning of the DNS name
        if ("*.".equals(sn))
            return false;   // SUBJECT is a wildcard.

        // The wildcard matches exactly one leading label:
        // *.a.com matches foo.a.com but not bar.foo.a.com.
        final String sn1 = sn.substring(1);             // ".a.com"
        if (!h.endsWith(sn1))
            return false;

        final int off = h.length() - sn1.length();  // offset of '.'
        // "foo.a.com." gives off 3 and no earlier dot, so it matches; "bar.foo.a.com." gives off 7
        // with a dot at 3, so it does not.
        return !(off > 0 && h.lastIndexOf('.', off - 1) != -1);
    }

    /**
     * Verify the specified peer Identity.
     */
    public boolean verifyHostname(final String hostname, final X509Certificate cert)
    {
        return isIpAddress(hostname)
                ? verifyIpAddress(hostname, cert)
                : verifyDnsName(hostname, cert);
    }


    @Override
    public boolean verify(final String hostname, final SSLSession session)
    {
        try
        {
            final Certificate[] chain = session.getPeerCertificates();
            // The first certificate is the peer's own; an unverified peer throws an SSLException
            // subclass, which yields false.
            final X509Certificate cert = (X509Certificate) chain[0];
            return verifyHostname(hostname, cert);
        }
        catch (final SSLException e)
        {
            return false;
        }
    }

}
