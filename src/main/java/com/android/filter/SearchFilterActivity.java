/*
 * Lets the user pick one country or one language from a searchable list and hands the pick back to
 * the activity that launched it. start packs the mode, the current selection and a request code
 * into the intent, and initViews reads them back. initViews then builds (code, name) pairs from
 * the config lists and gives filteredItems to FilterAdapter. SearchTextWatcher refills that same
 * list on every edit, and onVipChanged unlocks the adapter when VIP is granted. onBackPressed
 * turns the adapter's selection into a result, and the VIP listener registered in initViews is
 * removed in onDestroy.
 */
package com.android.filter;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.View;

import com.melvalia.common.bindviews.activityviews.SearchFilterViews;
import com.calteria.app.ActivityUtils;
import com.calteria.app.AnalyticsHelper;
import com.calteria.app.AppConfig2;
import com.calteria.app.AppContext;
import com.calteria.app.R;
import com.calteria.app.BaseActivity;
import com.calteria.app.CallEventListener;
import com.calteria.app.CoinPurchaseLauncher;
import com.calteria.app.FilterAdapter;
import com.calteria.app.FilterOptions;
import com.calteria.app.CoinManager;
import com.calteria.app.VipDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索界面
 */
public class SearchFilterActivity extends BaseActivity<SearchFilterViews> implements CallEventListener {
    /**
     * Intent extra keys that start writes and initViews reads back.
     */
    public static final String EXTRA_TYPE = "args_type";
    public static final String EXTRA_SELECTED_KEY = "args_selected_key";
    public static final String EXTRA_SELECTED_VALUE = "args_selected_value";
    public static final String EXTRA_CODE = "args_code";
    /**
     * Selection passed in by the caller: the key seeds the adapter's highlighted item and the
     * value is shown as the current choice.
     */
    public String selectedKey;
    public String selectedValue;
    public String backupKey, backupValue;
    /**
     * Holds -1 when the launching intent carries no code, which makes onBackPressed skip setting a
     * result.
     */
    public int requestCode;
    public boolean isCountryMode;
    public FilterAdapter filterAdapter;
    public VipDialog loadingDialog;
    /**
     * Both initViews and the search watcher build pairs from these lists, so items keep the same
     * order whether filtered or not.
     */
    public List<FilterOptions.Country> countries = AppConfig2.getCountryCodes();
    public List<FilterOptions.Language> languages = AppConfig2.getLanguages();
    /**
     * allItems holds every pair for the current mode, while filteredItems is the list the adapter
     * shows and is cleared and refilled in place by the watcher.
     */
    public List<Pair<String, String>> allItems;
    public List<Pair<String, String>> filteredItems;
    public SearchTextWatcher searchWatcher;
    public String extraText;

    /**
     * The lists and the watcher are created here so initViews and onDestroy can use them without
     * null checks.
     */
    public SearchFilterActivity() {
        allItems = new ArrayList<>();
        filteredItems = new ArrayList<>();
        searchWatcher = new SearchTextWatcher();
    }

    /**
     * Launches the search activity for a result.
     *
     * @param activity      activity
     * @param isCountryMode is showing countries
     * @param selectedKey   selected key
     * @param selectedValue selected value
     * @param callingCode   request code
     */
    public static void start(Activity activity, boolean isCountryMode,
                             String selectedKey, String selectedValue, int callingCode) {
        // The request code goes both into the extras and to startActivityForResult, so
        // onBackPressed picks result keys from the same value the caller receives.
        Intent intent = new Intent(activity, SearchFilterActivity.class);
        intent.putExtra(EXTRA_TYPE, isCountryMode);
        intent.putExtra(EXTRA_SELECTED_KEY, selectedKey);
        intent.putExtra(EXTRA_SELECTED_VALUE, selectedValue);
        intent.putExtra(EXTRA_CODE, callingCode);
        activity.startActivityForResult(intent, callingCode);
    }

