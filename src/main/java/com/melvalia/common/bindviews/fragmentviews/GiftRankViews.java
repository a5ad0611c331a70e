/*
 * Holds the widgets of a gift ranking screen. These are the charm and rich tab texts, the daily,
 * weekly and total tab texts with a companion View for each, the top-three and full rank lists,
 * and a loading bar. It also holds the viewer's own rank, name, coin and avatar row. The binding
 * fills every field and sends taps on the five tab texts to onViewClicked.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.customview.widgets.AvatarView;
import com.google.android.material.appbar.AppBarLayout;
import com.calteria.app.BaseViews;
import com.melvalia.common.R;

public class GiftRankViews extends BaseViews {

    @BindView(R.id.app_bar)
    public AppBarLayout appBar;
    @BindView(R.id.avatar_view)
    public AvatarView mAvatarView;
    @BindView(R.id.my_rank_root)
    public ConstraintLayout mClMyRankRoot;
    @BindView(R.id.loading_progress_bar)
    public ProgressBar mProgressBar;
    @BindView(R.id.rv_gift_rank)
    public RecyclerView mRvGiftRank;
    @BindView(R.id.rv_top_three)
    public RecyclerView mRvTopThree;
    @BindView(R.id.daily)
    public TextView mTvDaily;
    @BindView(R.id.tv_coin)
    public TextView mTvMyCoin;
    @BindView(R.id.tv_name)
    public TextView mTvMyName;
    @BindView(R.id.tv_rank)
    public TextView mTvMyRank;
    @BindView(R.id.charm)
    public TextView mTvReceiver;
    @BindView(R.id.rich)
    public TextView mTvSender;
    @BindView(R.id.total)
    public TextView mTvTotal;
    @BindView(R.id.weekly)
    public TextView mTvWeekly;
    @BindView(R.id.v_daily)
    public View mVDaily;
    @BindView(R.id.v_total)
    public View mVTotal;
    @BindView(R.id.v_weekly)
    public View mVWeekly;

    public GiftRankViews(View rootView, View.OnClickListener listener) {
        super(rootView, listener);

    }

    /**
     * The five ids are the same views held in mTvReceiver, mTvSender, mTvDaily, mTvTotal and
     * mTvWeekly. The handler can therefore tell them apart by comparing the clicked view with
     * those fields or their ids.
     */
    @Override
    @OnClick({R.id.charm, R.id.rich, R.id.daily, R.id.total, R.id.weekly})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}
