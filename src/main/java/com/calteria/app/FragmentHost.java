package com.calteria.app;

import androidx.fragment.app.FragmentManager;

/**
 * The screen a dialog fragment is shown on: its fragment manager, its strings and its cancelable
 * progress dialog. Every BaseActivity is one.
 */
public interface FragmentHost {

    FragmentManager getSupportFragmentManager();

    /**
     * resId is a string resource id of this screen.
     */
    String getString(int resId);

    /**
     * Pair with hideLoading; isLoadingCancelled then tells whether the user dismissed it.
     */
    void showCancelableProgress();

    void hideLoading();

    /**
     * Whether the user cancelled the progress dialog since showCancelableProgress.
     */
    boolean isLoadingCancelled();
}
