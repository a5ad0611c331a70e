/*
 * Shows an incoming video-call invitation with the caller's blurred photo, profile details and an
 * optional coin reward, and closes itself on a 60-second timeout, a hang-up, a refusal or once the
 * call is accepted. Static starters build the launch intent and, depending on whether the app may
 * start activities from the background, open the screen directly, open it 3 seconds after bringing
 * the app forward, or post a notification instead. initViews reads the intent extras into fields,
 * binds the views, attaches a Firebase listener on the room's chat_type node when a room id is
 * given, registers for VIP and invite callbacks and starts the countdown; releaseResources removes
 * those registrations. Accepting first checks runtime permissions and the coin balance and then
 * hands the call to FeatureVideoChatActivity. The overridden finish cancels the countdown, stops
 * tracking and clears ads unless a call is in progress.
 */
package com.android.videoinvite;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.xap.videochat.FeatureVideoChatActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.melvalia.common.bindviews.activityviews.VideoInviteViews;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.calteria.app.ActivityLauncher;
import com.calteria.app.ActivityStackManager;
import com.calteria.app.ActivityUtils;
import com.calteria.app.AdManager;
import com.calteria.app.AnalyticsHelper;
import androidx.annotation.RequiresApi;
import android.annotation.SuppressLint;
import com.calteria.app.AppConfig2;
import com.calteria.app.AppConfigManager;
import com.calteria.app.AppContext;
import com.calteria.app.R;
import com.calteria.app.BaseActivity;
import com.calteria.app.BlurTransformation;
import com.calteria.app.CallEventListener;
import com.calteria.app.ChatDatabase;
import com.calteria.app.DelayedRunner;
import com.calteria.app.DialogUtils;
import com.calteria.app.DistanceFormatter;
import androidx.core.content.res.ResourcesCompat;
import com.calteria.app.EntranceType;
import com.calteria.app.FirebaseValueListener;
import com.calteria.app.IntCallback;
import com.calteria.app.LiveHostManager;
import com.calteria.app.Logger2;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.calteria.app.NotificationHelper;
import com.calteria.app.PermissionChecker;
import com.calteria.app.MatchRepository;
import com.calteria.app.CoinManager;
import com.calteria.app.TimeUtils;
import com.calteria.app.TrackingManager;
import com.calteria.app.User;
import com.calteria.app.UserUtils;
import com.calteria.app.VideoChatView;
import com.calteria.app.VideoInviteListener;

import java.util.HashMap;

/**
 * Incoming video call invitation screen, closed on timeout, hang-up or when the call starts.
 */

public class VideoInviteActivity extends BaseActivity<VideoInviteViews> implements IntCallback, CallEventListener, VideoChatView {

    /**
     * Entrance codes are read from the "extra_entrance" extra; a missing extra reads as -1, which
     * matches none of them.
     */
    public static final int ENTRANCE_NONE = 0;
    public static final int ENTRANCE_COIN_FEATURE = 1;
    public static final int ENTRANCE_RANDOM = 2;

    /**
     * Shares the value 2 with ENTRANCE_RANDOM, so comparing entrance against either constant
     * matches the same invites.
     */
    public static final int ENTRANCE_COIN_RANDOM = 2;

    private static final String TAG = "VideoInvite";
    public static final int STATE_CONNECTED = 1;
    /**
     * Request code passed to requestPermissions in checkPermissions; onRequestPermissionsResult
     * handles only results carrying this code.
     */
    public static final int PERMISSION_REQUEST_CODE = 101;
    public static final int STATE_BUSY = 3;
    public User user;

    public String orderNo;

    public CountDownTimer countDownTimer;

    public String roomId;
    public int entrance;
    public int currentUserId;
    public int costUserId;

    public String uniqueToken;
    public int cost;
    /**
     * Set to true in readIntentExtras when no room id arrived and otherwise left at false; it is
     * passed on to FeatureVideoChatActivity when the call starts.
     */
    public boolean isRoomIdEmpty;
    public int earn;
    /**
     * Set just before the chat screen is launched, so onBackPressed does not report a back-out for
     * an invite that was accepted.
     */
    public boolean hasStartedVideo;
    public Query roomQuery;
    /**
     * Holds the wrapper around roomStateEventListener, so removeRoomStateListener can detach the
     * same instance from roomQuery.
     */
    public FirebaseValueListener roomStateListener;

