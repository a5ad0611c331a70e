/*
 * Holds the views of a party settlement layout: user images and name, host and audience durations,
 * coin, fan and viewer counts, mic time, mic user and gift texts, several tab containers, and the
 * follow, back and close controls. Its binding fills every field by id. Clicks on end_video_back,
 * close and follow all reach onViewClicked, which only calls BaseSettlementViews.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calteria.app.BaseSettlementViews;

import de.hdodenhof.circleimageview.CircleImageView;
import com.melvalia.common.R;

public class SettlementPartyViews extends BaseSettlementViews {

    @BindView(R.id.end_video_user_blur_big_icon)
    public ImageView endVideoUserBlurBigIcon;
    @BindView(R.id.end_video_title)
    public TextView endVideoTitle;
    @BindView(R.id.end_video_user_small_icon)
    public CircleImageView endVideoUserSmallIcon;
    @BindView(R.id.end_video_username)
    public TextView endVideoUsername;
    @BindView(R.id.party_duration_host)
    public TextView partyDurationHost;
    /**
     * The tab_ ids are bound as plain View, so any layout class is accepted and only the View API
     * is available on them.
     */
    @BindView(R.id.tab_party_duration_aud)
    public View partyDurationAudTab;
    @BindView(R.id.party_duration_aud)
    public TextView partyDurationAud;
    @BindView(R.id.tab_coins)
    public View coinsTab;
    @BindView(R.id.coins_count)
    public TextView coinsCount;
    @BindView(R.id.tab_fans)
    public View fansTab;
    @BindView(R.id.fans_count)
    public TextView fansCount;
    @BindView(R.id.tab_viewers)
    public View viewersTab;
    @BindView(R.id.viewers_count)
    public TextView viewersCount;
    @BindView(R.id.tab_settle_info)
    public View settleInfoTab;
    @BindView(R.id.time_on_mic)
    public TextView timeOnMic;
    @BindView(R.id.user_on_mic)
    public TextView userOnMic;
    @BindView(R.id.gifts)
    public TextView gifts;
    @BindView(R.id.tab_func_btn)
    public View funcBtnTab;
    @BindView(R.id.follow)
    public TextView follow;
    @BindView(R.id.end_video_back)
    public TextView back;
    @BindView(R.id.close)
    public ImageView close;

    public SettlementPartyViews(View rootView, View.OnClickListener clickListener) {
        super(rootView, clickListener);
    }

    /**
     * Three ids share this handler. The count, duration and tab views are display-only and get no
     * listener.
     */
    @Override
    @OnClick({R.id.end_video_back, R.id.close, R.id.follow})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}
