/*
 * Passes the source and listener on to BaseViews and routes clicks from both views listed in
 * @OnClick to the inherited onViewClicked handler.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;

import butterknife.OnClick;

import com.calteria.app.BaseViews;

public class SignUpPhotoViews extends BaseViews {


    public SignUpPhotoViews(View source, View.OnClickListener listener) {
        super(source, listener);
    }

    @OnClick({4409, 5056})
    @Override
    public void onViewClicked(View v) {
        super.onViewClicked(v);
    }
}
