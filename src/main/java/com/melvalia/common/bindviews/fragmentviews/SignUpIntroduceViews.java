/*
 * Declares no view fields; the three @OnClick ids route clicks from three views, wired by
 * SignUpIntroduceViews_ViewBinding, to the BaseViews handler.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;

import butterknife.OnClick;

import com.calteria.app.BaseViews;

public class SignUpIntroduceViews extends BaseViews {

    public SignUpIntroduceViews(View view, View.OnClickListener listener) {
        super(view, listener);
    }

    @OnClick({4362, 4351, 5056})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}
