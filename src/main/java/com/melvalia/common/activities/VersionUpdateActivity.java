/*
 * Shows an app update prompt built from a VersionInfo passed in the intent, using either a normal
 * or a forced layout. initViews records that the prompt was shown for the current version code,
 * fills the release notes list and sets AppConfigManager.hasShownPopup, which onDestroy clears.
 * The buttons open the Play Store listing and then either finish this screen or close every
 * activity; the forced and popular-user paths take the second route.
 */
package com.melvalia.common.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvalia.common.bindviews.activityviews.VersionUpdateViews;
import com.calteria.app.ActivityStackManager;
import com.calteria.app.AppConfigManager;
import com.calteria.app.AppContext;
import com.calteria.app.Logger2;
import com.calteria.app.AppStoreUtils;
import com.calteria.app.AnalyticsTracker;
import com.calteria.app.BaseActivity;
import com.calteria.app.PreferenceStore;
import com.calteria.app.R;
import com.calteria.app.VersionInfo;
import com.calteria.app.VersionNoteAdapter;

public class VersionUpdateActivity extends BaseActivity<VersionUpdateViews> {

    public static final String TAG = VersionUpdateActivity.class.getCanonicalName();
    /**
     * False until initViews reads the VersionInfo; it picks the header and footer, hides cancel
     * and makes back close every activity.
     */
    public boolean forceUpgrade = false;
    public final static String EXTRA_DATA = "extra_data";
    /**
     * Clear-top with single-top reuses an existing instance in the task instead of stacking a
     * second prompt, and NEW_TASK lets a non-activity context start it.
     */
    public static  void launchVersionUpdate(Context context, VersionInfo updateInfo){
        Intent intent = new Intent(context, VersionUpdateActivity.class);
        intent.addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
        );
        intent.putExtra(EXTRA_DATA, updateInfo);
        context.startActivity(intent);
    }

    @Override
    public VersionUpdateViews createBinding(View root, View.OnClickListener mClickListener) {
        return new VersionUpdateViews(root,mClickListener);
    }



    @Override
    public void onBackPressed() {
        // A forced upgrade closes all activities, a popular user on a normal prompt gets no
        // response to back, and everyone else leaves just this screen.
        if(forceUpgrade) {
            ActivityStackManager.getInstance().finishAllActivities();
        } else if(!AppConfigManager.isPopularUser()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v){
        int cancelId = R.id.cancel;
        int confirmId = R.id.confirm;
        int upgradeId= R.id.force_upgrade;

        // Cancel is hidden in initViews for forced upgrades and popular users, yet if it is
        // clicked a popular user still closes every activity; the event label is 1 for popular
        // users and 0 otherwise.
        if(v.getId() == cancelId) {
           boolean VIP=AppConfigManager.isPopularUser();
            AnalyticsTracker.onEventWithLabel(AppContext.getContext(),"version_cancel_click",VIP? "1":"0");
            if(VIP) {
                ActivityStackManager.getInstance().finishAllActivities();
            } else {
                finish();
            }
        } else if(v.getId() == confirmId) {
              boolean VIP=AppConfigManager.isPopularUser();
              // Opens this package's market listing aimed at the Play Store app; the screen then
              // closes the same way as cancel.
              AppStoreUtils.openMarket(this, AppContext.getPackageName(), "com.android.vending");
            AnalyticsTracker.onEventWithLabel(AppContext.getContext(),"version_confirm_click",VIP? "1":"0");
            if(VIP) {
                ActivityStackManager.getInstance().finishAllActivities();
            } else {
                finish();
            }
        } else if(v.getId()==upgradeId){
            boolean VIP=AppConfigManager.isPopularUser();
            // The forced path closes every activity after sending the user to the store, whatever
            // the user type.
            AppStoreUtils.openMarket(this, AppContext.getPackageName(), "com.android.vending");
            AnalyticsTracker.onEventWithLabel(AppContext.getContext(),"version_force_confirm_click",VIP? "1":"0");
            ActivityStackManager.getInstance().finishAllActivities();
        }
    }


    @Override
    public void onDestroy(){
        super.onDestroy();
        // Cleared after super so the popup can be shown again once this screen is gone.
        AppConfigManager.hasShownPopup = false;
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        if(intent != null) {
            // Read back as a Serializable extra; without it the screen finishes, although the
            // cancel check below still runs.
            VersionInfo data = (VersionInfo) intent.getSerializableExtra(EXTRA_DATA);
            if(data != null) {
                forceUpgrade = data.isForceUpdate();
                Logger2.d(TAG, "是否强制升级: " + forceUpgrade);
                // The key ends with the current version code, so the shown flag is kept separately
                // for each app version.
                PreferenceStore.setBoolean(this,
                        "pref_key_has_show_version_dialog" + AppContext.getVersionCode(),
                        Boolean.TRUE
                );
                LinearLayoutManager manager = new LinearLayoutManager(this);
                manager.setOrientation(RecyclerView.VERTICAL);
                binding.recycleView.setLayoutManager(manager);
                VersionNoteAdapter adapter = new VersionNoteAdapter(this, data.getUpdateNotes(), forceUpgrade);
                binding.recycleView.setAdapter(adapter);
                AppConfigManager.hasShownPopup = true;
                binding.normalGradeHeader.setVisibility(forceUpgrade ? View.GONE : View.VISIBLE);
                binding.normalGradeFooter.setVisibility(forceUpgrade ? View.GONE : View.VISIBLE);
                binding.forceGradeHeader.setVisibility(forceUpgrade ? View.VISIBLE : View.GONE);
                binding.forceGradeFooter.setVisibility(forceUpgrade ? View.VISIBLE : View.GONE);
                if(!forceUpgrade) {
                    binding.versionCode.setText("V"+data.getVersionName());
                }else {
                    binding.significantVersionName.setText("V"+data.getVersionName());
                }
            } else {
                finish();
            }
        }
        // Runs even when no data arrived, so a popular user never sees cancel.
        if(AppConfigManager.isPopularUser() ||forceUpgrade ) {
            binding.cancel.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_version_update;
    }






}
