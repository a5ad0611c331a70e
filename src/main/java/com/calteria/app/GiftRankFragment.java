/*
 * Shows a gift ranking screen with two rank types (earning and giving) and three periods (daily,
 * weekly, total), fetching the list from a remote service each time the selection changes. Tab
 * clicks update rankType and period, restyle the tabs and call requestRankData, which sets loading
 * and enqueues rankCallback. On success, updateRankData splits the list into a top-three strip and
 * a list of the rest; each strip has an adapter that is built once and then updated. Taps in
 * either adapter go through onRankItemAction to open a chat or a video call. A call first passes a
 * permission check with request code 104, and selectedItem keeps the tapped entry while the
 * permission dialog is open.
 */
package com.calteria.app;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import retrofit2.Response;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.home.HomeActivity;
import com.android.rec.ChatActivity;
import com.android.xap.videochat.FeatureVideoChatActivity;
import com.melvalia.common.bindviews.activityviews.HomePageViews;
import com.melvalia.common.bindviews.fragmentviews.GiftRankViews;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;

public class GiftRankFragment extends BaseListFragment<GiftRankViews> {
    public static final String TAG = GiftRankFragment.class.getSimpleName();
    /**
     * Rank type values, sent to the service as the rankType argument of getGiftRank.
     */
    public static final String RANK_EARNING = "earning";
    public static final String RANK_GIVING = "giving";
    /**
     * Period values, sent to the service as the period argument of getGiftRank.
     */
    public static final String RANK_DAILY = "daily";
    public static final String RANK_WEEKLY = "weekly";
    public static final String RANK_TOTAL = "total";

    /**
     * Both adapters stay null until the first response reaches updateRankData, which creates them
     * and later reuses them through updateData.
     */
    public TopThreeAdapter topThreeAdapter;
    public GiftRankAdapter giftRankAdapter;
    /**
     * The current selection, sent with every request; the defaults mean the first load fetches the
     * daily earning ranking.
     */
    public String rankType = RANK_EARNING;
    public String period = RANK_DAILY;

    /**
     * Set by requestRankData and cleared by either callback method; the tab branches in onClick
     * return early while it is true, so a second request is not started mid-flight.
     */
    public boolean loading = false;
    /**
     * Set before the permission check so onRequestPermissionsResult can resume the call after the
     * user answers; startVideoCall returns early when it is null and reads the price from it.
     */
    public RankItem selectedItem;

    /**
     * The activity passed here is kept; the lifecycle methods below fill it from getActivity()
     * only when it is still null.
     */
    public static GiftRankFragment newInstance(Activity activity) {
        GiftRankFragment fragment = new GiftRankFragment();
        fragment.setActivity(activity);
        return fragment;
    }

