package com.calteria.app;

import androidx.annotation.DrawableRes;

/** One row of the wallet menu: its label, its icon and the screen it opens. */
public class WalletItem {

    public final String name;
    @DrawableRes
    public final int iconRes;
    /**
     * Stored as given; nothing here checks that it is a screen that can be opened.
     */
    public final Class<?> target;

    public WalletItem(String name, @DrawableRes int iconRes, Class<?> target) {
        this.name = name;
        this.iconRes = iconRes;
        this.target = target;
    }

    public String getName() {
        return name;
    }

    @DrawableRes
    public int getIconRes() {
        return iconRes;
    }

    public Class<?> getTarget() {
        return target;
    }
}
