/*
 * Declares which views of the message screen a HomeMessageViews holder receives and which taps it
 * handles. HomeMessageViews_ViewBinding fills the annotated fields and routes taps on the listed
 * ids to onViewClicked.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvalia.common.view.vip.DiscountView;
import com.calteria.app.BaseViews;

public class HomeMessageViews extends BaseViews {

    @BindView(4150)
    public RecyclerView instantMatchChatList;
    @BindView(4525)
    public RecyclerView normalMatchChatList;
    @BindView(4922)
    public RecyclerView systemMessageList;

    @BindView(4511)
    public LinearLayout noDataLayout;
    @BindView(4559)
    public LinearLayout notiBtnLayout;

    @BindView(4895)
    public RecyclerView superlikeChatList;

    @BindView(4307)
    public RecyclerView likeEachList;

    @BindView(4790)
    public TextView seeAll;

    @BindView(3732)
    public TextView chatTv;

    @BindView(3738)
    public LinearLayout chatLayout;
    @BindView(4999)
    public View toolBar;
    @BindView(3908)
    public DiscountView discountView;
    @BindView(4684)
    public TextView mTvRemainInstantChatCount;
    @BindView(4714)
    public View root;

    /**
     * Passes the root view and listener straight to BaseViews, which decides what is done with
     * them.
     */
    public HomeMessageViews(View view, View.OnClickListener onClickListener) {
        super(view, onClickListener);
    }

    /**
     * Handles taps on five ids. The binding sets a listener on each of those views that calls this
     * method, and this method defers to BaseViews.
     */
    @Override
    @OnClick({4790, 4721, 4254, 4559, 3732})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}
