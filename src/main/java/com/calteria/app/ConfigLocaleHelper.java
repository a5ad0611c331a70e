/*
 * Reads the locale list from a Configuration: getLocales on API 24 and later, otherwise a list
 * built from the single legacy locale field.
 */
package com.calteria.app;

import androidx.annotation.NonNull;
import android.content.res.Configuration;
import android.os.Build;
import androidx.core.os.LocaleListCompat;

public final class ConfigLocaleHelper
{
    @NonNull
    public static LocaleListCompat getLocaleListCompat(@NonNull Configuration config)
    {
        return Build.VERSION.SDK_INT >= 24
                ? LocaleListCompat.wrap(config.getLocales())
                : LocaleListCompat.create(config.locale);
    }
}
