/*
 * Shows the people who liked the current user as a two-column grid, with a strip of up to three
 * blurred avatars and a count, a VIP tip button, and separate empty and network-error layouts.
 * initViews registers with EventBus and the VIP change listeners, starts the daily-info fetch and
 * attaches the grid adapter. The fetch callback fills the adapter, switches between the layouts,
 * posts a MatchScrollEvent with the count, and stores that count in the "likeme_count" preference
 * and in UserUtils.remainingCount. Later like-state changes, whether from RefreshLikeStateEvent or
 * a direct call, go through updateLikeState, which may send the like, removes liked users and
 * updates the same two count stores. onDestroy undoes both registrations.
 */
package com.android.wholikeme;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.android.match.EachLikeMatchActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.melvalia.common.bindviews.activityviews.WhoLikeMeViews;
import com.calteria.app.BlurTransformation;
import com.calteria.app.WhoLikeMeAdapter;
import com.calteria.app.VipDialog;
import com.calteria.app.AppContext;
import com.calteria.app.User;
import com.calteria.app.PreferenceStore;
import com.calteria.app.BaseActivity;
import com.calteria.app.MatchDialogData;
import com.calteria.app.WhoLikeMeLikeCallback;
import com.calteria.app.CoinPurchaseLauncher;
import com.calteria.app.LikeCallback;
import com.calteria.app.EachLikeBean;
import com.calteria.app.ImageFileUtils;
import com.calteria.app.CoinManager;
import com.calteria.app.CallEventListener;
import org.greenrobot.eventbus.EventBus;
import com.calteria.app.DensityUtils;
import com.calteria.app.ActivityUtils;
import com.calteria.app.ReviewPrompter;
import com.calteria.app.AnalyticsHelper;
import com.calteria.app.MatchRepository;
import androidx.recyclerview.widget.DefaultItemAnimator;
import com.calteria.app.EachLikedMessage;
import com.calteria.app.BitmapUtils;
import com.calteria.app.R;
import com.calteria.app.UserUtils;
import com.calteria.app.MatchScrollEvent;
import org.greenrobot.eventbus.Subscribe;
import com.calteria.app.RefreshLikeStateEvent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class WhoLikeMeActivity extends BaseActivity<WhoLikeMeViews> implements CallEventListener {

    public static final int REQUEST_CODE = 378;

    /**
     * These pixel sizes are computed once when the class loads, from AppContext. H_MARGIN and
     * V_SPACING set the avatar width in showAvatars, and CORNER_RADIUS is the corner radius for
     * the Glide blur transform.
     */
    public static final int H_MARGIN = DensityUtils.dp2px(AppContext.get(), 16.0F);

    public static final int V_SPACING = DensityUtils.dp2px(AppContext.get(), 10.0F);

    public static final int CORNER_RADIUS = DensityUtils.dp2px(AppContext.get(), 10.0F);

    /**
     * Created lazily by onVipChanged and then reused, so repeated VIP changes never build a second
     * dialog.
     */
    public VipDialog vipDialog;

    public WhoLikeMeAdapter adapter;

    /**
     * Holds civ1 to civ3 once the first showAvatars call fills it. While it is null, the avatar
     * size and placeholders have not been computed yet.
     */
    public List<CircleImageView> avatarViews;

    public int avatarWidth;

    public int avatarHeight;

    /**
     * Blurred copy of the default placeholder. It is set only if the user was VIP on the first
     * showAvatars call, and when it is null the avatar loads use defaultPlaceholder instead.
     */
    public Drawable vipPlaceholder;

    public Drawable defaultPlaceholder;

    /**
     * Handed to MatchRepository.sendLikeWithSource, which receives the result of each like that
     * updateLikeState sends.
     */
    public LikeCallback listener = new WhoLikeMeLikeCallback(this);

    /**
     * Shows the spinner and hides the error layout before the asynchronous fetch, and every later
     * view change happens inside the callback.
     */
    private void loadData() {
        ((WhoLikeMeViews) binding).loadingProgress.setVisibility(View.VISIBLE);
        ((WhoLikeMeViews) binding).netErrorLayout.setVisibility(View.GONE);
        MatchRepository.fetchDailyInfo( (result, dailyInfo) -> {
            // A null progress view means the binding's views are gone by the time the callback
            // runs, so it returns without touching any view.
            if (((WhoLikeMeViews) binding).loadingProgress == null) {
                return;
            }
            ((WhoLikeMeViews) binding).loadingProgress.setVisibility(View.GONE);
            // A false result means the fetch failed; showNetError then shows the error layout,
            // whose refresh button calls loadData again.
            if (result) {
                List<User> users = dailyInfo.getUsers();
                // A null list and an empty list both take the else branch, which posts
                // MatchScrollEvent(0), shows noUserRoot and leaves likeCount at 0.
                if (users != null && users.size() > 0) {
                    ((WhoLikeMeViews) binding).mDataLayout.setVisibility(View.VISIBLE);
                    ((WhoLikeMeViews) binding).vipTipBtn.setVisibility(
                            CoinManager.getInstance().isVip() ? View.GONE : View.VISIBLE);
                    adapter.setData(users);
                    ((WhoLikeMeViews) binding).noUserRoot.setVisibility(View.GONE);

                    // Tells bus subscribers how many users arrived; for example, 3 users posts
                    // MatchScrollEvent(3).
                    EventBus.getDefault()
                            .post(new MatchScrollEvent(users.size()));
                } else {
                    EventBus.getDefault().post(new MatchScrollEvent(0));
                    ((WhoLikeMeViews) binding).mDataLayout.setVisibility(View.GONE);
                    ((WhoLikeMeViews) binding).vipTipBtn.setVisibility(
                            CoinManager.getInstance().isVip() ? View.GONE : View.VISIBLE);
                    ((WhoLikeMeViews) binding).noUserRoot.setVisibility(View.VISIBLE);
                }
                // The stored preference and UserUtils.remainingCount always get the same value.
                // updateLikeState keeps them in step after each removal.
                int likeCount = users == null ? 0 : users.size();
                PreferenceStore.setInt(AppContext.get(), "likeme_count", likeCount);
                UserUtils.remainingCount = likeCount;
                // Passes the adapter's list rather than users, so the avatar strip mirrors
                // whatever the grid holds.
                showAvatars(adapter.getData());
            } else {
                showNetError();
            }
        });
    }

    public static void start(Activity context, int requestCode) {
        context.startActivityForResult(new Intent(context, WhoLikeMeActivity.class), requestCode);
    }

    private void reloadData() {
        loadData();
    }

    /**
     * Hides the spinner, the data and the avatar strip. The VIP tip stays visible for users who
     * are not VIP.
     */
    private void showNetError() {
        ((WhoLikeMeViews) binding).loadingProgress.setVisibility(View.GONE);
        ((WhoLikeMeViews) binding).mDataLayout.setVisibility(View.GONE);
        ((WhoLikeMeViews) binding).vipTipBtn.setVisibility(
                CoinManager.getInstance().isVip() ? View.GONE : View.VISIBLE);
        ((WhoLikeMeViews) binding).netErrorLayout.setVisibility(View.VISIBLE);
        ((WhoLikeMeViews) binding).likeYouCountItemView.setVisibility(View.GONE);
    }

    private void handleEachLiked(EachLikedMessage callEvent) {
        // Only messages of type "EACH_LIKED" open the match dialog, and every other type is
        // dropped.
        if ("EACH_LIKED".equals(callEvent.getType())) {
            EachLikeBean signal = callEvent.getContent().getTargetUser();
            // Copies the partner's id, name, avatar URL and city into the data that the match
            // dialog shows.
            MatchDialogData openMatchApiBean = new MatchDialogData(signal.getPartnerId(), signal.getPartnerName(),
                    signal.getAvatarUrl(), signal.getCity());
            EachLikeMatchActivity.showMatchDialog(this, openMatchApiBean);
        }
    }

    @Override
    public void onVipChanged(boolean isFirst, boolean isVisible) {
        // Acts only when isFirst is true.
        if (!isFirst) {
            return;
        }
        // Returns early if the binding's list or tip view is null, so nothing is shown for views
        // that no longer exist.
        if (((WhoLikeMeViews) binding).rlWhoLikeList == null || ((WhoLikeMeViews) binding).vipTipBtn == null) {
            return;
        }
        // The dialog is shown only while this activity is on top, so another screen in front does
        // not get it.
        if (!ActivityUtils.isActivityOnTop(this)) {
            return;
        }
        if (vipDialog == null) {
            vipDialog = new VipDialog(this);
        }
        // Stops show() from being called again on a dialog that is already visible.
        if (!vipDialog.isShowing()) {
            vipDialog.show();
        }
        // Refreshes the grid, the tip button and the avatar strip for the new VIP state.
        // showAvatars keeps the placeholders from its first call, because avatarViews is already
        // set by then.
        adapter.onVipChanged();
        ((WhoLikeMeViews) binding).vipTipBtn
                .setVisibility(CoinManager.getInstance().isVip() ? View.GONE : View.VISIBLE);
        showAvatars(adapter.getData());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_who_like_me_new;
    }

    @Override
    public WhoLikeMeViews createBinding(View root, View.OnClickListener listener) {
        return new WhoLikeMeViews(root, listener);
    }

    /**
     * likestate "4" or "5" sends the like through sendLikeWithSource only when reflesh is false,
     * and "4" also removes the user at position. For example, "4" with source 1 sends and removes,
     * "5" with source 1 only sends, and "4" with source 2 only removes.
     */
    public void updateLikeState(String likestate, int position, boolean reflesh) {
        if (("4".equals(likestate) || "5".equals(likestate)) && !reflesh) {
            MatchRepository.sendLikeWithSource(position, likestate, listener);
        }
        if ("4".equals(likestate) && adapter != null) {
            adapter.removeUser(position);
            // Posts the count after the removal, so subscribers see it drop by one.
            EventBus.getDefault().post(new MatchScrollEvent(adapter.getUserCount(), false, false));
            // When the last user has been removed, the screen switches to the empty layout.
            if (adapter.getUserCount() == 0) {
                showEmptyState();
            }
            // Writes the count left after the removal; for example, 3 users with one removed sets
            // both "likeme_count" and remainingCount to 2.
            int likeCount = adapter.getUserCount();
            PreferenceStore.setInt(AppContext.get(), "likeme_count", likeCount);
            UserUtils.remainingCount = likeCount;
        }
    }

    public void showEmptyState() {
        ((WhoLikeMeViews) binding).mDataLayout.setVisibility(View.GONE);
        ((WhoLikeMeViews) binding).noUserRoot.setVisibility(View.VISIBLE);
        ((WhoLikeMeViews) binding).vipTipBtn
                .setVisibility(CoinManager.getInstance().isVip() ? View.GONE : View.VISIBLE);
        ((WhoLikeMeViews) binding).likeYouCountItemView.setVisibility(View.GONE);
    }

    public void openVip() {
        // Opens the coin purchase flow tagged with this page's source string.
        CoinPurchaseLauncher.launch(this, "who_like_me_page",
                400);
    }

    @Override
    public void onBackPressed() {
        // The analytics event is logged after the default back handling has run.
        super.onBackPressed();
        AnalyticsHelper.onEvent(this, "chat_who_likes_me_back");
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            // The on-screen back button finishes directly instead of going through onBackPressed,
            // so it logs the same event itself.
            finish();
            AnalyticsHelper.onEvent(this, "chat_who_likes_me_back");
        } else if (id == R.id.net_error_reflesh_btn) {
            loadData();
        } else if (id == R.id.open_vip_tip) {
            // 开通VIP
            openVip();
        }
    }

    @Override
    public void onDestroy() {
        // Undoes both registrations made in initViews, so the EventBus and CoinManager singletons
        // stop calling into this activity after it is destroyed.
        CoinManager.getInstance().removeVipChangeListener(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread because updateLikeState changes views and the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refleshLikestateEvent(RefreshLikeStateEvent refleshLikestateEvent) {
        String likestate = refleshLikestateEvent.likeState;
        // The event's userId field is used as the adapter position of the user to remove.
        int position = refleshLikestateEvent.userId;
        // Sources 0 and 2 set reflesh, which skips the network send but still applies the removal
        // for "4".
        boolean reflesh =
                (refleshLikestateEvent.source == 2 || refleshLikestateEvent.source == 0);
        updateLikeState(likestate, position, reflesh);
    }

    public void showAvatars(List<User> userList) {
        // The avatar strip is visible only when the list is non-null and non-empty.
        boolean isShow = userList != null && !userList.isEmpty();
        ((WhoLikeMeViews) binding).likeYouCountItemView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        /*
         * 检查是否需要初始化
         * */
        if (avatarViews == null) {
            avatarViews = new ArrayList<>();
            avatarViews.add(((WhoLikeMeViews) binding).civ1);
            avatarViews.add(((WhoLikeMeViews) binding).civ2);
            avatarViews.add(((WhoLikeMeViews) binding).civ3);
            // Two avatars and one gap fill the short screen side minus both margins. For example,
            // with a 1080 short side at density 3, realWidth is 1080 - 96 - 30 = 954, the width is
            // 477 and the height is 596 from the 5:4 ratio.
            int realWidth = ImageFileUtils.shortSidePixels - H_MARGIN * 2 - V_SPACING;
            avatarWidth = (int) (realWidth * 1.0 / 2);
            avatarHeight = (int) (avatarWidth * 5.0 / 4);
            // Builds the placeholder from the user drawable, scaled to the avatar size and rounded
            // with 10dp corners.
            Bitmap src = BitmapFactory.decodeResource(getResources(), R.drawable.user);
            Bitmap resultBitmap = BitmapUtils.scale(src, avatarWidth, avatarHeight);
            Bitmap output = BitmapUtils.roundCorners(resultBitmap, DensityUtils.dp2px(this, 10.0F));
            defaultPlaceholder = new BitmapDrawable(getResources(), output);
            if (CoinManager.getInstance().isVip()) {
                vipPlaceholder = new BitmapDrawable(getResources(), BitmapUtils.blur(output));
            }
        }
        /*
         * 开始赋值
         * */
        int showSize = userList == null ? 0 : userList.size();
        // Each of the three views shows the user at its index or is hidden. For example, 2 users
        // fill civ1 and civ2 and hide civ3.
        for (int i = 0; i < avatarViews.size(); i++) {
            CircleImageView civ = avatarViews.get(i);
            if (i < showSize) {
                civ.setVisibility(View.VISIBLE);
                User user = userList.get(i);
                // Loads each picture blurred with radius 25 and CORNER_RADIUS corners, caches the
                // transformed result, uses the same drawable while loading and on error, and skips
                // the crossfade.
                Glide.with(this)
                        .load(user.getPicture())
                        .apply(new RequestOptions()
                                .transform(new BlurTransformation(this, 25.0F, CORNER_RADIUS))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(vipPlaceholder == null ? defaultPlaceholder : vipPlaceholder)
                                .error(vipPlaceholder == null ? defaultPlaceholder : vipPlaceholder)
                                .dontAnimate())
                        .into(civ);
            } else {
                civ.setVisibility(View.GONE);
            }
        }
        ((WhoLikeMeViews) binding).count.setText(AppContext.get().getString(R.string.like_you_count_new, showSize));
        ((WhoLikeMeViews) binding).likeYouCountItemView.setOnClickListener(view -> openVip());
    }

    @Override
    public void initViews() {
        // The bus and VIP registrations come first, so events arriving during the first load are
        // handled.
        EventBus.getDefault().register(this);
        CoinManager.getInstance().addVipChangeListener(this);
        reloadData();
        adapter = new WhoLikeMeAdapter(this);
        // Two columns, matching the half-width avatar sizing in showAvatars.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        ((WhoLikeMeViews) binding).rlWhoLikeList.setLayoutManager(manager);
        ((WhoLikeMeViews) binding).rlWhoLikeList.setNestedScrollingEnabled(false);
        ((WhoLikeMeViews) binding).rlWhoLikeList.setItemAnimator(new DefaultItemAnimator());
        ((WhoLikeMeViews) binding).rlWhoLikeList.setAdapter(adapter);
        ReviewPrompter.tryShow();
    }

    /**
     * Every call event is passed to handleEachLiked, which decides by the message type. The
     * isIncomming flag plays no part.
     */
    public void onEvent(boolean isIncomming, EachLikedMessage callEvent) {
        handleEachLiked(callEvent);
    }

    @Override
    public String getPageName() {
        return "who_like_me_activity";
    }
}