    @Override
    public GiftRankViews createPresenter(View contentView, View.OnClickListener listener) {
        return new GiftRankViews(contentView, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_fragment_gift_rank;
    }

    /**
     * Paging and pull-to-refresh are both off; every request replaces the whole list.
     */
    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public void initData() {
        // The first data load starts once the base class has initialised.
        super.initData();
        requestRankData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This same fallback runs in three lifecycle steps, so whichever runs first with an
        // attached activity fills the field; if both are null it stays null.
        activity = activity != null ? activity : (getActivity() != null ? getActivity() : activity);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Keep the cached activity, falling back to the attached one
        activity = activity != null ? activity : (getActivity() != null ? getActivity() : activity);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = activity != null ? activity : (getActivity() != null ? getActivity() : activity);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean firstGranted;
        // Only results for code 104, the code checkCallPermission uses, are handled, and the first
        // two results must both be granted.
        if (requestCode == 104 && grantResults.length > 0) {
            boolean secondGranted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
            firstGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (secondGranted && firstGranted) {
                if (selectedItem != null) {
                    // Video-card mode needs the popular feature on, at least one card left, the
                    // current user not marked popular, and a selected host that is not
                    // low-version; with zero cards left it is false.
                    boolean useVideoCard = UserUtils.isPopularOn() && UserUtils.getRemainPopularVideoCardCount() > 0
                            && !AppConfigManager.isPopularUser() && !LiveHostManager.getInstance().isLowVersionHost(selectedItem.getUser());

                    startVideoCall(selectedItem, useVideoCard);
                }
            } else {
                // If the system would not show a rationale for at least one of the two
                // permissions, the open-permission dialog with the tip text is shown instead.
                if (!shouldShowRequestPermissionRationale(ActivityLauncher.PERMISSIONS[0])
                        || !shouldShowRequestPermissionRationale(ActivityLauncher.PERMISSIONS[1])) {
                    String permissionMessage = PermissionChecker.getPermissionTip();
                    DialogUtils.showOpenPermissionDialog(getSafeActivity(), permissionMessage);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The click goes on only when TimeUtils.isFastClick() returns true; otherwise it is
        // dropped.
        if (!TimeUtils.isFastClick()) {
            return;
        }

        int id = v.getId();
        // Read before any branch changes rankType, so the period analytics below are named after
        // the current rank type.
        boolean isEarning = RANK_EARNING.equals(rankType);

        if (id == R.id.charm) {
            if (loading) {
                return;
            }
            rankType = RANK_EARNING;
            AnalyticsHelper.onEvent(getSafeActivity(), "rank_charm");

        } else if (id == R.id.rich) {
            if (loading) {
                return;
            }
            rankType = RANK_GIVING;
            AnalyticsHelper.onEvent(getSafeActivity(), "rank_rich");

            // The guide starts once per install, only when the host is HomeActivity; the
            // preference flag is written right after so later clicks skip it.
            if (!PreferenceStore.getBooleanOr(getSafeActivity(), "guide_rank_call", false)
                    && getSafeActivity() instanceof HomeActivity) {
                ((HomePageViews) ((HomeActivity) getSafeActivity()).binding).mGuideViewHome.startGuide("key_rank_guide");
                PreferenceStore.setBoolean(getSafeActivity(), "guide_rank_call", Boolean.TRUE);
            }

        } else if (id == R.id.daily) {
            if (loading) {
                return;
            }
            period = RANK_DAILY;
            AnalyticsHelper.onEvent(getSafeActivity(), isEarning ? "rank_charm_daily" : "rank_rich_daily");

        } else if (id == R.id.total) {
            if (loading) {
                return;
            }
            period = RANK_TOTAL;
            AnalyticsHelper.onEvent(getSafeActivity(), isEarning ? "rank_charm_total" : "rank_rich_total");

        } else if (id == R.id.weekly) {
            if (loading) {
                return;
            }
            period = RANK_WEEKLY;
            AnalyticsHelper.onEvent(getSafeActivity(), isEarning ? "rank_charm_weekly" : "rank_rich_weekly");
        }

        // Every click that gets this far restyles all tabs from the current state: the chosen tab
        // gets color_3 and the rest the _40 variant.
        presenter.mTvReceiver.setTextColor(getResources().getColor(rankType.equals(RANK_EARNING) ? R.color.color_3 : R.color.color_3_40));
        presenter.mTvSender.setTextColor(getResources().getColor(rankType.equals(RANK_GIVING) ? R.color.color_3 : R.color.color_3_40));

        presenter.mTvDaily.setTextColor(getResources().getColor(period.equals(RANK_DAILY) ? R.color.color_3 : R.color.color_3_40));
        presenter.mTvTotal.setTextColor(getResources().getColor(period.equals(RANK_TOTAL) ? R.color.color_3 : R.color.color_3_40));
        presenter.mTvWeekly.setTextColor(getResources().getColor(period.equals(RANK_WEEKLY) ? R.color.color_3 : R.color.color_3_40));

        // A resource id of 0 clears the background of the tab that is not chosen.
        presenter.mTvReceiver.setBackgroundResource(rankType.equals(RANK_EARNING) ? R.drawable.shape_bg_white_corner_24 : 0);
        presenter.mTvSender.setBackgroundResource(rankType.equals(RANK_GIVING) ? R.drawable.shape_bg_white_corner_24 : 0);

        // Only the indicator view of the chosen period is visible; the other two are GONE.
        presenter.mVDaily.setVisibility(period.equals(RANK_DAILY) ? View.VISIBLE : View.GONE);
        presenter.mVTotal.setVisibility(period.equals(RANK_TOTAL) ? View.VISIBLE : View.GONE);
        presenter.mVWeekly.setVisibility(period.equals(RANK_WEEKLY) ? View.VISIBLE : View.GONE);

        // The app bar expands only when the top-three strip has items, and the list scrolls to the
        // top, so the new data shows from its start.
        if (topThreeAdapter != null && topThreeAdapter.getCount() > 0) {
            presenter.appBar.setExpanded(true, true);
        }
        presenter.mRvGiftRank.scrollToPosition(0);
        requestRankData();
    }

    /**
     * Returns true when every permission in ActivityLauncher.PERMISSIONS is held; otherwise it
     * asks for them with code 104 and returns false, and the answer arrives in
     * onRequestPermissionsResult.
     */
    public boolean checkCallPermission() {
        if (!PermissionChecker.hasPermissions(getSafeActivity(), ActivityLauncher.PERMISSIONS)) {
            requestPermissions(ActivityLauncher.PERMISSIONS, 104);
            return false;
        } else {
            return true;
        }
    }

    private void sendRankMessage(RankItem rankItem) {
        // Logs the user id, score and gift count as strings, then one event for the current period
        // and a general message event, before opening the chat with 11 as its last argument.
        AnalyticsHelper.onEventWithKeys(getSafeActivity(), "gift_rank_send_msg",
                "" + rankItem.getUser().getId(), "" + rankItem.getScore(), "" + rankItem.getGiftCount());
        if (RANK_DAILY.equals(period)) {
            AnalyticsHelper.onEvent(getSafeActivity(), "rank_rich_msg_daily");
        } else if (RANK_WEEKLY.equals(period)) {
            AnalyticsHelper.onEvent(getSafeActivity(), "rank_rich_msg_weekly");
        } else if (RANK_TOTAL.equals(period)) {
            AnalyticsHelper.onEvent(getSafeActivity(), "rank_rich_msg_tot al");
        }
        AnalyticsHelper.onEvent(AppContext.getContext(), "rank_rich_msg");
        ChatActivity.startChat(getSafeActivity(), rankItem, 11);
    }

    private void onRankItemAction(RankItem rankItem, boolean isDirect) {
        // Taps on the entry whose user id equals UserUtils.getCurrentUserStatus() are ignored.
        if (rankItem.getUser().getId() == UserUtils.getCurrentUserStatus()) {
            return;
        }
        // isDirect true starts a call; false sends a message.
        if (isDirect) {
            startCallWithPermission(rankItem);
        } else {
            sendRankMessage(rankItem);
        }
    }

    private void startCallWithPermission(RankItem rankItem) {
        // Stored first so a call held up by the permission request can be finished later from
        // onRequestPermissionsResult.
        selectedItem = rankItem;
        if (checkCallPermission()) {
            AnalyticsHelper.onEvent(AppContext.getContext(), "rank_rich_call");
            // With permissions already held, the call starts at once, using the same video-card
            // condition as onRequestPermissionsResult.
            startVideoCall(rankItem, UserUtils.isPopularOn() && UserUtils.getRemainPopularVideoCardCount() > 0
                    && !AppConfigManager.isPopularUser() && !LiveHostManager.getInstance().isLowVersionHost(rankItem.getUser()));
        }
    }

    private void updateTopThree(List<RankItem> topList) {
        // The adapter and its tap listener are set up on first use; later results only swap the
        // data.
        if (topThreeAdapter == null) {
            topThreeAdapter = new TopThreeAdapter(getSafeActivity(), topList);
            topThreeAdapter.setListener((item, isDirect) -> onRankItemAction(item, isDirect));
            presenter.mRvTopThree.setAdapter(topThreeAdapter);
        } else {
            topThreeAdapter.updateData(topList);
        }
    }

    private void updateRankData(@NonNull RankedAppSetting response) {
        List<RankItem> rankList = response.getRank().getItems();
        List<RankItem> remaining = new ArrayList<>();

        // A null or empty list clears the top three and shows the empty state.
        if (rankList == null || rankList.isEmpty()) {
            updateTopThree(new ArrayList<>());
            applyLayoutState();
            showEmptyState();
        } else {
            applyLayoutState();
            // Fewer than three items leave the top-three strip empty and put everything in the
            // list; with 2 items, both go to the list.
            if (rankList.size() < 3) {
                updateTopThree(Collections.emptyList());
                remaining.addAll(rankList);
            } else {
                // With three or more, items 0 to 2 fill the top three and the rest go to the list:
                // 5 items give three on top and items 3 and 4 below, while exactly 3 leave the
                // list empty.
                updateTopThree(new ArrayList<>(rankList.subList(0, Math.min(3, rankList.size()))));
                if (rankList.size() > 3) {
                    remaining.addAll(rankList.subList(3, rankList.size()));
                }
            }
        }

        // The list adapter is set only when the service returned a list, even an empty one.
        if (rankList != null) {
            if (giftRankAdapter == null) {
                giftRankAdapter = new GiftRankAdapter(getSafeActivity(), remaining);
                giftRankAdapter.setListener((item, isDirect) -> onRankItemAction(item, isDirect));
                presenter.mRvGiftRank.setAdapter(giftRankAdapter);
            } else {
                giftRankAdapter.updateData(remaining);
            }
        }

        MyRank myRank = response.getRank().getMyRank();
        if (myRank != null) {
            // A negative rank number shows as "---".
            presenter.mTvMyRank.setText(myRank.getRankNumber() < 0 ? "---" : "" + myRank.getRankNumber());
            presenter.mTvMyCoin.setText("" + myRank.getCoinCount());
            presenter.mTvMyName.setText(myRank.getNickname());
            presenter.mAvatarView.loadAvatar(myRank.getAvatarUrl());
            // The VIP mask follows the premium status of the signed-in user's profile.
            presenter.mAvatarView.setVipMaskShow(UserUtils.isPremiumUser(AppConfig2.getProfile().getUserInfo()));
        }
    }

    private void requestRankData() {
        if (presenter.mProgressBar != null) {
            presenter.mProgressBar.setVisibility(View.VISIBLE);
        }
        loading = true;
        // Headers, rankType and period go with each request, and the result is handled by
        // rankCallback.
        AppConfig2.configService.getGiftRank(UserUtils.buildRequestHeaders(getSafeActivity()), rankType, period).enqueue(rankCallback);
    }

    /**
     * Kept as a single field, so every request shares this callback instance.
     */
    public final ApiCallback<RankedAppSetting> rankCallback = new ApiCallback<RankedAppSetting>() {
        @Override
        public void onResponse(@NonNull Call<RankedAppSetting> call, @NonNull RankedAppSetting response, @NonNull Response<RankedAppSetting> wrapper) {
            // Cleared before the lifecycle check so the tabs unlock even when the fragment is gone
            // and nothing else runs.
            loading = false;
            if (ActivityUtils.isActivityAndFragmentDead(getSafeActivity(), GiftRankFragment.this)) {
                return;
            }

            // A body code other than 200 counts as a failure and goes to onFailure with a null
            // throwable.
            if (response.getCode() != 200) {
                if (presenter.mProgressBar != null) {
                    presenter.mProgressBar.setVisibility(View.GONE);
                }
                onFailure(call, null, wrapper);
                return;
            }

            Logger2.info("礼物排行榜请求成功");
            updateRankData(response);
            // Earning mode is applied after updateRankData so adapters created in that call also
            // get it.
            if (giftRankAdapter != null) {
                giftRankAdapter.setEarningMode(rankType.equals(RANK_EARNING));
            }
            if (topThreeAdapter != null) {
                topThreeAdapter.setEarningMode(rankType.equals(RANK_EARNING));
            }
            if (presenter.mProgressBar != null) {
                presenter.mProgressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFailure(Call<RankedAppSetting> call, Throwable t, @Nullable Response<RankedAppSetting> response) {
            // Clears loading, hides the progress bar if the views exist, and reapplies earning
            // mode to existing adapters; the shown rows stay as they were.
            super.onFailure(call, t, response);
            loading = false;
            if (presenter != null && presenter.mProgressBar != null) {
                presenter.mProgressBar.setVisibility(View.GONE);
            }

            if (giftRankAdapter != null) {
                giftRankAdapter.setEarningMode(rankType.equals(RANK_EARNING));
            }
            if (topThreeAdapter != null) {
                topThreeAdapter.setEarningMode(rankType.equals(RANK_EARNING));
            }
        }
    };

    /**
     * Both callers pass the item already stored in selectedItem, so the price read here belongs to
     * the same entry.
     */
    private void startVideoCall(RankItem rankItem, boolean isDirect) {
        if (selectedItem == null) {
            return;
        }
        RankItem.Price price = selectedItem.getPrice();
        if (price != null) {
            // UserUtils.unusedTotal gets the VIP price when CoinManager says the user is VIP,
            // otherwise the normal price; it is left unchanged when the entry has no price.
            UserUtils.unusedTotal = CoinManager.getInstance().isVip() ? price.getVipPrice() : price.getNormalPrice();
        }
        AnalyticsHelper.onEventWithKeys(getSafeActivity(), "gift_rank_video_call",
                "" + rankItem.getUser().getId(), "" + rankItem.getScore(), "" + rankItem.getGiftCount());

        if (RANK_DAILY.equals(period)) {
            AnalyticsHelper.onEvent(getSafeActivity(), "rank_charm_dial_daily");
        } else if (RANK_WEEKLY.equals(period)) {
            AnalyticsHelper.onEvent(getSafeActivity(), "rank_charm_dial_weekly");
        } else if (RANK_TOTAL.equals(period)) {
            AnalyticsHelper.onEvent(getSafeActivity(), "rank_charm_dial_total");
        }
        // 3 and the video-card flag are passed to FeatureVideoChatActivity as given.
        FeatureVideoChatActivity.startWithData(getSafeActivity(), rankItem.getUser(), 3, isDirect);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the views exist there is nothing to update, and initData does the first load;
        // after that, each time the page becomes visible the ranking is fetched again.
        if (presenter == null) {
            return;
        }
        if (isVisibleToUser) {
            requestRankData();
        }
    }
}
