/*
 * Shows earnings records by switching between two list fragments, gift records and video records,
 * inside one container by showing one and hiding the other. The receiver and revenue buttons
 * choose which list is shown. The coins and card sub-tabs pass the choice on to the video fragment
 * and change the middle column heading. Fragments are looked up by tag before any are created, so
 * an instance already held by the fragment manager is reused rather than added again.
 */
package com.android.earning;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.melvalia.common.bindviews.activityviews.EarningViews;
import com.calteria.app.AnalyticsHelper;
import com.calteria.app.AppContext;
import com.calteria.app.BaseActivity;
import com.calteria.app.BaseFragment;
import com.calteria.app.UserUtils;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.calteria.app.GiftRecordFragment;
import com.calteria.app.InstanceState;
import com.calteria.app.R;
import com.calteria.app.VideoConsumeRecordFragment;

public class EarningActivity extends BaseActivity<EarningViews> {
    /**
     * Stays null until the revenue view is first opened or a tagged instance is found, so the
     * coins and card handlers check it before use.
     */
    public VideoConsumeRecordFragment videoFragment;
    public GiftRecordFragment giftFragment;

    /**
     * Holds the middle heading for the revenue view, either R.string.text_coins or R.string.card,
     * so a later revenue click reapplies whichever sub-tab was last chosen.
     */
    @InstanceState
    public int tabTextRes = R.string.text_coins;

    public static void start(Context context){
        Intent intent = new Intent(context, EarningActivity.class);
        context.startActivity(intent);
    }

    /**
     * The selected sub-tab gets color_3 and the other gets color_3_40, the same pair used for the
     * receiver and revenue buttons.
     */
    private void highlightTab(TextView view) {
        view.setTextColor(getResources().getColor(R.color.color_3));
    }

    private void dimTab(TextView view) {
        view.setTextColor(getResources().getColor(R.color.color_3_40));
    }

    /**
     * The receiver/revenue switch is shown only when UserUtils.isFemale() is true. Otherwise
     * neither button can be clicked, so the screen stays on the gift list.
     */
    private void refreshReceiverRevenue() {
        boolean isFemale = UserUtils.isFemale();
        binding.mTvReceiver.setVisibility(isFemale ? View.VISIBLE : View.GONE);
        binding.mTvRevenue.setVisibility(isFemale ? View.VISIBLE: View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_earning;
    }

    @Override
    public EarningViews createBinding(View contentView, View.OnClickListener listener) {
        return new EarningViews(contentView, listener);
    }

    @Override
    public void initViews() {
        // Sets the headings to the gift-side values (gift, quantity, coins) and opens the gift
        // list, matching what a receiver click produces.
        refreshReceiverRevenue();
        binding.mTvTab1.setText(R.string.gift);
        binding.mTvTab2.setText(R.string.quantity);
        binding.mTvTab3.setText(R.string.text_coins);
        showGiftTab();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.receiver || id == R.id.revenue) {
            // For a receiver click, the headings read gift, quantity, coins. For a revenue click
            // after the card sub-tab was chosen, they read duration, card, time, because the
            // middle heading comes from tabTextRes.
            boolean isReceiver = id == R.id.receiver;
            binding.mTvReceiver.setTextColor(getResources().
                    getColor(isReceiver ? R.color.color_3 : R.color.color_3_40));
            binding.mTvRevenue.setTextColor(getResources().
                    getColor(isReceiver ? R.color.color_3_40 : R.color.color_3));
            binding.mTvTab1.setText(isReceiver ? R.string.gift : R.string.duration);
            binding.mTvTab2.setText(isReceiver ? R.string.quantity :  tabTextRes);
            binding.mTvTab3.setText(isReceiver ? R.string.text_coins :  R.string.time);
            if (isReceiver) {
                binding.mTvReceiver.setBackgroundResource(R.drawable.shape_bg_white_corner_24);
                binding.mTvRevenue.setBackgroundColor(Color.TRANSPARENT);
                trackScreen("earning_gift");
                showGiftTab();
            } else {
                binding.mTvReceiver.setBackgroundColor(Color.TRANSPARENT);
                binding.mTvRevenue.setBackgroundResource(R.drawable.shape_bg_white_corner_24);
                trackScreen("earning_video");
                showVideoTab();
            }
            // The coins and card sub-tab row is visible only in the revenue view.
            binding.mClSecondTab.setVisibility(isReceiver ? View.GONE : View.VISIBLE);
        } else if (id == R.id.tv_coins) {
            // If the video fragment does not exist yet, only the headings and indicators change.
            if (videoFragment != null) {
                videoFragment.showEarningTab();
            }
            highlightTab(binding.mTvCoins);
            dimTab(binding.mTvCard);
            binding.mVCoins.setVisibility(View.VISIBLE);
            binding.mVCard.setVisibility(View.GONE);
            // Stored so that switching back to revenue later restores this heading.
            tabTextRes = R.string.text_coins;
            binding.mTvTab2.setText(tabTextRes);
            AnalyticsHelper.onEvent(AppContext.getContext(), "video_card_video_revenue_coins");
        } else if (id == R.id.tv_card) {
            if (videoFragment != null) {
                videoFragment.showConsumeTab();
            }
            dimTab(binding.mTvCoins);
            highlightTab(binding.mTvCard);
            binding.mVCoins.setVisibility(View.GONE);
            binding.mVCard.setVisibility(View.VISIBLE);
            tabTextRes = R.string.card;
            binding.mTvTab2.setText(tabTextRes);
            AnalyticsHelper.onEvent(AppContext.getContext(), "video_card_video_revenue_cards");
        }
    }

