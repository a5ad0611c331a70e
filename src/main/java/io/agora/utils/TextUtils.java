package io.agora.utils;

import androidx.annotation.Nullable;

/**
 * isEmpty treats a string of spaces as non-empty.
 */
public class TextUtils {

    /**
     * Returns true if the string is null or 0-length.
     *
     * @param str the string to be examined
     * @return true if str is null or zero length
     */
    public static boolean isEmpty(@Nullable CharSequence str) {
        return str == null || str.length() == 0;
    }
}