    /**
     * Picks one of three launch paths: start the screen now, bring the app forward and start it
     * after a delay, or post a notification carrying the same invite data.
     */
    public static void startVideoInvite(final Context context, final User user, final String uniqueToken, final int entrance, final String
            roomId, final String orderNo, final int cost, final int costUserId, final int earn) {
        if (ActivityUtils.canStartActivityInBackground()) {
            startInviteActivity(context, user, uniqueToken, entrance, roomId, orderNo, cost, costUserId, earn);
        } else if (ActivityStackManager.getInstance().getStackSize() > 0) {
            ActivityUtils.bringAppToFront(AppContext.getContext());
            DelayedRunner.runDelayed(new Runnable() {
                @Override
                public void run() {
                    startInviteActivityNow(context, user, uniqueToken, entrance, roomId, orderNo, cost, costUserId, earn);
                }
            }, 3000L, new DelayedRunner.DelayCallback() {
                @Override
                public void onResult(boolean b) {
                    if (!b) {
                        NotificationHelper.notifyInviteWithAvatar(context, user, uniqueToken, entrance, roomId, orderNo, cost, costUserId, earn);
                    }
                }
            });
        } else {
            NotificationHelper.notifyInviteWithAvatar(context, user, uniqueToken, entrance, roomId, orderNo, cost, costUserId, earn);
        }
    }

