/*
 * Binds no fields. Only back and apply are wired for clicks, and onViewClicked hands each click to
 * BaseViews unchanged.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;

import butterknife.OnClick;

import com.calteria.app.R;
import com.calteria.app.BaseViews;

public class CashOutViews extends BaseViews {

    public CashOutViews(View parentView, View.OnClickListener listener) {
        super(parentView, listener);
    }

    @Override
    @OnClick({R.id.back, R.id.apply})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}
