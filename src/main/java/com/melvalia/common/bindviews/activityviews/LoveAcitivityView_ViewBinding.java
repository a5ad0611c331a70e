package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.calteria.app.R;
import com.calteria.app.CallSuper;
import com.calteria.app.DebouncingClickListener;
import com.calteria.app.UiThread;
import com.calteria.app.ViewUtils;

/**
 * Binds the web view and the progress bar, and wires a back button that is not stored on the
 * target.
 */
public class LoveAcitivityView_ViewBinding implements Unbinder {
    public LoveAcitivityView target;

    public View backView;

    @UiThread
    public LoveAcitivityView_ViewBinding(LoveAcitivityView target, View source) {
        this.target = target;

        View view;
        target.mWebView = ViewUtils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
        target.mProgressBar = ViewUtils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        view = ViewUtils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        // backView is the only reference kept to the back button. It is needed to clear the
        // button's listener in unbind().
        backView = view;
        view.setOnClickListener(new DebouncingClickListener() {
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
        // This fails on a second unbind, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.mProgressBar = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
