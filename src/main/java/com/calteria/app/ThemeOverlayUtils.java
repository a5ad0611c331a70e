/*
 * Reads a view's materialThemeOverlay attribute and, when one is set, wraps the context in a
 * ContextThemeWrapper with that overlay, then reapplies the view's own android:theme or app theme
 * attribute on top. getThemeOverlayId and resolveThemeId each read one styled-attribute set and
 * recycle the TypedArray before returning.
 */
package com.calteria.app;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import androidx.annotation.AttrRes;
import androidx.annotation.StyleRes;
import androidx.appcompat.view.ContextThemeWrapper;

public class ThemeOverlayUtils {

    public static final int THEME_ATTRS[] = {
        android.R.attr.theme, R.attr.theme
    };
    public static final int THEME_OVERLAY_ATTRS[] = {
        R.attr.materialThemeOverlay
    };

    @StyleRes
    public static int getThemeOverlayId(@NonNull Context context, @Nullable AttributeSet attributeset, @AttrRes int defStyleAttr, @StyleRes int defStyleRes)
    {
        TypedArray array = context.obtainStyledAttributes(attributeset, THEME_OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        // 0 means no overlay was found in the attributes, the default style attribute or the
        // default style resource.
        int resourceId = array.getResourceId(0, 0);
        array.recycle();
        return resourceId;
    }

    @NonNull
    public static Context wrapWithThemeOverlay(@NonNull Context context, @Nullable AttributeSet attributeset, @AttrRes int defStyleAttr, @StyleRes int defStyleRes)
    {
        int overlayId = getThemeOverlayId(context, attributeset, defStyleAttr, defStyleRes);
        // Wrapping is skipped when the context already wraps this same overlay, so repeated calls
        // don't nest wrappers.
        boolean alreadyWrapped = context instanceof ContextThemeWrapper && ((ContextThemeWrapper)context).getThemeResId() == overlayId;
        if (overlayId != 0 && !alreadyWrapped)
        {
            ContextThemeWrapper wrapper = new ContextThemeWrapper(context, overlayId);
            int themeId = resolveThemeId(context, attributeset);
            if (themeId != 0)
            {
                // force=true lets the view's explicit theme override values that came from the
                // overlay.
                wrapper.getTheme().applyStyle(themeId, true);
            }
            return wrapper;
        }
        return context;
    }

    @StyleRes
    public static int resolveThemeId(@NonNull Context context, AttributeSet attributeset)
    {
        TypedArray array = context.obtainStyledAttributes(attributeset, THEME_ATTRS);
        int androidThemeId = array.getResourceId(0, 0);
        int appThemeId = array.getResourceId(1, 0);
        array.recycle();
        // android:theme wins over the app theme attribute when both are set; the result is 0 when
        // neither is.
        if (androidThemeId == 0)
        {
            return appThemeId;
        } else
        {
            return androidThemeId;
        }
    }
}
