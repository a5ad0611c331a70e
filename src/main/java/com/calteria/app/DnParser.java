package com.calteria.app;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.security.auth.x500.X500Principal;

/**
 * Reads attribute values from an X.500 distinguished name, in its RFC 2253 form.
 */
public final class DnParser {
    public final String dn;

    public DnParser(X500Principal principal) {
        // RFC 2253 lists the most specific RDN first, as in "CN=a,O=b", so the first match is the
        // most specific.
        this.dn = principal.getName(X500Principal.RFC2253);
    }

    /**
     * Returns the value of the most specific (first) attribute of the given type, or null.
     */
    public String findValue(String type) {
        for (String rdn : split(dn, ',')) {
            for (String ava : split(rdn, '+')) {
                int eq = ava.indexOf('=');
                // eq > 0 skips parts that have no type. Types match regardless of case, so "cn"
                // finds "CN=x".
                if (eq > 0 && ava.substring(0, eq).trim().toLowerCase(Locale.US).equals(type.toLowerCase(Locale.US))) {
                    return unescape(ava.substring(eq + 1).trim());
                }
            }
        }
        return null;
    }

    public static List<String> split(String s, char separator) {
        List<String> parts = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // An escaped character is copied with its backslash and never splits or toggles
            // quoting, so "a\,b" stays one part.
            if (c == '\\' && i + 1 < s.length()) {
                current.append(c).append(s.charAt(++i));
                continue;
            }
            if (c == '"') {
                // The quote is kept in the part so that unescape can strip it.
                quoted = !quoted;
            } else if (c == separator && !quoted) {
                parts.add(current.toString());
                current.setLength(0);
                continue;
            }
            current.append(c);
        }
        // The last part is always added, so an empty string gives one empty part.
        parts.add(current.toString());
        return parts;
    }

    public static String unescape(String value) {
        // Only a value wrapped in quotes at both ends loses them: "\"x\"" gives x.
        if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
            value = value.substring(1, value.length() - 1);
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // A lone trailing backslash is kept as it is.
            if (c == '\\' && i + 1 < value.length()) {
                c = value.charAt(++i);
            }
            out.append(c);
        }
        return out.toString();
    }
}
