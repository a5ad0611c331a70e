package com.calteria.app;

/**
 * Helpers for option names as they are typed on a command line.
 */
public final class OptionNames {
    /**
     * Removes the leading "--" or "-" of an option, if any.
     */
    public static String stripHyphens(String str) {
        if (str == null) {
            return null;
        }
        // Checked before "-", so "--name" loses both hyphens and "---x" becomes "-x".
        if (str.startsWith("--")) {
            return str.substring(2);
        }
        if (str.startsWith("-")) {
            return str.substring(1);
        }
        return str;
    }
}