    /**
     * Reuses a tagged fragment and passes this activity to it through setActivity, or creates and
     * adds a new one. The video fragment is also looked up by tag when the field is null, so a
     * fragment the manager already holds is still hidden.
     */
    private void showGiftTab() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        giftFragment = (GiftRecordFragment) fm.findFragmentByTag(GiftRecordFragment.TAG);
        if (giftFragment == null) {
            giftFragment = GiftRecordFragment.newInstance(this, true);
            transaction.add(R.id.container, giftFragment, GiftRecordFragment.TAG);
        } else {
            giftFragment.setActivity(this);
        }
        transaction.show(giftFragment);
        if (videoFragment == null) {
            videoFragment = (VideoConsumeRecordFragment)
                    fm.findFragmentByTag(VideoConsumeRecordFragment.TAG);
        }
        if (videoFragment != null) {
            transaction.hide(videoFragment);
        }
        transaction.commit();

        // The visibility hints are set on the fragment objects right away, while the committed
        // transaction may run later. A null video fragment is skipped.
        setFragmentVisible(giftFragment, true);
        setFragmentVisible(videoFragment, false);
        binding.mTvTab1.setVisibility(View.VISIBLE);
        binding.mTvTab2.setVisibility(View.VISIBLE);
        binding.mTvTab3.setVisibility(View.VISIBLE);
    }

    /**
     * Ignores null, since either fragment field may not exist yet.
     */
    private void setFragmentVisible(BaseFragment fragment, boolean visible) {
        if (fragment != null) {
            fragment.setUserVisibleHint(visible);
        }
    }

    private void showVideoTab() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Always reloads the field from the tag, so the reference matches the instance the
        // fragment manager holds.
        videoFragment = (VideoConsumeRecordFragment)
                fm.findFragmentByTag(VideoConsumeRecordFragment.TAG);
        if (videoFragment == null) {
            videoFragment = VideoConsumeRecordFragment.newInstance(this);
            transaction.add(R.id.container, videoFragment, VideoConsumeRecordFragment.TAG);
        } else {
            videoFragment.setActivity(this);
        }
        transaction.show(videoFragment);
        // The gift fragment is hidden only if the field is set. In the normal flow, initViews has
        // already set it through showGiftTab.
        if (giftFragment != null) {
            transaction.hide(giftFragment);
        }
        transaction.commit();

        setFragmentVisible(giftFragment, false);
        setFragmentVisible(videoFragment, true);
        // The column heading row is hidden while the video list is shown, and showGiftTab makes it
        // visible again.
        binding.mTvTab1.setVisibility(View.GONE);
        binding.mTvTab2.setVisibility(View.GONE);
        binding.mTvTab3.setVisibility(View.GONE);
    }


    @Override
    public String getPageName() {
        return "earning_activity";
    }

}
