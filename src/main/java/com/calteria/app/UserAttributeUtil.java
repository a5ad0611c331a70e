/*
 * Loads and saves each user's profile as a single JSON RTM attribute under USER_INFO_KEY. Decoded
 * profiles go into a static cache keyed by user id. Results go to the caller's callback, or to the
 * global listener when no callback is given. pendingUserIds stops duplicate in-flight requests,
 * and setListener owns the per-listener lists of delayed retry tasks in pendingRetries.
 */
package com.calteria.app;

import androidx.annotation.Nullable;
import com.google.gson.Gson;
import android.text.TextUtils;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmAttribute;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * @Desc:用户信息属性相关
 */
public class UserAttributeUtil {

    public static final String TAG = "UserAttributeutil";
    /**
     * 用户信息字段
     */
    public static final String USER_INFO_KEY = "user_info";

    /**
     * This listener is the fallback receiver when a call passes no callback, and it is also the
     * key into pendingRetries.
     */
    public static UserInfoListener listener;

    /**
     * This class only adds entries to the cache, through cacheUserInfo, and never adds null
     * values.
     */
    public static LinkedHashMap<String, AudienceUser> userInfoCache = new LinkedHashMap<>();
    /**
     * An id is added just before the RTM call and removed in both result branches, so a repeat
     * call for the same id made in between returns without any callback.
     */
    public static ArrayList<String> pendingUserIds = new ArrayList<>();
    /**
     * Each list holds the retry tasks scheduled while that listener was current.
     */
    public static LinkedHashMap<UserInfoListener, ArrayList<UserInfoRetryTask>> pendingRetries
            = new LinkedHashMap<>();

    public interface UserInfoListener {
        void onUserInfoLoaded(String userId, @Nullable AudienceUser userInfo);

        void onUserInfoFailed(String userId);
    }

    public static void requestUserInfo(String userId) {
        getUserInfo(userId, null);
    }

    /**
     * An empty id is ignored, and a cache hit answers synchronously without any network request.
     */
    public static void getUserInfo(String userId, @Nullable UserInfoListener callback) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        AudienceUser userInfoAttributeBean = userInfoCache.get(userId);
        Logger2.log(TAG, "getRtmUserAttributeInfo userInfoAttributeBean :" + userInfoAttributeBean);
        if (userInfoAttributeBean != null) {
            // 从缓存中获取用户信息属性值
            if (callback != null) {
                callback.onUserInfoLoaded(userId, userInfoAttributeBean);
            } else if (listener != null) {
                listener.onUserInfoLoaded(userId, userInfoAttributeBean);
            }
            return;
        }

        if (pendingUserIds.contains(userId)) {
            return;
        }

        // A delay of zero or less means no retry is scheduled, and the counter for key 3 is reset.
        long retryInterval = RetryPolicy.getInstance().nextRetryDelay(3);

        if (retryInterval <= 0) {
            // 没有可用的重试间隔,不安排重试
            RetryPolicy.getInstance().resetRetries(3);
        } else {
            // A retry is posted only when a listener is set and has a list. It is posted before
            // the fetch and whatever its outcome; if the fetch has succeeded by the time it runs,
            // the retry is answered from the cache.
            if (listener != null) {
                ArrayList<UserInfoRetryTask> userInfoRetryTasks = pendingRetries.get(listener);
                if (userInfoRetryTasks != null) {
                    UserInfoRetryTask retryTask = new UserInfoRetryTask(userId);
                    userInfoRetryTasks.add(retryTask);
                    AppContext.postDelayed(retryTask, retryInterval);
                }
            }
        }

