/*
 * Keeps lists of timed marketing activities keyed by an integer type and answers whether a type is
 * active now, using a server time that advances with the device's elapsed-realtime clock. init
 * must run first: it stores the server time, fills activitiesByType and posts start and end
 * callbacks through AppContext, which in turn call every ActivityListener. Until init succeeds,
 * every query reports no activity. The class keeps no lock, so calls are expected on one thread.
 */
package com.calteria.app;

import androidx.annotation.Nullable;
import android.os.SystemClock;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * 统一管理和分发各类营销活动, 并且在活动开始时和结束时通知监听者
 */
public class MarketingActivityManager {

    public static final String TAG = "MarketingActivityUtils";

    /**
     * Callbacks posted to AppContext by scheduleActivities, kept so the next init can cancel them
     * by identity.
     */
    public final List<Runnable> pendingTasks = new ArrayList<>();

    /**
     * Per-type activity lists as given to init, keyed 0, 1, 2, 4 and 5; a null list means that
     * type has no activities.
     */
    public final SparseArray<List<ActivityItem>> activitiesByType = new SparseArray<>();
    /**
     * initElapsedTime and serverStartTime form one anchor set together in init; -1 means not
     * initialized, and getActiveActivity treats any value of zero or less as "no activity".
     */
    public long initElapsedTime = -1;

    public long serverStartTime = -1;


    //对外输出的值
    public int activityValue = 0;

    public static MarketingActivityManager getInstance() {
        return Holder.getInstance();
    }

    public final List<ActivityListener> listeners = new ArrayList<>();

    /**
     * The shared instance is built when Holder is first loaded, which happens on the first
     * getInstance call.
     */
    public static class Holder {
        public static final MarketingActivityManager instance = new MarketingActivityManager();

        public static MarketingActivityManager getInstance() {
            return instance;
        }
    }

    public MarketingActivityManager() {
    }

    /**
     * Label used only in log messages; types without a case, such as 5, give null.
     */
    private String typeName(int type) {
        switch (type) {
            case 0:
                return "连麦时长";
            case 1:
                return "金币充值";
            case 2:
                return "Banner";
            case 4:
                return "ACTIVITY";
            default:
                return null;
        }
    }

    private void notifyStarted(int type) {

        for (ListIterator<ActivityListener> iterator = listeners.listIterator(); iterator.hasNext(); ) {
            ActivityListener listener = iterator.next();
            listener.onActivityStart(type);
        }
        Logger2.info(TAG, typeName(type) + " 的活动 开始了");
    }

    private void notifyEnded(int type) {

        for (ListIterator<ActivityListener> iterator = listeners.listIterator(); iterator.hasNext(); ) {
            ActivityListener listener = iterator.next();
            listener.onActivityEnd(type);
        }
        Logger2.info(TAG, typeName(type) + " 的活动 结束了");

    }

    /**
     * Runs before each re-init so callbacks scheduled for an older configuration do not fire; the
     * list is emptied even when it holds nothing.
     */
    private void cancelScheduled() {
        if (!pendingTasks.isEmpty()) {
            for (Runnable task : pendingTasks) {
                if (task != null) {
                    AppContext.cancel(task);
                }
            }
        }
        pendingTasks.clear();
    }

    public boolean isCoinInActivity() {
        ActivityItem activeActivity = getActiveActivity(1);

        boolean coverStatus = activeActivity != null;
        Logger2.info(TAG, "金币是否在活动期间: " + coverStatus);

        return coverStatus;
    }


    @Nullable
    public ActivityItem getActiveActivity(int type) {

        List<ActivityItem> activityItems = activitiesByType.get(type);

        // Returns null before init or for a type with no list.
        if (serverStartTime <= 0 || initElapsedTime <= 0 || activityItems == null || activityItems.isEmpty()) {
            return null;
        }

        // Estimates the current server time without another request: if init stored server time
        // 1,000,000 and 5,000 ms have elapsed since, this gives 1,005,000. elapsedRealtime keeps
        // counting through device sleep and does not follow wall-clock changes.
        final long currentTimeMillis = serverStartTime + (SystemClock.elapsedRealtime() - initElapsedTime);
        Logger2.info(TAG, "当前的时间: " + TimeUtils.formatDateTime(currentTimeMillis));


        for (ActivityItem activityItem : activityItems) {

            // Both bounds are inclusive, and the first matching item in list order wins when items
            // overlap.
            if (currentTimeMillis >= activityItem.getStartTime() && currentTimeMillis <= activityItem.getEndTime()) {
                Logger2.debug(TAG, "活动时间: " + TimeUtils.formatDateTime(activityItem.getStartTime()) +
                        " ~ " + TimeUtils.formatDateTime(activityItem.getEndTime()));

                return activityItem;
            }

            Logger2.info(TAG, "活动时间: " + TimeUtils.formatDateTime(activityItem.getStartTime()) +
                    " ~ " + TimeUtils.formatDateTime(activityItem.getEndTime()));
        }
        return null;
    }


    public String getH5Url() {

        ActivityItem activityItem = getActiveActivity(2);

        if (activityItem != null) {
            Logger2.info(TAG, "活动 h5 页面 url为 : " + activityItem.getUrl());
            return activityItem.getUrl();
        }

        // An empty string, not null, means no banner is active.
        return "";
    }


