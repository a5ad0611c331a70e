/*
 * Edits the user's match preferences and saves them to the server: gender, age range, distance,
 * constellations, purposes, the user's own height and a target height range. initViews reads the
 * profile's user and stored preferences, builds the pick lists and sliders, and then has
 * applySettings push the stored values, or built-in defaults, into the widgets. With no stored
 * preferences it fetches them from the server and applies them again when they arrive. Each change
 * in the lists and sliders calls updateSaveButton, which re-reads the widgets into the string
 * fields through isSettingsChanged and enables Save only when something differs. On Save the same
 * re-read runs, then submitSettings builds the request from those fields and holds back
 * height-limit and purpose edits for non-VIP users; a successful reply stores the settings,
 * reports analytics and closes the screen.
 */
package com.android.dub;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.android.customview.widgets.RangeSlider.RangeSeekBar;
import com.melvalia.common.bean.SignUpParamBean;
import com.melvalia.common.bindviews.activityviews.MatchSettingsActivityViews;
import com.calteria.app.AccountInfo;
import com.calteria.app.ApiCallback;
import com.calteria.app.ApiResponse3;
import com.calteria.app.AppConfig2;
import com.calteria.app.AppConfigManager;
import com.calteria.app.AppContext;
import com.calteria.app.ActivityUtils;
import com.calteria.app.BaseActivity;
import com.calteria.app.CallEventListener;
import com.calteria.app.ConstellationOptions;
import com.calteria.app.CoinPurchaseLauncher;
import retrofit2.Response;
import com.calteria.app.ListOptions;
import com.calteria.app.Logger2;
import com.calteria.app.LoginSession;
import com.calteria.app.MatchSettingsReporter;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import com.calteria.app.PickAdapter;
import com.calteria.app.R;
import com.calteria.app.ReviewPrompter;
import com.calteria.app.AppSettings;
import com.calteria.app.SpacingDecoration;
import com.calteria.app.CoinManager;
import com.calteria.app.User;
import com.calteria.app.UserUtils;
import com.calteria.app.VipDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;

/**
 * 匹配设置页面
 * <p>
 * 功能：用户设置匹配偏好（年龄、性别、距离等）
 */
public class MatchSettingsActivity extends BaseActivity<MatchSettingsActivityViews> implements CallEventListener {

    /**
     * Radius taken from the distance slider's upper thumb. Unlike the other selections, it is
     * written directly by the slider listener and is not re-read in isSettingsChanged.
     */
    public int distance;
    public String gender;
    /**
     * Age range in "min,max" form, for example "18,40". heightRange uses the same form.
     * isSettingsChanged rebuilds both from the sliders.
     */
    public String ageRange;
    /**
     * Created the first time VIP status turns on while this screen is on top, and reused after
     * that.
     */
    public VipDialog vipDialog;
    public PickAdapter purposeAdapter;
    /**
     * Preferences last stored for the user. When null, any selection counts as a change, and
     * initViews fetches the settings from the server.
     */
    public AccountInfo savedSettings;
    public PickAdapter genderAdapter;
    public String heightRange;
    public User user;
    public PickAdapter constellationAdapter;
    /**
     * Starts at the "all" key so that tracking and submitSettings have a valid value before
     * isSettingsChanged has run.
     */
    public String constellation = ConstellationOptions.Constellations.ALL.first;
    public String purpose = SignUpParamBean.PURPOSE_ALL.first;

    /** 加载设置回调 - 用于请求服务器设置 */
    public ApiCallback<ApiResponse3<AppSettings>> loadCallback = new ApiCallback<ApiResponse3<AppSettings>>() {
        @Override
        public void onSuccess(@NonNull Call<ApiResponse3<AppSettings>> call, @NonNull ApiResponse3<AppSettings> response, @NonNull Response<ApiResponse3<AppSettings>> httpResponse) {
            // The reply can arrive after the user has left the screen, so widgets are touched only
            // while the activity is still alive.
            if (!isDestroyed() && !isFinishing()) {
                AppConfigManager.saveSettings(response.getData());
                // The order matters: the reply is stored first, then loadUserSettings re-reads the
                // user and savedSettings, and only then does applySettings push those values into
                // the widgets.
                reloadUser(MatchSettingsActivity.this);
                reloadSettings(MatchSettingsActivity.this);
            }
        }
    };

