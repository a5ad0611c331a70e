/*
 * Exposes the filter RecyclerView for GenderFilterViews_ViewBinding to fill; the one click id has
 * no field here, and onViewClicked just passes the view to BaseViews.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calteria.app.BaseViews;

public class GenderFilterViews extends BaseViews {

    @BindView(4743)
    public RecyclerView mRvGenderFilter;

    public GenderFilterViews(View view, View.OnClickListener onClickListener) {
        super(view, onClickListener);
    }

    @Override
    @OnClick({3648})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}
