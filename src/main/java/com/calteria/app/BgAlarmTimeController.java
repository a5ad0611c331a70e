/*
 * Runs two background jobs on the shared TaskLooper while a user is logged in. startAlarms
 * registers them once, guarded by the alarmScheduled flag, and stopAlarms removes them by the same
 * id and name pairs. On each period, BgAlarmRunnable uses the foreground state, the user's popular
 * status and the time since the app was last in front to decide whether to keep listening for
 * video invites. It reports the matching online state, then calls syncUnsentVipStates to resend
 * stored purchase records. BgHour4AlarmRunnable sends user info and notification-setting events
 * when AlarmPrefs says a report is due, then may clear the login state's active flag.
 */
package com.calteria.app;

import androidx.annotation.Nullable;
import android.content.Context;

import com.melvalia.common.helper.Alarm.TaskLooper;
import com.melvalia.common.vip.database.DbUnSendVipStateBean;
import com.melvalia.common.vip.database.UnsendVipStateDatabase;

import java.util.List;

public class BgAlarmTimeController {
    /**
     * Single shared instance, created on the first getInstance call.
     */
    public static BgAlarmTimeController instance;
    /**
     * Synchronized so that two threads calling at the same moment cannot each create their own
     * instance.
     */
    public synchronized static BgAlarmTimeController getInstance(){
        if(null == BgAlarmTimeController.instance){
            BgAlarmTimeController.instance = new BgAlarmTimeController();
        }
        return BgAlarmTimeController.instance;
    }


    /**
     * Does nothing when logged out or when already scheduled, so repeated calls never add
     * duplicate tasks; the flag is set only after both checks pass.
     */
    public void startAlarms(){
        // skip alarm scheduling when user is not logged in
        if (!UserUtils.isLoggedIn(AppContext.getContext())) {
            return;
        }
        if(alarmScheduled){
            return;
        }

        alarmScheduled = true;
        // Repeating task under id 4; its period is read from UserUtils.getSupplyDurationMillis()
        // once, at the moment of scheduling.
        TaskLooper.getInstance().addTaskWithPeriod(4,
                "bgAlarmRunnable",
                UserUtils.getSupplyDurationMillis(),
                new BgAlarmRunnable());

        // Registered under id 3 with no period argument; stopAlarms removes it with the same id
        // and name.
        TaskLooper.getInstance().registerTask(3,
                "bgHour4AlarmRunnable",
                new BgHour4AlarmRunnable());
    }

    /**
     * Removes both tasks only if startAlarms set the flag; the ids and names must match those used
     * at registration, or the removal would miss them.
     */
    public void stopAlarms(){
        if(!alarmScheduled){
            return;
        }

        alarmScheduled = false;

        TaskLooper.getInstance().removeTask(4, "bgAlarmRunnable");

        TaskLooper.getInstance().removeTask(3, "bgHour4AlarmRunnable");
    }

    /**
     * True between a successful startAlarms and the next stopAlarms; it guards against double
     * registration and needless removal.
     */
    public boolean alarmScheduled = false;