    /** 保存设置回调 - 用于保存设置到服务器 */
    public ApiCallback<ApiResponse3<AppSettings>> saveCallback = new ApiCallback<ApiResponse3<AppSettings>>() {
        @Override
        public void onSuccess(@NonNull Call<ApiResponse3<AppSettings>> call, @NonNull ApiResponse3<AppSettings> response, @NonNull Response<ApiResponse3<AppSettings>> httpResponse) {
            if (isFinishing() || isDestroyed()) return;

            // A reply that arrives but reports failure is routed to onFailure with a null
            // throwable, so the loading indicator shown by submitSettings is still hidden.
            if (response.isSuccess()) {
                hideLoading();
                AppConfigManager.saveSettings(response.getData());

                // 同步到 LoginSession
                User user = response.getData().getUser();
                LoginSession session = AppConfig2.getProfile();
                if (user != null && session != null) {
                    session.getUser().setHeight(user.getHeight());
                    AppConfig2.setProfile(session);
                }
                // 标记设置已修改
                AppConfigManager.settingsChanged = true;

                // 页面统计
                trackScreen("me_matchsettings_save");
                // Gender, distance and constellation come from fields that isSettingsChanged
                // refreshed during the Save click, while the age range is read directly from the
                // slider.
                MatchSettingsReporter.reportGender(getGender(MatchSettingsActivity.this));
                MatchSettingsReporter.reportAgeRange(((MatchSettingsActivityViews) binding).ageLimit.getSelectedMinValue(), ((MatchSettingsActivityViews) binding).ageLimit.getSelectedMaxValue());
                MatchSettingsReporter.reportDistance(getDistance(MatchSettingsActivity.this));
                // trackHoroscope logs an "all or custom" screen event on every save, while the
                // reporter below receives the chosen constellation keys only when they differ from
                // the "all" key.
                trackHoroscope(MatchSettingsActivity.this, getConstellation(MatchSettingsActivity.this));
                if (!getConstellation(MatchSettingsActivity.this).equals(ConstellationOptions.Constellations.ALL.first)) {
                    MatchSettingsReporter.reportHoroscope(getConstellation(MatchSettingsActivity.this));
                }

                // Own height, height limit and purpose are tracked only for VIP users, which
                // matches submitSettings sending height_limit and purpose_match only for them.
                if (CoinManager.getInstance().isVip()) {
                    String h = ((MatchSettingsActivityViews) binding).heightEdit.getText().toString();
                    if (!TextUtils.isEmpty(h)) {
                        trackHeight(MatchSettingsActivity.this, h);
                    }
                    trackHeightLimit(MatchSettingsActivity.this, ((MatchSettingsActivityViews) binding).targetHeightLimit.getSelectedMinValue(), ((MatchSettingsActivityViews) binding).targetHeightLimit.getSelectedMaxValue());
                    trackPurpose(MatchSettingsActivity.this, getPurpose(MatchSettingsActivity.this));
                }

                // Re-reads the user and preferences before the screen closes, so the profile user
                // and savedSettings match what was just saved.
                reloadUser(MatchSettingsActivity.this);
                showToastMessage(getString(R.string.success));
                finish();
            } else {
                onFailure(call, null, httpResponse);
            }
        }

        @Override
        public void onFailure(Call<ApiResponse3<AppSettings>> call, Throwable t, @Nullable Response<ApiResponse3<AppSettings>> error) {
            // Base handling runs first, then the spinner from submitSettings is hidden on both
            // real failures and unsuccessful replies.
            super.onFailure(call, t, error);
            hideLoading();
        }
    };


