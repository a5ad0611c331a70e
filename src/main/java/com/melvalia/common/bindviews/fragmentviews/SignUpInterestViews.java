/*
 * Declares no view fields; its one @OnClick id makes a single view's clicks, wired by
 * SignUpInterestViews_ViewBinding, reach the BaseViews click handler.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;

import butterknife.OnClick;

import com.calteria.app.BaseViews;

public class SignUpInterestViews extends BaseViews {

    public SignUpInterestViews(View view, View.OnClickListener listener) {
        super(view, listener);
    }

    @OnClick({5056})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}