        pendingUserIds.add(userId);
        ArrayList<String> keys = new ArrayList<>();
        keys.add(USER_INFO_KEY);
        PartyRtmHelper.getInstance().getRtmClient().getUserAttributesByKeys(userId, keys, new ResultCallback<List<RtmAttribute>>() {
            @Override
            public void onSuccess(List<RtmAttribute> rtmAttributes) {
                Logger2.log(TAG, "getUserAttributesByKeys onSuccess rtmAttributes :" + rtmAttributes);
                pendingUserIds.remove(userId);
                AudienceUser userInfos = null;
                // Only attributes keyed USER_INFO_KEY with a non-empty value are decoded. If
                // several match, the last one decoded is both cached and reported.
                if(rtmAttributes != null && rtmAttributes.size() > 0) {
                    for(RtmAttribute rtmAttribute: rtmAttributes){
                        if(USER_INFO_KEY.equals(rtmAttribute.getKey())) {
                            String userInfoJson = rtmAttribute.getValue();
                            if( !TextUtils.isEmpty(userInfoJson)){
                                userInfos = new Gson().fromJson(userInfoJson, AudienceUser.class);
                                cacheUserInfo(userId, userInfos);
                            }

                        }
                    }
                }

                // A reply with no usable attribute notifies no one, unlike onFailure.
                if(userInfos != null) {
                    if (callback != null) {
                        callback.onUserInfoLoaded(userId, userInfos);
                    } else if (listener != null) {
                        listener.onUserInfoLoaded(userId, userInfos);
                    }
                }
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Logger2.log(TAG, "getUserAttributesByKeys onFailure  :");
                pendingUserIds.remove(userId);
                if (callback != null) {
                    callback.onUserInfoFailed(userId);
                } else if (listener != null) {
                    listener.onUserInfoFailed(userId);
                }
            }
        });
    }

    /**
     * The user is converted with AudienceUser.from, serialised to JSON and written as the local
     * user's attribute. The callback receives true twice on success and false twice on failure,
     * and the cache is left untouched.
     */
    public static void saveUserInfo(User user, MatchRepository.ResultCallback2<Boolean> callback) {
        Logger2.log(TAG, "addOrUpdateLocalUserAttributes");
        AudienceUser userInfoAttributeBean = AudienceUser.from(user);
        String userInfoAttributeJson =  new Gson().toJson(userInfoAttributeBean);
        List<RtmAttribute> mAttributes = new ArrayList<>();
        mAttributes.add(new RtmAttribute(USER_INFO_KEY, userInfoAttributeJson));
        PartyRtmHelper.getInstance().getRtmClient().addOrUpdateLocalUserAttributes(mAttributes, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Logger2.log(TAG, "addOrUpdateLocalUserAttributes onSuccess");
                if (callback != null) {
                    callback.onResult(true, true);
                }
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Logger2.log(TAG, "addOrUpdateLocalUserAttributes onFailure errorInfo \uff1a " + errorInfo);
                if (callback != null) {
                    callback.onResult(false, false);
                }
            }
        });
    }

    public static void cacheUserInfo(String userId, AudienceUser userInfos) {
        // Null is skipped so that a null lookup in getUserInfo always means a cache miss.
        if (userInfos == null) {
            return;
        }
        userInfoCache.put(userId, userInfos);
    }
    public static void setListener(UserInfoListener listener) {
        UserInfoListener previous = UserAttributeUtil.listener;
        UserAttributeUtil.listener = listener;
        // Setting a new listener drops the previous listener's list without removing its posted
        // tasks, so those tasks still run. Clearing the listener cancels every task in that list.
        // Setting the same listener again replaces its list with an empty one.
        if (listener != null) {
            pendingRetries.remove(previous);
            ArrayList<UserInfoRetryTask> tasks = new ArrayList<>();
            pendingRetries.put(listener, tasks);
        } else {
            ArrayList<UserInfoRetryTask> userInfoRetryTasks = pendingRetries.remove(previous);
            if (userInfoRetryTasks != null) {
                for (UserInfoRetryTask retryTask : userInfoRetryTasks) {
                    AppContext.removeCallbacks(retryTask);
                }
            }
        }
    }

    /**
     * 用户信息请求重试
     */
    public static class UserInfoRetryTask implements Runnable {

        public String userId;

        public UserInfoRetryTask(String userId) {
            this.userId = userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserId() {
            return userId;
        }

        @Override
        public void run() {
            // The list is looked up under whichever listener is current when the task runs, not
            // the one it was scheduled under.
            ArrayList<UserInfoRetryTask> userInfoRetryTasks = pendingRetries.get(listener);
            if (userInfoRetryTasks != null) {
                userInfoRetryTasks.remove(this);
            }
            // The request goes back through the cache, in-flight and retry checks, so this retry
            // can schedule another one.
            requestUserInfo("" + userId);
        }
    }
}
