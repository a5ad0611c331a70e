/*
 * Holds the views with ids et_search, rv_filter, tv_current and title, each filled in by its
 * binding class, and routes back clicks through onViewClicked.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.melvalia.common.R;
import butterknife.OnClick;

import com.calteria.app.BaseViews;

public class SearchFilterViews extends BaseViews {

    @BindView(R.id.et_search)
    public EditText mEtSearch;
    @BindView(R.id.rv_filter)
    public RecyclerView mRvFilter;
    @BindView(R.id.tv_current)
    public TextView mTvCurrent;
    @BindView(R.id.title)
    public TextView mTvTitle;

    public SearchFilterViews(View rootView, View.OnClickListener clickListener) {
        super(rootView, clickListener);
    }

    @Override
    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}
