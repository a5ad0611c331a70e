/*
 * A ToggleButton whose constructors all lead into the three-argument form, which runs ThemeChecker
 * and then has a StyleHelper read the XML attributes with the default toggle button style.
 */
package com.calteria.app;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

public class TintToggleButton extends ToggleButton {

    public final StyleHelper styleHelper;

    public TintToggleButton(@NonNull final Context context) {
        this(context, null);
    }

    public TintToggleButton(@NonNull final Context context,
            @Nullable final AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyleToggle);
    }

    public TintToggleButton(@NonNull final Context context,
            @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // super must run first; the theme check then precedes StyleHelper creation and attribute
        // loading.
        ThemeChecker.checkTheme(this, getContext());

        styleHelper = new StyleHelper(this);
        styleHelper.loadFromAttributes(attrs, defStyleAttr);
    }
}
