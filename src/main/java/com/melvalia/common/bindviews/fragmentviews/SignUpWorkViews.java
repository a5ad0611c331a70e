/*
 * Forwards the source and listener to BaseViews and maps clicks on the single @OnClick view to the
 * inherited onViewClicked handler.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;

import butterknife.OnClick;

import com.calteria.app.BaseViews;

public class SignUpWorkViews extends BaseViews {


    public SignUpWorkViews(View source, View.OnClickListener listener) {
        super(source, listener);
    }

    @OnClick(5056)
    @Override
    public void onViewClicked(View v) {
        super.onViewClicked(v);
    }
}
