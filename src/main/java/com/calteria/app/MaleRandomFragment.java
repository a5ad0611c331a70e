package com.calteria.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.util.Pair;
import android.view.View;

import androidx.annotation.Nullable;

import com.android.randomchat.RandomVideoChatActivity;
import com.android.genderfilter.GenderFilterActivity;
import com.android.randomfilter.RandomFilterActivity;
import com.android.filter.SearchFilterActivity;
import com.bumptech.glide.Glide;
import com.melvalia.common.activities.RandomVoiceActivity;
import com.melvalia.common.bean.EditAccountParamBean;
import com.melvalia.common.bean.RandomFilterParamBean;
import com.melvalia.common.bindviews.fragmentviews.MaleRandomViews;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/**
 * The random page of male users: starts a random video or voice match, shows both prices, and
 * opens the random filter and its gender, country and language pickers, whose choices it shows
 * and saves to the profile.
 */
public class MaleRandomFragment extends BaseBindingFragment<MaleRandomViews> {

    public String genderKey;
    public String countryKey;
    public String languageKey;

    @Override
    public MaleRandomViews createViews(View rootView, View.OnClickListener listener) {
        return new MaleRandomViews(rootView, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_fragment_random_male;
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        // Paired with the unregister in onDestroy; EventBus throws if this object is registered
        // twice.
        EventBus.getDefault().register(this);
        boolean vip = CoinManager.getInstance().isVip();
        // Prices follow the VIP state at this moment, so a later VIP change shows only when the
        // views are built again.
        views.videoCostTv.setText(String.valueOf(UserUtils.getRandomVideoCost(vip)));
        views.voiceCostTv.setText(String.valueOf(UserUtils.getVoiceMatchCost(vip)));
        if (views.userIcon != null && AppConfig2.getProfile() != null
                && AppConfig2.getProfile().getUser() != null) {
            Glide.with(this).load(AppConfig2.getProfile().getUser().getPicture()).into(views.userIcon);
        }
        // The ban banner shows while a random video ban is in force; onResume checks again.
        setBannedVisible(UserUtils.hasRandomVideoType());
        if (AppConfig2.getProfile() != null && AppConfig2.getProfile().getUser() != null
                && AppConfig2.getProfile().getUser().getUserPreferences() != null) {
            AccountInfo preferences = AppConfig2.getProfile().getUser().getUserPreferences();
            // Without stored preferences the keys stay null and the labels keep the layout's text.
            genderKey = preferences.getGenderKey();
            countryKey = preferences.getCountryKey();
            languageKey = preferences.getLanguageKey();
        }
        // The kept choices' names come from the option lists that the filter screen shows.
        for (Pair<String, String> pair : AppConfig2.getGenderOptions()) {
            if (EditAccountParamBean.isStringEqual(pair.first, genderKey)) views.mTvFilterGender.setText(pair.second);
        }
        for (FilterOptions.Country item : AppConfig2.getCountryCodes()) {
            if (EditAccountParamBean.isStringEqual(item.getCode(), countryKey)) views.mTvFilterCountry.setText(item.getName());
        }
        for (FilterOptions.Language item : AppConfig2.getLanguages()) {
            if (EditAccountParamBean.isStringEqual(item.getCode(), languageKey)) views.mTvFilterLanguage.setText(item.getName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked again on return, since a ban may have started or ended meanwhile.
        setBannedVisible(UserUtils.hasRandomVideoType());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void forbiddenCountdownEvent(CountdownEvent countdownEvent) {
        // Only countdowns of the random video ban apply here, as on the female page.
        if (!"video_type_random".equals(countdownEvent.getTag()) || views.day == null) {
            return;
        }
        // A checked countdown hides the banner; name, title, subtitle and icon url carry the days,
        // hours, minutes and seconds.
        setBannedVisible(!countdownEvent.isChecked());
        views.day.setContent(countdownEvent.getName());
        views.hour.setContent(countdownEvent.getTitle());
        views.min.setContent(countdownEvent.getSubtitle());
        views.sec.setContent(countdownEvent.getIconUrl());
    }

    public void setBannedVisible(boolean visible) {
        // Events can arrive before the views exist; then nothing changes.
        if (views == null || views.bannedLayout == null) {
            return;
        }
        views.bannedLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The unit labels are set each time the banner shows.
        if (visible && views.day != null) {
            views.day.setSubContent(AppContext.getContext().getString(R.string.text_days));
            views.hour.setSubContent(AppContext.getContext().getString(R.string.text_hrs));
            views.min.setSubContent(AppContext.getContext().getString(R.string.text_mnts));
            views.sec.setSubContent(AppContext.getContext().getString(R.string.text_secs));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The request codes are the ones HomeActivity and VideoFragment hand on to this page.
        if (id == R.id.filter_gender) {
            GenderFilterActivity.start(getSafeActivity(), genderKey, 222);
        } else if (id == R.id.filter_country) {
            // true opens the country list, false the language list, each given the current key and
            // label.
            SearchFilterActivity.start(getSafeActivity(), true, countryKey,
                    views.mTvFilterCountry.getText().toString(), 223);
        } else if (id == R.id.filter_language) {
            SearchFilterActivity.start(getSafeActivity(), false, languageKey,
                    views.mTvFilterLanguage.getText().toString(), 224);
        } else if (id == R.id.iv_nav_screen2) {
            RandomFilterActivity.start(getSafeActivity(), VideoFragment.REQUEST_CODE);
        } else if (id == R.id.root_random_video) {
            startRandomMatch(true);
        } else if (id == R.id.root_random_voice) {
            startRandomMatch(false);
        }
    }

    /**
     * Joins the random video or voice queue once the ban, profile and permission gates pass. The
     * call screen does the matching itself, so no match data is handed to it.
     */
    private void startRandomMatch(boolean video) {
        Activity activity = getSafeActivity();
        // Goes on only when no random video ban is in force and TimeUtils.isFastClick() is true.
        if (UserUtils.hasRandomVideoType() || !TimeUtils.isFastClick()) {
            return;
        }
        // Passes 5 for video and 6 for voice; a false answer stops the attempt here.
        if (!UserUtils.checkRandomVideoAllowed(activity, video ? 5 : 6)) {
            return;
        }
        String[] permissions = video ? PermissionConstants.CALL_PERMISSIONS : VOICE_PERMISSIONS;
        if (!PermissionChecker.hasPermissions(activity, permissions)) {
            // Below API 23 permissions are granted at install and cannot be asked for, so the
            // attempt just ends.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Once granted, onPermissionGranted runs this method again, so every gate is
                // checked a second time.
                requestPermissions(permissions, video ? 102 : 105);
            }
            return;
        }
        if (video) {
            RandomVideoChatActivity.launch(activity, null, true,
                    UserUtils.canUseVideoCard() && UserUtils.getRemainRandomVideoCardCount() > 0);
        } else {
            RandomVoiceActivity.launch(activity, null, true, false);
        }
    }

    @Override
    public void onPermissionGranted(boolean isCamera) {
        // isCamera is taken as the video choice, so all gates are passed again.
        startRandomMatch(isCamera);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result keeps the current choices.
        if (data == null || resultCode != Activity.RESULT_OK) {
            return;
        }
        // The full filter screen returns all three choices, each picker its own one.
        if (requestCode == VideoFragment.REQUEST_CODE || requestCode == 222) {
            // A missing extra sets the key to null and clears the shown label.
            genderKey = data.getStringExtra("key_gender");
            views.mTvFilterGender.setText(data.getStringExtra("value_gender"));
        }
        if (requestCode == VideoFragment.REQUEST_CODE || requestCode == 223) {
            countryKey = data.getStringExtra("key_country");
            views.mTvFilterCountry.setText(data.getStringExtra("value_country"));
        }
        if (requestCode == VideoFragment.REQUEST_CODE || requestCode == 224) {
            languageKey = data.getStringExtra("key_language");
            views.mTvFilterLanguage.setText(data.getStringExtra("value_language"));
        }
        // Saved only for these four codes, after all the keys the result carried have been read.
        if (requestCode == VideoFragment.REQUEST_CODE || requestCode == 222 || requestCode == 223 || requestCode == 224) {
            // The choice is saved to the profile, which answers with the filters under these names.
            Map<String, String> filter = new HashMap<>();
            for (Map.Entry<String, Object> entry : new RandomFilterParamBean(genderKey, views.mTvFilterGender.getText().toString(), countryKey,
                    views.mTvFilterCountry.getText().toString(), languageKey, views.mTvFilterLanguage.getText().toString()).getMap().entrySet()) {
                // Values are sent as text; String.valueOf turns a null value into "null".
                filter.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
            // The labels are already updated, so the screen shows the choice whatever the save's
            // outcome.
            MatchRepository.updateUserInfo(filter);
        }
    }
}
