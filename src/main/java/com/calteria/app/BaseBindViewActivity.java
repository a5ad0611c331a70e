package com.calteria.app;

import android.view.View;

/**
 * A screen whose view holder is built by createViews and kept in {@link #views} (which some screens
 * read as mViews); otherwise it runs as BaseActivity does.
 */
public abstract class BaseBindViewActivity<V extends BaseViews> extends BaseActivity<V> {
    public V views;
    public V mViews;

    public abstract V createViews(View rootView, View.OnClickListener listener);

    @Override
    public V createBinding(View rootView, View.OnClickListener listener) {
        views = createViews(rootView, listener);
        mViews = views;
        return views;
    }

    @Override
    public void initViews() {
    }
}