    /**
     * 检查设置是否已修改
     */
    private boolean isSettingsChanged() {
        Logger2.log("选择的年龄范围段为: " + String.valueOf(((MatchSettingsActivityViews) binding).ageLimit.getSelectedMinValue()) + "," + String.valueOf(((MatchSettingsActivityViews) binding).ageLimit.getSelectedMaxValue()));
        if (!genderAdapter.getSelectedKeys().isEmpty()) {
            Logger2.log("选择性别为: " + genderAdapter.getSelectedKeys().get(0));
        }
        Logger2.log("选中星座: " + constellation);

        // Besides returning a result, this method refreshes ageRange, gender, constellation,
        // purpose and heightRange from the widgets. submitSettings sends those fields, so it
        // depends on this method running first.
        ageRange = String.valueOf(((MatchSettingsActivityViews) binding).ageLimit.getSelectedMinValue()) + "," + ((MatchSettingsActivityViews) binding).ageLimit.getSelectedMaxValue();
        // The gender list is single choice, so the first selected key is the whole selection. With
        // nothing selected, gender keeps its previous value.
        if (!genderAdapter.getSelectedKeys().isEmpty()) {
            gender = (String) genderAdapter.getSelectedKeys().get(0);
        }
        // An empty selection maps to the "all" key, so it compares equal to a saved "all" value
        // instead of to an empty string.
        constellation = TextUtils.isEmpty(constellationAdapter.getSelectedKeysString()) ? ConstellationOptions.Constellations.ALL.first : constellationAdapter.getSelectedKeysString();
        purpose = TextUtils.isEmpty(purposeAdapter.getSelectedKeysString()) ? SignUpParamBean.PURPOSE_ALL.first : purposeAdapter.getSelectedKeysString();
        heightRange = ((MatchSettingsActivityViews) binding).targetHeightLimit.getSelectedMinValue() + "," + ((MatchSettingsActivityViews) binding).targetHeightLimit.getSelectedMaxValue();
        // With nothing saved yet, the current selection always counts as a change.
        if (savedSettings == null) return true;

        // Save becomes active as soon as any one of the six values differs from the stored
        // preferences. For example, dragging the age slider from 18–40 to 20–40 makes ageRange
        // "20,40", which is unequal to a saved "18,40".
        return !savedSettings.getGender().equals(gender)
                || !savedSettings.getAgeLimit().equals(ageRange)
                || !savedSettings.getConstellation().equals(constellation)
                || !savedSettings.getPurpose().equals(purpose)
                || !savedSettings.getHeightLimit().equals(heightRange)
                || savedSettings.getDistance() != distance;
    }

    /**
     * 报告身高限制
     */
    private void reportHeightLimit(int minHeight, int maxHeight) {
        // The label joins the two heights with an underscore, so 150 and 190 give "150_190".
        trackEventWithLabel("me_matchsettings_height_limit", minHeight + "_" + maxHeight);
    }

    /**
     * Static wrappers like this one let the anonymous listeners and callbacks reach private
     * members through the outer instance.
     */
    public static void refreshSaveButton(MatchSettingsActivity activity) {
        activity.updateSaveButton();
    }

    private void initConstellationList() {
        constellationAdapter = new PickAdapter<>(this, ListOptions.constellationOptions());
        // Selecting or deselecting any constellation re-evaluates the Save button.
        constellationAdapter.setListener(new PickAdapter.SelectionListener() {
            @Override
            public void onDeselected(String key) {
                refreshSaveButton(MatchSettingsActivity.this);
            }

            @Override
            public void onSelected(String key) {
                refreshSaveButton(MatchSettingsActivity.this);
            }
        });
        ((MatchSettingsActivityViews) binding).mRvConstellation.setAdapter(constellationAdapter);

        // This guard keeps the spacing from being added a second time when the list is set up
        // again on the same RecyclerView, which would otherwise double the gaps.
        if (((MatchSettingsActivityViews) binding).mRvConstellation.getItemDecorationCount() == 0) {
            Map<String, Integer> options = new HashMap<String, Integer>();
            options.put("bottom_decoration", 15);
            options.put("top_decoration", 15);
            options.put("left_decoration", 9);
            options.put("right_decoration", 9);
            ((MatchSettingsActivityViews) binding).mRvConstellation.addItemDecoration(new SpacingDecoration(options, 3));
        }
    }

