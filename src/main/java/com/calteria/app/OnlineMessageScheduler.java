/*
 * Drives a callback that reposts itself through AppContext.postDelayed, in two phases. First,
 * start builds a list of gaps in seconds from the server message strategy and posts task after the
 * first gap; each run of task advances messageIndex, calls MatchRepository.fetchStrategyUser and
 * posts the next gap. Once the list is used up, planSend takes over and keeps reposting task,
 * fetching again only after enough time has passed since the last sent message. State sits in the
 * singleton's fields and the static messageIndex.
 */
package com.calteria.app;

import android.text.TextUtils;

import com.melvalia.common.bean.RootUserSettingBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class OnlineMessageScheduler {
    public static final String TAG = "qi1";
    public static OnlineMessageScheduler instance;
    /**
     * Stays null until start passes its checks; a non-null list, even an empty one, stops later
     * start calls from rebuilding or posting anything.
     */
    public int[] delays = null;
    /**
     * Static, so shared by every instance; task increments it before reading.
     */
    public static  int messageIndex;
    /**
     * Alternates inside planSend: set when a random wait is drawn, cleared when that wait ends
     * with a fetch.
     */
    public boolean pending;
    public Runnable task = new Runnable() {
        @Override
        public void run() {
            // Returning without scheduling ends the chain; only a later start can post task again.
            if (!PreferenceStore.getBooleanOr(AppContext.getContext(), "notification_message", true)) {
                return;
            }
            if (!UserUtils.isLoggedIn(AppContext.getContext())) {
                return;
            }
            if (!PreferenceStore.getBooleanOr(AppContext.getContext(), "notification_message", true)) {
                return;
            }
            // With an empty list nothing is posted and the chain stops.
            if (delays.length > 0) {
                // With delays {30, 45, 20}, fetches happen at 30 s and 75 s, and at 95 s control
                // passes to planSend.
                if (++messageIndex < delays.length) {
                    MatchRepository.fetchStrategyUser();
                    Logger2.log(TAG, "非持续在线任务定时到达");
                    Logger2.log(TAG, "设置下一条消失为 ：" + delays[messageIndex] + " 秒后");
                    schedule(delays[messageIndex]);
                } else {
                    Logger2.log(TAG, "持续在线任务定时到达");
                    planSend();
                }
            }
        }
    };

    public OnlineMessageScheduler() {

    }

    public static synchronized OnlineMessageScheduler getInstance() {
        if (instance == null) {
            instance = new OnlineMessageScheduler();
        }
        return instance;
    }

    /**
     * With restart true it waits 3 s and re-enters, again with restart true while no home activity
     * is on the stack, so it keeps polling every 3 s until one exists.
     */
    public void start(boolean restart) {
        if (!PreferenceStore.getBooleanOr(AppContext.getContext(), "key_has_show_match_tip", false)) {
            return;
        }
        if (!PreferenceStore.getBooleanOr(AppContext.getContext(), "notification_message", true)) {
            return;
        }
        if (restart) {
            AppContext.postDelayed(new Runnable() {
                @Override
                public void run() {
                    start(!ActivityStackManager.getInstance().hasHomeActivity());
                }
            }, 3000);
        } else {
            if (delays == null) {
                delays = computeDelays();
                if (delays != null && delays.length > 0) {
                    schedule(delays[0]);
                }
            }
        }
    }

    /**
     * Only removes pending posts of task; the list, index and pending flag keep their values.
     */
    public void stop() {
        if (task != null) {
            AppContext.removeCallbacks(task);
        }
    }

    /**
     * Converts seconds to milliseconds, so schedule(90) posts task 90000 ms later.
     */
    public void schedule(long seconds) {
        AppContext.postDelayed(task, seconds * 1000);
    }

    /**
     * With checkInterval 5 the default wait is 300 s, or 0 without settings. Once sendInterval has
     * passed, the first pass draws a random wait and sets pending; the next pass fetches, clears
     * pending and waits 300 s.
     */
    private void planSend() {
        RootUserSettingBean settingBean = UserUtils.loadUserSetting();
        int delay = 0;
        if (settingBean != null) {
            MessageStrategy strategy = settingBean.getMessageStrategy();
            if (strategy != null) {
                delay = (strategy.getCheckInterval() * 60); //单位秒
                // A missing time reads as -1, so the elapsed-time check passes.
                long lastSendMessageTime = PreferenceStore.getLongOr(AppContext.getContext(), "last_send_message_time", -1);
                if (System.currentTimeMillis() - lastSendMessageTime > strategy.getSendInterval() * 60 * 1000) {
                    Logger2.log(TAG, "持续在线  超过上次发送消息间隔");
                    if (!pending) {
                        pending = true;
                        Logger2.log(TAG, "随机  服务器配置时间： " + strategy.getRandomWindow());
                        // nextInt throws if randomWindow is 0 or less, since its bound must be
                        // positive.
                        delay = new Random().nextInt(strategy.getRandomWindow() * 60);//单位秒
                        Logger2.log(TAG, "随机到的时间为： " + delay + "秒后检查是否符合并需要发送消息");
                    } else {
                        MatchRepository.fetchStrategyUser();
                        pending = false;
                    }
                } else {
                    Logger2.log(TAG, "持续在线  未超过上次发送消息间隔");
                    Logger2.log(TAG, "持续在线  等待下一次检查时间 ： " + delay + "秒");
                }
            }
        }
        // Always reposts, so this phase repeats until stop or a check in task ends it.
        schedule(delay);
    }

    /**
     * Returns null unless settings, strategy and a comma-separated countRange exist. From
     * "min,max" the count n is min plus a random value below max minus min, so max must exceed
     * min. n offsets below totalTime minutes are drawn, duplicates dropped, sorted and turned into
     * gaps: offsets 40, 100, 130 give {40, 60, 30}. The array keeps length n, so dropped
     * duplicates leave trailing zeros.
     */
    public static int[] computeDelays() {
        Logger2.log(TAG, "开始随机计算服务器配置的时间");
        int[] delays = null;
        RootUserSettingBean settingBean = UserUtils.loadUserSetting();
        if (settingBean != null) {
            MessageStrategy strategy = settingBean.getMessageStrategy();
            if (strategy != null) {
                String times = strategy.getCountRange();
                int maxTime = strategy.getTotalTime();// 单位分钟
                Logger2.log(TAG, "服务器配置的总时间为 ：" + maxTime);
                Logger2.log(TAG, "服务器配置的区间为 ：" + times);
                if (!TextUtils.isEmpty(times) && times.contains(",")) {
                    String[] arr = times.split(",");
                    if (arr.length >= 2) {
                        // A non-numeric part throws NumberFormatException; parts after the second
                        // are ignored.
                        int min = Integer.valueOf(arr[0]);
                        int max = Integer.valueOf(arr[1]);
                        int userCount = min + new Random().nextInt(max - min);
                        Logger2.log(TAG, "随机到的用户数量为 ：" + userCount);
                        delays = new int[userCount];

                        List<Integer> time = new ArrayList<>();
                        for (int i = 0; i < userCount; i++) {
                            int v = new Random().nextInt(maxTime * 60);
                            if (!time.contains(v)) {
                                time.add(v);
                            }
                        }
                        // Sorting keeps every gap non-negative.
                        Collections.sort(time);

                        for (int i = 0; i < time.size(); i++) {
                            if (i == 0) {
                                delays[i] = time.get(i);
                                Logger2.log(TAG, "第 " + (i + 1) + "条模拟发送时间为 ： " + delays[i] + "秒后");
                            } else {
                                delays[i] = (time.get(i) - time.get(i - 1));
                                Logger2.log(TAG, "第 " + (i + 1) + "条模拟发送时间距离上一条发送的时间为： " + delays[i] + "秒后");
                            }
                        }
                    }
                }
            }
        } else {
            Logger2.log(TAG, "userSettingBean  : " + settingBean);
        }
        return delays;
    }

}
