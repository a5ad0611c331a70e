/*
 * Presents the free video card offer and its VIP upsell. initViews fills the texts from UserUtils
 * values and picks random, popular or combined wording by video type. The receive button claims
 * the card once and afterwards sends the user to the VIP pages. The claimed state lives in the
 * static hasReceived field, so every instance shares it and it outlasts the screen for as long as
 * the process lives; a preference separately records the first click.
 */
package com.melvalia.common.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.vip.VipPrivilegesActivity;
import com.melvalia.common.bindviews.activityviews.FeatureVideoCardViews;
import com.calteria.app.AppContext;
import com.calteria.app.AnalyticsTracker;
import com.calteria.app.BaseActivity;
import com.calteria.app.CoinManager;
import com.calteria.app.CoinPurchaseLauncher;
import com.calteria.app.MatchRepository;
import com.calteria.app.PreferenceStore;
import com.calteria.app.R;
import com.calteria.app.UserUtils;

public class VideoCardActivity extends BaseActivity<FeatureVideoCardViews> {

    public static final String TAG = "VideoCardActivity";
    public static final int RANDOM_CARD_LIMIT = 18;
    public static final int MAX_CARD_COUNT = 40;
    /**
     * Static, so recreating the activity does not reset it, and it is not loaded from the
     * preference written on the first click; only a new process starts it false again.
     */
    public static boolean hasReceived = false;

    public static void launchVideoCard(Context mContext) {
        Intent intent = new Intent(mContext, VideoCardActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.receive_btn) {
            if (!hasReceived) {
                // The flag is set and the button redrawn before the claim call, so later taps take
                // the VIP branch instead of claiming again.
                hasReceived = true;
                updateReceiveButton();
                MatchRepository.claimVideoCard();
                PreferenceStore.setBoolean(
                        AppContext.getContext(),
                        "pref_key_has_click_random_card_btn",
                        Boolean.TRUE
                );
                // The event label is the fixed value 2 for this receive path.
                AnalyticsTracker.onEventWithLabel(AppContext.getContext(),"random_card_receive", "2");
            } else {
                // open vip
                openVideoCardPage();
            }
        } else if (v.getId() == R.id.open_vip_layout) {
            openVideoCardPage();
        }
    }

    /**
     * VIP members go to the privileges screen; everyone else goes to the coin purchase flow with
     * this entrance name and code.
     */
    private void openVideoCardPage() {
        if (CoinManager.getInstance().isVip()) {
            startActivity(new Intent(this,VipPrivilegesActivity.class));
        } else {
              CoinPurchaseLauncher.launch(this, "entrance_free_card", 415);
        }
    }

    /**
     * Both states use the same background and differ only in text; after claiming, the countdown
     * seconds from UserUtils are formatted into the label.
     */
    private void updateReceiveButton() {
        if (hasReceived) {
            binding.receiveBtn.setBackgroundResource(R.drawable.free_img_btn_valid);
            binding.receiveBtn.setText(getResources().getString(R.string.open_vip_get_video_card,UserUtils.getCardCountdownSeconds()));
        } else {
            binding.receiveBtn.setBackgroundResource(R.drawable.free_img_btn_valid);
            binding.receiveBtn.setText(R.string.get);
        }
    }

    @Override
    public FeatureVideoCardViews createBinding(View root, View.OnClickListener clickListener) {
        return new FeatureVideoCardViews(root, clickListener);
    }

    @Override
    public void initViews() {
        // The tip formats in the video card limit even when it is zero, unlike the count below.
        binding.userTipTv3.setText(getString(R.string.new_how_to_use_tip3, UserUtils.getVideoCardLimit()));
        updateReceiveButton();
        int videoCardCount = UserUtils.getVideoCardLimit();
        // A limit of zero or less hides the count view instead of showing 0.
        if (videoCardCount > 0) {
            binding.videoCardCount.setText(
                    AppContext.getContext().getString(
                            R.string.popular_video_car_count,
                            videoCardCount
                    )
            );
        } else {
            binding.videoCardCount.setVisibility(View.GONE);
        }
        binding.vip_random_card_count.setText(getString(R.string.popular_video_car_count,UserUtils.getCardCountdownSeconds()));
        binding.vip_random_card_count_tip.setText(getString(R.string.free_car_vip_count_tip,UserUtils.getCardCountdownSeconds()));

        // Any type other than 1, 2 or 3 leaves the header, titles and first tip with the layout's
        // own text.
        int videoType=UserUtils.getVideoType();
        // 1: random, 2: popular, 3: popular and random
        if (videoType==2){
            binding.mTvHead.setText(getString(R.string.popular));
            binding.mTvTitle.setText(getString(R.string.popular));
            binding.mTvSubTitle.setText(getString(R.string.popular));
            binding.userTipSecondTv.setText(getString(
                    R.string.new_how_to_use_tip1_popular,
                    UserUtils.getFreeVideoSeconds()
            ));
        }else if (videoType==1){
            binding.mTvHead.setText(getString(R.string.random));
            binding.mTvTitle.setText(getString(R.string.random));
            binding.mTvSubTitle.setText(getString(R.string.random));
            binding.userTipSecondTv.setText(getString(
                    R.string.new_how_to_use_tip1,
                    UserUtils.getFreeVideoSeconds()
            ));
        }else if (videoType==3){
            binding.mTvHead.setText(getString(R.string.popular_and_random));
            binding.mTvTitle.setText(getString(R.string.popular_and_random));
            binding.mTvSubTitle.setText(getString(R.string.popular_and_random));
            binding.userTipSecondTv.setText(getString(
                    R.string.new_how_to_use_tip1_all,
                    UserUtils.getFreeVideoSeconds()
            ));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feature_video_card;
    }
}
