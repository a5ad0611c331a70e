/*
 * Third onboarding screen, where the user picks a gender to match and one or more chat purposes,
 * then saves both. Age limit and distance are copied from the stored profile and sent back
 * unchanged. The submit button is enabled only when a gender is set and the purpose adapter has a
 * selection. onClick stores the purpose, then submitPreferences sends age, gender and distance. On
 * success preferencesCallback caches the returned settings, copies them into the stored profile
 * and calls submitGuide to send the purpose; guideCallback then stores the returned session and
 * opens the default page.
 */
package com.android.onboarding;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melvalia.common.bean.SignUpParamBean;
import com.melvalia.common.bindviews.activityviews.ThirdGuideViews;
import com.calteria.app.AccountInfo;
import com.calteria.app.ApiCallback;
import com.calteria.app.ApiResponse3;
import com.calteria.app.AppConfig2;
import com.calteria.app.AppConfigManager;
import com.calteria.app.AppContext;
import com.calteria.app.R;
import com.calteria.app.BaseActivity;
import retrofit2.Response;
import com.calteria.app.Logger2;
import com.calteria.app.LoginSession;
import com.calteria.app.AppSettings;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import com.calteria.app.PickAdapter;
import com.calteria.app.PurposeItem;
import com.calteria.app.SpacingDecoration;
import com.calteria.app.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * app引导页第三页，匹配性别年龄+聊天目的
 */
public class ThirdGuideActivity extends BaseActivity<ThirdGuideViews> {
    /**
     * ageLimit and distance come from the stored profile; gender stays null until one of the three
     * gender rows is tapped.
     */
    public LinearLayoutManager purposeLayoutManager;
    public String ageLimit;
    public int distance;
    public String gender;
    /**
     * Rebuilt on every click and sent by submitGuide once the settings request succeeds, so it
     * carries only the purpose.
     */
    public Map<String, String> requestParams;
    public List<PurposeItem> purposeItems;
    public PickAdapter purposeAdapter;

