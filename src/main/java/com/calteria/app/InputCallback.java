package com.calteria.app;

/**
 * Receives what the user confirmed in an input dialog, with the dialog itself.
 */
public interface InputCallback<T, D> {

    /**
     * D is the dialog the input came from, handed back with the value.
     */
    void onInput(T input, D dialog);
}