    // 重新上报本地未成功提交到服务器的购买状态
    public static void syncUnsentVipStates() {
        // Returns early when there is no profile or current user, so the record lookup below runs
        // only for a known user.
        if(AppConfig2.getProfile() == null || AppConfig2.getProfile().getCurrentUser() == null){
            return;
        }

        // Stored records are looked up by the string form of UserUtils.getCurrentUserStatus().
        String myUid = String.valueOf(UserUtils.getCurrentUserStatus());
        UnsendVipStateDatabase db = UnsendVipStateDatabase.getInstance(AppContext.getContext());
        final List<DbUnSendVipStateBean> unSendVipStateBeans = db.vipStateDao().getByUid(myUid);

        for(DbUnSendVipStateBean unSendVipStateBean : unSendVipStateBeans){
            final String productId = unSendVipStateBean.getProductId();
            // Type 1 records go through syncVipState, and type 2 records through purchaseVip,
            // which also passes whether inSale is positive; any other type is skipped.
            if(unSendVipStateBean.getType() == 1){
                MatchRepository.syncVipState(productId, unSendVipStateBean.getToken(), unSendVipStateBean.getEntrance(), unSendVipStateBean.getOrderId(), new MatchRepository.ResultCallback2<ApiResult<ApiResponse2.PurchaseInfo, ApiError>>() {
                    @Override
                    public void onResult(boolean success, @Nullable final ApiResult<ApiResponse2.PurchaseInfo, ApiError> result) {
                        // Only a successful result with data is tracked and announced; failures
                        // are dropped silently, and each record's callback runs independently of
                        // the others.
                        if(success && null != result.getData()){
                            ApiResponse2.PurchaseInfo purchaseInfo = result.getData();
                            // The entrance label is fixed, so every resend from this method is
                            // tracked under one entrance, whatever entrance the record stored.
                            PurchaseTracker.trackPurchaseSuccess(productId, purchaseInfo.getOrderId(),
                                    "entrance_checkAndUpdateVipOrCoinStateToServer", CoinManager.getInstance().getSkuDetails(productId));

                            // Lets CoinManager notify its subscription listeners once the server
                            // has accepted the record.
                            CoinManager.getInstance().notifySubsChanged();
                        }
                    }
                });
            }else if(unSendVipStateBean.getType() == 2){
                // Same success handling as the type 1 branch; only the second type of the result,
                // MyVipUser, differs.
                MatchRepository.purchaseVip(productId, unSendVipStateBean.getToken(), unSendVipStateBean.getEntrance(),
                        unSendVipStateBean.getOrderId(), unSendVipStateBean.getInSale()>0,
                        new MatchRepository.ResultCallback2<ApiResult<ApiResponse2.PurchaseInfo, MyVipUser>>() {
                            @Override
                            public void onResult(boolean success, @Nullable final ApiResult<ApiResponse2.PurchaseInfo, MyVipUser> result) {
                                if(success && null != result.getData()){
                                    ApiResponse2.PurchaseInfo purchaseInfo = result.getData();
                                    PurchaseTracker.trackPurchaseSuccess(productId, purchaseInfo.getOrderId(),
                                            "entrance_checkAndUpdateVipOrCoinStateToServer", CoinManager.getInstance().getSkuDetails(productId));

                                    CoinManager.getInstance().notifySubsChanged();
                                }
                            }
                        });
            }
        }
    }

    /**
     * Report task whose whole body sits in a Throwable catch, so a failure is printed rather than
     * passed back to the looper.
     */
    public static class BgHour4AlarmRunnable implements Runnable{
        @Override
        public void run() {

            try{
                final Context context = AppContext.getContext();
                if(!UserUtils.isLoggedIn(context)) {
                    return;
                }

                if(AlarmPrefs.isReportDue()){
                    // The time is stored before the upload and the events, so it is saved even if
                    // one of them throws.
                    AlarmPrefs.setLastReportTime(System.currentTimeMillis());
                    MatchRepository.uploadUserAppInfo();


                    boolean isnotificationAllRecevied = NotificationPermission.areNotificationsEnabled();
                    // Each preference defaults to true when never set, so an untouched setting
                    // reports "1".
                    boolean Isreceivednotification_message = PreferenceStore.getBooleanOr(AppContext.getContext(),"notification_message",true);
                    boolean Isreceivednotification_match= PreferenceStore.getBooleanOr(AppContext.getContext(),"notification_match",true);
                    boolean Isreceivedsuper_like_notification = PreferenceStore.getBooleanOr(AppContext.getContext(),"super_like_notification",true);
                    boolean Isreceivedlike_notification = PreferenceStore.getBooleanOr(AppContext.getContext(),"like_me_notification",true);
                    boolean Isreceivedsuper_like_msg_tips= PreferenceStore.getBooleanOr(AppContext.getContext(),"superlike_message_tip",true);
                    // Each event carries "1" for enabled and "0" for disabled; the first one
                    // reflects the system notification permission, the rest reflect the in-app
                    // switches.
                    AnalyticsHelper.onEventWithLabel(AppContext.getContext(),"noti_open_state",  (isnotificationAllRecevied==true?"1":"0"));
                    AnalyticsHelper.onEventWithLabel(AppContext.getContext(),"message_notification_open_state",  (Isreceivednotification_message==true?"1":"0"));
                    AnalyticsHelper.onEventWithLabel(AppContext.getContext(),"like_notification_open_state",  (Isreceivedlike_notification==true?"1":"0"));
                    AnalyticsHelper.onEventWithLabel(AppContext.getContext(),"match_notification_open_state",  (Isreceivednotification_match==true?"1":"0"));
                    AnalyticsHelper.onEventWithLabel(AppContext.getContext(),"superlike_notification_open_state",  (Isreceivedsuper_like_notification==true?"1":"0"));
                    AnalyticsHelper.onEventWithLabel(AppContext.getContext(),"superlike_tip",  (Isreceivedsuper_like_msg_tips==true?"1":"0"));
                }


                // Clears the active flag when there is no profile or user, or when the flag is
                // currently set; a present profile with an inactive state is left untouched.
                if((null == AppConfig2.getProfile()) ||
                    (null == AppConfig2.getProfile().getCurrentUser()) ||
                    LoginState.getInstance().isActive()){
                    LoginState.getInstance().setActive(false);
                }

            }catch (Throwable t){
                t.printStackTrace();
            }
        }


    }

