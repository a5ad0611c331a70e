/*
 * Hands the source view and click listener to BaseViews and routes clicks from the one @OnClick
 * view to the inherited handler.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;

import butterknife.OnClick;

import com.calteria.app.BaseViews;

public class SignUpPasswordViews extends BaseViews {


    public SignUpPasswordViews(View source, View.OnClickListener listener) {
        super(source, listener);
    }

    @OnClick(5056)
    @Override
    public void onViewClicked(View v) {
        super.onViewClicked(v);
    }
}
