package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calteria.app.AppResources;
import com.calteria.app.BaseViews;

/**
 * Same fields and click ids as CoinHistoryViews. Every field is null before binding and after
 * unbind.
 */
public class ChatTimeHistoryViews extends BaseViews {

    @BindView(AppResources.id.rv_history)
    public RecyclerView mRvHistory;
    @BindView(AppResources.id.tv_title)
    public TextView mTvTitle;
    @BindView(AppResources.id.no_user_iv)
    public ImageView mIvEmpty;
    @BindView(AppResources.id.net_error__layout)
    public LinearLayout netErrorLayout;

    public ChatTimeHistoryViews(View parentView, View.OnClickListener listener) {
        super(parentView, listener);
    }

    /**
     * Clicks on back and net_error_reflesh_btn go to BaseViews unchanged. Keep this list in step
     * with the listeners in the binding class.
     */
    @Override
    @OnClick({AppResources.id.back, AppResources.id.net_error_reflesh_btn})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}
