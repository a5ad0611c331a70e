/*
 * Shows a screen where the user picks gender, country and language filters and hands the picks
 * back to the screen that opened it. Initial keys come from the account editor, while the
 * displayed names are worked out from the profile's saved preferences and the current VIP status.
 * Each filter row opens a picker for a result, and the key and label that come back replace the
 * current ones. Pressing back returns all three keys and the labels on screen as an OK result.
 */
package com.android.randomfilter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.android.genderfilter.GenderFilterActivity;
import com.android.filter.SearchFilterActivity;
import com.melvalia.common.bean.EditAccountParamBean;
import com.melvalia.common.bindviews.activityviews.RandomFilterViews;
import com.calteria.app.AccountInfo;
import com.calteria.app.AppConfig2;
import com.calteria.app.AppConfigManager;
import com.calteria.app.AppContext;
import com.calteria.app.R;
import com.calteria.app.BaseActivity;
import com.calteria.app.CallEventListener;
import com.calteria.app.FilterOptions;
import com.calteria.app.AnalyticsHelper;
import com.calteria.app.Logger2;
import androidx.annotation.Nullable;
import com.calteria.app.CoinManager;
import java.util.List;

public class RandomFilterActivity extends BaseActivity<RandomFilterViews> implements CallEventListener {
    /**
     * Option lists are read once at construction. They are the tables that saved keys are matched
     * against to find display names.
     */
    public List<Pair<String, String>> genderOptions;
    public List<FilterOptions.Country> countryOptions;
    public List<FilterOptions.Language> languageOptions;
    /**
     * Current filter keys. They start as "all" when there is no account editor, and picker results
     * overwrite them. They are what is returned on back.
     */
    public String genderKey;
    public String languageKey;
    public String countryKey;
    /**
     * Display names found by applyAccountFilters. They are not changed when a picker returns, so
     * the country and language pickers always receive the name from the last applyAccountFilters
     * run.
     */
    public String selectedGenderName;
    public String selectedCountryName;
    public String selectedLanguageName;
    public AccountInfo accountInfo;

    public RandomFilterActivity() {
        accountInfo = AppConfigManager.getUserInfoEditor();
        this.genderKey = accountInfo == null ? "all" : accountInfo.getGenderKey();
        this.countryKey = accountInfo == null ? "all" : accountInfo.getCountryKey();
        this.languageKey = accountInfo == null ? "all" : accountInfo.getLanguageKey();
        genderOptions = AppConfig2.getGenderOptions();
        countryOptions = AppConfig2.getCountryCodes();
        languageOptions = AppConfig2.getLanguages();
    }

    /**
     * The caller's requestCode identifies this screen's result in the caller's onActivityResult.
     */
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, RandomFilterActivity.class), requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_random_filter;
    }

    @Override
    public void initViews() {
        // The listener is registered here and removed in onDestroy. In between, any VIP change
        // repaints the three labels.
        CoinManager.getInstance().addVipChangeListener(this);
        applyAccountFilters();
    }

    @Override
    public RandomFilterViews createBinding(View root, View.OnClickListener listener) {
        return new RandomFilterViews(root, listener);
    }

    private void applyAccountFilters() {
        // Any missing link in the profile chain skips the whole update and leaves the labels as
        // they are.
        if (AppConfig2.getProfile() == null || AppConfig2.getProfile().getUser() == null || AppConfig2.getProfile().getUser().getUserPreferences() == null) {
            Logger2.log("数据出错");
            return;
        }
        AccountInfo accountInfo = AppConfig2.getProfile().getUser().getUserPreferences();
        boolean isHaveVip = CoinManager.getInstance().isVip();
        // Without VIP or without a saved value, each filter shows "All"
        for (Pair<String, String> pair : genderOptions) {
            if (TextUtils.isEmpty(accountInfo.getGenderKey()) || !isHaveVip) {
                selectedGenderName = "All";
                break;
            }
            if (EditAccountParamBean.isStringEqual(pair.first, accountInfo.getGenderKey())) {
                selectedGenderName = pair.second;
                break;
            }
        }
        for (FilterOptions.Country item : countryOptions) {
            if (TextUtils.isEmpty(accountInfo.getCountryKey()) || !isHaveVip) {
                selectedCountryName = "All";
                break;
            }
            if (EditAccountParamBean.isStringEqual(item.getCode(), accountInfo.getCountryKey())) {
                selectedCountryName = item.getName();
                break;
            }
        }
        for (FilterOptions.Language item : languageOptions) {
            if (TextUtils.isEmpty(accountInfo.getLanguageKey()) || !isHaveVip) {
                selectedLanguageName = "All";
                break;
            }
            if (EditAccountParamBean.isStringEqual(item.getCode(), accountInfo.getLanguageKey())) {
                selectedLanguageName = item.getName();
                break;
            }
        }
        // Only the labels change here. The key fields set in the constructor are left untouched,
        // so a non-VIP user may see "All" while a saved key is still returned on back.
        binding.mTvGender.setText(selectedGenderName);
        binding.mTvCountry.setText(selectedCountryName);
        binding.mTvLanguage.setText(selectedLanguageName);
    }

    @Override
    public void onVipChanged(boolean status, boolean firstSub) {
        // The status and firstSub arguments are ignored. VIP is read again inside
        // applyAccountFilters.
        applyAccountFilters();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and empty results leave both the key and its label unchanged.
        if (data == null || resultCode != Activity.RESULT_OK) return;
        String key;
        String value;
        // The codes 222, 223 and 224 must match the ones onClick passes to the pickers. Any other
        // code is ignored.
        switch (requestCode) {
            case 222: //性别
                key = data.getStringExtra("key_gender");
                value = data.getStringExtra("value_gender");
                genderKey = key;
                binding.mTvGender.setText(value);
                break;
            case 223: //国家
                key = data.getStringExtra("key_country");
                value = data.getStringExtra("value_country");
                countryKey = key;
                binding.mTvCountry.setText(value);
                break;
            case 224: //选择语言
                key = data.getStringExtra("key_language");
                value = data.getStringExtra("value_language");
                languageKey = key;
                binding.mTvLanguage.setText(value);
                break;
        }
    }


    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("key_gender", genderKey);
        intent.putExtra("value_gender", binding.mTvGender.getText().toString().trim());
        intent.putExtra("key_country", countryKey);
        intent.putExtra("value_country", binding.mTvCountry.getText().toString().trim());
        intent.putExtra("key_language", languageKey);
        intent.putExtra("value_language", binding.mTvLanguage.getText().toString().trim());
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // would get a cancelled result. The labels are trimmed from what is on screen, not taken
        // from the selected names.
        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            // The back button goes through onBackPressed so that the result is set the same way as
            // for the system back key.
            onBackPressed();
        } else if (id == R.id.cl_gender) {
            GenderFilterActivity.start(this, genderKey, 222);
            AnalyticsHelper.onEvent(AppContext.get(), "random_filter_gender");
        } else if (id == R.id.cl_country) {
            // The boolean chooses between the country search (true) and the language search
            // (false). The result returns under 223 or 224 respectively.
            SearchFilterActivity.start(this, true, countryKey, selectedCountryName, 223);
            AnalyticsHelper.onEvent(AppContext.get(), "random_filter_country");
        } else if (id == R.id.cl_language) {
            SearchFilterActivity.start(this, false, languageKey, selectedLanguageName, 224);
            AnalyticsHelper.onEvent(AppContext.get(), "random_filter_language");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CoinManager.getInstance().removeVipChangeListener(this);
    }

}