    /**
     * The invite screen is full screen: its layout draws under a transparent status bar.
     */
    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_invite;
    }

    @Override
    public VideoInviteViews createBinding(View view, View.OnClickListener onClickListener) {
        return new VideoInviteViews(view, onClickListener);
    }

    @Override
    public void initViews() {
        // Without a logged-in profile the screen stays up with nothing bound: no countdown, no
        // listeners and no wave animation are started.
        if (AppConfig2.getProfile() == null || AppConfig2.getProfile().getUser() == null) {
            return;
        }
        // The extras must be read first, because user, entrance, costUserId, earn and roomId drive
        // every step below.
        readIntentExtras();

        if (user == null) {
            finish();
            Logger2.log(TAG, "mUser == null 结束VideoInviteAcitivity");
            return;
        }

        bindUserInfo();

        if (entrance == ENTRANCE_RANDOM) {
            binding.tip.setText(getString(R.string.video_invite_tip, getString(R.string.random)));
        } else {
            binding.tip.setText(getString(R.string.video_invite_tip, getString(R.string.popular)));
        }

        // The reward row is hidden only when the current status value equals costUserId and the
        // invite is not a random one with a positive earn; for example, entrance 2 with earn 20
        // shows "20" coins even when the ids match.
        if (UserUtils.getCurrentUserStatus() == costUserId && (entrance != ENTRANCE_RANDOM || earn <= 0)) {
            binding.coinsLayout.setVisibility(View.GONE);
        } else {
            binding.coinsLayout.setVisibility(View.VISIBLE);
            binding.coinsCount.setText(getString(R.string.coins_count, earn));
        }

        if (binding.coinsLayout.getVisibility() == View.VISIBLE) {
            playArrowAnimation();
        }
        binding.threeLineWaterView.startWave();

        // Without a room id there is no Firebase node to watch, so a remote hang-up is then
        // noticed only through onResult or the countdown.
        if (!TextUtils.isEmpty(roomId)) {
            addRoomStateListener(roomId);
        }
        TrackingManager.getInstance().startTracking();
        TrackingManager.getInstance().resumeTracking();

        binding.mCoinVipView.hideView(false);
        VideoInviteListener.register(this);
        CoinManager.getInstance().addVipChangeListener(this);
        CoinManager.getInstance().addVipStateListener(this);
        // The countdown starts last; onFinish reports a timeout and closes the screen after 60
        // seconds unless finish ran first and cancelled it.
        startCountDown();
        binding.invitingUsername.setKeepScreenOn(true);

    }

    @Override
    public void onResult(int status) {
        // Status 2 is treated as the other side hanging up: a toast is shown and the screen
        // closes; every other status is ignored.
        if (status == 2) {
            Logger2.log(TAG, "视频通话被拒接，关闭此次邀请通话界面");
            Toast.makeText(AppContext.getContext(), getString(R.string.user_hang_up), Toast.LENGTH_SHORT).show();
            Logger2.log(TAG, "videocallStateChange 结束VideoInviteAcitivity");
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Reports the back-out with code "2" only for invites that were not accepted and that
        // carry a token.
        if (!hasStartedVideo && !TextUtils.isEmpty(uniqueToken)) {
            MatchRepository.searchUsers(uniqueToken, "2", "entrance_invite_page_back", null);
        }
        AnalyticsHelper.onEventWithLabel(AppContext.getContext(), "video_invite_back_click", entrance == ENTRANCE_COIN_FEATURE ? "1" : "2");
    }

    private void bindUserInfo() {
        // The background is the caller's picture with a radius-25 blur; the default user drawable
        // is shown while loading and when loading fails.
        Glide.with(this).load(user.getPicture()).apply(new RequestOptions()
                .transform(new BlurTransformation(this, 25))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.user)
                .error(R.drawable.user)
                .dontAnimate()
        ).into(binding.userBlurBigIcon);

        binding.mAvatarView.loadAvatar(user.getPicture());
        binding.mAvatarView.setVipMaskShow(UserUtils.isPremiumUser(user));

        Drawable genderDrawable;
        // Comparing from the literal side means a null gender gives no exception and falls through
        // to the female icon, as does any value other than "male".
        if ("male".equals(user.getGender())) {
            genderDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.call_icon_male, null);
        } else {
            genderDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.call_icon_female, null);
        }

        // location
        if (!TextUtils.isEmpty(user.getPositionCode())) {
            binding.city.setVisibility(View.VISIBLE);
            binding.city.setText(user.getPositionCode());
        } else {
            binding.city.setVisibility(View.GONE);
        }
        // distance
        String discreteDistance = DistanceFormatter.formatDistance(user.getDiscreteDistanceText());
        if (!TextUtils.isEmpty(discreteDistance)) {
            binding.distance.setVisibility(View.VISIBLE);
            binding.distance.setText(discreteDistance);
        } else {
            binding.distance.setVisibility(View.GONE);
        }

        binding.ageGender.setCompoundDrawablesWithIntrinsicBounds(genderDrawable, null, null, null);
        // Concatenating with "" makes the age a String; calling setText with a bare int would be
        // read as a string resource id.
        binding.ageGender.setText("" + user.getAge());

        binding.invitingUsername.setText(user.getUsername());

    }

    @Override
    public void onClick(View v) {
        // Clicks go ahead only when isFastClick returns true; otherwise the tap is dropped, which
        // keeps repeated taps from firing the accept or refuse path twice.
        if (!TimeUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        // Refusing reports code "2" with the close label when a token exists, logs the click and
        // closes the screen.
        if (id == R.id.invite_cancle) {
            if (!TextUtils.isEmpty(uniqueToken)) {
                MatchRepository.searchUsers(uniqueToken, "2", "entrance_invite_page_close", null);
            }
            AnalyticsHelper.onEventWithLabel(AppContext.getContext(), "video_refuse_invite_click", entrance == ENTRANCE_COIN_FEATURE ? "1" : "2");
            finish();
            Logger2.log(TAG, "onClick invite_cancle 结束VideoInviteAcitivity");
        } else if (id == R.id.invite_invite) {
            AnalyticsHelper.onEventWithLabel(AppContext.getContext(), "video_receive_invite_click", entrance == ENTRANCE_COIN_FEATURE ? "1" : "2");
            // When permissions are missing, checkPermissions asks for them and returns false; the
            // call then resumes from onRequestPermissionsResult.
            if (checkPermissions(PERMISSION_REQUEST_CODE)) {
                checkAndStartVideo();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.log(TAG, "onCreate");
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // Missing extras fall back to -1 for entrance and 0 for cost, earn and costUserId; missing
        // strings and user come back null, which initViews handles for user only.
        entrance = intent.getIntExtra("extra_entrance", -1);
        uniqueToken = intent.getStringExtra("extra_unique_token");
        roomId = intent.getStringExtra("extra_roomid");
        user = (User) intent.getSerializableExtra("extra_data");
        orderNo = intent.getStringExtra("extra_orderno");
        cost = intent.getIntExtra("extra_cost", 0);
        earn = intent.getIntExtra("extra_earn", 0);
        costUserId = intent.getIntExtra("extra_cost_userid", 0);
        currentUserId = UserUtils.getCurrentUserStatus();
        if (TextUtils.isEmpty(roomId)) {
            isRoomIdEmpty = true;
        }
    }

    private CountDownTimer createCountDownTimer() {
        // Runs for 60 seconds with 1-second ticks; onTick does nothing, so only onFinish matters.
        return new CountDownTimer(60 * 1000, 1000) {

            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                Logger2.log(TAG, "视频通话达到CountDown，所以取消");
                // Skipped when the screen is already closing, so a timeout arriving after a
                // hang-up or accept does not report a second outcome or call finish again.
                if (!isFinishing()) {
                    if (!TextUtils.isEmpty(uniqueToken)) {
                        // A timeout is reported with code "3", where a refusal or back-out uses
                        // "2".
                        MatchRepository.searchUsers(uniqueToken, "3", "entrance_invite_page_timeout", null);
                    }
                    AnalyticsHelper.onEventWithLabel(AppContext.getContext(), "video_invite_countdown", entrance == ENTRANCE_COIN_FEATURE ? "1" : "2");
                    finish();
                    Logger2.log(TAG, "CountDownTimer onFinish 结束VideoInviteAcitivity");
                }
            }
        };
    }

    private void checkAndStartVideo() {
        if (user == null) {
            return;
        }
        int version_code = user.getVersionCode();
        Logger2.log("VideoCardActivity", "用户当前版本为 version_code :"
                + version_code + "    " + "当前用户版本是否支持视频卡 :" + (version_code >= 40));
        int currentUserCoins = UserUtils.getCurrentUserRank();
        // Coins come from getCurrentUserRank and must be at least cost; for example, 60 coins
        // against a cost of 100 gives enoughCoins false.
        boolean enoughCoins = currentUserCoins >= cost;

        // A popular video card counts only when the feature is on, at least one card remains, the
        // current user is not a popular user and the caller's host version is not low.
        boolean hasPopularCard = UserUtils.isPopularOn() && UserUtils.getRemainPopularVideoCardCount() > 0 && !AppConfigManager.isPopularUser()
                && !LiveHostManager.getInstance().isLowVersionHost(user);
        // The coin tip blocks the call only when coins are short, no card is available and either
        // a coin-feature invite is charged to the current status value or a random invite costs
        // more than the balance; with 60 coins, cost 100 and no card, a random invite shows the
        // tip.
        if (!enoughCoins && !hasPopularCard && (
                (entrance == ENTRANCE_COIN_FEATURE && costUserId == UserUtils.getCurrentUserStatus())
                        || (entrance == ENTRANCE_COIN_RANDOM && UserUtils.getCurrentUserRank() < cost))
        ) {
            showCoinFeatureTip(entrance == ENTRANCE_COIN_FEATURE ? "entrance_coin_video_feature" : "entrance_coin_video_random");
        } else {
            hasStartedVideo = true;
            // The coin-feature and random entrances open the chat screen here; every path through
            // this branch closes the invite.
            if (entrance == ENTRANCE_COIN_FEATURE || entrance == ENTRANCE_RANDOM) {
                // Passes 7 as the call type when no room id exists and 6 when one does; other
                // entrance values skip the chat screen but still close the invite.
                FeatureVideoChatActivity.startVideoChat(AppContext.getContext(), user, uniqueToken, TextUtils.isEmpty(roomId) ?
                        7 : 6, roomId, orderNo, isRoomIdEmpty, hasPopularCard);
            }
            finish();
            Logger2.log(TAG, "checkAndStart2Video 结束VideoInviteAcitivity");
        }

    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        // Undoes each registration made in initViews: the room listener, both CoinManager
        // listeners, the wave, the arrow animation, the invite listener and keep-screen-on.
        removeRoomStateListener();
        CoinManager.getInstance().removeVipChangeListener(this);
        CoinManager.getInstance().removeVipStateListener(this);
        if (binding != null && binding.threeLineWaterView != null)
            binding.threeLineWaterView.stopWave();
        binding.arrowIv.clearAnimation();
        VideoInviteListener.unregister(this);
        binding.invitingUsername.setKeepScreenOn(false);
    }

    @SuppressLint("NewApi")
    public boolean checkPermissions(int requestCode) {
        // The same permission array is requested here and indexed in onRequestPermissionsResult,
        // so its order decides which grant result is which.
        String[] permissions = ActivityLauncher.PERMISSIONS;
        if (!PermissionChecker.hasPermissions(this, permissions)) {
            requestPermissions(permissions, requestCode);
            return false;
        }
        return true;
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0) {
            // Both the first and second grant results must be granted for the call to start.
            boolean cameraGranted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
            boolean audioGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (cameraGranted && audioGranted) {
                checkAndStartVideo();
            } else if (!shouldShowRequestPermissionRationale(ActivityLauncher.PERMISSIONS[0]) || !shouldShowRequestPermissionRationale
                    (ActivityLauncher.PERMISSIONS[1])) {
                DialogUtils.showOpenPermissionDialog(this, PermissionChecker.getPermissionTip());
            }
        }
    }

    @Override
    public void onVipChanged(boolean isLimitedTimeVip, boolean isForeverVip) {
        refreshCoinVipView();
    }

    @Override
    public void onVipStateChanged(int code, String msg, int count) {
        refreshCoinVipView();
        // A successful VIP update (code 0) retries the start only when count is strictly greater
        // than cost; for example, count 100 against a cost of 100 does not retry.
        if (code == 0 && !isFinishing() && count > cost) {
            checkAndStartVideo();
        }
    }

    private void addRoomStateListener(String roomId) {
        Logger2.log(TAG, "addRoomStateListener : channel : " + roomId);
        roomStateListener = new FirebaseValueListener(roomStateEventListener);
        // Watches roomId/chat_type, limited to the last three children; keepSynced keeps that node
        // cached locally until removeRoomStateListener turns it off.
        roomQuery = ChatDatabase.getReference2(4).child(roomId + "/chat_type").limitToLast(3);
        roomQuery.addValueEventListener(roomStateListener);
        roomQuery.keepSynced(true);
    }

    private void removeRoomStateListener() {
        if (roomQuery != null && roomStateListener != null) {
            roomQuery.removeEventListener(roomStateListener);
            roomQuery.keepSynced(false);
        }
        // Both listener fields are cleared here, so the room listener cannot be attached again
        // from them after this call.
        roomStateEventListener = null;
        roomStateListener = null;
    }

    public void showCoinFeatureTip(String tip) {
        showCoinVipTip(ENTRANCE_COIN_FEATURE, tip);
    }

    private void showCoinVipTip(@EntranceType int entrance, String tip) {
        binding.mCoinVipView.showView(entrance, tip);
    }

    private void refreshCoinVipView() {
        // showCoinVipTip and showCoinRandomTip pass different entrance codes to the same view, and
        // this refresh only re-shows it when a tip is already showing.
        if (binding.mCoinVipView == null)
            return;
        if (binding.mCoinVipView.isShowing())
            binding.mCoinVipView.setVisible(true);
    }

    public ValueEventListener roomStateEventListener = new ValueEventListener() {
        @Override
        public void onDataChange(@NonNull final DataSnapshot dataSnapshot) {
            // Changes that arrive while the screen is closing are dropped before any work is
            // posted to the UI thread.
            if (isFinishing()) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Logger2.log(TAG, "mRoomStaeEventChangeListener  onDataChange 通话状态发生改变");
                        // The snapshot is read as a map from user id strings to Long states; a
                        // value of another shape throws a ClassCastException, which the catch
                        // below logs without closing the screen.
                        HashMap map = (HashMap) dataSnapshot.getValue();
                        Logger2.log(TAG, "mRoomStaeEventChangeListener  onDataChange map ：" + map);
                        if (map != null) {
                            Logger2.log(TAG, "mRoomStaeEventChangeListener  onDataChange mUser.getId() ：" + user.getId());
                            Long friendState = (Long) map.get(String.valueOf(user.getId()));
                            Logger2.log(TAG, "mRoomStaeEventChangeListener  onDataChange friendState：" + friendState);
                            // State 1 (STATE_CONNECTED) is only logged; state 2 closes the invite
                            // with the hang-up toast, and any other state is ignored.
                            if (friendState != null && friendState == STATE_CONNECTED) {
                                Logger2.log(TAG, "对面接通");
                            } else {
                                if (friendState != null && (friendState.longValue() == 2)) {
                                    Logger2.log(TAG, "对面挂断");
                                    Toast.makeText(AppContext.getContext(), getString(R.string.user_hang_up), Toast.LENGTH_SHORT).show();
                                    finish();
                                    Logger2.log(TAG, "onDataChange 结束VideoInviteAcitivity");
                                }
                            }
                        }
                    } catch (Throwable throwable) {
                        Logger2.log(TAG, "mRoomStaeEventChangeListener  Throwable e  ：" + throwable.getMessage());
                        throwable.getStackTrace();
                    }
                }
            });
        }

        @Override
        public void onCancelled(@NonNull DatabaseError databaseError) {
        }
    };

    /**
     * A new timer replaces the field, so this should be called once; cancelCountDown only reaches
     * the timer held at that moment.
     */
    public void startCountDown() {
        countDownTimer = createCountDownTimer();
        countDownTimer.start();
    }

    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void playArrowAnimation() {
        // The arrow moves 30 px down, back, 30 px up and back in each 500 ms run; a repeat count
        // of 4 gives five runs, 2.5 seconds in all.
        PropertyValuesHolder holderY = PropertyValuesHolder.ofFloat("translationY", 0, 30, 0, -30, 0);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(binding.arrowIv, holderY).setDuration(500);
        objectAnimator.setRepeatCount(4);
        objectAnimator.start();
    }

    public void showCoinRandomTip(String tip) {
        showCoinVipTip(ENTRANCE_NONE, tip);
    }

    @Override
    public void finish() {
        super.finish();
        // Ads prepared in createIntent are cleared only when no call is in progress, so accepting
        // into a call keeps them.
        if (!ActivityLauncher.isInCall()) {
            AdManager.getInstance().clearAds();
        }
        Logger2.log(TAG, "结束VideoInviteAcitivity成功");
        TrackingManager.getInstance().pauseTracking();
        TrackingManager.getInstance().clearTracking();
        // Cancelling here stops the 60-second timer, so whichever path closes the screen, its
        // onFinish will not report a timeout later.
        cancelCountDown();
    }

    public static void startInviteActivityNow(Context context, User user, String uniqueToken, int entrance, String roomId, String orderNo, int
            cost, int costUserId, int earn) {
        startInviteActivity(context, user, uniqueToken, entrance, roomId, orderNo, cost, costUserId, earn);
    }

    public static void startInviteActivity(Context context, User user, String uniqueToken, int entrance, String roomId, String orderNo, int
            cost, int costUserId, int earn) {
        context.startActivity(createIntent(context, user, uniqueToken, entrance, roomId, orderNo, cost, costUserId, earn));
    }

    public static Intent createIntent(Context context, User user, String uniqueToken, int entrance, String roomId, String orderNo, int
            cost, int costUserId, int earn) {
        Intent starter = new Intent(context, VideoInviteActivity.class);
        // Ad preparation happens whenever a launch intent is built, before the activity is
        // actually started.
        AdManager.getInstance().prepare();
        // NEW_TASK lets the screen be started from a non-activity context such as the application
        // context; SINGLE_TOP with CLEAR_TOP brings an existing invite instance to the front
        // instead of stacking another one.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The user is stored as a Serializable extra and read back with getSerializableExtra in
        // readIntentExtras under the same key.
        starter.putExtra("extra_data", user);
        starter.putExtra("extra_entrance", entrance);
        starter.putExtra("extra_unique_token", uniqueToken);
        starter.putExtra("extra_roomid", roomId);
        starter.putExtra("extra_orderno", orderNo);
        starter.putExtra("extra_cost", cost);
        starter.putExtra("extra_cost_userid", costUserId);
        starter.putExtra("extra_earn", earn);
        return starter;
    }
}
