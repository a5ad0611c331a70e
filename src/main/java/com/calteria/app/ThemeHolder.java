/*
 * Keeps the current theme view object and variant alongside the fixed app theme ID passed in,
 * which is logged at construction; the theme stays null and the variant 0 until their setters run.
 */
package com.calteria.app;

import androidx.annotation.Nullable;

/**
 * Theme's holder
 */
public class ThemeHolder {
    public BaseViews theme;
    public int variant;
    public final int appTheme;

    public ThemeHolder(int appTheme) {
        Logger2.log("ThemeUtils", "appTheme = " + appTheme);
        this.appTheme = appTheme;
    }

    @Nullable
    public BaseViews getTheme() {
        return theme;
    }

    public int getVariant() {
        return variant;
    }

    public int getAppTheme() {
        return appTheme;
    }

    public void setTheme(BaseViews theme) {
        this.theme = theme;
    }

    public void setVariant(int variant) {
        this.variant = variant;
    }
}
