/*
 * Tracks whether the logged-in host is live and coordinates going live or off. A HostClock,
 * holding schedules, a clock range, clock start and end values and duration bounds, is cached in
 * memory and stored as Gson JSON under "live_host_clock", and getHostClock reloads it lazily; most
 * getters derive seconds or dates from it, with fallbacks when it is absent. The single instance
 * is also the Firebase listener: onDataChange reads "video_popular_hidden", updates live and the
 * clock, drives countdown timer 996, shows a toast and posts a StateFlag on EventBus.
 * updateLiveState handles local start and stop requests, sometimes behind a confirm dialog.
 */
package com.calteria.app;

import org.greenrobot.eventbus.EventBus;

import androidx.annotation.NonNull;
import com.google.gson.Gson;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class LiveHostManager implements ValueEventListener {

    public static final String TAG = "SuspensionWindowManager";

    /**
     * Shared formatter for yyyy-MM-dd strings in the default locale and time zone; schedule dates
     * are matched against its output as plain strings.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());


    /**
     * Cached clock; null means getHostClock will try to load it from preferences on its next call.
     */
    public HostClock hostClock;

    /**
     * True when the last known status value was 0; set by the constructor and onDataChange,
     * cleared by reset.
     */
    public boolean live;

    public LiveHostManager() {
        // Seeds live from the stored clock's status, so this reads preferences when the singleton
        // is first created.
        live = getHostClock() != null && getHostClock().getStatus() == 0;
    }

    public String getChannel() {
        return AppConfigManager.getPollInterval();
    }

    public boolean isLowVersionHost(User user) {
        // Starts true and stays true if anything below throws, for example on a null user;
        // otherwise it is true only when the feature is enabled for the user and the version code
        // is below 40.
        boolean isLowVersion = true;
        try {
            isLowVersion = AppConfigManager.isFeatureEnabled(user) && user.getVersionCode() < 40;


            Logger2.log(TAG, "是否低版本主播: " + isLowVersion);
        } catch (Exception e) {
            Logger2.log(TAG, "解析出错");
            isLowVersion = true;
        }

        return isLowVersion;

    }




    /**
     * A null clock keeps the cached and stored clock but still posts LiveStateEvent; a non-null
     * one replaces the cache and is stored as JSON so getHostClock can restore it later.
     */
    public void setHostClock(HostClock hostClock) {
        if (hostClock != null) {
            this.hostClock = hostClock;
            String json = new Gson().toJson(this.hostClock);
            PreferenceStore.setString(AppContext.getContext(), "live_host_clock", json);
        }
        // 通知状态变化
        EventBus.getDefault().post(new LiveStateEvent());

    }



    public boolean isOtherVersionHost() {
        return AppConfigManager.isPopularUser()
                && AppConfig2.getProfile().getUser().getLiveSettings().getLiveStatus() != 1;
    }

    // 更新上下线状态
    public void updateLive(Context context, boolean isOnLine) {
        // Never forces the end, so a stop request goes through the recommended-host checks in
        // updateLiveState.
        updateLiveState(context, isOnLine, false);
    }

    /**
     * Going live posts StateFlag(-1) and uploads true; stopping uploads false, either at once or
     * only after a dialog is confirmed. Cancelling a dialog posts and uploads nothing.
     */
    public void updateLiveState(final Context context, boolean isStartLive, boolean isForceEndLive) {
        if (isStartLive) {
            Logger2.log(TAG, "开播冲冲冲");
            EventBus.getDefault().post(new StateFlag(-1));
            MatchRepository.uploadClockStatus(true);
        } else {
            if (isForceEndLive) {
                Logger2.log(TAG, "强制下播");
                // A forced end skips every duration check and flags the event as forced.
                EventBus.getDefault().post(new StateFlag(-1, true));
                MatchRepository.uploadClockStatus(false);
                return;
            }
            if (isRecommendedHost()) {
                Logger2.log(TAG, "平台推荐的主播，下播");
                Logger2.log(TAG, "LiveHostUtils.getInstance().getLastClockDuration() = " + getLastClockDuration2());
                Logger2.log(TAG, "LiveHostUtils.getMinValidDuration() = " + getMinValidDuration());
                // getClockStartTime returns the clock end value, so this is the time left on the
                // clock. For example, with end 7200 and 3000 seconds elapsed, 4200 is left and, if
                // not forced live, the early-stop dialog is shown; without a clock, -1 minus 0
                // skips this branch.
                if (!isForcedLive() && getClockStartTime() - getLastClockDuration2() > 0) {
                    confirmAndStart(context);
                } else if (getLastClockDuration2() < getMinValidDuration()) {
                    stopIfTooShort(context);
                } else {
                    EventBus.getDefault().post(new StateFlag(-1));
                    MatchRepository.uploadClockStatus(false);
                }
            } else {
                Logger2.log(TAG, "不是平台推荐的主播，下播");
                EventBus.getDefault().post(new StateFlag(-1));
                MatchRepository.uploadClockStatus(false);
            }
        }
    }

    // 热门主播
    public boolean isHotHost() {
        if (AppConfig2.getProfile() != null
                && AppConfig2.getProfile().getUser() != null
                && AppConfig2.getProfile().getUser().getLiveSettings() != null) {
            return AppConfig2.getProfile().getUser().getLiveSettings().isHostSwitchOn();
        } else {
            return false;
        }
    }

    /**
     * Forced live needs video enabled, live status 1 and not muted, all at once.
     */
    public boolean isForcedLive() {
        return AppConfig2.getProfile() != null
                && AppConfig2.getProfile().getUser() != null
                && AppConfig2.getProfile().getUser().getLiveSettings() != null
                && AppConfig2.getProfile().getUser().getLiveSettings().isVideoEnabled()
                && AppConfig2.getProfile().getUser().getLiveSettings().getLiveStatus() == 1
                && !AppConfig2.getProfile().getUser().getLiveSettings().isMuted();
    }

    /**
     * Shows the off-work tips dialog; the stop happens only on confirm, and the duration is
     * checked again at that moment, so time spent with the dialog open counts toward the minimum.
     */
    private void confirmAndStart(final Context context) {
        DialogUtils.showOffworkTipsWithWindowType(context, new ConfirmDialog.ConfirmDialogBuilder.ConfirmDialogListener() {
            @Override
            public void onConfirm(ConfirmDialog dlg) {
                if (getLastClockDuration2() < getMinValidDuration()) {
                    stopIfTooShort(context);
                } else {
                    EventBus.getDefault().post(new StateFlag(-1));
                    MatchRepository.uploadClockStatus(false);
                    // This early-stop event is sent only from this confirm path.
                    AnalyticsTracker.onEvent(AppContext.getContext(), "live_steaming_off_early");
                }

            }

            @Override
            public void onCancel() {
            }
        }, true);
    }

    /**
     * Seconds since the stored clock start, which setClockTime keeps in seconds; for example,
     * start 1000 and now 1600 give 600. Returns 0 without a clock or start.
     */
    public long getLastClockDuration2() {
        if (getHostClock() != null && getHostClock().getClockStart() != null) {
            long now = System.currentTimeMillis() / 1000;
            return now - getHostClock().getClockStart();
        } else {
            return 0;
        }
    }

    /**
     * The stop runs only when the dialog is confirmed; cancelling leaves the host's state
     * untouched.
     */
    private void stopIfTooShort(Context context) {
        DialogUtils.showMinValidTimeDialog(context, new ConfirmDialog.ConfirmDialogBuilder.ConfirmDialogListener() {
            @Override
            public void onConfirm(ConfirmDialog dlg) {
                Logger2.log(TAG, "不满足当次最短开播时长: 下播");
                EventBus.getDefault().post(new StateFlag(-1));
                MatchRepository.uploadClockStatus(false);

            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Returns 0 when unknown, so with no stored minimum, elapsed < minimum is false for any
     * elapsed time of 0 or more.
     */
    public long getMinValidDuration() {
        if (getHostClock() != null && getHostClock().getMinValidDuration() != null) {
            return getHostClock().getMinValidDuration();
        }

        return 0;
    }

    public long getMaxValidDuration() {
        if (getHostClock() != null && getHostClock().getMaxValidDuration() != null) {
            return getHostClock().getMaxValidDuration();
        }

        return -1;
    }

    /**
     * Returns the stored clock end value, or -1 without one; callers subtract elapsed seconds from
     * it to get the time left.
     */
    public long getClockStartTime() {
        if (getHostClock() != null && getHostClock().getClockEnd() != null) {
            return getHostClock().getClockEnd();
        }

        return -1;
    }

    /**
     * The seconds of live time left on today's clock: its end value less the seconds elapsed since
     * clock start (the 996 countdown runs for this long).
     */
    public long getClockInterval() {
        // For example, end 3600 and 600 elapsed give 3000; with no clock this is -1.
        return getClockStartTime() - getLastClockDuration2();
    }

    /**
     * Takes milliseconds and stores seconds; changes only the cached clock, not the JSON in
     * preferences, and does nothing when there is no clock.
     */
    public void setClockTime(long time) {
        if (getHostClock() != null) {
            getHostClock().setClockStart(time / 1000);
        }
    }

    /**
     * The remind flag defaults to false and is cleared in onDataChange when a hidden host goes
     * live.
     */
    public boolean shouldRemind() {
        return !live && !hasScheduleToday()
                && PreferenceStore.getBooleanOr(AppContext.getContext(), "live_remind_on_work", false);
    }

    /**
     * Equality is tested as today's string against item dates, so a null item date just fails to
     * match.
     */
    public boolean hasScheduleToday() {
        if (getHostClock() == null || getHostClock().getSchedules() == null) return false;
        Date date = new Date();
        for (int i = 0; i < getHostClock().getSchedules().size(); i++) {
            HostClock.ScheduleItem item = getHostClock().getSchedules().get(i);
            if (dateFormat.format(date).equals(item.getDate())) {
                return true;
            }
        }

        return false;
    }

    public boolean hasScheduleYesterday() {
        if (getHostClock() == null || getHostClock().getSchedules() == null) return false;
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        calendar.setTime(date);
        // Calendar is lenient by default, so on the 1st, day 0 rolls back to the last day of the
        // previous month.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 1); // 当前的天数减去1，就是昨天的天数


        Date yesterday = calendar.getTime();
        for (int i = 0; i < getHostClock().getSchedules().size(); i++) {
            HostClock.ScheduleItem item = getHostClock().getSchedules().get(i);
            if (dateFormat.format(yesterday).equals(item.getDate())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Builds a new list on each call; it is empty when there is no clock or schedule list.
     */
    public ArrayList<HostClock.ScheduleItem> getTodaySchedules() {
        if (getHostClock() == null || getHostClock().getSchedules() == null)
            return new ArrayList<>();
        Date date = new Date();
        String today = dateFormat.format(date);
        ArrayList<HostClock.ScheduleItem> todayList = new ArrayList<>();
        for (int i = 0; i < getHostClock().getSchedules().size(); i++) {
            HostClock.ScheduleItem item = getHostClock().getSchedules().get(i);
            if (item.getDate().equals(today)) {
                todayList.add(item);
            }
        }

        return todayList;
    }

    /**
     * The start is used only when both ends of the range are present; otherwise "00:00" is
     * returned.
     */
    public String getStartTime() {
        if (getHostClock() != null) {
            HostClock.ClockRange range = getHostClock().getClockRange();
            if (range != null && range.getStart() != null && range.getEnd() != null) {
                return range.getStart();
            }
        }

        return "00:00";
    }

    public String getEndTime() {
        if (getHostClock() != null) {
            HostClock.ClockRange range = getHostClock().getClockRange();
            if (range != null && range.getStart() != null && range.getEnd() != null) {
                return range.getEnd();
            }
        }

        return "00:00";
    }

    public boolean isRecommendedHost() {
        return AppConfig2.getProfile() != null
                && AppConfig2.getProfile().getUser() != null
                && AppConfig2.getProfile().getUser().getLiveSettings() != null
                && AppConfig2.getProfile().getUser().getLiveSettings().getLiveStatus() == 1;
    }

    public boolean isLive() {
        return live;
    }

    /**
     * The holder class is initialized on first access, so the instance and its preference read are
     * created lazily.
     */
    public static LiveHostManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public static class InstanceHolder {
        public static final LiveHostManager INSTANCE = new LiveHostManager();

        public static LiveHostManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * When start parses greater than end, the range wraps: a time passes if it is above start or
     * below end. For example, start 100 and end 20 accept 150 and 10 but reject 50. With no range,
     * (0, 0) accepts only a time of exactly 0.
     */
    public boolean isInValidRange(HostClock.ScheduleItem item) {
        long time = TimeUtils.parseSeconds(item.getTime());
        Pair<Long, Long> range = getValidRange();
        if (range.first != null && range.second != null) {
            if (range.first > range.second) {
                return time < range.second || time > range.first;
            } else {
                return time >= range.first && time <= range.second;
            }
        }

        return false;
    }

    public boolean isScheduledLater(HostClock.ScheduleItem item) {
        long time = TimeUtils.parseSeconds(item.getTime());
        long start = TimeUtils.parseSeconds(getStartTime());
        return start < time;
    }

    /**
     * (0, 0) unless the clock has both range ends, so the pair's values are never null.
     */
    public Pair<Long, Long> getValidRange() {
        Pair<Long, Long> result = new Pair<>(0L, 0L);
        if (getHostClock() != null) {
            HostClock.ClockRange range = getHostClock().getClockRange();
            if (range != null && range.getStart() != null && range.getEnd() != null) {
                long start = TimeUtils.parseSeconds(range.getStart());
                long end = TimeUtils.parseSeconds(range.getEnd());

                result = new Pair<>(start, end);
            }
        }
        return result;
    }

    // 获取主播上线状态
    public ValueEventListener getClockListener() {
        return InstanceHolder.getInstance();
    }

    @Override
    public void onDataChange(@NonNull final DataSnapshot snapshot) {
        // The work runs in a Runnable handed to AppContext.post, which reads the final snapshot
        // when it runs.
        AppContext.post(new Runnable() {
            @Override
            public void run() {
                if (!UserUtils.isLoggedIn(AppContext.getContext()) || !AppConfigManager.isPopularUser())
                    return;
                HashMap map = (HashMap) snapshot.getValue();
                Logger2.log(TAG, "上线状态改变: map : " + map);
                if (map == null) return;
                Object hiddenValue = map.get("video_popular_hidden");
                Logger2.log(TAG, "上线状态改变: video_popular_hidden : " + hiddenValue);
                if (hiddenValue != null) {
                    Long value = (Long) hiddenValue;
                    live = value == 0;
                    Logger2.log(TAG, "上线状态改变: 此刻状态为" + (live ? "开播" : "不开播"));

                    if (getHostClock() != null) {
                        // Mirrors the value into the cached clock; the stored JSON is not
                        // rewritten here.
                        getHostClock().setStatus(value.intValue());
                    }

                    if (live) {
                        // Going live restarts clock start at now, so getLastClockDuration2 counts
                        // from this event.
                        setClockTime(System.currentTimeMillis());
                    }

                    if (LiveHostManager.getInstance().isRecommendedHost()) {
                        AnalyticsTracker.onEventWithLabel(AppContext.getContext(), live ? "live_steaming_on_work" : "live_steaming_off_work", "1");
                        if (live) {
                            // 更新倒计时
                            if (LiveHostManager.getInstance().isHidden()) {
                                CountdownManager.get2().cancelTimer(996);
                                // Just after setClockTime, elapsed is about 0, so the countdown
                                // runs for roughly the end value times 1000 ms; for example, end
                                // 3600 gives 3,600,000 ms.
                                CountdownManager.get2().startTimer(996,
                                        (LiveHostManager.getInstance().getClockStartTime() -
                                                LiveHostManager.getInstance().getLastClockDuration2()) * 1000);
                                PreferenceStore.setBoolean(AppContext.getContext(), "live_remind_on_work", false);
                            }

                            // The late event fires only when exactly one schedule exists for today
                            // and its time is after the clock range start.
                            if (LiveHostManager.getInstance().getTodaySchedules().size() == 1) {
                                if (LiveHostManager.getInstance().isScheduledLater(LiveHostManager.getInstance().getTodaySchedules().get(0))) {
                                    AnalyticsTracker.onEvent(AppContext.getContext(), "live_steaming_late");
                                }
                            }
                        } else {
                            // Going off cancels the countdown whether or not the host is hidden.
                            CountdownManager.get2().cancelTimer(996);
                        }

                        ToastUtils.show(AppContext.getContext(), AppContext.getContext().getString(
                                live ? R.string.video_is_on  :R.string.video_is_off ), Toast.LENGTH_SHORT);
                    } else {
                        AnalyticsTracker.onEventWithLabel(AppContext.getContext(), live ? "live_steaming_on_work" : "live_steaming_off_work", "0");
                        int stringID = R.string.video_is_off;
                        // The first off event for a non-recommended host shows a different message
                        // once; the stored flag makes later ones use the default.
                        if (!live && !PreferenceStore.getBooleanOr(
                                AppContext.getContext(), "live_host_popular_first_time", false)) {
                            stringID = R.string.video_is_off_popular;
                            PreferenceStore.setBoolean(AppContext.getContext(), "live_host_popular_first_time", true);
                        }
                        ToastUtils.show(AppContext.getContext(), live ?
                                AppContext.getContext().getString(R.string.video_is_on_popular_new) : AppContext.getContext().getString(stringID), Toast.LENGTH_SHORT);
                    }

                    Logger2.log(TAG, "LiveHostUtils, 分发在线状态");
                    // Carries the raw status value, unlike updateLiveState, which posts -1.
                    EventBus.getDefault().post(new StateFlag(value.intValue()));
                }
            }
        });
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
        Logger2.log(TAG, "上线状态改变: 出错，details = " + error.getDetails());
    }

    public HostClock getHostClock() {
        // While the cache is null, each call retries the load: an empty or missing string leaves
        // it null, and a parse failure sets it null.
        if (this.hostClock == null) {
            try {

                String json = PreferenceStore.getString2(AppContext.getContext(), "live_host_clock");
                if (!TextUtils.isEmpty(json)) {
                    this.hostClock = new Gson().fromJson(json, HostClock.class);
                }
            } catch (Exception e) {
                this.hostClock = null;
            }
        }
        return this.hostClock;
    }

    public ArrayList<HostClock.ScheduleItem> getScheduleList() {
        if (getHostClock() == null || getHostClock().getSchedules() == null) return new ArrayList<>();
        return new ArrayList<>(getHostClock().getSchedules());
    }

    public void reset() {
        // Clears memory only; the JSON stays in preferences, so the next getHostClock call reloads
        // it.
        this.hostClock = null;
        this.live = false;
    }

    public boolean isHidden() {

        // isMuted is a nullable Boolean here; null or a missing profile part yields false.
        if (AppConfig2.getProfile() != null
                && AppConfig2.getProfile().getUser() != null
                && AppConfig2.getProfile().getUser().getLiveSettings() != null
                && AppConfig2.getProfile().getUser().getLiveSettings().isMuted() != null) {
            return AppConfig2.getProfile().getUser().getLiveSettings().isMuted();
        } else {
            return false;
        }
    }
}