    @Override
    public void onVipChanged(boolean adCustomizedConfig, boolean configFlag) {
        // Acts only when the first flag is true and this activity is on top. A single VipDialog is
        // created lazily and reused, and it is shown only if it isn't already showing.
        if (adCustomizedConfig && ActivityUtils.isActivityOnTop(this)) {
            filterAdapter.setLocked(false);
            filterAdapter.refresh();
            if (loadingDialog == null) {
                loadingDialog = new VipDialog(this);
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A result is set only when the adapter has a selection and a request code was supplied;
        // otherwise the activity closes without one. With requestCode 223 the pair goes into
        // key_country and value_country, and any other code uses key_language and value_language.
        if (filterAdapter.getSelected() != null) {
            if (requestCode != -1) {
                Intent callback = new Intent();
                String keyField = requestCode == 223
                        ? "key_country" : "key_language";
                String valueField = requestCode == 223
                        ? "value_country" : "value_language";
                callback.putExtra(keyField, filterAdapter.getSelected().first);
                callback.putExtra(valueField, filterAdapter.getSelected().second);
                setResult(Activity.RESULT_OK, callback);
            }
        }
        // Runs after setResult so the result is attached before the activity closes.
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Only the back view is handled here; other clicks reaching this listener do nothing.
        if (view.getId() == R.id.back) {
            onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Undoes both registrations made in initViews, so neither the VIP listener nor the watcher
        // calls into the destroyed activity.
        CoinManager.getInstance().removeVipChangeListener(this);
        binding.mEtSearch.removeTextChangedListener(
                searchWatcher);
        super.onDestroy();
    }

    @Override
    public void initViews() {
        CoinManager.getInstance().addVipChangeListener(this);
        // When the extras are absent, the mode defaults to country and the request code defaults
        // to -1.
        isCountryMode = getIntent().getBooleanExtra(EXTRA_TYPE, true);
        selectedKey = getIntent().getStringExtra(EXTRA_SELECTED_KEY);
        selectedValue = getIntent().getStringExtra(EXTRA_SELECTED_VALUE);
        requestCode = getIntent().getIntExtra(EXTRA_CODE, -1);
        binding.mTvCurrent.setText(selectedValue);
        filterAdapter = new FilterAdapter(this);
        binding.mRvFilter.setAdapter(filterAdapter);
        binding.mTvTitle.setText(
                getString(isCountryMode
                        ? R.string.country : R.string.language));

        // Converts the config objects into (code, name) pairs, the form that both the adapter and
        // the result intent use.
        if (isCountryMode) {
            for (FilterOptions.Country country : countries) {
                Pair<String, String> pair =
                        new Pair<>(
                                country.getCode(), country.getName());
                allItems.add(pair);
            }
        } else {
            for (FilterOptions.Language language : languages) {
                Pair<String, String> pair =
                        new Pair<>(
                                language.getCode(), language.getName());
                allItems.add(pair);
            }
        }
        // The full list is shown until the user types.
        filteredItems.addAll(allItems);
        filterAdapter.setData(filteredItems);
        filterAdapter.setSelectedKey(selectedKey);
        // Non-VIP users get a locked list, and onVipChanged later clears the lock.
        filterAdapter.setLocked(!CoinManager.getInstance().isVip());
        filterAdapter.setListener(new FilterAdapter.SelectListener() {
            @Override
            public void onItemSelected() {
                // An empty keyField means no analytics event is logged. A non-VIP user is sent to
                // coin purchase with request code 412, and the event name gets a _vip suffix. For
                // example, a non-VIP user selecting code XX in country mode logs
                // random_filter_country_XX_vip.
                String keyField = "";
                if (!CoinManager.getInstance().isVip()) {
                    String purchaseCode =
                            isCountryMode ? "entrance_video_country"
                                    : "entrance_video_lang";
                    CoinPurchaseLauncher.launch(
                            SearchFilterActivity.this,
                            purchaseCode, 412);
                    if (filterAdapter.getSelected() != null) {
                        keyField = isCountryMode
                                ? String.format("random_filter_country_%s_vip",
                                filterAdapter.getSelected().first)
                                : String.format("random_filter_language_%s_vip",
                                filterAdapter.getSelected().first);
                    }
                } else if (filterAdapter != null) {
                    // VIP path: the same event name without the suffix.
                    keyField = isCountryMode
                            ? String.format("random_filter_country_%s",
                            filterAdapter.getSelected().first)
                            : String.format("random_filter_language_%s",
                            filterAdapter.getSelected().first);
                }
                if (!TextUtils.isEmpty(keyField)) {
                    AnalyticsHelper.logEvent(
                            AppContext.getContext(), keyField);
                }
            }

            @Override
            public void onSelectionCleared() {
            }
        });
        // Attached after filterAdapter exists, since the watcher calls its setData.
        binding.mEtSearch.addTextChangedListener(searchWatcher);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_filter;
    }

    @Override
    public SearchFilterViews createBinding(View view,
                                              View.OnClickListener onClickListener) {
        return new SearchFilterViews(view, onClickListener);
    }

    /**
     * Only afterTextChanged does any work; the other two callbacks are empty.
     */
    public class SearchTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        /**
         * Rebuilds fresh pairs from the config lists rather than from allItems. A keyword that is
         * empty after trim restores every item. Both sides are lowercased, so typing "FRA" matches
         * a name like "France".
         */
        @Override
        public void afterTextChanged(Editable editable) {
            // 获取搜索关键词
            String keyword = binding.mEtSearch.getText().toString().trim();

            // 清空之前的搜索结果
            filteredItems.clear();

            // 遍历数据集，根据关键词筛选数据
            if (isCountryMode) {
                for (FilterOptions.Country country : countries) {
                    // 判断国家名称是否包含关键词
                    if (TextUtils.isEmpty(keyword)) {
                        filteredItems.add(
                                new Pair<>(country.getCode(), country.getName()));
                    } else {
                        if (country.getName().toLowerCase().contains(keyword.toLowerCase())) {
                            filteredItems.add(new Pair<>(country.getCode(), country.getName()));
                        }
                    }
                }
            } else {
                for (FilterOptions.Language language : languages) {
                    // 判断语言名称是否包含关键词
                    if (TextUtils.isEmpty(keyword)) {
                        filteredItems.add(
                                new Pair<>(language.getCode(), language.getName()));
                    } else {
                        if (language.getName().toLowerCase().contains(keyword.toLowerCase())) {
                            filteredItems.add(new Pair<>(language.getCode(), language.getName()));
                        }
                    }
                }
            }
            // 更新适配器，通知数据集更新
            filterAdapter.setData(filteredItems);
        }
    }
}
