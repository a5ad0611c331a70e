/*
 * Holds three text fields and routes clicks on four ids to the BaseViews handler.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calteria.app.BaseViews;

public class RandomFilterViews extends BaseViews {

    @BindView(5079)
    public TextView mTvGender;
    @BindView(5059)
    public TextView mTvCountry;
    @BindView(5097)
    public TextView mTvLanguage;

    public RandomFilterViews(View source, View.OnClickListener onClickListener) {
        super(source, onClickListener);
    }

    @OnClick({3648, 3779, 3775, 3783})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}
