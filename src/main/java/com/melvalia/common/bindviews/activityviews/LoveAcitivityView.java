/*
 * Holds a web view and its progress bar for one screen and forwards clicks from one view to the
 * BaseViews handler.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.calteria.app.BaseViews;

public class LoveAcitivityView extends BaseViews {
    @BindView(4624) public ProgressBar mProgressBar;
    @BindView(5324) public WebView mWebView;

    public LoveAcitivityView(View source, View.OnClickListener listener) {
        super(source, listener);
    }

    /**
     * The clicked view is not stored in any field here; it is reached only through the listener.
     */
    @Override
    @OnClick(3648)
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}
