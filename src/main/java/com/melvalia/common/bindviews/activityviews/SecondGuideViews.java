/*
 * Holder with no bound fields. It routes clicks on the iknow_btn view to onViewClicked, which
 * defers entirely to the base class.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;

import butterknife.OnClick;

import com.calteria.app.BaseViews;
import com.melvalia.common.R;

public class SecondGuideViews extends BaseViews {

    public SecondGuideViews(View rootView, View.OnClickListener clickListener) {
        super(rootView, clickListener);
    }

    @Override
    @OnClick(R.id.iknow_btn)
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}