    public boolean isFreeDurationInActivity() {
        ActivityItem activeActivity = getActiveActivity(4);

        // Needs an active type-4 activity whose rule exists and has rule type 1.
        boolean coverStatus = (activeActivity != null) &&
                activeActivity.getRule() != null &&
                activeActivity.getRule().getType() == 1;

        Logger2.info(TAG, "免费连麦时长是否在活动期间: " + coverStatus);
        return coverStatus;
    }


    public boolean isBannerInActivity() {
        ActivityItem activeActivity = getActiveActivity(2);

        boolean coverStatus = activeActivity != null;
        Logger2.info(TAG, "Banner 是否在活动期间: " + coverStatus);
        return coverStatus;
    }

    public boolean isLinkRechargeInActivity() {

        ActivityItem activeActivity = getActiveActivity(0);

        boolean coverStatus = activeActivity != null;
        Logger2.info(TAG, "连麦时长充值是否在活动期间: " + coverStatus);

        return coverStatus;
    }

    /**
     * Adding through a fresh list iterator inserts at index 0, so the newest listener is notified
     * first.
     */
    public void addListener(ActivityListener listener) {

        // 插入到监听列表的最前面
        listeners.listIterator().add(listener);
    }

    public void removeListener(ActivityListener listener) {

        // Compares by identity and removes only the first match.
        for (ListIterator<ActivityListener> listenerIterator = listeners.listIterator(); listenerIterator.hasNext(); ) {
            ActivityListener acl = listenerIterator.next();
            if (acl == listener) {
                listenerIterator.remove();
                return;
            }
        }

    }


    /**
     * A null config leaves all earlier state and scheduled callbacks in place.
     */
    public void init(@Nullable ActivityConfig activityCountDownBean) {


        if (activityCountDownBean == null) {
            Logger2.debug(TAG, "ActivityCountDownBean 初始化失败");
            return;
        }

        Logger2.debug(TAG, "开始初始化 ActivityCountDownBean");

        // 第一步:取消已安排的定时任务
        cancelScheduled();
        // Read right before serverStartTime is stored so the two values describe the same moment.
        this.initElapsedTime = SystemClock.elapsedRealtime();

        // 第二步:记录当前活动
        this.serverStartTime = activityCountDownBean.getCurrentTimeMillis();
        this.activityValue = activityCountDownBean.getActivityType();

        List<ActivityItem> chatSale = activityCountDownBean.getChatSale();
        List<ActivityItem> purSale = activityCountDownBean.getPurSale();
        List<ActivityItem> banner = activityCountDownBean.getBannerTime();
        List<ActivityItem> activity = activityCountDownBean.getActivityTime();
        List<ActivityItem> activityArea = activityCountDownBean.getActivityArea();

        // Each put replaces the previous list for that type, including with null.
        activitiesByType.put(0, chatSale);
        activitiesByType.put(1, purSale);
        activitiesByType.put(2, banner);
        activitiesByType.put(4, activity);
        activitiesByType.put(5, activityArea);

        // 第三步:启动进度定时器
        scheduleActivities(0, chatSale);
        scheduleActivities(1, purSale);
        scheduleActivities(2, banner);
        scheduleActivities(4, activity);
        scheduleActivities(5, activityArea);
    }

    private void scheduleActivities(final int type, List<ActivityItem> list) {

        if (list == null) {
            return;
        }

        Logger2.debug(TAG, "活动类型: " + typeName(type));

        for (ActivityItem activityItem : list) {

            long activityItemStartTime = activityItem.getStartTime();
            long activityItemEndTime = activityItem.getEndTime();

            // Skips an activity that ended at or before the server time at init.
            if (serverStartTime >= activityItemEndTime) {

                Logger2.info(TAG, "过期活动，忽略");
                continue;
            }

            final Runnable onStart = () -> notifyStarted(type);
            final Runnable onEnd = () -> notifyEnded(type);

            // Delays are taken from serverStartTime, the moment just captured, e.g. start 60,000
            // ms and end 120,000 ms later give delays of 60,000 and 120,000.
            if (serverStartTime < activityItemStartTime) {

                long activityItemPendingStartTimeMillis = activityItemStartTime - serverStartTime;
                Logger2.info(TAG, "活动尚未开始，距离开始剩余：" + TimeUtils.formatDurationHms((int) (activityItemPendingStartTimeMillis / 1000)));

                AppContext.postDelayed(onStart, activityItemPendingStartTimeMillis);
                AppContext.postDelayed(onEnd, activityItemEndTime - serverStartTime);

                pendingTasks.add(onStart);
                pendingTasks.add(onEnd);

            } else {
                Logger2.info(TAG, "活动正在举行");

                // For an activity already running, start is announced at once and the end after
                // its remaining time; only the end callback is recorded in pendingTasks.
                final long activityDuringTime = activityItemEndTime - serverStartTime;

                AppContext.post(onStart);
                AppContext.postDelayed(onEnd, activityDuringTime);

                pendingTasks.add(onEnd);
            }

        }

    }


    /**
     * Returns the value stored at init only while a type-5 activity is active, otherwise 0.
     */
    public int getActivityValue() {

        ActivityItem activeActivity = getActiveActivity(5);

        boolean coverStatus = (activeActivity != null);
        Logger2.info(TAG, "是否在活动期间: " + coverStatus);

        return activeActivity != null ? activityValue : 0;
    }


    public interface ActivityListener {

        void onActivityStart(int activityType);

        void onActivityEnd(int activityType);
    }

}
