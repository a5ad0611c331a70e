package com.calteria.app;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the ButterKnife view holders: binds the subclass's fields and OnClick methods to the
 * given root view through its generated _ViewBinding, and hands every bound click to the listener.
 */
public class BaseViews {

    public View rootView;
    public View.OnClickListener listener;
    public Unbinder unbinder;

    public BaseViews(View rootView, View.OnClickListener listener) {
        this.rootView = rootView;
        this.listener = listener;
        // Binding runs inside the base constructor, before the subclass's own field initializers
        // run.
        this.unbinder = ButterKnife.bind(this, rootView);
    }

    /**
     * Target of the subclasses' OnClick bindings. After release the listener is null, so clicks
     * are dropped.
     */
    public void onViewClicked(View view) {
        if (listener != null) {
            listener.onClick(view);
        }
    }

    /**
     * Unbinds the views; the bound fields are null afterwards.
     */
    public void release() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        listener = null;
    }
}
