/*
 * Holds a history list, a title, an empty-state image and a net_error__layout, which
 * ChatTimeHistoryViews_ViewBinding fills in. The annotation on onViewClicked wires back and
 * net_error_reflesh_btn, and each click passes to BaseViews unchanged.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calteria.app.R;
import com.calteria.app.BaseViews;

public class ChatTimeHistoryViews extends BaseViews {

    @BindView(R.id.rv_history)
    public RecyclerView mRvHistory;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.no_user_iv)
    public ImageView mIvEmpty;
    @BindView(R.id.net_error__layout)
    public LinearLayout netErrorLayout;

    public ChatTimeHistoryViews(View parentView, View.OnClickListener listener) {
        super(parentView, listener);
    }

    @Override
    @OnClick({R.id.back, R.id.net_error_reflesh_btn})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}
