/*
 * Tracks every activity in creation order and decides whether the app is in the foreground, using
 * lifecycle callbacks that register attaches to the Application; until register runs, the stack
 * stays empty. Resume and pause set the foreground flag, keep a weak reference to the resumed
 * activity and report page start and end to analytics. Stop reports how long the page was visible.
 * When the app is judged to be in background, stop also notifies AppVisibilityHooks and
 * AppStateTracker and may remove the AdManager overlay. The first logged-in resume after that may
 * re-show or hide the overlay and notifies AppStateTracker of the return to foreground.
 */
package com.calteria.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;

import com.android.component.Activity1;
import com.android.component.Activity2;
import com.android.home.HomeActivity;
import com.android.overlay.exempt.OverlayExemptActivity;
import com.android.randomchat.RandomVideoChatActivity;
import com.android.xap.videochat.FeatureVideoChatActivity;
import com.android.videoinvite.VideoInviteActivity;
import com.melvalia.common.activities.RandomVoiceActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ActivityStackManager {
    /**
     * Created on the first getInstance call and reused after that.
     */
    public static ActivityStackManager instance;
    /**
     * Holds activities in onActivityCreated order and drops them on destroy, so index 0 is the
     * oldest live activity and the last element is the newest. Activity1 and Activity2 instances
     * are still added, because the create and destroy callbacks do not check isFilteredActivity.
     */
    public ArrayList<Activity> activityStack;
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        // Set back to false whenever the stack grows to exactly one activity, and set to true
        // after each logged-in resume; while it is false, reportOnlineState receives false.
        public boolean hasUploadedFirstOnline = false;
        
        @Override
        public void onActivityStopped(Activity activity) {
            if (isFilteredActivity(activity)) {
                return;
            }
            reportPageUsage(activity);
            // Activity A's onStop comes after the next activity's onResume, which sets
            // isForeground back to true. So this is true only when nothing has resumed since the
            // last pause, or when the only stacked activity is a VideoInviteActivity.
            boolean isBackground = !isAppInForeground();
            Logger2.d("ActivityLifecycleCallbacks", "backgroundRunning : " + isBackground);
            Logger2.d("ActivityLifecycleCallbacks", "isShowingSuspension : " + AdManager.getInstance().isShowing());
            if (isBackground) {
                // Clearing backgroundRunning arms the block in onActivityResumed that runs once on
                // the next logged-in return to foreground.
                backgroundRunning = false;
                if (AdManager.getInstance().isShowing()) {
                    AppVisibilityHooks.onBackground();
                    PowerManager pm = (PowerManager) AppContext.get().getSystemService(Context.POWER_SERVICE);
                    // When the screen is still on, the overlay stays in place; when it is off,
                    // AdManager.remove(true) takes it away.
                    if (pm.isScreenOn()) {
                        Logger2.d("PowerManager", "后台运行时，屏幕亮着");
                    } else {
                        Logger2.d("PowerManager", "后台运行时，屏幕灭了 ---- ");
                        AdManager.getInstance().remove(true);
                    }
                }
            }
            if (isBackground) {
                AppStateTracker.getInstance().onBackground();
            }
        }
        
        @Override
        public void onActivityStarted(Activity activity) {
        }
        
        @Override
        public void onActivityResumed(Activity activity) {
            if (isFilteredActivity(activity)) {
                Logger2.i("ActivityLifecycleCallbacks", "onResume 拉起了保活 activity，过滤");
                return;
            }
            // Set before the login check, so logged-out users still count as foreground.
            isForeground = true;
            reportPageStart(activity);
            // The WeakReference keeps this field from holding a destroyed activity in memory.
            resumedActivityRef = new WeakReference<>(activity);
            
            if (Logger2.isDebug()) {
                Logger2.i("ActivityStackManager", "onActivityResumed " + activity);
                Logger2.i("ActivityStackManager", "onActivityResumed " + " updateOnlineState "
                        + " (mActivityStack.size() != 1) = " + (activityStack.size() != 1) + " hasUploadFirstOnline = " + hasUploadedFirstOnline);
            }

            // Logged-out resumes skip everything below, including online reporting, badge updates
            // and the return-to-foreground block, so backgroundRunning stays false until a
            // logged-in resume.
            if(!UserUtils.isLoggedIn(AppContext.get())){
                return;
            }


            // Normally true because isForeground was just set. It is false only when the single
            // stacked activity is a VideoInviteActivity, and then the background alarm runnable
            // runs instead.
            if (isAppInForeground()) {
                PreferenceStore.setLong(AppContext.get(), "key_openapptime", System.currentTimeMillis());

                // Passes true only on a repeat resume while more than one activity is stacked. For
                // example, the first resume after launch (stack size 1, flag false) passes false.
                MatchRepository.reportOnlineState(
                        hasUploadedFirstOnline && activityStack.size() != 1);
            } else {
                new BgAlarmTimeController.BgAlarmRunnable().run();
            }
            hasUploadedFirstOnline = true;

            // Uses up one shown notification: the badge count drops by one and is cleared once it
            // reaches zero or below.
            if (NotificationScheduler.notificationShown) {
                NotificationScheduler.notificationShown = false;
                BadgeCounter.count--;
                if(BadgeCounter.count > 0){
                    BadgeCounter.setCount(BadgeCounter.count);
                }else{
                    BadgeCounter.clear();
                }

            }
            if (!backgroundRunning) {
                Logger2.d("ActivityLifecycleCallbacks", "onResume --- backgroundRunning : " + !isAppInForeground());
                backgroundRunning = true;
                
                boolean isSelected = LiveHostManager.getInstance().isRecommendedHost();
                // 用户标签为热门用户，且没被推荐才会提示用户开播
                boolean shouldStarPreview = AppConfigManager.isPopularUser() && !isSelected;
                boolean isShowingSuspension = AdManager.getInstance().isShowing();

                boolean canDrawOverlays = FloatPermissionUtil.canDrawOverlays(AppContext.get());
                // The overlay is considered only for recommended hosts or popular users who are
                // not recommended. It also needs the overlay not to be showing, overlay permission
                // to be granted and MatchRepository not to be busy.
                if ((isSelected || shouldStarPreview) && !isShowingSuspension && canDrawOverlays && !MatchRepository.isBusy) {
                    if (Logger2.isDebug()) {
                        Logger2.d("SuspensionWindowManager", "ActivityStackManager showSuspensionView shouldStarPreview = false");
                    }
                    // An OverlayExemptActivity never shows or hides the overlay here. For other
                    // activities, a hidden overlay is shown again, and one that is not hidden is
                    // hidden when the resumed activity is a VideoInviteActivity.
                    if (!(activity instanceof OverlayExemptActivity)) {
                        if (AdManager.getInstance().isHidden()) {
                            Logger2.d("ActivityLifecycleCallbacks", "onResume 重新显示开播按钮");
                            AdManager.getInstance().show(false, false);
                        } else {
                            Logger2.d("ActivityLifecycleCallbacks", "onResume 没有 hide，不重新显示");
                            if(activity instanceof VideoInviteActivity){
                                AdManager.getInstance().hide();
                                Logger2.d("ActivityLifecycleCallbacks", "唤起了视频邀请页面，隐藏开播按钮");
                            }
                        }
                    }
                }
                AppStateTracker.getInstance().onForeground();
            }
            Logger2.d("ActivityLifecycleCallbacks", "activity onActivityResumed ： " + activity);
            AppVisibilityHooks.onResumed();
        }
        
        @Override
        public void onActivityPaused(Activity activity) {
            if (isFilteredActivity(activity)) {
                return;
            }
            isForeground = false;
            reportPageEnd(activity);
            // Clears the reference only while it still points at the pausing activity.
            if (resumedActivityRef != null && activity == resumedActivityRef.get()) {
                resumedActivityRef = null;
            }
            Logger2.d("ActivityLifecycleCallbacks", "activity onActivityPaused ： " + activity);
        }
        
        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }
        
        @Override
        public void onActivityDestroyed(Activity activity) {
            // Removing by object does nothing when the activity is not in the list.
            activityStack.remove(activity);
        }
        
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            //只记录启动的第一个activity
            if (activityStack.size() == 0) {
                // Logged each time the stack is empty, so a new launch in the same process after
                // every activity was destroyed logs again.
                AnalyticsTracker.onEventWithLabel(AppContext.get(), "application_start", activity.getClass().getCanonicalName());
            }
            activityStack.add(activity);
            if (Logger2.isDebug()) {
                Logger2.i("ActivityStackManager", "onActivityCreated " + activity);
            }
            // A stack of exactly one activity marks a fresh start, which resets the first-online
            // flag for the next resume.
            if (activityStack.size() == 1) {
                if (Logger2.isDebug()) {
                    Logger2.i("ActivityStackManager", "onActivityCreated hasUploadFirstOnline = false");
                }
                hasUploadedFirstOnline = false;
            }
        }
    };
    /**
     * True from a non-filtered resume until the next non-filtered pause.
     */
    public boolean isForeground;
    /**
     * Starts as true, so the first resume after launch skips the return-to-foreground block;
     * onActivityStopped sets it to false when the app goes to background.
     */
    public boolean backgroundRunning = true;
    /**
     * Last resumed non-filtered activity, or null after that activity pauses.
     */
    public WeakReference<Activity> resumedActivityRef;
    
    public ActivityStackManager() {
        activityStack = new ArrayList<>();
    }
    
    public static ActivityStackManager getInstance() {
        if (instance == null) {
            instance = new ActivityStackManager();
        }
        return instance;
    }
    
    /**
     * Null gives false; the three chat activity types give true.
     */
    public boolean isExemptActivity(Activity activity) {
        if (activity == null) {
            return false;
        }
        return activity instanceof FeatureVideoChatActivity ||
                activity instanceof RandomVideoChatActivity ||
                activity instanceof RandomVoiceActivity;
    }
    
    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }
    
    public void finishAllActivities() {
        // finish() only asks the activity to close; the entry leaves the stack when
        // onActivityDestroyed runs.
        for (Activity activity : activityStack) {
            activity.finish();
        }
    }

    /**
     * Returns the live list itself, so callers see later changes and any change they make alters
     * the tracking.
     */
    public ArrayList<Activity> getActivityStack() {
        return activityStack;
    }
    
    public int getStackSize() {
        return activityStack.size();
    }
    
    /**
     * Returns the most recently created activity that is still alive, which need not be the
     * resumed one.
     */
    public Activity getTopActivity() {
        if (activityStack != null && activityStack.size() > 0) {
            return activityStack.get(activityStack.size() - 1);
        }
        return null;
    }
    
    /**
     * Checks the oldest stacked activity; an empty stack gives false.
     */
    public boolean isBottomActivityExempt() {
        if (activityStack.size() > 0) {
            return isExemptActivity(activityStack.get(0));
        }
        return false;
    }
    
    public boolean isVideoInviteActivity(Activity activity) {
        if (activity == null) {
            return false;
        }
        return activity instanceof VideoInviteActivity;
    }
    
    public boolean hasHomeActivity() {
        for (Activity activity : activityStack) {
            if (activity instanceof HomeActivity) {
                return true;
            }
        }
        
        return false;
    }
    
    public Activity getResumedActivity() {
        if (resumedActivityRef == null) {
            return null;
        }
        return resumedActivityRef.get();
    }
    
    public boolean isAppInForeground() {
        // A stack that holds only a VideoInviteActivity counts as background even while that
        // activity is resumed.
        if (activityStack.size() == 1 && isVideoInviteActivity(activityStack.get(0))) {
            return false;
        }
        return isForeground;
    }

    public boolean isFilteredActivity(Activity activity) {
        // Activity1 and Activity2 are skipped by the stop, resume and pause callbacks but not by
        // create or destroy.
        if(activity instanceof Activity1 || activity instanceof Activity2){
            return true;
        }
        return false;
    }

    private void reportPageStart(Activity activity) {
        if (activity instanceof PageTracked) {
            // Only activities that implement PageTracked are reported; the rest are skipped.
            AnalyticsTracker.onPageStart(AppContext.get(), ((PageTracked) activity).getPageName());
        }
    }

    private void reportPageEnd(Activity activity) {
        if (activity instanceof PageTracked) {
            AnalyticsTracker.onPageEnd(AppContext.get(), ((PageTracked) activity).getPageName());
        }
    }

    /**
     * Reports elapsed seconds since getVisibleStartTime, e.g. 2500 ms gives "2.5"; skipped when the start
     * time is not positive or the elapsed time is not positive.
     */
    private void reportPageUsage(Activity activity) {
        if (activity instanceof PageTracked) {
            PageTracked pageTracked = (PageTracked) activity;
            if (!TextUtils.isEmpty(pageTracked.getPageName())) {
                long diff = System.currentTimeMillis() - pageTracked.getVisibleStartTime();
                if (!TextUtils.isEmpty(pageTracked.getPageName()) && pageTracked.getVisibleStartTime() > 0 && diff > 0) {
                    String pageName = pageTracked.getPageName();
                    double pageTime = diff * 1.0 / 1000;
                    Logger2.d("PageUseState", pageName + pageTime + "秒");
                    // The duration goes out as its decimal string, with the page name as the
                    // label.
                    AnalyticsTracker.onDurationEvent(AppContext.get(), "pageusestate", String.valueOf(pageTime), pageTracked.getPageName());
                }
            }
        }
    }
    
}
