package com.calteria.app;

import android.view.View;

/**
 * Callback that receives a view to bind.
 */
public interface ViewBinder {

    /**
     * Binds the given view.
     *
     * @param view The view to bind.
     */
    void bind(View view);
}
