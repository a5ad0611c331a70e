package com.calteria.app;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/**
 * Wraps a context in a material theme overlay read from a view's attributes.
 */
public class ThemeOverlayUtils {

    public static final int THEME_ATTRS[] = {
        android.R.attr.theme, MaterialRes.attr.theme
    };
    public static final int THEME_OVERLAY_ATTRS[] = {
        MaterialRes.attr.materialThemeOverlay
    };

    @StyleResId
    public static int getThemeOverlayId(@ChainableMethod Context context, @Nullable2 AttributeSet attributeset, @AttrResId int defStyleAttr, @StyleResId int defStyleRes)
    {
        TypedArray array = context.obtainStyledAttributes(attributeset, THEME_OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        // Returns 0 when no overlay attribute is set.
        int resourceId = array.getResourceId(0, 0);
        array.recycle();
        return resourceId;
    }

    @ChainableMethod
    public static Context wrapWithThemeOverlay(@ChainableMethod Context context, @Nullable2 AttributeSet attributeset, @AttrResId int defStyleAttr, @StyleResId int defStyleRes)
    {
        int overlayId = getThemeOverlayId(context, attributeset, defStyleAttr, defStyleRes);
        // Avoids wrapping twice when the context already carries this same overlay.
        boolean alreadyWrapped = context instanceof AppContextThemeWrapper && ((AppContextThemeWrapper)context).getThemeResId() == overlayId;
        if (overlayId != 0 && !alreadyWrapped)
        {
            AppContextThemeWrapper wrapper = new AppContextThemeWrapper(context, overlayId);
            int themeId = resolveThemeId(context, attributeset);
            if (themeId != 0)
            {
                // Applies the view's own theme over the overlay with force set, so the view's
                // theme attributes win.
                wrapper.getTheme().applyStyle(themeId, true);
            }
            return wrapper;
        }
        return context;
    }

    @StyleResId
    public static int resolveThemeId(@ChainableMethod Context context, AttributeSet attributeset)
    {
        TypedArray array = context.obtainStyledAttributes(attributeset, THEME_ATTRS);
        int androidThemeId = array.getResourceId(0, 0);
        int appThemeId = array.getResourceId(1, 0);
        array.recycle();
        // android:theme takes precedence; the other theme attribute is used only when it is
        // absent.
        if (androidThemeId == 0)
        {
            return appThemeId;
        } else
        {
            return androidThemeId;
        }
    }
}
