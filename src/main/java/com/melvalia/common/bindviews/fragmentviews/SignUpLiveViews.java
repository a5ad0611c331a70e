/*
 * Declares no view fields; clicks on the single view named in @OnClick reach onViewClicked, which
 * passes them to the BaseViews implementation.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;

import butterknife.OnClick;

import com.calteria.app.BaseViews;

public class SignUpLiveViews extends BaseViews {

    public SignUpLiveViews(View view, View.OnClickListener listener) {
        super(view, listener);
    }

    @OnClick({5056})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}
