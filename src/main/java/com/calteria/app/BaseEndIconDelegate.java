package com.calteria.app;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Sets up the end icon of the TextInputLayout it is given.
 */
public abstract class BaseEndIconDelegate {
    public final TextInputLayout textInputLayout;

    public BaseEndIconDelegate(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
    }

    /**
     * Installs the icon and its behaviour on textInputLayout.
     */
    public abstract void setUp();
}
