/*
 * Fragment that lists the users who liked the current user in a two-column grid, with a count row
 * that shows up to three blurred avatars. loadWhoLikeMeData fetches the list through
 * MatchRepository, fills the adapter, stores the count under "likeme_count" and in
 * UserUtils.remainingCount, and posts a MatchScrollEvent. This fragment receives that event itself
 * in UpdateWhoLikeMeEvent, which refreshes the count row and posts a TabSwitchEvent.
 * vipDialogPending links a tap on the VIP tip to the dialog that onVipChanged shows later, and the
 * EventBus and CoinManager registrations made in initViews end in onDestroy.
 */
package com.calteria.app;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import androidx.recyclerview.widget.DefaultItemAnimator;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.android.match.EachLikeMatchActivity;
import com.android.wholikeme.WhoLikeMeActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.melvalia.common.bindviews.fragmentviews.WhoLikeMeViews;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class WhoLikeMeFragment extends BaseFragment<WhoLikeMeViews> implements HomePageContract {

    /**
     * Computed once at class load; the margin and spacing set the avatar size in
     * updateLikeAvatars, and the corner value sets the blur corner radius.
     */
    public static final int gridMarginPx = DensityUtil.dp2px(AppContext.get(), 16.0F);
    public static final int gridSpacingPx = DensityUtil.dp2px(AppContext.get(), 10.0F);
    public static final int avatarCornerPx = DensityUtil.dp2px(AppContext.get(), 10.0F);
    /**
     * Set by a tap on the VIP tip; cleared when the dialog is shown or when the fragment stops
     * being visible to the user.
     */
    public boolean vipDialogPending;
    public int avatarHeight;
    public List<CircleImageView> avatarViews;
    public VipDialog vipDialog;
    public Drawable blurredDrawable;
    public int avatarWidth;
    public WhoLikeMeAdapter adapter;
    public Drawable placeholderDrawable;
    public LikeCallback likeStateListener = new WhoLikeMeLikeCallback(this);

    @Override
    public int getLayoutId() {
        return R.layout.fragment_who_like_me;
    }

    @Override
    public void initData() {
        loadWhoLikeMeData();
    }

    @Override
    public String getPageName() {
        return "who_like_me_activity";
    }

    @Override
    public WhoLikeMeViews createPresenter(View view, View.OnClickListener onClickListener) {
        return new WhoLikeMeViews(view, onClickListener);
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // Both registrations are undone in onDestroy, so the two methods must stay paired.
        EventBus.getDefault().register(this);
        CoinManager.getInstance().addVipChangeListener(this);
        this.adapter = new WhoLikeMeAdapter(this.getSafeActivity());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.getSafeActivity(), 2);
        ((WhoLikeMeViews)this.presenter).rlWhoLikeList.setLayoutManager(gridLayoutManager);
        ((WhoLikeMeViews)this.presenter).rlWhoLikeList.setNestedScrollingEnabled(false);
        ((WhoLikeMeViews)this.presenter).rlWhoLikeList.setItemAnimator(new DefaultItemAnimator());
        ((WhoLikeMeViews)this.presenter).rlWhoLikeList.setAdapter(this.adapter);
        ReviewPrompter.tryShow();
        ThemeManager.getInstance().applyTheme(this.presenter);
    }

    @Override
    public void onVipChanged(boolean visible, boolean firstVisible) {
        // Does nothing unless the visible flag is true and the list view is still bound.
        if (visible && ((WhoLikeMeViews)this.presenter).rlWhoLikeList != null) {
            // The dialog appears only after an earlier tap on the VIP tip and while the page is
            // visible; a single instance is created lazily and reused.
            if (this.getUserVisibleHint() && this.vipDialogPending) {
                if (this.vipDialog == null) {
                    this.vipDialog = new VipDialog(this.getSafeActivity());
                }
                if (!this.vipDialog.isShowing()) {
                    this.vipDialog.show();
                }
                this.vipDialogPending = false;
            }
            this.adapter.onVipChanged();
            ((WhoLikeMeViews)this.presenter).vipTipBtn.setVisibility(CoinManager.getInstance().isVip() ? 8 : 0);
            // The count row is rebuilt from the adapter's current data, with count 0 when it has
            // none.
            int count = this.adapter.getData() != null ? this.adapter.getData().size() : 0;
            this.updateLikeAvatars(count, this.adapter.getData());
        }
    }

    public void onLikeEvent(boolean success, LikeResult response) {
        this.handleLikeEvent(response);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.net_error_reflesh_btn) {
            this.loadWhoLikeMeData();
        } else if (id == R.id.open_vip_tip) {
            // Marked pending before the purchase flow launches, so that onVipChanged can show the
            // dialog once VIP status changes.
            this.vipDialogPending = true;
            CoinPurchaseLauncher.launch(this.getSafeActivity(), "who_like_me_page", 400);
            AnalyticsTracker.onEvent(this.getSafeActivity(), "who_like_me_open_vip");
        }
    }

    @Override
    public void onDestroy() {
        CoinManager.getInstance().removeVipChangeListener(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Shows the no-user layout instead of the grid and count row; the tip button is GONE (8) for
     * VIP users and VISIBLE (0) otherwise, as everywhere in this class.
     */
    public void showEmptyState() {
        ((WhoLikeMeViews)this.presenter).mDataLayout.setVisibility(8);
        ((WhoLikeMeViews)this.presenter).noUserRoot.setVisibility(0);
        ((WhoLikeMeViews)this.presenter).vipTipBtn.setVisibility(CoinManager.getInstance().isVip() ? 8 : 0);
        ((WhoLikeMeViews)this.presenter).likeYouCountItemView.setVisibility(8);
    }

    /**
     * Shows the progress bar and hides any earlier error before the request; the callback then
     * picks the data, empty or error state.
     */
    private void loadWhoLikeMeData() {
        ((WhoLikeMeViews)this.presenter).loadingProgress.setVisibility(0);
        ((WhoLikeMeViews)this.presenter).netErrorLayout.setVisibility(8);
        MatchRepository.fetchDailyInfo((success, result) -> {
            // The views may already be gone when the request finishes.
            if (((WhoLikeMeViews)this.presenter).loadingProgress == null) {
                return;
            }
            ((WhoLikeMeViews)this.presenter).loadingProgress.setVisibility(8);
            // A failed call or a null result goes to showNetError; a null or empty user list
            // counts as success with zero users.
            if (success && result != null) {
                List list = result.getUsers();
                int count = list == null ? 0 : list.size();
                UserUtils.remainingCount = count;
                if (list != null && list.size() > 0) {
                    ((WhoLikeMeViews)this.presenter).mDataLayout.setVisibility(0);
                    ((WhoLikeMeViews)this.presenter).vipTipBtn.setVisibility(CoinManager.getInstance().isVip() ? 8 : 0);
                    this.adapter.setData(list);
                    ((WhoLikeMeViews)this.presenter).noUserRoot.setVisibility(8);
                    // The stored count is read before it is overwritten below, so the event's
                    // second argument is true only when the size differs from the last load; e.g.
                    // stored 3 and new 5 gives true.
                    int savedCount = PreferenceStore.getInt2(AppContext.get(), "likeme_count", 0);
                    EventBus.getDefault().post(new MatchScrollEvent(list.size(), list.size() != savedCount, false));
                } else {
                    EventBus.getDefault().post(new MatchScrollEvent(0, false, false));
                    ((WhoLikeMeViews)this.presenter).vipTipBtn.setVisibility(CoinManager.getInstance().isVip() ? 8 : 0);
                    ((WhoLikeMeViews)this.presenter).mDataLayout.setVisibility(8);
                    ((WhoLikeMeViews)this.presenter).noUserRoot.setVisibility(0);
                }
                // Saved on both branches, including 0 for an empty list.
                PreferenceStore.setInt(AppContext.get(), "likeme_count", count);
                this.updateLikeAvatars(this.adapter.getData() != null ? this.adapter.getData().size() : 0, this.adapter.getData());
            } else {
                this.showNetError();
            }
        });
    }

    /**
     * The error state hides the list, the count row and the progress bar; only the tip button
     * still follows VIP state.
     */
    private void showNetError() {
        ((WhoLikeMeViews)this.presenter).loadingProgress.setVisibility(8);
        ((WhoLikeMeViews)this.presenter).mDataLayout.setVisibility(8);
        ((WhoLikeMeViews)this.presenter).vipTipBtn.setVisibility(CoinManager.getInstance().isVip() ? 8 : 0);
        ((WhoLikeMeViews)this.presenter).likeYouCountItemView.setVisibility(8);
        ((WhoLikeMeViews)this.presenter).netErrorLayout.setVisibility(0);
    }

    @Subscribe(threadMode=ThreadMode.MAIN)
    public void refreshLikeStateEvent(RefreshLikeStateEvent event) {
        this.updateLikeState(event.likeState, event.userId);
    }

    /**
     * Only an "EACH_LIKED" response opens the match dialog; other types are ignored. The partner's
     * city is passed as the dialog's fourth field.
     */
    private void handleLikeEvent(LikeResult response) {
        if ("EACH_LIKED".equals(response.getType())) {
            EachLikeBean likedUser = response.getContent().getTargetUser();
            int userId = likedUser.getPartnerId();
            String name = likedUser.getPartnerName();
            String avatarUrl = likedUser.getAvatarUrl();
            String intro = likedUser.getCity();
            MatchDialogData matchInfo = new MatchDialogData(userId, name, avatarUrl, intro);
            EachLikeMatchActivity.showMatchDialog(this.getSafeActivity(), matchInfo);
        }
    }

    /**
     * Starts WhoLikeMeActivity, and its result returns to the given activity under requestCode.
     */
    public static void launchForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, WhoLikeMeActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Runs on the main thread for every MatchScrollEvent, including the ones this fragment posts
     * itself; it does nothing until the presenter, list and adapter exist.
     */
    @Subscribe(threadMode=ThreadMode.MAIN)
    public void UpdateWhoLikeMeEvent(MatchScrollEvent matchScrollEvent) {
        Logger2.d("wholikeme", " UpdateWhoLikeMeEvent : " + matchScrollEvent);
        if (this.presenter != null && ((WhoLikeMeViews)this.presenter).rlWhoLikeList != null && this.adapter != null) {
            this.updateLikeAvatars(matchScrollEvent.getCount(), this.adapter.getData());
            // A reload starts a new fetch, which posts another MatchScrollEvent when it finishes.
            if (matchScrollEvent.needsReload()) {
                this.loadWhoLikeMeData();
            }
            EventBus.getDefault().post(new TabSwitchEvent(3, matchScrollEvent.showBadge()));
        }
    }

    /**
     * likeCount only feeds the text, while list decides which avatars show: the row is hidden for
     * a null or empty list, and the three avatar slots show the first users' pictures, with any
     * unused slot GONE.
     */
    public void updateLikeAvatars(int likeCount, List<User> list) {
        int hasUsers = list != null && !list.isEmpty() ? 1 : 0;
        ((WhoLikeMeViews)this.presenter).likeYouCountItemView.setVisibility(hasUsers != 0 ? 0 : 8);
        if (this.avatarViews == null) {
            this.avatarViews = new ArrayList<>();
            this.avatarViews.add(((WhoLikeMeViews)this.presenter).civ1);
            this.avatarViews.add(((WhoLikeMeViews)this.presenter).civ2);
            this.avatarViews.add(((WhoLikeMeViews)this.presenter).civ3);
            // Example: with ImageFileUtils.shortSidePixels 1080, a 48 px margin and 30 px spacing,
            // the width is (1080 - 96 - 30) / 2 = 477, and the height is 477 * 5 / 4 = 596 after
            // truncation.
            this.avatarWidth = (int)((double)(ImageFileUtils.shortSidePixels - 2 * gridMarginPx - gridSpacingPx) * 1.0 / 2.0);
            this.avatarHeight = (int)((double)this.avatarWidth * 5.0 / 4.0);
            Bitmap bitmap = BitmapUtils.scale(BitmapFactory.decodeResource(this.getSafeActivity().getResources(), R.drawable.user), this.avatarWidth, this.avatarHeight);
            bitmap = BitmapUtils.roundCorners(bitmap, DensityUtil.dp2px(this.getSafeActivity(), 10.0f));
            this.placeholderDrawable = new BitmapDrawable(this.getSafeActivity().getResources(), bitmap);
            // This setup runs once; if the user is not VIP at that moment, blurredDrawable stays
            // null and the plain rounded placeholder serves as both placeholder and error image.
            if (CoinManager.getInstance().isVip()) {
                this.blurredDrawable = new BitmapDrawable(this.getSafeActivity().getResources(), BitmapUtils.blur(bitmap));
            }
        }
        int userCount = list == null ? 0 : list.size();
        for (int i = 0; i < this.avatarViews.size(); ++i) {
            CircleImageView circleImageView = this.avatarViews.get(i);
            if (i < userCount) {
                circleImageView.setVisibility(0);
                // Each picture is blurred with radius 25, rounded by avatarCornerPx, cached on
                // disk after the transform, and shown without animation.
                Glide.with(this.getSafeActivity()).load(list.get(i).getPicture()).apply((BaseRequestOptions)((RequestOptions)new RequestOptions().transform(new BlurTransformation(this.getSafeActivity(), 25.0f, avatarCornerPx)).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).placeholder(this.blurredDrawable != null ? this.blurredDrawable : this.placeholderDrawable).error(this.blurredDrawable != null ? this.blurredDrawable : this.placeholderDrawable).dontAnimate()).into(circleImageView);
                continue;
            }
            circleImageView.setVisibility(8);
        }
        ((WhoLikeMeViews)this.presenter).count.setText(AppContext.get().getString(R.string.like_you_count_new, new Object[]{likeCount}));
        ((WhoLikeMeViews)this.presenter).likeYouCountItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same purchase launch and source tag as the VIP tip in onClick, but it logs a
                // different event and does not set vipDialogPending.
                CoinPurchaseLauncher.launch(WhoLikeMeFragment.this.getSafeActivity(), "who_like_me_page", 400);
                AnalyticsTracker.onEvent(WhoLikeMeFragment.this.getSafeActivity(), "who_like_me_item_open_vip");
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible posts a TabSwitchEvent with a false flag; becoming hidden clears
        // vipDialogPending, so an earlier tap can't show the dialog later. Both cases need the
        // list view to be bound.
        if (this.presenter != null && ((WhoLikeMeViews)this.presenter).rlWhoLikeList != null && isVisibleToUser) {
            EventBus.getDefault().post(new TabSwitchEvent(3, false));
        } else if (this.presenter != null && ((WhoLikeMeViews)this.presenter).rlWhoLikeList != null) {
            this.vipDialogPending = false;
        }
    }

    public void updateLikeState(String likeType, int userId) {
        // Types "4" and "5" are both sent through MatchRepository with likeStateListener; only "4"
        // also removes the user from this list.
        if ("4".equals(likeType) || "5".equals(likeType)) {
            MatchRepository.sendLikeWithSource(userId, likeType, this.likeStateListener);
        }
        if ("4".equals(likeType) && this.adapter != null) {
            this.adapter.removeUser(userId);
            // The new count is posted before the empty check, then saved to PreferenceStore and
            // UserUtils.remainingCount, so the next load compares against it.
            EventBus.getDefault().post(new MatchScrollEvent(this.adapter.getUserCount(), false, false));
            if (this.adapter.getUserCount() == 0) {
                this.showEmptyState();
            }
            int count = this.adapter.getUserCount();
            PreferenceStore.setInt(AppContext.get(), "likeme_count", count);
            UserUtils.remainingCount = count;
        }
    }

}
