/*
 * Hosts InstantMatchFragment and a toggle for the user's instant match setting. initViews
 * registers with EventBus, sets the switch from the profile, attaches the fragment, then checks
 * location permission. Granted permission requests a location and may load superlike users; denial
 * posts an EmptyMarker, and the first EmptyMarker received reloads the fragment. The switch flips
 * locally, sends the new value through MatchRepository.setInstantMatch, and is reset from the
 * profile when that call fails.
 */
package com.melvalia.common.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.android.dub.MatchSettingsActivity;
import com.android.superlike.SuperlikeActivity;
import com.melvalia.common.bindviews.activityviews.InstantMatchViews;
import com.calteria.app.AnalyticsHelper;
import androidx.annotation.RequiresApi;
import android.annotation.SuppressLint;
import com.calteria.app.AppConfig2;
import com.calteria.app.AppConfigManager;
import com.calteria.app.AppContext;
import com.calteria.app.R;
import com.calteria.app.BaseActivity;
import com.calteria.app.ConfirmDialog;
import com.calteria.app.EmptyMarker;
import org.greenrobot.eventbus.EventBus;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.calteria.app.InstantMatchFragment;
import com.calteria.app.LocationHelper;
import com.calteria.app.MatchRepository;
import androidx.annotation.NonNull;
import com.calteria.app.PermissionChecker;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class InstantMatchActivity extends BaseActivity<InstantMatchViews> {

    public static final int REQUEST_LOCATION = 101;
    public static final int REQUEST_UNUSED = 108;

    /**
     * Set to true while MatchRepository.fetchSomeList is running, and back to false in its
     * callback.
     */
    public boolean fetchingList = false;

    public static final String[] LOCATION_PERMISSIONS = {"android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"};

    /**
     * Mirrors the switch image; refreshSwitch sets it from the profile, where only a value of 1
     * means on.
     */
    public boolean instantMatchOn = true;

    public InstantMatchFragment instantFragment;

    /**
     * True while a setInstantMatch call is pending; switch taps are ignored until then, so two
     * requests never overlap.
     */
    public boolean switching = false;

    /**
     * Set by the first EmptyMarker and read through isLocationUpdated.
     */
    public boolean locationUpdated;

    public ConfirmDialog confirmDialog;

    public static void start(Context context) {
        Intent intent = new Intent(context, InstantMatchActivity.class);
        context.startActivity(intent);
    }

    @SuppressLint("NewApi")
    private void checkPermissions() {
        // With both location permissions already granted, the location request and the list load
        // happen at once; otherwise the outcome arrives in onRequestPermissionsResult under
        // REQUEST_LOCATION.
        if (PermissionChecker.hasPermissions(this, LOCATION_PERMISSIONS)) {
            // Already have permission, do the thing
            LocationHelper.getInstance().requestCurrentLocation();
            loadMatchList();
        } else {
            requestPermissions(LOCATION_PERMISSIONS, REQUEST_LOCATION);
        }
    }

    private void requestLocation() {
        switching = true;

        // Sends instantMatchOn, which the caller has already flipped. On failure the switch is
        // reset from the profile, which undoes the local flip as long as the profile still holds
        // the old value.
        MatchRepository.setInstantMatch(instantMatchOn, (status, message) -> {
            switching = false;
            if (!status) {
                refreshSwitch();
            }
        });
    }

    private void refreshSwitch() {
        if (binding.instantMatchSwitch == null
                || AppConfig2.getProfile() == null
                || AppConfig2.getProfile().getUser() == null) {
            return;
        }
        // A stored value of 1 shows nav_switch_on; 0 or any other value shows nav_switch_off.
        int status = AppConfig2.getProfile().getUser().getInstantMatchSwitch();
        instantMatchOn = status == 1;
        binding.instantMatchSwitch.setImageResource(instantMatchOn ? R.drawable.nav_switch_on : R.drawable.nav_switch_off);
    }

    private void showCloseDialog() {
        if (confirmDialog == null) {
            // Built once and reused. Only confirming turns instant match off and sends the change;
            // cancelling leaves the switch on and only records an event.
            confirmDialog = new ConfirmDialog.ConfirmDialogBuilder(this)
                    .setTitle(getString(R.string.text_tips))
                    .setMessage(getString(R.string.text_close_instant_match))
                    .setListener(new ConfirmDialog.ConfirmDialogBuilder.ConfirmDialogListener() {
                        @Override
                        public void onConfirm(ConfirmDialog dialog) {
                            AnalyticsHelper.onEvent(AppContext.get(), "settings_instant_match_notification_dialog_confirm");
                            instantMatchOn = false;
                            binding.instantMatchSwitch.setImageResource(R.drawable.nav_switch_off);
                            requestLocation();
                        }

                        @Override
                        public void onCancel() {
                            AnalyticsHelper.onEvent(AppContext.get(), "settings_instant_match_notification_dialog_cancel");
                        }
                    })
                    .build();
        }
        if (!confirmDialog.isShowing()) {
            AnalyticsHelper.onEvent(InstantMatchActivity.this, "settings_instant_match_notification_dialog");
            confirmDialog.show();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION) {
            // Empty result arrays mean the request was cancelled.
            if (grantResults.length > 0) {
                // Both requested permissions must be granted, at indices 0 and 1 in the order of
                // LOCATION_PERMISSIONS.
                boolean granted = grantResults[1] == PackageManager.PERMISSION_GRANTED
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (granted) {
                    LocationHelper.getInstance().requestCurrentLocation();
                    loadMatchList();
                } else {
                    // Without location, report the update as finished so the list still loads.
                    EventBus.getDefault().post(new EmptyMarker());
                }
            }
        }
    }

    private void loadMatchList() {
        // Nothing loads once AppConfigManager.hasShownPopup is set, or when the profile shows no
        // superlikes waiting for a reply.
        if (AppConfigManager.hasShownPopup) return;
        if (AppConfig2.getProfile() == null || AppConfig2.getProfile().getUser() == null
                || AppConfig2.getProfile().getUser().getWaitReplySuperLikeCount() <= 0) return;
        fetchingList = true;
        MatchRepository.fetchSomeList(users -> {
            fetchingList = false;

            // Checked again because the popup flag may have been set while the fetch was running.
            if (AppConfigManager.hasShownPopup) return;
            SuperlikeActivity.start(this, users, 1);
        });
    }

    public boolean isLocationUpdated() {
        return locationUpdated;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.match_setting) {
            startActivity(new Intent(this, MatchSettingsActivity.class));
            AnalyticsHelper.onEvent(AppContext.get(), "match_setting_click");
        } else if (id == R.id.instant_match_switch) {
            // Ignores taps while an earlier change is still waiting for its result.
            if (switching) {
                return;
            }
            // Turning the setting off needs confirmation through the dialog; turning it on updates
            // the image and sends the change straight away.
            if (instantMatchOn) {
                showCloseDialog();
            } else {
                AnalyticsHelper.onEvent(InstantMatchActivity.this, "settings_instant_match_notification_on");
                instantMatchOn = true;
                binding.instantMatchSwitch.setImageResource(R.drawable.nav_switch_on);
                requestLocation();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void locationUpdateCompleteEvent(EmptyMarker o) {
        // Only the first EmptyMarker is acted on, including the one posted when permission is
        // denied. onReload therefore runs at most once per activity.
        if (!isLocationUpdated()) {
            locationUpdated = true;
            instantFragment.onReload();
        }
    }

    @Override
    public void onDestroy() {
        // Balances the registration in initViews.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void initViews() {
        // The check prevents a second registration if initViews runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        binding.mTitle.setText(R.string.text_instant_match_chat);
        refreshSwitch();
        FragmentManager fm = getSupportFragmentManager();
        // A fragment restored under "InstantFragment" is reused and only re-pointed at this
        // activity.
        instantFragment = (InstantMatchFragment) fm.findFragmentByTag("InstantFragment");
        FragmentTransaction ft = fm.beginTransaction();
        if (instantFragment == null) {
            instantFragment = InstantMatchFragment.newInstance(this);
            ft.add(R.id.fl_container, instantFragment, "InstantFragment");
        } else {
            instantFragment.setActivity(this);
        }
        ft.show(instantFragment);
        ft.commit();
        // Runs after instantFragment is assigned, because a denied permission leads to an
        // EmptyMarker whose handler calls instantFragment.onReload.
        checkPermissions();
    }

    @Override
    public InstantMatchViews createBinding(View root, View.OnClickListener basisClick) {
        return new InstantMatchViews(root, basisClick);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_instant_match;
    }
}
