/*
 * Receives Firebase Cloud Messaging pushes for a logged-in user and turns each one into state
 * changes, EventBus events, in-app popups, dialogs or system notifications. onMessageReceived
 * hands the work to AppContext.execute. A push with a notification block is shown at once. A
 * data-only push has one JSON value passed to parseAndDispatch, which picks a handler by its
 * numeric type field. Most handlers choose between a popup and a system notification based on
 * whether the app is in the foreground or a call is active.
 */
package com.melvalia.common.helper.fcm;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.match.EachLikeMatchActivity;
import com.android.rec.ChatActivity;
import com.android.recharge.CoinRechargeActivity;
import com.android.superlike.SuperlikeActivity;
import com.android.videoinvite.VideoInviteActivity;
import com.melvalia.common.activities.SettlementActivity;
import com.melvalia.common.helper.fcm.bean.BarrageMessage;
import com.melvalia.common.helper.fcm.bean.ChatGiftMessage;
import com.melvalia.common.helper.fcm.bean.ChatMessageMessage;
import com.melvalia.common.helper.fcm.bean.CommonMessage;
import com.melvalia.common.helper.fcm.bean.LikeEachOtherMessage;
import com.melvalia.common.helper.fcm.bean.LikeMessage;
import com.melvalia.common.helper.fcm.bean.PartyOnlineMessage;
import com.melvalia.common.helper.fcm.bean.PictureStateMessage;
import com.melvalia.common.helper.fcm.bean.PopularApplyMessage;
import com.melvalia.common.helper.fcm.bean.PopularOnlineMessage;
import com.melvalia.common.helper.fcm.bean.PopularStateMessage;
import com.melvalia.common.helper.fcm.bean.ReportMessage;
import com.melvalia.common.helper.fcm.bean.SuperLikeMessage;
import com.melvalia.common.helper.fcm.bean.TempOfferMessage;
import com.melvalia.common.helper.fcm.bean.TypeBean;
import com.melvalia.common.helper.fcm.bean.VideoReportMessage;
import com.melvalia.common.helper.fcm.bean.VipMessage;
import com.melvalia.common.helper.fcm.bean.VipRenewMessage;
import com.melvalia.common.helper.fcm.bean.WorkReminderMessage;
import com.melvalia.common.vip.coin.activity.CoinRechargeBActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.calteria.app.AccountManager;
import com.calteria.app.ActivityLauncher;
import com.calteria.app.PartyFragmentBase;
import com.calteria.app.ActivityStackManager;
import com.calteria.app.ActivityUtils;
import com.calteria.app.AdManager;
import com.calteria.app.AnalyticsHelper;
import com.calteria.app.AppConfigManager;
import com.calteria.app.AppContext;
import com.calteria.app.R;
import com.calteria.app.BadgeState;
import com.calteria.app.BarrageManager;
import com.calteria.app.BitmapListener;
import com.calteria.app.BitmapUtils;
import com.calteria.app.UserUtils;
import com.calteria.app.DialogUtils;
import org.greenrobot.eventbus.EventBus;
import com.calteria.app.PushAction;
import com.calteria.app.PushExtra;
import com.google.gson.Gson;
import com.calteria.app.LauncherBadge;
import com.calteria.app.LiveHostManager;
import com.calteria.app.Logger2;
import com.calteria.app.MatchRepository;
import com.calteria.app.MatchScrollEvent;
import com.calteria.app.EachLikeBean;
import com.calteria.app.ChatMessageBean;
import androidx.annotation.NonNull;
import com.calteria.app.NotificationIcons;
import androidx.core.app.NotificationCompat;
import com.calteria.app.OfferManager;
import com.calteria.app.PartyIntentFactory;
import com.calteria.app.PageRefreshManager;
import com.calteria.app.PartyOnlineEvent;
import com.calteria.app.RtcGroupPartyHelper;
import com.calteria.app.PopupMessageHelper;
import com.calteria.app.PreferenceStore;
import com.calteria.app.ProductManager;
import com.calteria.app.PushChannelHelper;
import com.calteria.app.RefreshDataEvent;
import com.calteria.app.RoomEndEvent;
import com.calteria.app.AppConfig2;
import com.calteria.app.CoinManager;
import com.calteria.app.SkuItem;
import com.calteria.app.TopicItem;
import com.calteria.app.TopicListCallback;
import com.calteria.app.TabSwitchEvent;
import com.calteria.app.ToastHelper;
import com.calteria.app.User;
import com.calteria.app.UserRepository;
import com.calteria.app.WorkReminderEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CommonFirebaseMessagingService extends FirebaseMessagingService {

    public static final String TAG = CommonFirebaseMessagingService.class.getSimpleName();
    /**
     * Type codes read from the push's type field. parseAndDispatch maps each handled code to one
     * switch case. Codes with no case there, such as 7, 9 or 21, fall through the switch and the
     * push is ignored.
     */
    public static final int typeCommon = 0;

    /**
     * Codes 14 and 15 both parse into WorkReminderMessage. They differ only in the isStartWork
     * flag that parseAndDispatch passes to handleWorkReminder.
     */
    public static final int endWorkReminder = 15;

    public static final int typeLikeEachOther = 1;
    public static final int typeLike = 2;
    public static final int typeChatMessage = 3;
    public static final int typePictureState = 4;
    public static final int typeLiveList = 5;
    public static final int typeVip = 6;
    public static final int typeUnhandled7 = 7;
    public static final int typeSuperLike = 8;
    public static final int typeUnhandled9 = 9;
    public static final int typePopularState = 10;
    public static final int typeVipRenew = 11;
    public static final int typePopularOnline = 12;
    public static final int typeReport = 13;
    public static final int typeBarrage = 16;
    public static final int typeVideoReport = 17;
    public static final int typeChatGift = 18;
    public static final int typeRefresh = 19;
    public static final int typePopularApply = 20;
    public static final int typeTempOffer = 22;
    public static final int typePartyOnline = 23;
    /**
     * Timestamp of the newest temporary-offer push that handleTempOffer accepted. It starts at 0
     * and lives only in this service instance, so a new instance again accepts any timestamp of 0
     * or more.
     */
    public long lastTempOfferTimestamp = 0L;

    public static final int defaultDelayMs = 1000;

    public static final int startWorkReminder = 14;

    public static String getTag() {
        return TAG;
    }

    @Override
    public void onNewToken(String s) {
        // The superclass is called first, then the token is passed on to the app's own helpers.
        super.onNewToken(s);

        if (Logger2.isDebug()) {
            Logger2.verbose(TAG, "onNewToken " + s);
        }

        // The same token goes to PushChannelHelper and then to MatchRepository. Neither call's
        // result is checked here, so a failed upload is not retried by this method.
        PushChannelHelper.onNewToken(getApplicationContext(), s);

        MatchRepository.uploadDeviceToken(s);
    }

    /**
     * 接收到服务器推送的信息
     */
    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
        if (Logger2.isDebug()) {
            Logger2.verbose(TAG, "onMessageReceived onMessageReceived ");
        }

        // The body runs through AppContext.execute rather than inline. remoteMessage is final so
        // that the runnable can still read it after this method has returned.
        AppContext.execute(new Runnable() {

            @Override
            public void run() {
                // check if logged in
                if (!UserUtils.isLoggedIn(CommonFirebaseMessagingService.this) || AppConfig2.getProfile() == null) {
                    return;
                }
                String messageBody = "";

                // A push without a notification block is treated as data-only, and its JSON
                // payload is expected as a value in the data map.
                if (remoteMessage.getNotification() == null) {

                    // Only the first value the data map yields is used, and its key is ignored. An
                    // empty map leaves messageBody empty, so the isEmpty check below skips
                    // dispatch entirely.
                    for (String key : remoteMessage.getData().values()) {
                        messageBody = key;
                        break;
                    }

                    if (Logger2.isDebug()) {
                        Logger2.verbose(getTag(), "服务器推送内容为  ： " + messageBody);
                    }

                    if (!TextUtils.isEmpty(messageBody))
                        try {
                            // Any Throwable from parsing or a handler is printed and swallowed, so
                            // one bad push does not escape the runnable. Examples are malformed
                            // JSON, a null parse result or a missing nested object.
                            dispatchMessage(CommonFirebaseMessagingService.this, messageBody);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                    // Data-only pushes stop here, so they never reach the notification-block path
                    // below.
                    return;
                }

                try {
                    if (Logger2.isDebug()) {
                        Logger2.info(getTag(), "Message Notification Body: " + remoteMessage.getNotification().getBody());
                    }
                    // A notification-block push is shown as a plain notification. The push's data
                    // map becomes extras on the tap intent.
                    sendNotification(CommonFirebaseMessagingService.this, remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody(), remoteMessage.getData());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });

        // This is called right after the runnable is handed off, without waiting for it. It is
        // therefore reached even for pushes that the login check later drops.
        PushChannelHelper.onMessageReceived(getApplicationContext(), remoteMessage);
    }

    /**
     * 创建并展示通知
     *
     * @param service            用于展示通知的服务
     * @param messageTitle       通知标题
     * @param messageBody        通知内容
     * @param messageDataPayload 额外数据
     */
    public static void sendNotification(CommonFirebaseMessagingService service, String messageTitle, String messageBody, Map<String, String> messageDataPayload) {
        // Forwards to the instance method on the given service. A null service throws
        // NullPointerException here.
        service.showNotificationWithExtras(messageTitle, messageBody, messageDataPayload);
    }

    /**
     * 展示通知
     *
     * @param title  通知标题
     * @param body   通知内容
     * @param extras 附加数据
     */
    private void showNotificationWithExtras(String title, String body, Map<String, String> extras) {
        // A tap opens the app's launch intent. Every entry of extras is copied onto it as a String
        // extra, and a null map adds nothing.
        Intent intent = AppContext.getIntentProvider().getLaunchIntent(AppContext.get());

        if (extras != null) {
            for (String key : extras.keySet()) {
                intent.putExtra(key, extras.get(key));
            }
        }

        // Request code 0 with FLAG_ONE_SHOT means this PendingIntent can be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        // Priority 1 is NotificationCompat.PRIORITY_HIGH, and the notification is posted on the
        // "message" channel used by most builders here.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "message").setPriority(1).setSmallIcon(NotificationIcons.getSmallIcon())
                .setWhen(System.currentTimeMillis()).setContentTitle(title).setContentText(body).setAutoCancel(true).setContentIntent(pendingIntent);

        // Category "msg" equals Notification.CATEGORY_MESSAGE. It is set only from API 22 up.
        if (Build.VERSION.SDK_INT > 21) {
            builder.setCategory("msg");
        }

        // Notification id 0 is shared with showSuperLikeNotification, showVipRenewNotification,
        // postNotification and showWorkReminder, so each of these replaces whichever id-0
        // notification is showing.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Notification notification = builder.build();
        // Sound and vibration are OR-ed into defaults after build. From Android 8.0 on, the
        // channel's settings decide these instead.
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        // 展示通知
        notificationManager.notify(0, notification);
    }

    /**
     * 分发不同类型的消息
     *
     * @param messageBody 消息解析得到的 JSON 字符串
     */
    public static void dispatchMessage(CommonFirebaseMessagingService service, String messageBody) {
        // Forwards to parseAndDispatch. Parse errors propagate to the caller, and
        // onMessageReceived catches them.
        service.parseAndDispatch(messageBody);
    }

    /**
     * 解析并处理不同类型的消息
     *
     * @param messageBody 消息解析得到的 JSON 字符串
     */
    private void parseAndDispatch(String messageBody) {
        Gson gson = new Gson();
        // The body is parsed twice: first into TypeBean only to read type, then into the concrete
        // class for that case. A JSON null literal makes typeBean null, and getType then throws.
        TypeBean typeBean = gson.fromJson(messageBody, TypeBean.class);
        // For example, {"type":2,...} is parsed as LikeMessage and goes to handleLike. {"type":7}
        // matches no case, so nothing happens.
        switch (typeBean.getType()) {
            case typeCommon:
                CommonMessage common = gson.fromJson(messageBody, CommonMessage.class);
                Map<String, String> dataPayload = new HashMap<>();
                // The data field is itself a JSON string. It is parsed into a HashMap that becomes
                // the notification extras, and an empty or missing field leaves the map empty.
                if (!TextUtils.isEmpty(common.getData())) {
                    dataPayload = gson.fromJson(common.getData(), dataPayload.getClass());
                }
                // A common push goes through the same display path as a notification-block push,
                // with id 0 and the launch intent.
                showNotificationWithExtras(common.getTitle(), common.getBody(), dataPayload);
                break;
            case typeLikeEachOther:
                LikeEachOtherMessage likeEachOther = gson.fromJson(messageBody, LikeEachOtherMessage.class);
                handleLikeEachOther(likeEachOther);
                break;
            case typeLike:
                LikeMessage like = gson.fromJson(messageBody, LikeMessage.class);
                handleLike(like);
                break;
            case typeChatMessage:
                ChatMessageMessage chatMessage = gson.fromJson(messageBody, ChatMessageMessage.class);
                handleChatMessage(chatMessage);
                break;
            case typePictureState:
                PictureStateMessage pictureState = gson.fromJson(messageBody, PictureStateMessage.class);
                handlePictureState(pictureState);
                break;
            // Live-list pushes carry no field this code reads, so the body is not parsed again.
            case typeLiveList:
                handleLiveList();
                break;
            case typeVip:
                VipMessage vip = gson.fromJson(messageBody, VipMessage.class);
                handleVip(vip);
                break;
            case typeSuperLike:
                SuperLikeMessage superLike = gson.fromJson(messageBody, SuperLikeMessage.class);
                handleSuperLike(superLike);
                break;
            case typePopularState:
                PopularStateMessage popularState = gson.fromJson(messageBody, PopularStateMessage.class);
                handlePopularState(popularState);
                break;
            case typePopularOnline:
                PopularOnlineMessage popularOnline = gson.fromJson(messageBody, PopularOnlineMessage.class);
                handlePopularOnline(popularOnline);
                break;
            case typeReport:
                ReportMessage report = gson.fromJson(messageBody, ReportMessage.class);
                handleReport(report);
                break;
            case typeVipRenew:
                VipRenewMessage vipRenew = gson.fromJson(messageBody, VipRenewMessage.class);
                handleVipRenew(vipRenew);
                break;
            // Start and end reminders share one handler, which the boolean steers.
            case startWorkReminder:
                WorkReminderMessage startWorkReminderMessage = gson.fromJson(messageBody, WorkReminderMessage.class);
                handleWorkReminder(startWorkReminderMessage, true);
                break;
            case endWorkReminder:
                WorkReminderMessage endWorkReminderMessage = gson.fromJson(messageBody, WorkReminderMessage.class);
                handleWorkReminder(endWorkReminderMessage, false);
                break;
            case typeBarrage:
                BarrageMessage barrage = gson.fromJson(messageBody, BarrageMessage.class);
                handleBarrage(barrage);
                break;
            case typeVideoReport:
                VideoReportMessage videoReport = gson.fromJson(messageBody, VideoReportMessage.class);
                handleVideoReport(videoReport);
                break;
            case typeChatGift:
                ChatGiftMessage chatGift = gson.fromJson(messageBody, ChatGiftMessage.class);
                handleChatGift(chatGift);
                break;
            // Refresh pushes also carry nothing to parse and simply trigger a user-data refresh.
            case typeRefresh:
                MatchRepository.refreshUserData();
                break;
            case typePopularApply:
                PopularApplyMessage popularApply = gson.fromJson(messageBody, PopularApplyMessage.class);
                handlePopularApply(popularApply);
                break;
            case typeTempOffer:
                // The temporary-offer message is parsed inline and handed straight to its handler.
                handleTempOffer(gson.fromJson(messageBody, TempOfferMessage.class));
                break;
            case typePartyOnline:
                PartyOnlineMessage partyOnline = gson.fromJson(messageBody, PartyOnlineMessage.class);
                handlePartyOnline(partyOnline);
                break;
        }
    }

    /**
     * 封装基本的 Builder
     */
    private NotificationCompat.Builder createNotificationBuilder(String title, String text) {
        // This uses the same channel, priority and category as the other builders, and adds a
        // ticker. The caller must set a content intent and post the notification itself.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "message").setPriority(1).setAutoCancel(true)
                .setTicker(title).setContentTitle(title).setContentText(text).setSmallIcon(NotificationIcons.getSmallIcon());
        if (Build.VERSION.SDK_INT > 21) {
            builder.setCategory("msg");
        }
        return builder;
    }

    /**
     * 处理推荐位状态改变的推送
     */
    private void handlePopularState(PopularStateMessage popularStateMessage) {
        // The state change applies only when the pushed user id equals
        // UserUtils.getCurrentUserStatus(). Pushes about other users are ignored.
        int userId = popularStateMessage.getUser_id();
        if (Logger2.isDebug()) {
            Logger2.debug("收到推荐位状态改变的推送, " + userId +
                    (popularStateMessage.getStatus() == 1 ? "上了推荐位" : "没上推荐位"));
        }
        if (UserUtils.getCurrentUserStatus() == userId) {
            // Each link of the profile chain is null-checked. If any link is missing, only the
            // local flag is skipped, and the switch update and VIP-config fetch below still run.
            if (AppConfig2.getProfile() != null &&
                    AppConfig2.getProfile().getUser() != null &&
                    AppConfig2.getProfile().getUser().getVideoPopularInfo() != null) {
                // Status 1 means on the popular list; any other value is stored as not popular.
                AppConfig2.getProfile().getUser().getVideoPopularInfo().setPopular(popularStateMessage.getStatus() == 1);
            }
            // Status 1 turns the supply popular switch on, and any other status turns it off.
            AppConfigManager.updateSupplyPopularSwitch(popularStateMessage.getStatus() == 1);

            // The VIP config is refetched with true only after both local updates, and only for
            // the matching user.
            MatchRepository.fetchVipConfig(true);
        }
    }

    /**
     * 处理 like each other 推送
     */
    private void handleLikeEachOther(LikeEachOtherMessage likeEachOtherMessage) {
        int userId = likeEachOtherMessage.getUser_id();
        String picture = likeEachOtherMessage.getPicture();
        String username = likeEachOtherMessage.getUsername();
        String deviceToken = likeEachOtherMessage.getDevice_token();
        // The bean is built straight from the push fields, with no user lookup.
        EachLikeBean bean = new EachLikeBean(userId, username, picture, deviceToken);
        // Outside a call, the match screen opens at once. During a call, the same partner data
        // goes out as a RoomEndEvent with 1 as its last argument, and no activity is started.
        if (!ActivityLauncher.isInCall()) {
            EachLikeMatchActivity.start(AppContext.get(), bean);
        } else {
            EventBus.getDefault().post(new RoomEndEvent(bean.getPartnerId(), bean.getPartnerName(), bean.getAvatarUrl(), bean.getCity(), 1));
        }
    }

    /**
     * 处理 Who Like Me 推送
     */
    private void handleLike(LikeMessage likeMessage) {
        int userId = likeMessage.getUser_id();
        final String picture = likeMessage.getPicture();
        final String desc = likeMessage.getNotify_content();
        final String nickname = likeMessage.getUsername();
        final int isRobot = likeMessage.getIs_robot();
        // The stored count is read once, and both paths post it plus one. This method never writes
        // the new count back. For example, a stored 4 yields MatchScrollEvent(5, true).
        final int likeCount = PreferenceStore.getInt2(AppContext.get(), "likeme_count", 0);
        // In the foreground with no call, the push shows as an in-app popup at once. In the
        // background, or in the foreground during a call, the avatar is loaded first for a system
        // notification.
        if (ActivityStackManager.getInstance().isAppInForeground() && !ActivityLauncher.isInCall()) {
            Logger2.info("wholikeme", "前台进程 收到谁喜欢我推送 : 并发送evenbus ");
            EventBus.getDefault().post(new MatchScrollEvent(likeCount + 1, true));
            PopupMessageHelper.showMessage(userId, getResources().getString(R.string.someone_likes_you), desc, picture, null);
            // Analytics value "2" marks the foreground popup path. The notification path logs "1"
            // inside showWhoLikeNotification.
            AnalyticsHelper.logEventWithValue(AppContext.get(), "RECEIVE_WHO_LIKE_ME", "2");
        } else {
            // The bitmap loads asynchronously. The notification and the event happen only in
            // onBitmapReady, so a load that ends in onReset sends neither.
            MatchRepository.loadBitmap(picture, new BitmapListener() {
                @Override
                public void onBitmapReady(Bitmap bitmap) {
                    Bitmap rt = BitmapUtils.toRound(bitmap);
                    CommonFirebaseMessagingService service = CommonFirebaseMessagingService.this;
                    // showWhoLikeNotification posts nothing if the rounded bitmap is null, but the
                    // MatchScrollEvent below is still posted.
                    showWhoLike(service, rt, service.getResources().getString(R.string.someone_likes_you), desc, userId, isRobot == 1);
                    Logger2.info("wholikeme", "后台进程 收到谁喜欢我推送 : 并发送evenbus ");
                    EventBus.getDefault().post(new MatchScrollEvent(likeCount + 1, true));
                }

                @Override
                public void onReset() {
                }
            });
        }
    }

    /**
     * 处理聊天消息提醒推送
     */
    private void handleChatMessage(ChatMessageMessage chatMessageMessage) {
        int userId = chatMessageMessage.getUser_id();
        boolean isVip = UserUtils.isDismissedId(userId);
        // A push from a dismissed sender is dropped before the
        // refresh event and any notification.
        if (isVip) {
            return;
        }
        final String username = chatMessageMessage.getUsername();
        String deviceToken = chatMessageMessage.getDevice_token();
        final String picture = chatMessageMessage.getPicture();
        int sendState = chatMessageMessage.getSendState();
        String messageBody = chatMessageMessage.getNotify_content();
        int matchType = chatMessageMessage.getMatchType();
        int isFriendDisplay = chatMessageMessage.getIsFriend();
        int userStatus = chatMessageMessage.getUserStatus();
        // The value is 1 when the sender is blocked and 2 otherwise. It is computed once, before
        // the user load, and used in whichever event the callback posts.
        int isBlock = !UserUtils.isBlockedId(userId) ? 2 : 1;
        final int state = isBlock;
        // The callback posts a RefreshDataEvent built from the loaded User, or from the push
        // fields when the load yields null. The notification logic below does not wait for it.
        UserRepository.getInstance().loadUser(userId, false, new UserRepository.UserInfoCallback() {
            @Override
            public void onResult(User info) {
                if (info != null) {
                    EventBus.getDefault().post(new RefreshDataEvent(info, state));
                } else {
                    EventBus.getDefault().post(new RefreshDataEvent(userId, username, picture, deviceToken, state));
                }
            }
        });
        // The bean carries every push field that ChatActivity will need when it is opened from the
        // notification or the popup.
        final ChatMessageBean bean = new ChatMessageBean(userId, username, picture, deviceToken, sendState, matchType, isFriendDisplay, userStatus);

        // The "notification_message" preference defaults to true. When it is off, no notification
        // or popup appears, although the refresh event has already been requested.
        if (PreferenceStore.getBooleanOr(this, "notification_message", true)) {
            // In the background, a system notification keyed by sender id is posted with analytics
            // value "1". In the foreground, an in-app popup is shown instead.
            if (!ActivityStackManager.getInstance().isAppInForeground()) {
                showChatNotification(bean, false, false);
                AnalyticsHelper.logEventWithValue(AppContext.get(), "noti_show", "1");
            } else {
                // The NO_VALUE check guards only the popup. A background push with that id still
                // gets a notification.
                if (UserUtils.NO_VALUE == userId) {
                    return;
                }
                PopupMessageHelper.showMessage(userId, username, messageBody, picture, bean);
            }
        }
    }

    /**
     * 处理聊天礼物推送
     */
    private void handleChatGift(ChatGiftMessage chatGiftMessage) {
        int userId = chatGiftMessage.getUser_id();

        final String username = chatGiftMessage.getUsername();
        String deviceToken = chatGiftMessage.getDevice_token();
        final String picture = chatGiftMessage.getPicture();
        int sendState = chatGiftMessage.getSendState();
        String messageBody = chatGiftMessage.getNotify_content();
        int matchType = chatGiftMessage.getMatchType();
        int isFriendDisplay = chatGiftMessage.getIsFriend();
        int userStatus = chatGiftMessage.getUserStatus();
        // Unlike chat messages, gifts have no dismissed-sender check. The blocked state is read
        // inside the callback, when the load completes, rather than beforehand.
        UserRepository.getInstance().loadUser(userId, false, new UserRepository.UserInfoCallback() {
            @Override
            public void onResult(User info) {
                if (info != null) {
                    EventBus.getDefault().post(new RefreshDataEvent(info, !UserUtils.isBlockedId(userId) ? 2 : 1));
                } else {
                    EventBus.getDefault().post(new RefreshDataEvent(userId, username, picture, deviceToken, UserUtils.isBlockedId(userId) ? 1 : 2));
                }
            }
        });
        // The bean matches the chat-message bean, so tapping a gift notification opens the same
        // chat screen.
        final ChatMessageBean bean = new ChatMessageBean(userId, username, picture, deviceToken, sendState, matchType, isFriendDisplay, userStatus);

        // Both branches require the preference. With it off, nothing is shown, but the refresh and
        // sync flag below still run.
        if (PreferenceStore.getBooleanOr(this, "notification_message", true) &&
                !ActivityStackManager.getInstance().isAppInForeground()) {
            // true as the third argument picks the gift wording for the notification text.
            showChatNotification(bean, false, true);
            AnalyticsHelper.logEventWithValue(AppContext.get(), "noti_show", "1");
        } else if (PreferenceStore.getBooleanOr(this, "notification_message", true) &&
                ActivityStackManager.getInstance().isAppInForeground()) {
            // This return also skips refreshUserData and the need_sync_my_profile flag below,
            // which every other path reaches.
            if (UserUtils.NO_VALUE == userId) {
                return;
            }
            PopupMessageHelper.showGiftMessage(userId, username, messageBody, picture, bean);
        }
        // After the display step, user data is refreshed and a profile sync is flagged in
        // preferences.
        MatchRepository.refreshUserData();
        PreferenceStore.setBoolean(this, "need_sync_my_profile", true);
    }

    /**
     * 处理图片变化的推送
     */
    private void handlePictureState(PictureStateMessage pictureStateMessage) {
        // The audit result is passed on unchanged, with no user-id check.
        UserUtils.setSwitchState(pictureStateMessage.getAudits_result());
    }

    /**
     * 处理直播列表推送
     */
    private void handleLiveList() {
        // The popup flag is checked before the list loads and again in the callback. The list
        // arrives later, and the flag may have been set in between.
        if (AppConfigManager.hasShownPopup) {
            return;
        }
        // During a call, even in the foreground, the notification path is taken instead of the
        // activity.
        if (ActivityStackManager.getInstance().isAppInForeground() && !ActivityLauncher.isInCall()) {
            MatchRepository.fetchSomeList(new TopicListCallback() {
                @Override
                public void onTopicsLoaded(ArrayList<TopicItem> superLikeLiverList) {
                    if(AppConfigManager.hasShownPopup) {
                        return;
                    }
                    // The loaded list is passed along, with 2 as the third argument of
                    // SuperlikeActivity.start.
                    SuperlikeActivity.start(AppContext.get(), superLikeLiverList, 2);
                }
            });
        } else {
            showSuperLikeNotification();
        }
    }

    /**
     * 处理 SuperLike 推送消息
     */
    private void handleSuperLike(final SuperLikeMessage superLikeMessage) {
        int userId = superLikeMessage.getUser_id();
        final String username = superLikeMessage.getUsername();
        String deviceToken = superLikeMessage.getDevice_token();
        final String picture = superLikeMessage.getPicture();
        int sendState = superLikeMessage.getSendState();
        String messageBody = superLikeMessage.getNotify_content();
        int isFriendDisplay = superLikeMessage.getIsFriend();
        int userStatus = superLikeMessage.getUserStatus();
        // Both events use the fixed state 3, whatever the sender's block status.
        UserRepository.getInstance().loadUser(userId, false, new UserRepository.UserInfoCallback() {
            @Override
            public void onResult(User info) {
                if (info != null) {
                    EventBus.getDefault().post(new RefreshDataEvent(info, 3));
                } else {
                    EventBus.getDefault().post(new RefreshDataEvent(userId, username, picture, deviceToken, 3));
                }
            }
        });
        // The match type is fixed at 4 here instead of being taken from the push. The popup and
        // the notification use the same bean.
        final ChatMessageBean bean = new ChatMessageBean(userId, username, picture, deviceToken, sendState, 4, isFriendDisplay, userStatus);
        // Same shape as chat messages: with the preference on, the background shows a notification
        // and the foreground shows a popup. The NO_VALUE return guards only the popup.
        if (PreferenceStore.getBooleanOr(this, "notification_message", true) &&
                !ActivityStackManager.getInstance().isAppInForeground()) {
            showChatNotification(bean, false, false);
            AnalyticsHelper.logEventWithValue(AppContext.get(), "noti_show", "1");
        } else if (PreferenceStore.getBooleanOr(this, "notification_message", true) &&
                ActivityStackManager.getInstance().isAppInForeground()) {
            if (UserUtils.NO_VALUE == userId) {
                return;
            }
            PopupMessageHelper.showMessage(userId, username, messageBody, picture, bean);
        }
    }

    /**
     * 处理 VIP 推送
     */
    private void handleVip(VipMessage vipMessage) {
        int isVip = vipMessage.getVip_status();
        // A vip_status of 1 sets the VIP state, and any other value clears it.
        CoinManager.getInstance().updateVipState(isVip == 1);
    }

    /**
     * 处理 Report 推送
     */
    private void handleReport(ReportMessage reportMessage) {
        int userId = reportMessage.getUser_id();
        // Only the current user's report sets the flag, and this path never sets it back to false.
        if (UserUtils.getCurrentUserStatus() == userId) {
            MatchRepository.setReported(true);
        }
    }

    /**
     * 处理 PopularApply 推送
     */
    private void handlePopularApply(PopularApplyMessage popularApplyMessage) {
        int userId = popularApplyMessage.getUser_id();
        if (UserUtils.getCurrentUserStatus() == userId) {
            // Only for the current user, the notification uses the app name as title and
            // notify_content as text. A tap opens the system-message tab.
            showSystemNotification(AppContext.get(), AppContext.get().getString(R.string.app_name), popularApplyMessage.getNotify_content());
        }
    }

    /**
     * 处理弹幕推送
     */
    private void handleBarrage(BarrageMessage barrageMessage) {
        // A barrage shows only when barrages are enabled, the host is live and no call is active.
        // Otherwise it is dropped.
        if (AdManager.getInstance().isBarrageEnabled()) {
            if (LiveHostManager.getInstance().isLive()) {
                if (!ActivityLauncher.isInCall()) {
                    BarrageManager.getInstance().show(barrageMessage);
                }
            }
        }
    }

    /**
     * 处理视频页被举报推送
     */
    private void handleVideoReport(VideoReportMessage videoReportMessage) {
        if (Logger2.isDebug()) {
            Logger2.info(TAG, "主播收到自己被举报的推送");
        }
        // A toast appears only for a positive receiver_income, with the reporter's username in the
        // text. Zero or negative income only gets the debug logs.
        if (videoReportMessage.getReceiver_income() > 0) {
            if (Logger2.isDebug()) {
                Logger2.info(TAG, "订单是已经结算的，且收入大于 0，通知主播金币被冻结");
            }
            String toastText = AppContext.get().getString(R.string.live_host_report_notify, videoReportMessage.getUsername());
            ToastHelper.showInformToast(R.drawable.repor_img_mark, toastText);
        }
    }

    /**
     * 处理上播/下播的提醒推送
     */
    private void handleWorkReminder(WorkReminderMessage workReminderMessage, boolean isStartWork) {
        int userId = workReminderMessage.getUser_id();
        // Only the current user's reminders that carry a work_time block are handled.
        if (UserUtils.getCurrentUserStatus() != userId || workReminderMessage.getWork_time() == null) {
            return;
        }

        // Server time is compared in milliseconds against begin_at and end_at multiplied by 1000,
        // so those fields are read as seconds.
        long now = AccountManager.getInstance().getServerTime();
        Long startWorkTime = workReminderMessage.getWork_time().getBegin_at();
        Long endWorkTime = workReminderMessage.getWork_time().getEnd_at();
        String content = null;
        if (isStartWork) {
            // A start reminder is skipped when begin_at is missing or the host is already live.
            if (startWorkTime == null || LiveHostManager.getInstance().isLive()) {
                if (Logger2.isDebug()) {
                    Logger2.info(TAG, "上播的提醒被拦截，用户已经在直播了");
                }
                return;
            }
            String title = AppContext.get().getString(R.string.start_work_reminder_title);
            // A push arriving after the start time leaves content null, so nothing below is shown.
            if (now > startWorkTime * 1000L) {
                if (Logger2.isDebug()) {
                    Logger2.info(TAG, "上播的提醒被拦截，收到的推送已经晚过用户上播的时间");
                }
            } else {
                // For example, begin_at 1,000,000 s with now 999,700,000 ms leaves 300,000 ms,
                // which is 300 s and so 5 minutes. Integer division truncates: 359,999 ms still
                // gives 5, and anything under 60,000 ms gives 0.
                int minutes = (int) ((startWorkTime * 1000L - now) / 1000L / 60L);
                content = AppContext.get().getString(R.string.start_work_reminder_content, minutes);
            }

            if (!TextUtils.isEmpty(content)) {
                showWorkReminder(title, content);
                // Only start reminders set live_remind_on_work and post WorkReminderEvent. End
                // reminders just show the message.
                PreferenceStore.setBoolean(AppContext.get(), "live_remind_on_work", true);
                EventBus.getDefault().post(new WorkReminderEvent());
            }
        } else {
            // An end reminder is skipped when end_at is missing. It is also skipped when the host
            // is not live and getClockStartTime() minus getLastClockDuration2() equals 0.
            if (endWorkTime == null || (!LiveHostManager.getInstance().isLive() &&
                    (LiveHostManager.getInstance().getClockStartTime() - LiveHostManager.getInstance().getLastClockDuration2()) == 0)) {
                if (Logger2.isDebug()) {
                    Logger2.info(TAG, "下播的提醒被拦截，用户已经下播 且当天工作时间已经足够");
                }
                return;
            }
            String title = AppContext.get().getString(R.string.end_work_reminder_title);
            if (now > endWorkTime * 1000L) {
                if (Logger2.isDebug()) {
                    Logger2.info(TAG, "下播的提醒被拦截，收到的推送已经晚过用户下播的时间");
                }
            } else {
                // The same minute arithmetic as for start reminders, measured to end_at.
                int minutes = (int) ((endWorkTime * 1000L - now) / 1000L / 60L);
                content = AppContext.get().getString(R.string.end_work_reminder_content, minutes);
            }

            if (!TextUtils.isEmpty(content)) {
                showWorkReminder(title, content);
            }
        }
    }

    /**
     * 处理 party 主播上线推送
     */
    private void handlePartyOnline(final PartyOnlineMessage partyOnlineMessage) {
        // getMaster() is read here before any check. A push without a master throws
        // NullPointerException, which onMessageReceived catches.
        Logger2.info("PartyUtils", "收到party 主播上线通知提示, hostID = " + partyOnlineMessage.getMaster().getId()
                + ", channel = " + partyOnlineMessage.getMaster().getChannel());
        // The host is added to PageRefreshManager on every path, before deciding how to tell the
        // user.
        PageRefreshManager.getInstance().addParty(partyOnlineMessage.getMaster());
        final Activity topActivity = ActivityStackManager.getInstance().getTopActivity();
        // The in-app path needs both a foreground app and a live top activity. Otherwise a system
        // notification keyed by host id is posted.
        if (ActivityStackManager.getInstance().isAppInForeground() && ActivityUtils.isActivityAlive(topActivity)) {
            // While an RTC group party is active, no dialog is shown: an event is posted and
            // key_party_online_event is set to true. Otherwise the key is removed and a follow
            // dialog opens.
            if (RtcGroupPartyHelper.getInstance().isActive()) {
                EventBus.getDefault().post(new PartyOnlineEvent(partyOnlineMessage.getMaster()));
                PreferenceStore.setBoolean(AppContext.get(), "key_party_online_event", true);
            } else {
                PreferenceStore.remove2("key_party_online_event");
                DialogUtils.showPartyFollowDialog(topActivity, partyOnlineMessage.getMaster(), new DialogUtils.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        // Confirm joins the host's channel from the activity captured when the
                        // push arrived. Cancel does nothing.
                        PartyFragmentBase.joinParty(topActivity, partyOnlineMessage.getMaster().getChannel(), partyOnlineMessage.getMaster());
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        } else {
            showPartyOnlineNotification(partyOnlineMessage);
        }
    }

    // region 下面为显示系统通知的函数

    public static void showRechargeNotification(Context context, String title, @NonNull String content) {
        // The outer bundle stays empty. The second bundle names the screen to open:
        // CoinRechargeBActivity for male users and CoinRechargeActivity otherwise.
        Bundle bundle = new Bundle();
        Bundle nextBoundle = new Bundle();
        nextBoundle.putString(PushExtra.ACTION.getKey(), PushAction.ACTIVITY_MULTI_PARAMS.getValue());
        if (UserUtils.isMale()) {
            nextBoundle.putString(PushExtra.PARAM.getKey(), PartyIntentFactory.buildParam(CoinRechargeBActivity.class.getName(), null));
        } else {
            nextBoundle.putString(PushExtra.PARAM.getKey(), PartyIntentFactory.buildParam(CoinRechargeActivity.class.getName(), null));
        }
        // The PendingIntent below uses request code 22 with FLAG_UPDATE_CURRENT, so a later
        // recharge notification replaces the extras of an existing matching intent.
        Intent powerIntent = AppContext.getIntentProvider().createIntent(AppContext.get(), bundle, nextBoundle);
        // 点击通知后跳转的 Intent
        PendingIntent pendingIntent = PendingIntent.getActivity(AppContext.get(), 22, powerIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "message")
                .setSmallIcon(NotificationIcons.getSmallIcon()).setWhen(System.currentTimeMillis())
                .setContentTitle(title).setContentText(content)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content).setBigContentTitle(title))
                .setPriority(1).setAutoCancel(true).setContentIntent(pendingIntent);
        if (Build.VERSION.SDK_INT > 21) {
            builder.setCategory("msg");
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = builder.build();
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        // The id is the current time in milliseconds cast to int, keeping the low 32 bits. Each
        // call normally gets a fresh id, so earlier notifications stay visible.
        notificationManager.notify((int) System.currentTimeMillis(), notification);
    }

    public static void showSystemNotification(Context context, String title, @NonNull String content) {
        Bundle bundle = new Bundle();
        // The tap extras select position 2 and second tab 0, and mark the entry as a system
        // message.
        bundle.putInt("extra_position", 2);
        bundle.putInt("extra_sencond_tab_position", 0);
        bundle.putBoolean("extra_is_system_msg", true);

        Intent powerIntent = AppContext.getIntentProvider().createIntent(context, bundle, null);
        // 点击通知后跳转的 Intent（消息表的 Intent）
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, powerIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "message")
                .setPriority(1).setSmallIcon(NotificationIcons.getSmallIcon()).setWhen(System.currentTimeMillis())
                .setContentTitle(title).setContentText(content)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content).setBigContentTitle(title))
                .setAutoCancel(true).setContentIntent(pendingIntent);
        if (Build.VERSION.SDK_INT > 21) {
            builder.setCategory("msg");
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = builder.build();
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        // As with recharge notifications, a time-based id lets successive system notifications
        // pile up instead of replacing each other.
        notificationManager.notify((int) System.currentTimeMillis(), notification);
    }

    public static void refreshUnreadBadge() {
        // The first call sets the flag, and this method never clears it. Later calls return at
        // once while BadgeState.refreshed stays true.
        if (BadgeState.refreshed) {
            return;
        }

        BadgeState.refreshed = true;

        // With a home activity on the stack, a TabSwitchEvent(-1, true) is posted. Otherwise the
        // launcher badge is set to 1.
        if (ActivityStackManager.getInstance().hasHomeActivity()) {
            EventBus.getDefault().post(new TabSwitchEvent(-1, true));
        } else {
            LauncherBadge.show(1);
        }
    }

    /**
     * 显示WhoLikeMe 通知
     */
    public static void showWhoLike(CommonFirebaseMessagingService service, Bitmap bitmap, String title, String content, int userId, boolean isRobot) {
        // Static entry point that forwards to the private instance method on the given service.
        service.showWhoLikeNotification(bitmap, title, content, userId, isRobot);

    }

    private void showWhoLikeNotification(Bitmap largeIconBitmap, String title, String desc, int userId, boolean isRobot) {
        // A null bitmap means nothing is posted and no analytics are logged.
        if (largeIconBitmap != null) {
            Context context = AppContext.get();
            // No content intent is set here. postNotification adds one keyed by userId before
            // posting.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "message").setPriority(1)
                    .setLargeIcon(largeIconBitmap).setAutoCancel(true).setTicker(desc).setContentTitle(title).setContentText(desc).setSmallIcon(NotificationIcons.getSmallIcon());

            if (Build.VERSION.SDK_INT > 21) {
                builder.setCategory("msg");
            }

            postNotification(context, builder, userId, isRobot);
            // Analytics value "1" marks the background path, with "1" for robot senders and "2"
            // otherwise.
            AnalyticsHelper.logEventWithValues(AppContext.get(), "RECEIVE_WHO_LIKE_ME", "1", isRobot ? "1" : "2");
            AnalyticsHelper.logEventWithValue(AppContext.get(), "noti_show", "2");
        }
    }

    /**
     * 显示聊天消息通知，根据不同的 userId 来显示不同的通知，userId 相同的只会显示最新的那条
     */
    public static void showChatNotification(ChatMessageBean bean, boolean isAutoMessage, boolean isGift) {
        // The outer bundle selects position 2 and second tab 0. The second bundle opens
        // ChatActivity with the serialized bean, the auto-message flag and entrance 8.
        Bundle bundle = new Bundle();
        bundle.putInt("extra_position", 2);
        bundle.putInt("extra_sencond_tab_position", 0);

        Bundle secondBoundle = new Bundle();
        secondBoundle.putString(PushExtra.ACTION.getKey(), PushAction.ACTIVITY_MULTI_PARAMS.getValue());
        secondBoundle.putString(PushExtra.PARAM.getKey(), PartyIntentFactory.buildParam(ChatActivity.class.getName(), null));
        secondBoundle.putString("serile_bean_type", "MessageBean");
        // putSerializable requires ChatMessageBean to be Serializable. The bean travels inside the
        // PendingIntent.
        secondBoundle.putSerializable("serile_bean", bean);
        secondBoundle.putBoolean("extra_isauto", isAutoMessage);
        secondBoundle.putInt("extra_entrance", 8);

        Intent intent = AppContext.getIntentProvider().createIntent(AppContext.get(), bundle, secondBoundle);
        // Using the partner id as request code keeps one PendingIntent per partner.
        // FLAG_UPDATE_CURRENT then refreshes only that partner's bean extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(AppContext.get(),
                bean.getPartnerId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(AppContext.get(), "message")
                .setPriority(1).setSmallIcon(NotificationIcons.getSmallIcon()).setWhen(System.currentTimeMillis())
                .setContentTitle(AppContext.get().getString(R.string.app_name))
                .setContentText(AppContext.get().getString(isGift ? R.string.send_you_gift_message : R.string.send_you_message, bean.getPartnerName()))
                .setAutoCancel(true).setContentIntent(pendingIntent);


        if (Build.VERSION.SDK_INT > 21) {
            builder.setCategory("msg");
        }

        NotificationManager notificationManager =
                (NotificationManager) AppContext.get().getSystemService(Context.NOTIFICATION_SERVICE);

        Notification notification = builder.build();
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        // The partner id doubles as the notification id, so a newer push from the same partner
        // replaces the older one. Then the badge is refreshed.
        notificationManager.notify(bean.getPartnerId(), notification);
        refreshUnreadBadge();
    }

    /**
     * 显示 SuperLike 通知
     */
    private void showSuperLikeNotification() {
        // The single extra marks the entrance as the superlike notification.
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra_entrance_superlike_notification", true);

        Intent intent = AppContext.getIntentProvider().createIntent(AppContext.get(), bundle, null);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "message")
                .setPriority(1).setSmallIcon(NotificationIcons.getSmallIcon()).setWhen(System.currentTimeMillis())
                .setContentTitle(this.getString(R.string.notification_superlike_title))
                .setContentText(this.getString(R.string.notification_superlike_content))
                .setAutoCancel(true).setContentIntent(pendingIntent);

        if (Build.VERSION.SDK_INT > 21) {
            builder.setCategory("msg");
        }

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Notification notification = builder.build();
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;

        // This uses the shared id 0, so it replaces or is replaced by other id-0 notifications,
        // and then it refreshes the badge.
        notificationManager.notify(0, notification);
        refreshUnreadBadge();

        // Two events are logged, the second with noti_show value "3".
        AnalyticsHelper.logEvent(AppContext.get(), "SUPERLIKE_SHOW__NOTIFICATION");
        AnalyticsHelper.logEventWithValue(AppContext.get(), "noti_show", "3");
    }

    /**
     * 显示 Vip 续费的推送
     */
    private void showVipRenewNotification(String title, String content) {

        // This puts the same entrance extra as showSuperLikeNotification.
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra_entrance_superlike_notification", true);

        Intent intent = AppContext.getIntentProvider().createIntent(AppContext.get(), bundle, null);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "message")
                .setPriority(1).setSmallIcon(NotificationIcons.getSmallIcon()).setWhen(System.currentTimeMillis())
                .setContentTitle(title).setContentText(content)
                .setAutoCancel(true).setContentIntent(pendingIntent);

        if (Build.VERSION.SDK_INT > 21) {
            builder.setCategory("msg");
        }

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Notification notification = builder.build();
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;

        // Again the shared id 0, with no badge refresh or analytics.
        notificationManager.notify(0, notification);
    }

    /**
     * 显示 WhoLikeMe 通知
     */
    private void postNotification(Context context, NotificationCompat.Builder builder,
                                  int userId, boolean isRobot) {
        // The tap extras select position 2 and carry the robot flag.
        Bundle bundle = new Bundle();
        bundle.putInt("extra_position", 2);
        bundle.putBoolean("extra_isrobot", isRobot);

        Intent intent = AppContext.getIntentProvider().createIntent(AppContext.get(), bundle, null);
        // Using userId as request code gives each liker a separate PendingIntent. The notification
        // id stays 0, though, so only the newest one is visible.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, userId,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = builder.build();
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        notification.defaults |= Notification.DEFAULT_SOUND;
        // 展示通知
        notificationManager.notify(0, notification);

        refreshUnreadBadge();
    }

    /**
     * 显示上播/下播提醒通知，前台时改为弹窗
     */
    private void showWorkReminder(String title, String content) {
        // In the foreground, the reminder shows as an in-app popup and no notification is posted.
        if (ActivityStackManager.getInstance().isAppInForeground()) {
            PopupMessageHelper.showAppMessage(title, content);
            return;
        }
        Intent intent = AppContext.getIntentProvider().getLaunchIntent(AppContext.get());
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Work reminders use the "invite_message" channel rather than "message", with the launch
        // intent as the tap target.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "invite_message").setPriority(1)
                .setSmallIcon(NotificationIcons.getSmallIcon()).setWhen(System.currentTimeMillis())
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true).setContentIntent(pendingIntent);
        if (Build.VERSION.SDK_INT > 21) {
            builder.setCategory("msg");
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = builder.build();
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        // Shared id 0, so a reminder replaces other id-0 notifications.
        notificationManager.notify(0, notification);
    }

    public static void showPartyOnlineNotification(PartyOnlineMessage partyOnlineMessage) {
        Bundle bundle = new Bundle();
        // The tap extras select position 0 and second tab 1, and carry the serialized master for
        // the party tip.
        bundle.putInt("extra_position", 0);
        bundle.putInt("extra_sencond_tab_position", 1);
        bundle.putSerializable("extra_party_online_tip", partyOnlineMessage.getMaster());

        Intent intent = AppContext.getIntentProvider().createIntent(AppContext.get(), bundle, null);
        // The host id is both the request code and the notification id, so each host keeps one
        // notification that repeat pushes refresh.
        PendingIntent pendingIntent = PendingIntent.getActivity(AppContext.get(),
                partyOnlineMessage.getMaster().getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(AppContext.get(), "message")
                .setPriority(1).setSmallIcon(NotificationIcons.getSmallIcon()).setWhen(System.currentTimeMillis())
                .setContentTitle(AppContext.get().getString(R.string.app_name))
                .setContentText(AppContext.get().getString(R.string.i_am_at_a_party_come_and_join_us, partyOnlineMessage.getMaster().getUsername()))
                .setAutoCancel(true).setContentIntent(pendingIntent);


        if (Build.VERSION.SDK_INT > 21) {
            builder.setCategory("msg");
        }

        NotificationManager notificationManager =
                (NotificationManager) AppContext.get().getSystemService(Context.NOTIFICATION_SERVICE);

        Notification notification = builder.build();
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        notificationManager.notify(partyOnlineMessage.getMaster().getId(), notification);
    }

    /**
     * 显示热门主播上线通知
     */
    private void handlePopularOnline(PopularOnlineMessage popularOnlineMessage) {
        // There is no foreground or preference check, so a notification is always posted. It is
        // keyed by userId, so a repeat push for the same user replaces it.
        int userId = popularOnlineMessage.getUser_id();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_position", 0);
        bundle.putInt("extra_sencond_tab_position", 2);
        // The tap extras select position 0 and second tab 2, and carry the user id for the
        // popular-online tip.
        bundle.putInt("extra_popular_online_tip_userid", userId);

        Intent intent = AppContext.getIntentProvider().createIntent(AppContext.get(), bundle, null);
        PendingIntent pendingIntent = PendingIntent.getActivity(AppContext.get(),
                userId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(AppContext.get(), "message")
                .setPriority(1).setSmallIcon(NotificationIcons.getSmallIcon()).setWhen(System.currentTimeMillis())
                .setContentTitle(AppContext.get().getString(R.string.app_name))
                .setContentText(popularOnlineMessage.getNotify_content())
                .setAutoCancel(true).setContentIntent(pendingIntent);


        if (Build.VERSION.SDK_INT > 21) {
            builder.setCategory("msg");
        }

        NotificationManager notificationManager =
                (NotificationManager) AppContext.get().getSystemService(Context.NOTIFICATION_SERVICE);

        Notification notification = builder.build();
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        notificationManager.notify(userId, notification);
    }

    /**
     * 处理 VIP 续费的推送
     */
    private void handleVipRenew(VipRenewMessage vipRenewMessage) {
        int userId = vipRenewMessage.getUser_id();
        if (Logger2.isDebug()) {
            Logger2.debug("收到 VIP 续订的推送, userId = " + userId);
        }
        // Handled only for the current user, with auto-renewing set and a non-empty product id.
        if (UserUtils.getCurrentUserStatus() == userId
                && vipRenewMessage.isAuto_renewing()
                && !TextUtils.isEmpty(vipRenewMessage.getProduct_id())) {
            ArrayList<SkuItem> list = ProductManager.getInstance().getSubscriptionProductList();
            // Without a loaded subscription list, nothing is shown.
            if (list == null || list.isEmpty()) {
                Logger2.debug("VIP 续订推送，GP 没有商品信息");
                return;
            }
            if (Logger2.isDebug()) {
                Logger2.debug("VIP 续订推送");
            }
            String title = AppContext.get().getString(R.string.app_name);
            // The default 1 is used when no SKU matches. The loop never breaks, so the last match
            // wins. For example, a product_id matching a SKU whose getMonths() is 3 formats
            // vip_renew with 3.
            int minute = 1;
            for (SkuItem product : list) {
                if (vipRenewMessage.getProduct_id().equals(product.getSkuDetails().getSku())) {
                    minute = product.getMonths();
                }
            }
            String content = AppContext.get().getString(R.string.vip_renew, minute);
            showVipRenewNotification(title, content);
        }
    }

    // endregion

    /**
     * 收到服务器下发的临时优惠的推送
     */
    private void handleTempOffer(TempOfferMessage tempOfferMessage) {
        int userId = tempOfferMessage.getUserId();
        // A push for another user id is logged with both ids and dropped.
        if (UserUtils.getCurrentUserStatus() != userId) {
            Logger2.info(TAG, "用户 id: " + UserUtils.getCurrentUserStatus() + ", 推送的用户 id: " + userId);
            return;
        }
        // 早于上一次推送时间戳的临时特惠推送视为过期
        if (tempOfferMessage.getTimestamp() < lastTempOfferTimestamp) {
            Logger2.info(TAG, "过滤过期的临时特惠推送");
            return;
        }
        // Only strictly older timestamps are dropped, so an equal one passes. With a stored 500,
        // 400 is dropped, while 500 and 600 are accepted and stored.
        lastTempOfferTimestamp = tempOfferMessage.getTimestamp();

        Logger2.info(TAG, "收到临时特惠推送, " + new Gson().toJson(tempOfferMessage));
        // The stored offers are reset and replaced before any dialog is shown. The order is: reset
        // offers, set the push flag, apply the sub and pur lists as overrides, then update the
        // offer type.
        OfferManager.getInstance().resetAllOffers();
        ProductManager.getInstance().setPushFlag(true);
        ProductManager.getInstance().updateCacheWithOverrides(tempOfferMessage.getSubList(), tempOfferMessage.getPurList(), null, true, false);
        ProductManager.getInstance().updateOfferType();

        // 弹出弹窗
        Activity activity = ActivityStackManager.getInstance().getTopActivity();
        // With no top activity, only logs are written. No deferred flag is saved, so this push
        // brings no popup.
        if (activity != null) {
            Logger2.info(TAG, "收到 Firebase 的临时福利推送");
            Logger2.info("订阅", "收到 Firebase 的临时福利推送");
            // 正在音视频通话或结算页面时，保存标记，延后弹出弹窗
            if (ActivityLauncher.isInCall() ||
                    activity instanceof VideoInviteActivity ||
                    activity instanceof SettlementActivity) {
                Logger2.info(TAG, "收到 Firebase 的临时福利推送 -- 正在音视频页面，延迟弹出弹窗");
                Logger2.info("订阅", "收到 Firebase 的临时福利推送 -- 正在音视频页面，延迟弹出弹窗");
                // During a call, or on the video-invite or settlement screen,
                // key_show_temp_offer_if_need is saved as true instead of showing the dialog.
                PreferenceStore.setBoolean(AppContext.get(), "key_show_temp_offer_if_need", true);
            } else {
                Logger2.info(TAG, "收到 Firebase 的临时福利推送 -- 直接弹出弹窗");
                Logger2.info("订阅", "收到 Firebase 的临时福利推送 -- 直接弹出弹窗");
                // Otherwise the temporary-offer dialog opens at once over the top activity.
                DialogUtils.showTempOfferDialog(activity);
            }
        } else {
            Logger2.info(TAG, "activity == null");
            Logger2.info("订阅", "activity == null");
        }
    }
}
