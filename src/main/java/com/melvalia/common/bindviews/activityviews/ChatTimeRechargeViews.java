/*
 * Holds the back and history images, a title, a chat-time text and a chat-time list, all assigned
 * by ChatTimeRechargeViews_ViewBinding. Clicks on back, history and tv_purchase reach
 * onViewClicked, which passes them to BaseViews; tv_purchase has no field here.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calteria.app.R;
import com.calteria.app.BaseViews;

public class ChatTimeRechargeViews extends BaseViews {

    @BindView(R.id.back)
    public ImageView mIvBack;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_chat_time)
    public TextView mTvChatTimes;
    @BindView(R.id.history)
    public ImageView mIvHistory;
    @BindView(R.id.rv_chat_time)
    public RecyclerView mRvChatTime;

    public ChatTimeRechargeViews(View parentView, View.OnClickListener listener) {
        super(parentView, listener);
    }

    @Override
    @OnClick({R.id.back, R.id.history, R.id.tv_purchase})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}