    // 周期任务：根据前后台状态添加或移除视频邀请监听并上报，然后补发未提交的购买状态
    public static class BgAlarmRunnable implements Runnable{
        /**
         * When logged out, invite listening stops, and neither the online report nor the purchase
         * resend runs.
         */
        @Override
        public void run() {
            final Context context = AppContext.getContext();
            if(!UserUtils.isLoggedIn(context)) {
                VideoInviteListener.stopListening();
                return;
            }

            // The online-state logic and the purchase resend sit in separate try blocks, so a
            // failure in the first still lets syncUnsentVipStates run.
            try{
                if(Logger2.isDebug()){
                    Logger2.info("BgAlarmTimeController", "bgAlarmRunnable run");
                }

                // 判断是否是"火爆用户"
                if (AppConfigManager.isPopularUser()) {
                    // 如果APP在前台，则始终上线
                    if (ActivityStackManager.getInstance().isAppInForeground()) {
                        // In the foreground the open time is refreshed on each run; the background
                        // branch measures its timeout from this value.
                        PreferenceStore.setLong(context, "key_openapptime", System.currentTimeMillis());
                        {
                            VideoInviteListener.startListening();
                        }

                        // The foreground always reports through reportOnlineState(false), unlike
                        // the typed report used in the background.
                        MatchRepository.reportOnlineState(false);

                        Logger2.debug("VideoInvite","是否有添加视频邀请监听 " + true);
                        if(Logger2.isDebug()){
                            Logger2.info("BgAlarmTimeController", "bgAlarmRunnable run foreground");
                        }
                    } else {
                        // APP在后台，超过时限则下线，否则上线
                        long lastOpenTime = PreferenceStore.getLongOr(context, "key_openapptime", System.currentTimeMillis());

                        // A missing key_openapptime defaults to now, so the elapsed time is about
                        // zero and listening continues.
                        int reportType;
                        // Popular users get twice the video card duration, in hours. With a
                        // duration of 3, the limit is 2*3*3,600,000 = 21,600,000 ms (6 hours);
                        // past it listening stops and type 0 is reported, otherwise type 1.
                        if (System.currentTimeMillis() - lastOpenTime > 2 * UserUtils.getVideoCardDuration() * 60 * 60 * 1000) {
                            VideoInviteListener.stopListening();
                            reportType = 0;
                        } else {
                            VideoInviteListener.startListening();
                            reportType = 1;
                        }
                        // The report type mirrors the listener choice: 0 after stopping, 1 after
                        // starting.
                        MatchRepository.reportOnlineStateWithType(false, reportType);

                        Logger2.debug("VideoInvite","是否有添加视频邀请监听 " + (reportType == 1));
                        if(Logger2.isDebug()){
                            Logger2.info("BgAlarmTimeController", "bgAlarmRunnable run background");
                        }
                    }
                } else {
                    // 非火爆用户
                    if (ActivityStackManager.getInstance().isAppInForeground()) {
                        // Same foreground handling as for popular users; only the background
                        // timeout differs.
                        PreferenceStore.setLong(context, "key_openapptime", System.currentTimeMillis());
                        {
                            VideoInviteListener.startListening();
                        }

                        MatchRepository.reportOnlineState(false);
                        Logger2.debug("VideoInvite","是否有添加视频邀请监听 " + true);

                        if(Logger2.isDebug()){
                            Logger2.info("BgAlarmTimeController", "bgAlarmRunnable run foreground");
                        }

                    } else {
                        // APP在后台，超过时限则下线，否则上线
                        long lastOpenTime = PreferenceStore.getLongOr(context, "key_openapptime", System.currentTimeMillis());

                        int reportType;
                        // Other users get a single duration: with 3, the limit is 10,800,000 ms (3
                        // hours), half the popular-user window.
                        if (System.currentTimeMillis() - lastOpenTime > UserUtils.getVideoCardDuration() * 60 * 60 * 1000) {
                            VideoInviteListener.stopListening();
                            reportType = 0;
                        } else {
                            VideoInviteListener.startListening();
                            reportType = 1;
                        }
                        MatchRepository.reportOnlineStateWithType(false, reportType);
                        Logger2.debug("VideoInvite","是否有添加视频邀请监听 " + (reportType == 1));

                        if(Logger2.isDebug()){
                            Logger2.info("BgAlarmTimeController", "bgAlarmRunnable run background");
                        }
                    }
                }
            }catch (Throwable t){
                t.printStackTrace();
            }

            // Runs after the online-state step on every logged-in run.
            try{
                syncUnsentVipStates();
            }catch (Throwable t){
                t.printStackTrace();
            }
        }
    }
}