    /**
     * 报告星座选择
     */
    private void reportHoroscope(String constellationValue) {
        // Only distinguishes "all" from a custom choice; the actual keys are reported in
        // saveCallback.
        trackScreen(constellationValue.equals(ConstellationOptions.Constellations.ALL.first) ? "me_allhoroscope" : "me_customize_horoscope");
    }

    /**
     * 加载用户设置
     */
    private void loadUserSettings() {
        // The sync runs before the profile is read again, so the user and preferences read below
        // reflect whatever it applied.
        AppConfigManager.syncSettingsToUser();
        // initViews has already closed the screen when the profile or its user was missing, so
        // this line reads the profile without a null check.
        user = AppConfig2.getProfile().getUser();
        savedSettings = user.getUserPreferences();
    }

    /**
     * 报告用户目的
     */
    private void reportPurpose(String purpose) {
        trackEventWithLabel("me_matchsettings_purpose", purpose);
    }

    public static void trackPurpose(MatchSettingsActivity activity, String purpose) {
        activity.reportPurpose(purpose);
    }

    public static void trackHoroscope(MatchSettingsActivity activity, String constellation) {
        activity.reportHoroscope(constellation);
    }

    public static void trackHeightLimit(MatchSettingsActivity activity, int minHeight, int maxHeight) {
        activity.reportHeightLimit(minHeight, maxHeight);
    }

    public static String getPurpose(MatchSettingsActivity activity) {
        return activity.purpose;
    }

    public static void reloadSettings(MatchSettingsActivity activity) {
        activity.applySettings();
    }

    private void fetchSettings() {
        // The reply goes to loadCallback, which stores it and reapplies it to the widgets.
        AppConfig2.configService.getSettings(UserUtils.buildRequestHeaders(AppContext.getContext()))
                .enqueue(loadCallback);
    }

    public static void reloadUser(MatchSettingsActivity activity) {
        activity.loadUserSettings();
    }

    /**
     * 根据设置变化更新保存按钮状态
     */
    private void updateSaveButton() {
        // Each call re-reads every widget through isSettingsChanged, so the button state and the
        // cached fields stay in step.
        boolean changed = isSettingsChanged();
        // When nothing has changed, the button is dimmed to half opacity as well as disabled.
        binding.save.setAlpha(changed ? 1.0F : 0.5F);
        binding.save.setEnabled(changed);
    }


