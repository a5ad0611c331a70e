package com.calteria.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

public class TintToggleButton extends ToggleButton {

    public final StyleHelper styleHelper;

    public TintToggleButton(@ChainableMethod final Context context) {
        this(context, null);
    }

    public TintToggleButton(@ChainableMethod final Context context,
            @Nullable2 final AttributeSet attrs) {
        // Falls back to the theme's toggle button style, so an instance built without XML
        // attributes still looks like a stock ToggleButton.
        this(context, attrs, android.R.attr.buttonStyleToggle);
    }

    public TintToggleButton(@ChainableMethod final Context context,
            @Nullable2 final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ThemeChecker.checkTheme(this, getContext());

        styleHelper = new StyleHelper(this);
        // Reads the same attrs and default style the superclass used, so both resolve against one
        // style.
        styleHelper.loadFromAttributes(attrs, defStyleAttr);
    }
}
