/*
 * Contract for a toolbar layer covering title, icon and logo, visibility, window callbacks, the
 * overflow menu, expanded action views, and saving and restoring view hierarchy state. It declares
 * methods only, so all behaviour comes from implementers, and the annotation limits use to the
 * library group prefix.
 */
package com.calteria.app;

import androidx.appcompat.view.menu.MenuPresenter;
import androidx.annotation.RestrictTo;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.Menu;
import android.view.Window;

/**
 * "Decor" toolbar layer.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public interface ToolbarDecor {
    boolean canShowOverflowMenu();

    void collapseActionView();

    void dismissPopupMenus();

    CharSequence getTitle();

    boolean hasExpandedActionView();

    boolean hasIcon();

    boolean hasLogo();

    void inflateMenu(Menu menu, MenuPresenter.Callback callback);

    boolean isOverflowMenuShowing();

    boolean isSplit();

    void restoreHierarchyState(SparseArray<Parcelable> hierarchyState);

    /**
     * Fills the given SparseArray, the same type restoreHierarchyState reads from.
     */
    void saveHierarchyState(SparseArray<Parcelable> hierarchyState);

    /**
     * Overloaded: this form takes a resource id, the next a Drawable.
     */
    void setIcon(int resId);

    void setIcon(Drawable icon);

    void setLogo(int resId);

    void setUiOptions(int uiOptions);

    void setVisibility(int visibility);

    void setWindowCallback(Window.Callback callback);

    void setWindowTitle(CharSequence title);

    boolean showOverflowMenu();
}
