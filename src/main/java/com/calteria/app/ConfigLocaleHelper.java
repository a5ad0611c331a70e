package com.calteria.app;

import androidx.annotation.NonNull;
import android.content.res.Configuration;
import android.os.Build;

public final class ConfigLocaleHelper
{
    @NonNull
    public static CompatLocaleList getLocaleListCompat(@NonNull Configuration config)
    {
        // API 24 added getLocales; older releases expose only the single locale field.
        return Build.VERSION.SDK_INT >= 24
                ? CompatLocaleList.wrap(config.getLocales())
                : CompatLocaleList.create(config.locale);
    }
}