    public static void launch(Context context) {
        Intent intent = new Intent(context, ThirdGuideActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an instance already on top and removes activities above
        // one lower in the stack, and NEW_TASK allows starting from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Each click starts the two-step save, and the new map replaces any earlier one.
        requestParams = new HashMap<>();
        Logger2.d("选择的性别是: " + gender);
        String purpose = purposeAdapter.getSelectedKeysString();
        Logger2.d("选择的目的是: " + purpose);
        requestParams.put("purpose", purpose);
        submitPreferences();
    }

    @Override
    public void initViews() {
        // Preferences load first so age and distance are ready. setupPurposeList runs here, before
        // any tap can happen, which matters because gender taps call updateSubmitButton and that
        // method reads purposeAdapter.
        loadUserPreferences();
        bindGenderClicks();
        setupPurposeList();
        trackScreen(
                String.format(
                        "login_%s_third_guide",
                        UserUtils.mapLoginType(AppConfig2.getProfile().getUser().getLoginBy())));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_third_guide;
    }

    @Override
    public ThirdGuideViews createBinding(View view, View.OnClickListener onClickListener) {
        return new ThirdGuideViews(view, onClickListener);
    }

    /**
     * Empty, so the back button does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    private void loadUserPreferences() {
        AccountInfo user = AppConfig2.getProfile()
                .getUser().getUserPreferences();
        ageLimit = user.getAgeLimit();
        distance = user.getDistance();
    }

    /**
     * Each row greys all three options, highlights its own, records its gender string and rechecks
     * the submit button.
     */
    private void bindGenderClicks() {
        binding.mLlMale.setOnClickListener(v -> {
            resetGenderIcons();
            highlightGender(0);
            gender = "male";
            updateSubmitButton();
        });

        binding.mLlFemale.setOnClickListener(v -> {
            resetGenderIcons();
            highlightGender(1);
            gender = "female";
            updateSubmitButton();
        });

        binding.mLlBoth.setOnClickListener(v -> {
            resetGenderIcons();
            highlightGender(2);
            gender = "both";
            updateSubmitButton();
        });
    }

    private void resetGenderIcons() {
        binding.mIvMale.setImageResource(R.drawable.welcome_icon_boy_grey);

        binding.mIvFemale.setImageResource(R.drawable.welcome_icon_girl_grey);

        binding.mIvBoth.setImageResource(R.drawable.welcome_icon_both_grey);

        binding.mTvMale.setAlpha(0.2f);

        binding.mTvFemale.setAlpha(0.2f);

        binding.mTvBoth.setAlpha(0.2f);
    }

    /**
     * Index 0 is male and 1 is female; any other value highlights both.
     */
    private void highlightGender(int index) {
        switch (index) {
            case 0:
                binding.mIvMale.setImageResource(R.drawable.welcome_icon_boy_nor);
                binding.mTvMale.setAlpha(1f);
                break;
            case 1:
                binding.mIvFemale.setImageResource(R.drawable.welcome_icon_girl_nor);
                binding.mTvFemale.setAlpha(1f);
                break;
            default:
                binding.mIvBoth.setImageResource(R.drawable.welcome_icon_both_yellow);
                binding.mTvBoth.setAlpha(1f);
                break;
        }
    }

    private void updateSubmitButton() {
        // For example, gender "female" with no purpose checked gives false, so the button stays
        // disabled with the cancel background and faded text.
        boolean enabled = !TextUtils.isEmpty(gender)

                && !TextUtils.isEmpty(purposeAdapter.getSelectedKeysString());

        binding.mTvIKnow.setEnabled(enabled);

        binding.mTvIKnow.setBackgroundResource(
                enabled ? R.drawable.guide_page_bg : R.drawable.shape_bg_btn_cancel);

        binding.mTvIKnow.setTextColor(getResources().getColor(
                enabled ? R.color.white : R.color.color_3_10));
    }

    private void setupPurposeList() {
        purposeItems = new ArrayList<>();
        // Three fixed entries built from the SignUpParamBean pairs.
        purposeItems.add(new PurposeItem(
                SignUpParamBean.PURPOSE_IN_A_RELATIONSHIP.first,
                SignUpParamBean.PURPOSE_IN_A_RELATIONSHIP.second));

        purposeItems.add(new PurposeItem(
                SignUpParamBean.PURPOSE_MAKE_FRIENDS.first,
                SignUpParamBean.PURPOSE_MAKE_FRIENDS.second));

        purposeItems.add(new PurposeItem(
                SignUpParamBean.PURPOSE_NETWORKING.first,
                SignUpParamBean.PURPOSE_NETWORKING.second));

        purposeLayoutManager = new LinearLayoutManager(this);

        binding.mRvPurpose.setLayoutManager(purposeLayoutManager);

        purposeAdapter = new PickAdapter(this, purposeItems);

        purposeAdapter.setAccent(true);

        // Checking or unchecking any purpose re-evaluates the submit button.
        purposeAdapter.setListener(new PickAdapter.SelectionListener() {
            @Override
            public void onSelected(String key) {
                updateSubmitButton();
            }

            @Override
            public void onDeselected(String key) {
                updateSubmitButton();
            }
        });
        binding.mRvPurpose.setAdapter(purposeAdapter);
        // The spacing decoration is added only when none exists, so calling setup again won't
        // double the gaps.
        if (binding.mRvPurpose.getItemDecorationCount() == 0) {
            Map<String, Integer> itemDecoMap = new HashMap<>();
            itemDecoMap.put("bottom_decoration", 24);
            itemDecoMap.put("top_decoration", 24);
            binding.mRvPurpose.addItemDecoration(new SpacingDecoration(itemDecoMap));
        }
    }

    private void submitPreferences() {
        // The progress shown here is dismissed in the failure branches of either callback or by
        // guideCallback.
        showCancelableProgress();
        Map<String, Object> params = new HashMap<>();
        params.put("age_limit", ageLimit);
        params.put("gender", gender);
        // Concatenating with "" sends the int as a string, so 50 becomes "50".
        params.put("distance", distance + "");
        Call call = AppConfig2.configService.updateSettings(
                UserUtils.buildRequestHeaders(
                        AppContext.getContext()),
                params);
        trackCall(call);
        call.enqueue(preferencesCallback);
    }

    private void applyPendingProfile() {
        // Returns early when no settings have been cached. Otherwise it copies the cached values
        // into the stored profile's preferences. Gender is overwritten only when the cached value
        // is non-empty. A non-empty custom region replaces the region set just before it.
        if (AppConfigManager.settingsCache == null) {
            return;
        }
        LoginSession session = AppConfig2.getProfile();
        AccountInfo account = session.getUser().getUserPreferences();
        account.setAgeLimit(AppConfigManager.settingsCache.getAgeLimit());
        if (!TextUtils.isEmpty(AppConfigManager.settingsCache.getGender())) {
            account.setGender(AppConfigManager.settingsCache.getGender());
        }
        account.setDistance(AppConfigManager.settingsCache.getDistance());
        account.setPurpose(AppConfigManager.settingsCache.getPurpose());
        account.setRegion(AppConfigManager.settingsCache.getRegion());
        if (!TextUtils.isEmpty(
                AppConfigManager.settingsCache.getCustomRegion())) {
            account.setRegion(AppConfigManager.settingsCache.getCustomRegion());
        }
        // Writes the edited session back so later getProfile calls see the new preferences.
        AppConfig2.setProfile(session);
    }

    private void submitGuide() {
        // Sends the purpose map from onClick; it is called only from preferencesCallback after the
        // settings save succeeds.
        Call submitCall = AppConfig2.configService.updateProfile(
                UserUtils.buildRequestHeaders(AppContext.getContext()),
                requestParams);
        trackCall(submitCall);
        submitCall.enqueue(guideCallback);
    }

    public ApiCallback<ApiResponse3<AppSettings>> preferencesCallback = new ApiCallback<ApiResponse3<AppSettings>>() {
        @Override
        public void onSuccess(@NonNull Call<ApiResponse3<AppSettings>> rawResult,
                                   @NonNull ApiResponse3<AppSettings> success,
                                   @NonNull Response<ApiResponse3<AppSettings>> caller) {
            // Order matters here: settings are cached first so applyPendingProfile can read them,
            // and only then is the purpose submitted. A failed response just closes the progress
            // and leaves the user on this screen.
            if (success.isSuccess()) {
                AppConfigManager.saveSettings(success.getData());

                applyPendingProfile();

                submitGuide();
            } else {
                dismissMessageDialog();
            }
        }

        @Override
        public void onFailure(Call<ApiResponse3<AppSettings>> call, Throwable t, @Nullable Response<ApiResponse3<AppSettings>> caller) {
            super.onFailure(call, t, caller);
            dismissMessageDialog();
        }
    };

    public ApiCallback<ApiResponse3<LoginSession>> guideCallback = new ApiCallback<ApiResponse3<LoginSession>>() {
        @Override
        public void onSuccess(@NonNull Call<ApiResponse3<LoginSession>> rawResult,
                                   @NonNull ApiResponse3<LoginSession> success,
                                   @NonNull Response<ApiResponse3<LoginSession>> caller) {
            // Ignores the result if the activity is already finishing.
            if (isFinishing()) {
                return;
            }
            dismissMessageDialog();
            if (success.isSuccess()) {
                // The event name uses the login type from the profile stored before the new
                // session replaces it.
                trackScreen(
                        String.format(
                                "login_%s_third_guide_next",
                                UserUtils.mapLoginType(
                                        AppConfig2.getProfile().getUser().getLoginBy())));
                AppConfig2.setProfile(success.getData());
                UserUtils.openDefaultPage(ThirdGuideActivity.this);
                finish();
            }
        }

        @Override
        public void onFailure(Call<ApiResponse3<LoginSession>> call, Throwable t, @Nullable Response<ApiResponse3<LoginSession>> caller) {
            // A network failure closes the progress and leaves the user here to tap again.
            super.onFailure(call, t, caller);
            dismissMessageDialog();
        }
    };
}
