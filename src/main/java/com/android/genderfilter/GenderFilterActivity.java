/*
 * Lets the user pick a gender filter from a list and hands the choice back to the screen that
 * opened it. start launches it for a result with the current key, and initViews fills a
 * FilterAdapter with the configured options, preselects that key and locks the list unless the
 * user is VIP. Picking an item while not VIP opens the coin purchase flow, and a VIP change while
 * the screen is on top unlocks the list. Back returns the selected key/value pair. The activity
 * registers itself with the CoinManager singleton as a VIP listener in initViews and unregisters
 * in onDestroy.
 */
package com.android.genderfilter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melvalia.common.bindviews.activityviews.GenderFilterViews;
import com.calteria.app.ActivityUtils;
import com.calteria.app.AnalyticsHelper;
import com.calteria.app.AppConfig2;
import com.calteria.app.AppContext;
import com.calteria.app.BaseActivity;
import com.calteria.app.CallEventListener;
import com.calteria.app.CoinManager;
import com.calteria.app.CoinPurchaseLauncher;
import com.calteria.app.FilterAdapter;
import com.calteria.app.VipDialog;
import com.calteria.app.R;

/**
 * 换性别
 */
public class GenderFilterActivity extends BaseActivity<GenderFilterViews> implements CallEventListener {

    /**
     * The caller gets the pick in onActivityResult under "key_gender" and "value_gender", only
     * when something was selected.
     */
    public static void start(Activity activity, String gendername, int requestCode) {
        Intent intent = new Intent(activity, GenderFilterActivity.class);
        intent.putExtra(EXTRA_SELECTED_KEY, gendername);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Static accessor used by the anonymous select listener in initViews.
     */
    public static FilterAdapter getGenderAdapter(GenderFilterActivity activity) {
        return activity.genderAdapter;
    }

    public static final String EXTRA_SELECTED_KEY = "args_selected_key";
    public FilterAdapter genderAdapter;
    public VipDialog genderDialog;
    public String selectedGender;

    @Override
    public GenderFilterViews createBinding(View rootView, View.OnClickListener listener) {
        return new GenderFilterViews(rootView, listener);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            onBackPressed();
        }
    }

    @Override
    public void onVipChanged(boolean newValue, boolean oldValue) {
        // Only a switch to VIP while this activity is on top is handled; losing VIP or changing it
        // while in the background does nothing here.
        if (newValue && ActivityUtils.isActivityOnTop(this)) {

            genderAdapter.setLocked(false);
            genderAdapter.refresh();

            // The dialog is built once and reused, and the isShowing check keeps repeated VIP
            // callbacks from showing it twice.
            if (genderDialog == null) {
                genderDialog = new VipDialog(this);
            }
            if (!genderDialog.isShowing()) {
                genderDialog.show();
            }
        }
    }


    @Override
    public void onBackPressed() {
        // With no selection no result is set, so the caller receives Activity.RESULT_CANCELED.
        if (genderAdapter.getSelected() != null) {
            Intent intent = new Intent();
            intent.putExtra("key_gender", genderAdapter.getSelected().first);
            intent.putExtra("value_gender", genderAdapter.getSelected().second);
            setResult(Activity.RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Pairs with addVipChangeListener in initViews, so the singleton stops calling back into a
        // destroyed activity.
        CoinManager.getInstance().removeVipChangeListener(this);
        super.onDestroy();
    }

    @Override
    public void initViews() {
        CoinManager.getInstance().addVipChangeListener(this);
        selectedGender = getIntent().getStringExtra(EXTRA_SELECTED_KEY);
        genderAdapter = new FilterAdapter(this);
        binding.mRvGenderFilter.setAdapter(genderAdapter);
        genderAdapter.setData(AppConfig2.getGenderOptions());
        genderAdapter.setSelectedKey(selectedGender);
        // Non-VIP users still see the options, but the adapter is put in its locked state.
        genderAdapter.setLocked(!CoinManager.getInstance().isVip());
        genderAdapter.setListener(new FilterAdapter.SelectListener() {
            @Override
            public void onSelectionCleared() {
            }

            @Override
            public void onItemSelected() {
                if (!CoinManager.getInstance().isVip()) {
                    // A non-VIP pick opens the purchase screen with request code 412 and is logged
                    // with a "_vip" suffix, so a key k gives "random_filter_gender_k_vip".
                    CoinPurchaseLauncher.launch(GenderFilterActivity.this, "entrance_video_gender", 412);
                    if (getGenderAdapter(GenderFilterActivity.this).getSelected() != null) {
                        AnalyticsHelper.onEvent(AppContext.getAppContext(), String.format("random_filter_gender_%s_vip", getGenderAdapter(GenderFilterActivity.this).getSelected().first));
                    }
                } else {
                    if (getGenderAdapter(GenderFilterActivity.this).getSelected() != null) {
                        AnalyticsHelper.onEvent(AppContext.getAppContext(), String.format("random_filter_gender_%s", getGenderAdapter(GenderFilterActivity.this).getSelected().first));
                    }
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gender_filter;
    }


}
