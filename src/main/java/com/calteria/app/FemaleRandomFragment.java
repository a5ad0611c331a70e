/*
 * Fragment for a list of random-call pool entries: it shows the entries, starts a voice or video
 * call when one is chosen, and shows a ban countdown while UserUtils.hasRandomVideoType() is true.
 * initViews registers with EventBus and, through setupRecyclerView, with CallStateRegistry;
 * onDestroy unregisters both. Pool updates arrive through onRandomPoolUpdated, countdown values
 * through forbiddenCountdownEvent on the main thread, and call requests through startRandomCall.
 * pendingBean holds the entry whose call waits on a permission prompt, and onPermissionGranted
 * replays it. The switch state is kept in PreferenceStore under should_show_random_pop_window.
 */
package com.calteria.app;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import android.Manifest;
import android.app.ProgressDialog;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.randomchat.RandomVideoChatActivity;
import com.melvalia.common.activities.RandomVoiceActivity;
import com.melvalia.common.bean.FemaleRandomBean;
import com.melvalia.common.bindviews.fragmentviews.FeMaleRandomViews;
import com.melvalia.common.view.SlideButton;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

public class FemaleRandomFragment extends BaseBindingFragment<FeMaleRandomViews>
        implements SlideButton.OnCheckedListener, CallStateRegistry.CallStateListener,
        UserListAdapter.UserItemListener {
    /**
     * Created on the first call request and shown again on later ones; while it is showing,
     * startRandomCall starts no second request.
     */
    public ProgressDialog loadingDialog;

    /**
     * Entry whose call is waiting on a permission prompt; cleared once the call is replayed or
     * once a request is sent.
     */
    public FemaleRandomBean pendingBean;

    @Override
    public void onCheckedChanged(SlideButton scrollSwitch, boolean checked) {
        PreferenceStore.setBoolean(AppContext.getContext(),
                "should_show_random_pop_window", checked);
        AnalyticsHelper.onEventWithLabel(AppContext.getContext(), "random_pools_show_swtich",
                checked ? "1" : "0");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void forbiddenCountdownEvent(CountdownEvent countdownEvent) {
        // Only countdowns tagged video_type_random are handled; other tags are logged and dropped.
        if (!"video_type_random".equals(
                countdownEvent.getTag())) {
            Logger2.warn(className, "视频禁用类型是精选视频，拦截");
            return;
        }
        // A gone countdown root first gets the unit labels filled through setBannedVisible(true);
        // the final visibility then follows the event and is hidden when isChecked() is true.
        if (views.forbiddenCountRoot.getVisibility() == View.GONE) {
            setBannedVisible(true);
        }
        setBannedVisible(!countdownEvent.isChecked());
        // The four countdown cells are filled from the event's name, title, subtitle and icon URL
        // fields, in that order.
        views.day.setContent(countdownEvent.getName());
        views.hour.setContent(countdownEvent.getTitle());
        views.min.setContent(countdownEvent.getSubtitle());
        views.sec.setContent(countdownEvent.getIconUrl());
    }

    @Override
    public void markRandomPoolShown(FemaleRandomBean bean) {
    }

    @Override
    public void onPermissionGranted(boolean isCamera) {
        // Replays the call held when permission was asked; the isCamera flag is not read.
        if (pendingBean != null) {
            startRandomCall(pendingBean);
            pendingBean = null;
        }
    }

    @Override
    public FeMaleRandomViews createViews(View rootView, View.OnClickListener listener) {
        return (new FeMaleRandomViews(rootView, listener));
    }


    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        EventBus.getDefault().register(this);
        views.randomCallOrderSwitch.setOnCheckedListener(this);
        setupRecyclerView();
        // The switch defaults to on when no preference is stored.
        boolean shouldShow =
                PreferenceStore.getBooleanOr(AppContext.getContext(),
                        "should_show_random_pop_window",
                        true);
        views.randomCallOrderSwitch.setChecked(shouldShow);
        // The banned state is refreshed here, in onResume and on visibility changes, each time
        // from UserUtils.hasRandomVideoType().
        setBannedVisible(UserUtils.hasRandomVideoType());
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_fragment_random_female;
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.random_call_order_switch_layout:
                // Tapping the surrounding layout flips the switch and stores the new state.
                views.randomCallOrderSwitch.setChecked(!views.randomCallOrderSwitch.isChecked());
                PreferenceStore.setBoolean(AppContext.getContext(),
                        "should_show_random_pop_window",
                        views.randomCallOrderSwitch.isChecked());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Ends both registrations made during initViews.
        CallStateRegistry.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        setBannedVisible(UserUtils.hasRandomVideoType());
    }

    public UserListAdapter userAdapter;

    private void setupRecyclerView() {
        userAdapter = new UserListAdapter(getSafeActivity(), views.usersRecyclerView, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getSafeActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        views.usersRecyclerView.setLayoutManager(layoutManager);
        views.usersRecyclerView.setAdapter(userAdapter);
        // Registers for call state callbacks; onDestroy holds the matching unregister.
        CallStateRegistry.register(this);
    }

    @Override
    public void startRandomCall(FemaleRandomBean bean) {
        // While the user is banned no call starts; the tap only logs a video ban-click event for
        // type 5 or a voice ban-click event for any other type.
        if (UserUtils.hasRandomVideoType()) {
            if (bean.getType() == 5) {
                if (UserUtils.hasRandomVideoType()) {
                    AnalyticsHelper.onEvent(AppContext.getContext(), "report_random_video_ban_click_female");
                }
            } else {
                if (UserUtils.hasRandomVideoType()) {
                    AnalyticsHelper.onEvent(AppContext.getContext(), "report_random_voice_ban_click_female");
                }
            }
            return;
        }
        // The call goes on only when TimeUtils.isFastClick() returns true; otherwise the tap is
        // dropped.
        if (!TimeUtils.isFastClick()) {
            return;
        }
        // Stored before the permission checks so onPermissionGranted can replay this entry after
        // the prompt.
        pendingBean = bean;
        int bizType = bean.getType();
        // Type 6 needs the voice permissions with request code 105; any other type needs audio and
        // camera with request code 102. Missing permissions end the call here, and the prompt is
        // raised only on API 23 and up.
        if (bizType == 6) {
            if (!PermissionChecker.hasPermissions(getSafeActivity(),
                    VOICE_PERMISSIONS)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(VOICE_PERMISSIONS, 105);
                }
                return;
            }
        } else {
            if (!PermissionChecker.hasPermissions(
                    getSafeActivity(), PermissionConstants.CALL_PERMISSIONS)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}
                            , 102);
                }
                return;
            }
        }
        // First use creates the dialog and a hidden dialog is shown again; a dialog already
        // showing means a request is in flight, so this tap returns.
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.showProgressDialog(getSafeActivity(), false, false);
        } else if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        } else {
            return;
        }
        // Logs the pool call with value "2" for type 6 and "1" for all others.
        AnalyticsHelper.onEventWithKeyValue(AppContext.getContext(), "random_receive_pool_call", "1",
                bizType == 6 ? "2" : "1");
        // Runs asynchronously. The dialog is closed first; on success type 5 opens the video
        // screen and other types the voice screen, with hasImageBanner true when the response
        // lists at least one user. Code 201 shows the other_answer_tip message, and any other
        // failure shows the network error message.
        MatchRepository.fetchBannerData(bean.getUserId(), bizType, (isSuccess, response) -> {
            loadingDialog.dismiss();
            if (isSuccess && response != null && response.getData() != null) {
                ArrayList<RoomUserList.RoomUser> users = response.getData().getUsers();
                boolean hasImageBanner = users != null && users.size() > 0;
                if (bizType == 5) {
                    RandomVideoChatActivity.launch(getSafeActivity(), response.getData(), false,
                            hasImageBanner);
                } else {
                    RandomVoiceActivity.launch(getSafeActivity(), response.getData(), false,
                            hasImageBanner);
                }
            } else if (response != null && response.getCode() == 201) {
                Toast.makeText(AppContext.getContext(),
                        R.string.other_answer_tip, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(AppContext.getContext(),
                        R.string.net_error_tip, Toast.LENGTH_SHORT).show();
            }
        });
        // Cleared right after the request is sent, without waiting for its callback.
        pendingBean = null;
    }

    @Override
    public void onRandomPoolUpdated(ArrayList<FemaleRandomBean> beans) {
        // A null or empty list shows the empty layout and hides the list; the adapter still
        // receives the list as given, null included.
        if (beans == null || beans.size() == 0) {
            views.noDataLayout.setVisibility(View.VISIBLE);
            views.usersRecyclerView.setVisibility(View.GONE);
        } else {
            if (views.usersRecyclerView.getVisibility() != View.VISIBLE) {
                views.usersRecyclerView.setVisibility(View.VISIBLE);
            }
            if (views.noDataLayout.getVisibility() != View.GONE) {
                views.noDataLayout.setVisibility(View.GONE);
            }
        }
        if (views.usersRecyclerView != null && userAdapter != null) {
            userAdapter.setData(beans);
        }
    }

    /**
     * Shows or hides the ban layout and, when showing it, sets the day, hour, minute and second
     * unit labels from string resources; does nothing before the ban layout exists.
     */
    public void setBannedVisible(boolean visible) {
        if (views.bannedLayout == null) {
            return;
        }
        views.bannedLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            views.day.setSubContent(AppContext.getContext().getString(R.string.text_days));
            views.hour.setSubContent(AppContext.getContext().getString(R.string.text_hrs));
            views.min.setSubContent(AppContext.getContext().getString(R.string.text_mnts));
            views.sec.setSubContent(AppContext.getContext().getString(R.string.text_secs));
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Skips calls that arrive before the views are bound.
        if (views != null && views.bannedLayout != null) {
            setBannedVisible(UserUtils.hasRandomVideoType());
        }
    }
}
