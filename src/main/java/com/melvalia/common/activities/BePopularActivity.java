/*
 * Shows the commission and cost figures for the popular program, read from the profile's
 * commissions config, and offers a button that leads to ApplyPopularActivity. launchWithStatus
 * picks the entry point from the review status that UserUtils reports, and every launch through
 * start records an analytics event labelled with the entrance. The entrance string travels in the
 * intent and is handed on to the apply page. initViews registers the activity with ActivityUtils,
 * and onDestroy removes it.
 */
package com.melvalia.common.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.melvalia.common.bindviews.activityviews.BePopularViews;
import com.calteria.app.ActivityUtils;
import com.calteria.app.AnalyticsHelper;
import com.calteria.app.AppConfig2;
import com.calteria.app.AppContext;
import com.calteria.app.R;
import com.calteria.app.BaseActivity;
import com.calteria.app.UserUtils;
import com.calteria.app.DecimalUtils;
import com.calteria.app.GiftConfig;
import com.calteria.app.Logger2;
import com.calteria.app.PreferenceStore;
import com.calteria.app.ToastUtils;

public class BePopularActivity extends BaseActivity<BePopularViews> {
    public static final String ENTRANCE_KEY = "const_entrance";

    /**
     * Status 0 or 2 opens this page only once the stored "apply_popular_result_read" flag is true,
     * and otherwise opens ApplyPopularActivity with that status. Status 1 only shows a toast, and
     * -1 opens this page. Any other value does nothing. The status is read again from UserUtils at
     * each use.
     */
    public static void launchWithStatus(Context context, String entrance) {
        Logger2.d("推荐位审核状态: " + UserUtils.getPopularStatus());
        switch (UserUtils.getPopularStatus()) {
            case 0:
            case 2:
                if (PreferenceStore.getBooleanOr(AppContext.get(), "apply_popular_result_read", false)) {
                    start(context, entrance);
                } else {
                    ApplyPopularActivity.launch(context, UserUtils.getPopularStatus(), entrance);
                }
                break;

            case 1:
                ToastUtils.showToast(AppContext.get().getString(R.string.you_are_popular));
                break;

            case -1:
                BePopularActivity.start(context, entrance);
                break;
        }

    }

    public String entrance;

    /**
     * Every launch through here, including those from launchWithStatus, fires
     * "feature_video_to_detail" with the entrance as its label before the activity starts.
     */
    public static void start(Context context, String entrance) {
        Intent intent = new Intent(context, BePopularActivity.class);
        intent.putExtra(ENTRANCE_KEY, entrance);
        AnalyticsHelper.onEventWithLabel(AppContext.get(), "feature_video_to_detail", entrance);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.apply) {
            // Applying from this page always passes -1 as the status, together with the entrance
            // this page was opened with.
            ApplyPopularActivity.launch(this, -1, entrance);
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the ActivityUtils.addActivity call in initViews before the base teardown runs.
        ActivityUtils.removeActivity(this);
        super.onDestroy();
    }

    @Override
    public BePopularViews createBinding(View root, View.OnClickListener basisClick) {
        return new BePopularViews(root, basisClick);
    }

    @Override
    public String getPageName() {
        return "be_popular_activity";
    }

    @Override
    public void initViews() {
        ActivityUtils.addActivity(this);
        // May be null when the activity was started without the extra; it is passed on to
        // ApplyPopularActivity unchanged.
        entrance = getIntent().getStringExtra(ENTRANCE_KEY);
        binding.ok.setVisibility(View.GONE);
        binding.title.setText(R.string.be_popular);

        // A missing link anywhere from the profile down to the max commission aborts the page with
        // a network-error toast; the return keeps the rest of initViews from touching null values.
        if (AppConfig2.getProfile() == null || AppConfig2.getProfile().getUser() == null
                || AppConfig2.getProfile().getUser().getCommissions() == null
                || AppConfig2.getProfile().getUser().getCommissions().getMaxCommission() == null) {
            showToastRes(R.string.net_error_tip);
            finish();
            return;
        }
        GiftConfig config = AppConfig2.getProfile().getUser().getCommissions();
        GiftConfig.Commission maxCommission = config.getMaxCommission();
        // Each raw config value goes through DecimalUtils.divide by "100", with 0 as the last
        // argument, before it is formatted. The chat and gift maxima fill the two slots of
        // max_commission_tips.
        String maxCommissionChat = DecimalUtils.divide(maxCommission.getChat(), "100", 0);
        String maxCommissionGift = DecimalUtils.divide(maxCommission.getGift(), "100", 0);
        String costRandomVideo = DecimalUtils.divide(config.getRandomVideo(), "100", 0);
        String costRandomVoice = DecimalUtils.divide(config.getRandomVoice(), "100", 0);
        String costGift = DecimalUtils.divide(config.getGift(), "100", 0);

        String maxCommissionTips = AppContext.get().getString(R.string.max_commission_tips, maxCommissionChat, maxCommissionGift);
        // Video and voice costs share the per-minute string, while the gift value goes into the
        // percentage string.
        String costRandomVideoTips = AppContext.get().getString(R.string.coins_per_min_commission, costRandomVideo);
        String costRandomVoiceTips = AppContext.get().getString(R.string.coins_per_min_commission, costRandomVoice);
        String costGiftTips = AppContext.get().getString(R.string.percentage_num, costGift);

        binding.maxCommissionTips.setText(maxCommissionTips);
        binding.randomVideoCost.setText(costRandomVideoTips);
        binding.randomVoiceCost.setText(costRandomVoiceTips);
        binding.giftCost.setText(costGiftTips);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_be_popular;
    }
}
