/*
 * Binds a LoveAcitivityView to its layout. The constructor stores the web view and the progress
 * bar in the target and registers a debounced back-click listener that calls target.onViewClicked.
 * unbind clears both fields and that listener, and it can succeed only once.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class LoveAcitivityView_ViewBinding implements Unbinder {
    public LoveAcitivityView target;

    /**
     * The back view is kept only here, because the target has no field for it and unbind needs it
     * to remove the listener.
     */
    public View backView;

    @UiThread
    public LoveAcitivityView_ViewBinding(LoveAcitivityView target, View source) {
        this.target = target;

        View view;
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoveAcitivityView target = this.target;
        // A repeated unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.mProgressBar = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
