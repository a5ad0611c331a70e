/*
 * Adapts a SubMenuSource to the platform SubMenu interface. Menu-level calls are handled by
 * MenuWrapper, and the submenu-specific ones are forwarded here. Each setter forwards to the
 * source and returns this wrapper, so chained calls keep going through the wrapper.
 */
package com.calteria.app;

import androidx.annotation.RestrictTo;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

/**
 * A wrapper class for a {@code SubMenu}. Methods are forwarded to the wrapped instance.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class SubMenuWrapper extends MenuWrapper implements SubMenu {

    /**
     * The same object passed to super, kept here with its own type so submenu methods can be
     * called on it.
     */
    private final SubMenuSource subMenu;

    public SubMenuWrapper(Context context, SubMenuSource subMenu) {
        super(context, subMenu);
        this.subMenu = subMenu;
    }

    @Override
    public MenuItem getItem() {
        // The source's item is returned through getMenuItemWrapper rather than handed out
        // directly.
        return getMenuItemWrapper(subMenu.getItem());
    }

    @Override
    public SubMenu setHeaderTitle(int titleRes) {
        subMenu.setHeaderTitle(titleRes);
        return this;
    }

    @Override
    public SubMenu setHeaderTitle(CharSequence title) {
        subMenu.setHeaderTitle(title);
        return this;
    }

    @Override
    public SubMenu setHeaderIcon(int iconRes) {
        subMenu.setHeaderIcon(iconRes);
        return this;
    }

    @Override
    public SubMenu setHeaderIcon(Drawable icon) {
        subMenu.setHeaderIcon(icon);
        return this;
    }

    @Override
    public SubMenu setHeaderView(View view) {
        subMenu.setHeaderView(view);
        return this;
    }

    @Override
    public void clearHeader() {
        // Unlike the setters, this returns nothing, so it cannot be chained.
        subMenu.clearHeader();
    }

    @Override
    public SubMenu setIcon(int iconResId) {
        subMenu.setIcon(iconResId);
        return this;
    }

    @Override
    public SubMenu setIcon(Drawable icon) {
        subMenu.setIcon(icon);
        return this;
    }
}
