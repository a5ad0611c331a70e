/*
 * Exposes six standard Charset instances looked up once by name when the class loads; the Guava
 * GWT annotations mark the class as emulated and keep the four @GwtIncompatible fields out of GWT
 * builds.
 */
package com.calteria.app;

import java.nio.charset.Charset;
import com.google.common.annotations.GwtCompatible;
import com.google.common.annotations.GwtIncompatible;

@GwtCompatible(
        emulated = true
)
public final class CharsetConstants {

    public static final Charset ISO_8859_1 = Charset.forName("ISO-8859-1");
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    @GwtIncompatible
    public static final Charset US_ASCII = Charset.forName("US-ASCII");
    @GwtIncompatible
    public static final Charset UTF_16BE = Charset.forName("UTF-16BE");
    @GwtIncompatible
    public static final Charset UTF_16LE = Charset.forName("UTF-16LE");
    @GwtIncompatible
    public static final Charset UTF_16 = Charset.forName("UTF-16");

}