    /**
     * Only the upper thumb's value is used; it becomes the match distance.
     */
    private void initDistanceSlider() {
        ((MatchSettingsActivityViews) binding).distanceLimit.setNotifyWhileDragging(true);
        ((MatchSettingsActivityViews) binding).distanceLimit.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar bar, Integer minValue, Integer maxValue) {
                ((MatchSettingsActivityViews) binding).distanceValue.setText(getString(R.string.match_setting_distance, maxValue + ""));
                // distance is updated before the refresh, so the comparison in isSettingsChanged
                // sees the new radius.
                distance = maxValue;
                refreshSaveButton(MatchSettingsActivity.this);
            }
        });
    }

    /**
     * 提交设置
     */
    private void submitSettings() {
        boolean isVip = CoinManager.getInstance().isVip();
        boolean needWarn = false;

        if (!isVip) {
            // 检查是否默认设置
            needWarn = !("110,250".equals(heightRange) && SignUpParamBean.PURPOSE_ALL.first.equals(purpose));

            // When preferences are stored, the warning is narrowed to values that differ from the
            // stored ones. An empty stored value is treated as the default.
            if (needWarn && savedSettings != null) {
                boolean notMatchPurpose = !TextUtils.isEmpty(savedSettings.getPurpose()) && !savedSettings.getPurpose().equals(purpose);
                boolean emptyPurposeGot = TextUtils.isEmpty(savedSettings.getPurpose()) && !SignUpParamBean.PURPOSE_ALL.first.equals(purpose);
                boolean notMatchHeight = !TextUtils.isEmpty(savedSettings.getHeightLimit()) && !savedSettings.getHeightLimit().equals(heightRange);
                boolean emptyHeightGot = TextUtils.isEmpty(savedSettings.getHeightLimit()) && !"110,250".equals(heightRange);
                // Example: stored height limit "120,200" and current "120,200", with stored and
                // current purpose both "all". The first check sets needWarn because the range is
                // not the default, but all four checks here are false, so the save goes ahead.
                needWarn = notMatchPurpose || emptyPurposeGot || notMatchHeight || emptyHeightGot;
            }
        }

        // The warning opens the coin purchase flow, and nothing is sent to the server.
        if (needWarn) {
            showExtendWarning("match_setting");
            return;
        }

        hideKeyboard();
        showLoadingHelper();

        // 构建请求参数
        HashMap<String, Object> params = new HashMap();
        // These four values are sent for every user. distance is an int; the rest are the strings
        // refreshed in isSettingsChanged.
        params.put("age_limit", ageRange);
        params.put("gender", gender);
        params.put("distance", distance);
        params.put("match_constellation", constellation);

        String heightVal = ((MatchSettingsActivityViews) binding).heightEdit.getText().toString();
        boolean heightEmpty = TextUtils.isEmpty(heightVal);

        // Own height is optional. A number from 30 to 300 inclusive is sent as the typed text, for
        // example "175". A value such as "25" or "301" hides the spinner, shows an error toast and
        // stops.
        if (!heightEmpty) {
            try {
                double h = Double.parseDouble(heightVal);
                if (h >= 30.0 && h <= 300.0) {
                    params.put("height", heightVal);
                } else {
                    hideLoading();
                    showToastMessage(getString(R.string.height_error));
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // For VIP users, height_limit is sent only when an own height was typed, which matches the
        // target slider being draggable only then. purpose_match is sent regardless.
        if (isVip) {
            if (!heightEmpty) {
                // The range string comes from the slider itself rather than from the heightRange
                // field.
                params.put("height_limit", ((MatchSettingsActivityViews) binding).targetHeightLimit.getRangeString());
            }
            params.put("purpose_match", purpose);
        }

        AppConfig2.configService.updateSettings(UserUtils.buildRequestHeaders(AppContext.getContext()), params).enqueue(saveCallback);
    }


    private void initPurposeList() {
        purposeAdapter = new PickAdapter<>(this, ListOptions.purposeOptions());
        // Selecting or deselecting any purpose re-evaluates the Save button.
        purposeAdapter.setListener(new PickAdapter.SelectionListener() {
            @Override
            public void onDeselected(String key) {
                refreshSaveButton(MatchSettingsActivity.this);
            }

            @Override
            public void onSelected(String key) {
                refreshSaveButton(MatchSettingsActivity.this);
            }
        });
        ((MatchSettingsActivityViews) binding).mRvPurpose.setAdapter(purposeAdapter);
        // Uses the same one-time guard as the constellation list, but passes 2 rather than 3 to
        // SpacingDecoration.
        if (((MatchSettingsActivityViews) binding).mRvPurpose.getItemDecorationCount() == 0) {
            Map<String, Integer> opts = new HashMap<String, Integer>();
            opts.put("bottom_decoration", 15);
            opts.put("top_decoration", 15);
            opts.put("left_decoration", 9);
            opts.put("right_decoration", 9);
            ((MatchSettingsActivityViews) binding).mRvPurpose.addItemDecoration(new SpacingDecoration(opts, 2));
        }
    }

    /**
     * 报告身高变化
     */
    private void reportHeight(String height) {
        trackEventWithLabel("me_matchsettings_height", height);
    }

    /**
     * 初始化性别列表
     */
    private void initGenderList() {
        genderAdapter = new PickAdapter<>(this, ListOptions.genderOptions());
        genderAdapter.setListener(new PickAdapter.SelectionListener() {
            @Override
            public void onDeselected(String key) {
                refreshSaveButton(MatchSettingsActivity.this);
            }

            @Override
            public void onSelected(String key) {
                refreshSaveButton(MatchSettingsActivity.this);
            }
        });
        ((MatchSettingsActivityViews) binding).mRvGender.setAdapter(genderAdapter);
        // Single choice keeps the gender selection to at most one key, which isSettingsChanged
        // relies on when it reads the first key.
        genderAdapter.setSingleChoice(true);
        // The gender row gets only left and right spacing.
        if (((MatchSettingsActivityViews) binding).mRvGender.getItemDecorationCount() == 0) {
            Map<String, Integer> opts = new HashMap<String, Integer>();
            opts.put("left_decoration", 9);
            opts.put("right_decoration", 9);
            ((MatchSettingsActivityViews) binding).mRvGender.addItemDecoration(new SpacingDecoration(opts, 3));
        }
    }

    public static void trackHeight(MatchSettingsActivity activity, String height) {
        activity.reportHeight(height);
    }

    private void initHeightInput() {
        // The cast truncates, so a height of 175.8 shows as "175". A height of 0 counts as not set
        // and leaves the box empty.
        int userHeight = (int) user.getHeight();
        if (userHeight != 0) {
            ((MatchSettingsActivityViews) binding).heightEdit.setText(String.valueOf(userHeight));
        }

        ((MatchSettingsActivityViews) binding).heightEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // The target height slider can be dragged only while the own-height box has text. This
            // is re-checked after every edit.
            @Override
            public void afterTextChanged(Editable s) {
                ((MatchSettingsActivityViews) binding).targetHeightLimit.setScrollable(!TextUtils.isEmpty(((MatchSettingsActivityViews) binding).heightEdit.getText().toString()));
            }
        });

        ((MatchSettingsActivityViews) binding).targetHeightLimit.setNotifyWhileDragging(true);
        ((MatchSettingsActivityViews) binding).targetHeightLimit.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar bar, Object minVal, Object maxVal) {
                ((MatchSettingsActivityViews) binding).mTvTargetMin.setText(getString(R.string.match_setting_height, minVal));
                ((MatchSettingsActivityViews) binding).mTvTargetMax.setText(getString(R.string.match_setting_height, maxVal));
                // Dragging either thumb updates both labels and re-evaluates the Save button.
                refreshSaveButton(MatchSettingsActivity.this);
            }
        });
        // 未填写身高时拖动目标身高范围给出提示
        ((MatchSettingsActivityViews) binding).targetHeightLimit.setOnBlockedTouchListener(new RangeSeekBar.OnBlockedTouchListener() {
            @Override
            public void onBlockedTouch() {
                // Touches on the slider while it is locked show a prompt only when the own-height
                // box is empty.
                if (TextUtils.isEmpty(((MatchSettingsActivityViews) binding).heightEdit.getText().toString())) {
                    showToastRes(R.string.text_please_input_your_height_first);
                }
            }
        });
    }

    /**
     * initViews calls initLists and then this method, and only after both does applySettings run,
     * because applySettings uses every adapter and slider created here.
     */
    private void initInputs() {
        initHeightInput();
        initPurposeList();
    }

    private void initLists() {
        initGenderList();
        initAgeSlider();
        initDistanceSlider();
        initConstellationList();
    }

    /**
     * 应用设置到界面
     */
    private void applySettings() {
        // When no preferences are stored, the defaults are ages "18,40", gender "both" and
        // distance 40.
        ageRange = (savedSettings != null) ? savedSettings.getAgeLimit() : "18,40";
        gender = (savedSettings != null) ? savedSettings.getGender() : "both";
        distance = (savedSettings != null) ? savedSettings.getDistance() : 40;

        // Lowercasing with a fixed locale keeps the key spelling the same whatever the device
        // language.
        genderAdapter.selectByKey(gender.toLowerCase(Locale.US));

        // For example, "18,40" splits into "18" and "40", which set the thumbs and labels. A value
        // that does not split into exactly two parts leaves the slider untouched.
        List<String> ageRanges = Arrays.asList(ageRange.split(","));
        if (ageRanges.size() == 2) {
            ((MatchSettingsActivityViews) binding).ageLimit.setSelectedMinValue(Integer.parseInt(ageRanges.get(0)));
            ((MatchSettingsActivityViews) binding).ageLimit.setSelectedMaxValue(Integer.parseInt(ageRanges.get(1)));
            ((MatchSettingsActivityViews) binding).mTvGenderMin.setText(getString(R.string.match_setting_age, ageRanges.get(0)));
            ((MatchSettingsActivityViews) binding).mTvGenderMax.setText(getString(R.string.match_setting_age, ageRanges.get(1)));
        }

        ((MatchSettingsActivityViews) binding).distanceLimit.setSelectedMaxValue(distance);
        ((MatchSettingsActivityViews) binding).distanceValue.setText(getString(R.string.match_setting_distance, distance + ""));

        // The constellation value is read as comma-separated keys. Each non-empty key is selected,
        // so "all" or several chosen signs are all restored.
        constellation = (savedSettings != null) ? savedSettings.getConstellation() : ConstellationOptions.Constellations.ALL.first;
        for (String c : constellation.split(",")) {
            if (!TextUtils.isEmpty(c)) {
                constellationAdapter.selectByKey(c);
            }
        }

        // The VIP icon is lit or greyed to match the current status.
        boolean isVip = CoinManager.getInstance().isVip();
        ((MatchSettingsActivityViews) binding).mIvVipMask.setImageResource(isVip ? R.drawable.settings_icon_vip_light : R.drawable.settings_icon_vip_grey);

        heightRange = (savedSettings != null) ? savedSettings.getHeightLimit() : "110,250";
        purpose = (savedSettings != null) ? savedSettings.getPurpose() : SignUpParamBean.PURPOSE_ALL.first;

        // Here the own height is filled in only for VIP users with a nonzero height;
        // initHeightInput has already filled it for any nonzero height.
        if (user.getHeight() != 0.0 && isVip) {
            int h = (int) user.getHeight();
            ((MatchSettingsActivityViews) binding).heightEdit.setText(h + "");
        }

        // Restored in the same two-part way as the age range, with "110,250" as the default when
        // nothing is stored.
        List<String> heightRanges = Arrays.asList(heightRange.split(","));
        if (heightRanges.size() == 2) {
            ((MatchSettingsActivityViews) binding).targetHeightLimit.setSelectedMinValue(Integer.parseInt(heightRanges.get(0)));
            ((MatchSettingsActivityViews) binding).targetHeightLimit.setSelectedMaxValue(Integer.parseInt(heightRanges.get(1)));
            ((MatchSettingsActivityViews) binding).mTvTargetMin.setText(getString(R.string.match_setting_height, heightRanges.get(0)));
            ((MatchSettingsActivityViews) binding).mTvTargetMax.setText(getString(R.string.match_setting_height, heightRanges.get(1)));
        }

        // Purposes are restored from comma-separated keys in the same way as constellations.
        for (String p : purpose.split(",")) {
            if (!TextUtils.isEmpty(p)) {
                purposeAdapter.selectByKey(p);
            }
        }

        ((MatchSettingsActivityViews) binding).targetHeightLimit.setScrollable(!TextUtils.isEmpty(((MatchSettingsActivityViews) binding).heightEdit.getText().toString()));
    }

    public static int getDistance(MatchSettingsActivity activity) {
        return activity.distance;
    }

    private void initAgeSlider() {
        ((MatchSettingsActivityViews) binding).ageLimit.setNotifyWhileDragging(true);
        ((MatchSettingsActivityViews) binding).ageLimit.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar rangeSeekBar, Object minVal, Object maxVal) {
                ((MatchSettingsActivityViews) binding).mTvGenderMin.setText(getString(R.string.match_setting_age, minVal));
                ((MatchSettingsActivityViews) binding).mTvGenderMax.setText(getString(R.string.match_setting_age, maxVal));
                refreshSaveButton(MatchSettingsActivity.this);
            }
        });
    }

    public static String getGender(MatchSettingsActivity activity) {
        return activity.gender;
    }

    public static String getConstellation(MatchSettingsActivity activity) {
        return activity.constellation;
    }

    /**
     * Returns the value it was given, after storing it on the activity.
     */
    public static int setDistance(MatchSettingsActivity activity, int distance) {
        activity.distance = distance;
        return distance;
    }

    @Override
    public void onVipChanged(boolean isVip, boolean showDialog) {
        // Reacts only when VIP status turns on while this screen is on top. Losing VIP status does
        // not change the icon here.
        if (isVip && ActivityUtils.isActivityOnTop(this)) {
            ((MatchSettingsActivityViews) binding).mIvVipMask.setImageResource(R.drawable.settings_icon_vip_light);
            if (vipDialog == null) vipDialog = new VipDialog(this);
            // The shown check keeps repeated status events from reopening a dialog that is already
            // open.
            if (!vipDialog.isShowing()) {
                vipDialog.show();
            }
        }
    }

    @Override
    public MatchSettingsActivityViews createBinding(View root, View.OnClickListener listener) {
        MatchSettingsActivityViews views = new MatchSettingsActivityViews(root, listener);
        return views;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            onBackPressed();
        } else if (id == R.id.save) {
            // Even when only its tracking result is needed, this call must come first, because it
            // refreshes the fields that submitSettings sends. submitSettings runs whether or not
            // anything changed.
            if (isSettingsChanged()) {
                trackScreen("me_matchsettings_modify");
                ReviewPrompter.recordSettingsChange();
            }
            submitSettings();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_match_settings;
    }

    public void showExtendWarning(String source) {
        // Opens the purchase flow tagged with the given source, then explains why with a toast.
        CoinPurchaseLauncher.launch(this, source);
        showToastRes(R.string.text_warning_extend_settings);
    }

    @Override
    public String getPageName() {
        return "matcgh_setting_activity";
    }

    @Override
    public void onDestroy() {
        // Removes the VIP listener that initViews registered.
        CoinManager.getInstance().removeVipChangeListener(this);
        super.onDestroy();
    }

    @Override
    public void initViews() {
        // Without a profile and its user there is nothing to edit, so the screen closes before any
        // widget is built.
        if (AppConfig2.getProfile() == null || AppConfig2.getProfile().getUser() == null) {
            finish();
            return;
        }
        user = AppConfig2.getProfile().getUser();
        savedSettings = user.getUserPreferences();
        ((MatchSettingsActivityViews) binding).title.setText(getString(R.string.text_match_settings));
        ((MatchSettingsActivityViews) binding).save.setVisibility(View.VISIBLE);
        // Registered here and removed in onDestroy.
        CoinManager.getInstance().addVipChangeListener(this);
        initLists();
        initInputs();
        // Must run after initLists and initInputs, since it selects keys in the adapters and moves
        // the slider thumbs.
        applySettings();
        // Only when no preferences are stored is the server asked; loadCallback then reapplies the
        // reply to the widgets.
        if (savedSettings == null) {
            fetchSettings();
        }
    }
}
