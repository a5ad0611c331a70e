/*
 * Wraps the app's server endpoints in static methods that each build the session headers with
 * UserUtils.buildRequestHeaders, enqueue one asynchronous Retrofit call (mostly on
 * AppConfig2.configService, and on a UserApi from ApiClient for some raw file uploads) and turn
 * the reply into a ResultCallback2 pair of success flag and payload, a LikeCallback or similar
 * listener, or writes into shared caches. Many sync methods first check an AlarmPrefs staleness
 * test together with caches held in AppConfig2, UserUtils and PreferenceStore, and only go to the
 * network when the cached copy is missing or stale, stamping the matching AlarmPrefs time after a
 * good reply. The static fields isBusy and reported are process-wide state, and isBusy keeps
 * fetchOnceGuarded from starting a second wallet request while one is in flight. Most methods
 * return nothing; a few return the enqueued Call so the caller can cancel it, and
 * isNetworkAvailable is a plain synchronous check used by the like senders.
 */
package com.calteria.app;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.calteria.app.User.VideoCard;
import org.greenrobot.eventbus.EventBus;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import retrofit2.Response;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.login.LoginWayActivity;
import com.android.match.EachLikeMatchActivity;
import com.android.xap.videochat.FeatureVideoChatActivity;
import com.android.videoinvite.VideoInviteActivity;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.melvalia.common.activities.SettlementActivity;
import com.melvalia.common.activities.VersionUpdateActivity;
import com.melvalia.common.activities.VideoCardActivity;
import com.melvalia.common.bean.ApplyPopularParamBean;
import com.melvalia.common.bean.FollowBean;
import com.melvalia.common.bean.PartyListBean;
import com.melvalia.common.bean.RootUserSettingBean;
import com.melvalia.common.bean.RootseeMessageBean;
import com.melvalia.common.vip.coin.bean.ProductWithDisplayBean;
import com.melvalia.common.vip.database.UnsendVipStateDatabase;

import java.io.File;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 各类接口请求
 */
public class MatchRepository  {

    /**
     * 更新 APP 信息
     */
    public static void uploadUserAppInfo() {
        // Every Throwable raised while the request is built or enqueued, for instance from the
        // AppContext or LanguageUtils lookups, is caught and printed here, so no exception from
        // the synchronous part reaches the caller; network problems arrive later in onFailure
        // instead.
        try {
            Logger2.d("updateUserAppInfo", "updateUserAppInfo");
            AppInfoRequest appInfoRequest = new AppInfoRequest();
            // The server expects the version code as text, so the int is turned into a string by
            // concatenating it onto an empty string.
            appInfoRequest.setVersionCode("" + AppContext.getVersionCode());
            appInfoRequest.setDeviceId(AppContext.getDeviceId());
            appInfoRequest.setChannel(AppContext.getChannel());
            appInfoRequest.setLanguage(LanguageUtils.getLanguage());
            appInfoRequest.setCountry(LanguageUtils.getCountry());
            // The plus sign is removed from the formatted local offset before sending: if
            // formatLocalOffset returned "+08:00" the server would get "08:00", while a negative
            // offset such as "-05:00" keeps its minus sign because only "+" is replaced.
            appInfoRequest.setTimeZone(TimeUtils.formatLocalOffset().replace("+", ""));
            // The request is sent as the flat map built by toMap; the reply carries nothing the
            // app uses, so both callbacks only log the outcome.
            AppConfig2.configService.submitUserApp(UserUtils.buildRequestHeaders(AppContext.getContext()), appInfoRequest.toMap()).enqueue(new retrofit2.Callback<Object>() {
                @Override
                public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                    Logger2.d("updateUserAppInfo", "response.isSuccessful()" + response.isSuccessful());
                    response.isSuccessful();
                }

                @Override
                public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                    Logger2.d("updateUserAppInfo", "onFailure");
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Fire-and-forget: the status int goes to the server as given and neither a good reply nor a
     * failure changes any local state or reaches a caller.
     */
    public static void updateChatStatus(int status) {
        AppConfig2.configService.updateChatStatus(UserUtils.buildRequestHeaders(AppContext.getContext()), status).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                response.isSuccessful();
            }

            @Override
            public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {

            }
        });
    }

    /**
     * 关注或取消关注用户
     *
     * @param callback 回调
     */
    public static void followUser(String userId, boolean isFollowing, ResultCallback2<FollowBean> callback) {
        // The boolean is mapped to the server's follow codes and then sent as text: isFollowing
        // true sends "1", false sends "2".
        int follow = 2;
        if (isFollowing) {
            follow = 1;
        }
        AppConfig2.configService.followUser(UserUtils.buildRequestHeaders(AppContext.getContext()),
                userId, follow + "").enqueue(new ApiCallback<ApiResponse3<FollowBean>>() {
            @Override
            public void onSuccess(@NonNull Call<ApiResponse3<FollowBean>> call, @NonNull ApiResponse3<FollowBean> apiResponse3, @NonNull Response<ApiResponse3<FollowBean>> response) {
                // Only a reply whose isSuccess is true hands the FollowBean to the callback; any
                // other code reports false with a null payload.
                if (apiResponse3.isSuccess()) {
                    ToastUtils.showToast(AppContext.getContext().getString(R.string.success));
                    if (callback != null) {
                        callback.onResult(true, apiResponse3.getData());
                    }
                } else {
                    ToastUtils.showToast(AppContext.getContext().getString(R.string.success));
                    if (callback != null) {
                        callback.onResult(false, null);
                    }
                }
            }

            @Override
            public void onError(Call<ApiResponse3<FollowBean>> call, Throwable t, @Nullable Response<ApiResponse3<FollowBean>> response) {
                // A transport or parse failure shows the network-error toast before the callback
                // hears false, so callers do not need to show their own error.
                ToastUtils.showRes(AppContext.getContext(), R.string.net_error_tip, Toast.LENGTH_SHORT);
                if (callback != null) {
                    callback.onResult(false, null);
                }
            }
        });

    }

    /**
     * Every method in this class reports through this pair. The flag and the payload are
     * independent: some methods deliver a payload together with false (cached stickers in
     * fetchRecommendList, the raw body in fetchBannerData, Boolean true in setInstantMatch) and
     * callers must check both.
     */
    public interface ResultCallback2<T> {
        void onResult(boolean isSuccess, @Nullable T t);
    }

    /**
     * Fetches the user setting and stores it.
     */
    public static void syncUserSetting() {
        // Only replies that carry data overwrite the stored user setting; there is no onError
        // override, so a failed request leaves the stored setting as it was and nothing else
        // happens here.
        AppConfig2.configService.getUserSetting(UserUtils.buildRequestHeaders(AppContext.getContext())).enqueue(new ApiCallback<ApiResponse3<RootUserSettingBean>>() {
            @Override
            public void onSuccess(@NonNull Call<ApiResponse3<RootUserSettingBean>> call, @NonNull ApiResponse3<RootUserSettingBean> apiResponse3, @NonNull Response<ApiResponse3<RootUserSettingBean>> response) {
                if (apiResponse3.getData() != null) {
                    UserUtils.saveUserSetting(apiResponse3.getData());
                }
            }
        });
    }

    /**
     * Fetches the user setting and stores the message counts it holds.
     */
    public static void syncMessageCounts() {
        // Unlike syncUserSetting, only the nested message-count root is saved, and only when both
        // the data and that root are present.
        AppConfig2.configService.getUserSetting(UserUtils.buildRequestHeaders(AppContext.getContext())).enqueue(new ApiCallback<ApiResponse3<RootUserSettingBean>>() {
            @Override
            public void onSuccess(@NonNull Call<ApiResponse3<RootUserSettingBean>> call, @NonNull ApiResponse3<RootUserSettingBean> apiResponse3, @NonNull Response<ApiResponse3<RootUserSettingBean>> response) {
                if (apiResponse3.getData() != null && apiResponse3.getData().getUserSettingRoot() != null) {
                    UserUtils.saveMessageCountSetting(apiResponse3.getData().getUserSettingRoot());
                }
            }
        });
    }

    /**
     * Two paths start the auto-message scheduler. When chat is not yet initialized and a user
     * setting is already cached, the scheduler starts at once from that cache with no request. In
     * every other case (chat already initialized, or no cached setting) fresh settings are fetched
     * first and the scheduler starts from the reply, or from whatever cache exists if the request
     * fails.
     */
    public static void initAutoSendMessage(boolean sendRightNow) {
        RootUserSettingBean bean = UserUtils.loadUserSetting();
        if (!AlarmPrefs.isChatInitialized() && bean != null) {
            Logger2.d(OnlineMessageScheduler.TAG, "开始初始化自动发送消息");
            OnlineMessageScheduler.getInstance().start(sendRightNow);
        } else {
            Logger2.d("getChatCount", "请求服务器 : ");
            AppConfig2.configService.getUserSetting(UserUtils.buildRequestHeaders(AppContext.getContext())).enqueue(new retrofit2.Callback<ApiResponse3<RootUserSettingBean>>() {
                @Override
                public void onResponse(@NonNull Call<ApiResponse3<RootUserSettingBean>> call, @NonNull Response<ApiResponse3<RootUserSettingBean>> response) {
                    Logger2.d("getChatCount", "response.isSuccessful()    : " + response.isSuccessful());
                    if (response.isSuccessful()) {
                        ApiResponse3<RootUserSettingBean> baseBean = response.body();
                        Logger2.d("getChatCount", "baseBean    : " + baseBean);
                        if (baseBean != null) {
                            RootUserSettingBean data = baseBean.getData();
                            if (data != null) {
                                // A fresh setting clears the "message already sent for reduce
                                // count" flag; sendMessageStatistic sets this same flag back to
                                // true whenever a non-flag message is reported.
                                PreferenceStore.setBoolean(AppContext.getContext(), "hassend_message_for_reduce_count", false);

                                // The setting is saved before the init time is stamped and before
                                // the scheduler starts, so the scheduler reads the new setting
                                // rather than an older copy.
                                UserUtils.saveUserSetting(data);
                                AlarmPrefs.setChatInitTime(System.currentTimeMillis());
                                // The scheduler is only started when the reply carries a message
                                // strategy; a reply without one stores the setting and stamps the
                                // time but leaves the scheduler idle.
                                if (data.getMessageStrategy() != null) {
                                    Logger2.d(OnlineMessageScheduler.TAG, "开始初始化自动发送消息");
                                    OnlineMessageScheduler.getInstance().start(sendRightNow);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ApiResponse3<RootUserSettingBean>> call, @NonNull Throwable t) {
                    // On a transport failure the method falls back to whatever setting is already
                    // stored and starts the scheduler from it; with no stored setting nothing
                    // starts. A non-2xx reply, by contrast, reaches onResponse and starts nothing.
                    RootUserSettingBean userSettingBean = UserUtils.loadUserSetting();
                    Logger2.d("getChatCount", "onFailure    : " + userSettingBean);
                    if (userSettingBean != null) {
                        Logger2.d(OnlineMessageScheduler.TAG, "开始初始化自动发送消息");
                        OnlineMessageScheduler.getInstance().start(sendRightNow);
                    }

                }
            });
        }
    }

    /**
     * Claims a coin reward and, for a reply with code 200, shows the reward toast and raises the
     * stored value by the amount: if getCurrentUserRank returns 150 and the reply's amount is 30,
     * setVideoCardStatus(180) is stored. The context argument is not read; the global AppContext
     * is used instead.
     */
    public static void fetchUserLevel(Context context) {
        AppConfig2.configService.getCoinGain(UserUtils.buildRequestHeaders(AppContext.getContext()))
                .enqueue(new ApiCallback<CoinGainResponse>() {
                    @Override
                    public void onSuccess(@NonNull Call<CoinGainResponse> call, @NonNull CoinGainResponse coinGainResponse, @NonNull Response<CoinGainResponse> response) {
                        if (response.body() != null) {
                            CoinGainResponse result = response.body();
                            if (result.getCode() == 200) {
                                ToastHelper.showCoinsRewardToast(result.getData().getAmount());
                                // The stored value is only changed while a profile with a user is
                                // loaded; the toast is shown either way.
                                if (AppConfig2.getProfile() != null && AppConfig2.getProfile().getUser() != null) {
                                    UserUtils.setVideoCardStatus(UserUtils.getCurrentUserRank() + result.getData().getAmount());
                                }

                            }
                        }

                    }

                    @Override
                    public void onError(Call<CoinGainResponse> call, Throwable t, @Nullable Response<CoinGainResponse> response) {
                        super.onError(call, t, response);
                    }
                });
    }

    /**
     * Buys the video beauty with coins. The reply's code tells bought (200), already bought (202)
     * or too few coins; a failed request reports false with null.
     */
    public static void buyBeauty(ResultCallback2<ChatCallResult> callback) {
        // The flag only says that a body arrived (Retrofit leaves body null for non-2xx replies);
        // the caller reads the body's code to tell bought, already bought or short of coins apart.
        AppConfig2.configService.getVideoBeauty(UserUtils.buildRequestHeaders(AppContext.getContext())).enqueue(new retrofit2.Callback<ChatCallResult>() {
            @Override
            public void onResponse(@NonNull Call<ChatCallResult> call, @NonNull Response<ChatCallResult> response) {
                if (callback != null) {
                    callback.onResult(response.body() != null, response.body());
                }
            }

            @Override
            public void onFailure(@NonNull Call<ChatCallResult> call, @NonNull Throwable t) {
                if (callback != null) {
                    callback.onResult(false, null);
                }
            }
        });
    }

    /**
     * Sends the sticker id to buy. The flag is true only when a body arrived and its isSuccess
     * holds, but the body is handed over even on false so the caller can read the server's code
     * and message.
     */
    public static void fetchVipBean(ResultCallback2<ApiResponse3<StickerBuyResult>> callback, int vipId) {
        AppConfig2.configService.buyFacialStickers(UserUtils.buildRequestHeaders(AppContext.getContext()), vipId).enqueue(new retrofit2.Callback<ApiResponse3<StickerBuyResult>>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse3<StickerBuyResult>> call, @NonNull Response<ApiResponse3<StickerBuyResult>> response) {
                ApiResponse3<StickerBuyResult> vipBeanApiResponse3 = response.body();
                if (callback != null) {
                    callback.onResult(vipBeanApiResponse3 != null && vipBeanApiResponse3.isSuccess(), vipBeanApiResponse3);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ApiResponse3<StickerBuyResult>> call, @NonNull Throwable t) {
                if (callback != null) {
                    callback.onResult(false, null);
                }
            }
        });
    }

    /**
     * 发送喜欢
     *
     * @param userId     用户id
     * @param status     喜欢的状态
     * @param onComplete 是否发送完成回调
     * @param isAutoLike 是否带上 data_type
     * @param callback   喜欢回调
     */
    public static void sendLikeDefault(int userId, String status, boolean onComplete, boolean isAutoLike, LikeCallback callback) {

        // Convenience entry that always sends notShowAnti as true, so the request carries
        // is_not_deduction "1".
        sendLikeWithFlags(userId, status, onComplete, isAutoLike, true, callback);
    }


    /**
     * 发送喜欢
     *
     * @param userId     用户id
     * @param status     喜欢的状态
     * @param onComplete 是否发送完成回调
     * @param isAutoLike 是否带上 data_type
     * @param notShowAnti is_not_deduction 参数
     * @param callback   喜欢回调
     */
    public static void sendLikeWithFlags(int userId, String status, final boolean onComplete, boolean isAutoLike, final boolean notShowAnti, LikeCallback callback) {
        // With no Wi-Fi or mobile connection a long toast is shown and the method returns before
        // any request; the callback hears nothing in this case, nor when userId is -1.
        if (!isNetworkAvailable(AppContext.getContext())) {
            Toast.makeText(AppContext.getContext(),
                    AppContext.getContext().getString(R.string.check_your_internet_connection),
                    Toast.LENGTH_LONG).show();
            return;
        }
        // -1 is the value callers pass when there is no user to like; the method returns silently
        // without touching the callback.
        if (userId == -1) return;
        // Each status string from "1" to "5" logs its own analytics event before the request; any
        // other status logs nothing here but is still sent to the server unchanged.
        if ("1".equals(status)) {
            AnalyticsHelper.onEvent(AppContext.getContext(), "slide_like");
        } else if ("3".equals(status)) {
            AnalyticsHelper.onEvent(AppContext.getContext(), "slide_dontlike");
        } else if ("2".equals(status)) {
            AnalyticsHelper.onEvent(AppContext.getContext(), "slide_superlike");
        } else if ("4".equals(status)) {
            AnalyticsHelper.onEvent(AppContext.getContext(), "pop_superlike_like");
        } else if ("5".equals(status)) {
            AnalyticsHelper.onEvent(AppContext.getContext(), "pop_superlike_dislike");
        }

        // like_id and is_not_deduction are sent as strings, while data_type is an Integer 1 and is
        // only present for automatic likes; without isAutoLike the key is absent rather than 0.
        HashMap<String, Object> params = new HashMap<>();
        params.put("like_id", String.valueOf(userId));
        params.put("status", status);
        params.put("is_not_deduction", notShowAnti ? "1" : "0");
        if (isAutoLike) {
            params.put("data_type", 1);
        }
        AppConfig2.configService.submitLikes(UserUtils.buildRequestHeaders(AppContext.getContext()), params)
                .enqueue(new retrofit2.Callback<LikeResult>() {
                    @Override
                    public void onResponse(@NonNull Call<LikeResult> call, @NonNull Response<LikeResult> response) {
                        // The listener hears onLikeFinished first on every response, then
                        // onLikeSuccess when a 2xx reply carries a body. An unusable reply routes
                        // into this callback's own onFailure, so the listener then hears
                        // onLikeFinished, onLikeFailed and onLikeFinished again, in that order.
                        boolean isSuccess = false;

                        if (callback != null) {
                            callback.onLikeFinished(userId);
                        }

                        if (response.isSuccessful()) {
                            LikeResult result = response.body();
                            if (result != null) {
                                isSuccess = true;
                                // The analytics label is the status string that was sent, so
                                // success counts can be split by like type.
                                AnalyticsHelper.onEventWithLabel(AppContext.getContext(), "slide_success", status);

                                if (callback != null) {
                                    callback.onLikeSuccess(onComplete, result);
                                }
                            }
                        }

                        if (!isSuccess) {
                            // Passing nulls reuses the failure path without a real call or
                            // throwable; onFailure turns the null throwable into the label
                            // "default".
                            onFailure(null, null);
                        }
                    }

                    @Override
                    public void onFailure(Call<LikeResult> call, Throwable t) {
                        // A real transport failure records its exception message as the value; a
                        // failed response routed here from onResponse has no throwable and records
                        // "default".
                        AnalyticsHelper.onEventWithKeyValue(AppContext.getContext(), "slide_failed", status, t == null ? "default" : t.getMessage());
                        if (callback != null) {
                            callback.onLikeFailed();
                            callback.onLikeFinished(userId);
                        }
                    }
                });
    }

    /**
     * 请求超级喜欢话题列表
     *
     * @param callback
     */
    public static void fetchSomeList(TopicListCallback callback) {
        // The callback is only invoked with a non-empty topic list; an empty list, a null body, a
        // non-2xx reply or a transport failure all leave it without any answer.
        AppConfig2.configService.waitReplySuperLikeUser(UserUtils.buildRequestHeaders(AppContext.getContext()))
                .enqueue(new retrofit2.Callback<TopicListResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<TopicListResponse> call, @NonNull Response<TopicListResponse> response) {
                        if (response.isSuccessful()) {
                            TopicListResponse dataResponse = response.body();
                            if (dataResponse != null) {
                                ArrayList<TopicItem> stickers = dataResponse.getTopics();
                                if (stickers != null && stickers.size() > 0) {
                                    if (callback != null) {
                                        callback.onTopicsLoaded(stickers);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<TopicListResponse> call, @NonNull Throwable t) {
                    }
                });
    }




    /**
     * Same request as fetchPhotoList with callFree fixed to false, so the request carries "0" for
     * it.
     */
    public static void searchUsers(String callId, String withUserId,
                                   String param,
                                   WeakReference<ResultCallback2<ApiResponse3<RoomJoinData>>> callback) {
        fetchPhotoList(callId, withUserId, param, false, callback);
    }
    /**
     * 设置即时匹配开关
     *
     * @param isOpen 是否打开
     */
    public static void setInstantMatch(boolean isOpen, ResultCallback2<Boolean> callback) {
        // The switch goes out as "1" or "0" inside a profile update; the whole LoginSession in the
        // reply replaces the stored profile.
        HashMap<String, String> params = new HashMap<>();
        MapUtil.putParam(params, "instant_match_switch", isOpen ? "1" : "0");
        AppConfig2.configService.updateProfile(UserUtils.buildRequestHeaders(AppContext.getContext()), params).enqueue(new ApiCallback<ApiResponse3<LoginSession>>() {
            @Override
            public void onSuccess(@NonNull Call<ApiResponse3<LoginSession>> call, @NonNull ApiResponse3<LoginSession> baseBean, @NonNull Response<ApiResponse3<LoginSession>> response) {
                // A reply with a failing code is pushed through onError, so the callback hears
                // false exactly as for a transport failure. The payload is Boolean true in both
                // outcomes; only the flag carries meaning.
                if (baseBean.isSuccess()) {
                    AppConfig2.setProfile(baseBean.getData());
                    if (callback != null) {
                        callback.onResult(true, true);
                    }
                } else {
                    onError(call, null, response);
                }
            }

            @Override
            public void onError(Call<ApiResponse3<LoginSession>> call, Throwable t, @Nullable Response<ApiResponse3<LoginSession>> response) {
                super.onError(call, t, response);
                if (callback != null) {
                    callback.onResult(false, true);
                }
            }
        });

    }

    public static void fetchPageList(int page, int pageSize,
                                     String streamId,
                                     boolean isBrandNew,
                                     WeakReference<ResultCallback2<InviteResponse>> callback
    ) {
        // Invites the user (page) to a call of the given video type (pageSize), both sent as
        // strings, with the video card flag as "1" or "0".
        AppConfig2.configService.inviteChannel(UserUtils.buildRequestHeaders(AppContext.getContext()), page + "", pageSize + "", streamId, isBrandNew ? "1" : "0")
                .enqueue(new retrofit2.Callback<InviteResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<InviteResponse> call, @NonNull Response<InviteResponse> response) {
                        // The body is only used for a 2xx reply; any other status is treated like
                        // a missing body and reported as false with null.
                        InviteResponse stickerResponse = response.isSuccessful() ? response.body() : null;

                        // The callback is held through a WeakReference, so once the caller's
                        // listener has been garbage-collected the result is dropped without error.
                        if (callback != null) {
                            ResultCallback2<InviteResponse> resultCallback2 = callback.get();
                            if (resultCallback2 != null) {
                                resultCallback2.onResult(stickerResponse != null, stickerResponse);
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<InviteResponse> call, @NonNull Throwable t) {
                        if (callback != null) {
                            ResultCallback2<InviteResponse> resultCallback2 = callback.get();
                            if (resultCallback2 != null) {
                                resultCallback2.onResult(false, null);
                            }
                        }
                    }
                });
    }

    /**
     * 发送礼物
     *
     * @param receiverId 接收者id
     * @param giftId    礼物id
     * @param number    数量
     * @param streamId  video_unique_token
     * @param channel   频道
     * @param from      入口
     * @param callback  发送礼物回调
     */
    public static void sendGift(String receiverId, int giftId, int number, String streamId,
                                String channel, String from,
                                ResultCallback2<GiftPriceInfo> callback) {
        // gift_id goes in as an Integer while amount is turned into a string; the two optional
        // keys, video_unique_token and channel, are left out entirely when their arguments are
        // null or empty.
        Map<String, Object> params = new HashMap<>();
        params.put("receiver_id", receiverId);
        params.put("gift_id", giftId);
        params.put("amount", "" + number);

        if (!TextUtils.isEmpty(streamId)) {
            params.put("video_unique_token", streamId);
        }
        if (!TextUtils.isEmpty(channel)) {
            params.put("channel", channel);
        }

        // A missing entrance is sent as "0": from null or "" gives "0", and any other value is
        // passed through unchanged.
        String entrance = TextUtils.isEmpty(from) ? "0" : from;

        params.put("activityType", MarketingActivityManager.getInstance().getActivityValue());
        params.put("entrance", entrance);
        AppConfig2.configService.sendGift(UserUtils.buildRequestHeaders(AppContext.getContext()), params).enqueue(new ApiCallback<ApiResponse3<GiftPriceInfo>>() {
            @Override
            public void onSuccess(@NonNull Call<ApiResponse3<GiftPriceInfo>> call, @NonNull ApiResponse3<GiftPriceInfo> baseBean, @NonNull Response<ApiResponse3<GiftPriceInfo>> response) {
                // Coin balance and status are written from any reply that carries data, before and
                // independent of the isSuccess check below, so a reply with a failing code but
                // data still updates the stored balance.
                boolean isSuccess = baseBean.getData() != null;
                if (isSuccess) {
                    UserUtils.setVideoCardStatus(baseBean.getData().getCoinBalance());
                    UserUtils.setVideoCardStatusValue(baseBean.getData().getStatus());
                }

                if (baseBean.isSuccess() && isSuccess) {
                    Logger2.info("送出礼物成功");
                    // 更新漂流瓶进度数据，如果有返回的话
                    if (baseBean.getData().getLuckyBottle() != null) {
                        Logger2.d("MarketingActivityUtils", "更新漂流瓶进度: " + baseBean.getData().getLuckyBottle().getProcess());
                        PreferenceStore.setString(AppContext.getContext(),
                                "key_lucky_bottle_process", PageRefreshManager.JSON_PARSER.toJson(baseBean.getData().getLuckyBottle()));
                    }
                    if (callback != null) {
                        callback.onResult(true, baseBean.getData());
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(false, null);
                    }
                    Logger2.warn("送出礼物失败");
                    // Code 203 adds the insufficient-balance toast after the callback has already
                    // heard false; other failing codes only log.
                    if (baseBean.getCode() == 203) {
                        ToastUtils.showWithDuration(AppContext.getContext(),
                                AppContext.getContext().getString(R.string.your_balance_is_not_enough),
                                Toast.LENGTH_SHORT);
                    }
                }

            }

            @Override
            public void onError(Call<ApiResponse3<GiftPriceInfo>> call, Throwable t, @Nullable Response<ApiResponse3<GiftPriceInfo>> response) {
                // The base ApiCallback error handling runs first, then the caller hears false with
                // null.
                super.onError(call, t, response);
                if (callback != null) {
                    callback.onResult(false, null);
                }
            }
        });

    }

    /**
     * Despite its name this requests the RTM token; the callback gets the reply's isSuccess flag
     * and its data, which may be null even when the flag is true.
     */
    public static void fetchGiftRecord(ResultCallback2<RtmToken> callback) {
        AppConfig2.configService.getRtmToken(UserUtils.buildRequestHeaders(AppContext.getContext()))
                .enqueue(new ApiCallback<ApiResponse3<RtmToken>>() {
                    @Override
                    public void onSuccess(@NonNull Call<ApiResponse3<RtmToken>> call, @NonNull ApiResponse3<RtmToken> giftRecordPageApiResponse3, @NonNull Response<ApiResponse3<RtmToken>> response) {
                        if (callback != null) {
                            callback.onResult(giftRecordPageApiResponse3.isSuccess(), giftRecordPageApiResponse3.getData());
                        }
                    }

                    @Override
                    public void onError(Call<ApiResponse3<RtmToken>> call, Throwable t, @Nullable Response<ApiResponse3<RtmToken>> response) {
                        if (callback != null) {
                            callback.onResult(false, null);
                        }
                    }
                });
    }


    /**
     * Guard for fetchOnceGuarded: true while its wallet request is in flight. It is public and
     * static, so any code can flip it; setBusy(false) in both of that request's callbacks clears
     * it again.
     */
    public static boolean isBusy;

    /**
     * Set when a report push names the current user.
     */
    public static boolean reported;

    /**
     * Plain setter for the static reported flag; nothing in this class reads the flag.
     */
    public static void setReported(boolean reported) {
        MatchRepository.reported = reported;
    }

    /**
     * 一次请求，不管这次请求有没有结果
     * 下次还能继续请求
     */
    public static void fetchOnceGuarded() {
        // A call made while the previous wallet request is still pending returns at once without a
        // request or any callback; the earlier request's result is the only one that will be
        // applied.
        if (isBusy) {
            return;
        }

        isBusy = true;

        AppConfig2.configService.getWallet(UserUtils.buildRequestHeaders(AppContext.getContext()))
                .enqueue(new ApiCallback<ApiResponse3<StickerBuyInfo>>() {
                    @Override
                    public void onSuccess(@NonNull Call<ApiResponse3<StickerBuyInfo>> call, @NonNull ApiResponse3<StickerBuyInfo> stickerResponseApiResponse3, @NonNull Response<ApiResponse3<StickerBuyInfo>> response) {
                        if (stickerResponseApiResponse3.getData() != null) {
                            // The wallet reply only refreshes the stored video card status;
                            // everything else in it is ignored.
                            UserUtils.setVideoCardStatus(stickerResponseApiResponse3.getData().getVideoCardStatus());
                        }
                        // The flag is cleared after the data is applied, so a caller that sees
                        // isBusy false can rely on the stored status being the latest fetched one.
                        MatchRepository.setBusy(false);
                    }

                    @Override
                    public void onError(Call<ApiResponse3<StickerBuyInfo>> call, Throwable t, @Nullable Response<ApiResponse3<StickerBuyInfo>> response) {
                        super.onError(call, t, response);
                        MatchRepository.setBusy(false);
                    }
                });
    }

    /**
     * Sets isBusy and returns the value passed in, so setBusy(false) returns false and
     * setBusy(true) returns true.
     */
    public static boolean setBusy(boolean busy) {
        isBusy = busy;
        return busy;
    }


    /**
     * 上传 Device Token 到服务器
     *
     * @param deviceToken 设备 Token
     */
    public static void uploadDeviceToken(String deviceToken) {
        // When logged out the stored device token is blanked and nothing is sent;
        // reportOnlineState later sees the blank token and asks PushTokenHelper for a new one.
        boolean login = UserUtils.isLoggedIn(AppContext.getContext());
        if (!login) {
            PreferenceStore.setString(AppContext.getContext(), "device_token", "");
            return;
        }

        // The token is stored locally before the request, so the local copy holds the new token
        // even if the server update fails.
        PreferenceStore.setString(AppContext.getContext(), "device_token", deviceToken);

        HashMap<String, String> map = new HashMap<>();
        MapUtil.putParam(map, "device_token", deviceToken);
        AppConfig2.configService.updateProfile(UserUtils.buildRequestHeaders(AppContext.getContext()), map)
                .enqueue(new ApiCallback<ApiResponse3<LoginSession>>() {
                    @Override
                    public void onSuccess(@NonNull Call<ApiResponse3<LoginSession>> call, @NonNull ApiResponse3<LoginSession> baseBean, @NonNull Response<ApiResponse3<LoginSession>> response) {
                        // Only a successful reply replaces the stored profile; the empty onError
                        // without a super call keeps failures silent.
                        if (baseBean.isSuccess()) {
                            AppConfig2.setProfile(baseBean.getData());
                            Logger2.info("apiUpdateToken onSuccess");
                        }
                    }

                    @Override
                    public void onError(Call<ApiResponse3<LoginSession>> call, Throwable t, @Nullable Response<ApiResponse3<LoginSession>> response) {
                    }
                });
    }

    /**
     * The flag is true only when a body arrived, its isSuccess holds and it carries settings;
     * every other outcome reports false with null.
     */
    public static void fetchUserProfile(String userId, ResultCallback2<RoomSettings> callback) {
        AppConfig2.configService.getRoomSettings(UserUtils.buildRequestHeaders(AppContext.getContext()), userId).enqueue(new retrofit2.Callback<ApiResponse3<RoomSettings>>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse3<RoomSettings>> call, @NonNull Response<ApiResponse3<RoomSettings>> response) {
                ApiResponse3<RoomSettings> roomSettingsApiResponse3 = response.body();
                if (roomSettingsApiResponse3 != null && roomSettingsApiResponse3.isSuccess()) {
                    RoomSettings settings = roomSettingsApiResponse3.getData();
                    if (callback != null) {
                        callback.onResult(settings != null, settings);
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(false, null);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ApiResponse3<RoomSettings>> call, @NonNull Throwable t) {
                if (callback != null) {
                    callback.onResult(false, null);
                }
            }
        });
    }

    /**
     * 刷新常量数据
     */
    public static void refreshConstantData() {
        // The request is skipped only when the constants are not stale and both the country and
        // language lists are non-null and non-empty; an empty language list forces a fetch even if
        // the timestamp is fresh.
        List<FilterOptions.Country> countryCodes = AppConfig2.getCountryCodes();
        List<FilterOptions.Language> languages = AppConfig2.getLanguages();
        boolean isConstantStale = AlarmPrefs.isConstantStale();
        if (!isConstantStale && countryCodes != null && languages != null
                && !countryCodes.isEmpty() && !languages.isEmpty()) {
            return;
        }
        AppConfig2.configService.getCountryLanguage(UserUtils.buildRequestHeaders(AppContext.getContext()))
                .enqueue(new ApiCallback<ApiResponse3<FilterOptions>>() {
                    @Override
                    public void onSuccess(@NonNull Call<ApiResponse3<FilterOptions>> call, @NonNull ApiResponse3<FilterOptions> baseBean, @NonNull Response<ApiResponse3<FilterOptions>> response) {
                        if (baseBean.getData() != null) {
                            // The time is stamped only when the reply carries data, so a reply
                            // without data leaves the constants stale and the next call tries
                            // again.
                            AlarmPrefs.setConstantTime(System.currentTimeMillis());
                            AppConfig2.setCountryCodes(baseBean.getData().getCountryCodes());
                            AppConfig2.setLanguages(baseBean.getData().getLanguages());
                        }
                    }
                });
    }


    public static void fetchUserList(@Nullable ListCallback<MatchRecord> listCallback,
                                     @Nullable ResultCallback2<MatchListResponse> callback) {
        // One request feeds two optional listeners; each may be null and both are told about the
        // same outcome.
        AppConfig2.configService.getAllMatches(UserUtils.buildRequestHeaders(AppContext.getContext()),0,-1).enqueue(new ApiCallback<MatchListResponse>() {
            @Override
            public void onSuccess(@NonNull Call<MatchListResponse> call, @NonNull MatchListResponse baseBean, @NonNull Response<MatchListResponse> response) {
                // Success needs a reply with data; the callback gets the whole response while the
                // list listener gets only its items through onRefresh.
                boolean isSuccess = baseBean != null && baseBean.getData() != null;
                if (isSuccess) {
                    List<MatchRecord> datas = baseBean.getData().getItems();

                    if (callback != null) {
                        callback.onResult(isSuccess, baseBean);
                    }

                    if (listCallback != null) {
                        listCallback.onRefresh(datas);
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(false, null);
                    }

                    if (listCallback != null) {
                        // Failures always report onLoadFailed(true), the same value used for a
                        // refresh, because this method only loads a full list.
                        listCallback.onLoadFailed(true);
                    }
                }
            }

            @Override
            public void onError(Call<MatchListResponse> call, Throwable t, @Nullable Response<MatchListResponse> response) {
                if (callback != null) {
                    callback.onResult(false, null);
                }

                if (listCallback != null) {
                    listCallback.onLoadFailed(true);
                }
            }
        });
    }

    /**
     * 获取超级喜欢话题列表并缓存
     */
    public static void fetchTags() {
        // The topics are cached and their time stamped only for a reply with code 200 and a
        // non-empty list; the empty onError override keeps failures silent.
        AppConfig2.configService.getTopics(UserUtils.buildRequestHeaders(AppContext.getContext()), 2).enqueue(new ApiCallback<ChatTopicResponse>() {
            @Override
            public void onSuccess(@NonNull Call<ChatTopicResponse> call, @NonNull ChatTopicResponse data, @NonNull Response<ChatTopicResponse> response) {
                if (data.getCode() == 200) {
                    if (data.getTopics()!=null&&!data.getTopics().isEmpty()) {
                        AlarmPrefs.setSuperLikeTopicsTime(System.currentTimeMillis());
                        UserUtils.saveSuperLikeTopics(data.getTopics());
                    }
                }

            }

            @Override
            public void onError(Call<ChatTopicResponse> call, Throwable t, @Nullable Response<ChatTopicResponse> response) {

            }
        });
    }

    /**
     * The callback gets the random match reply only for a 2xx reply with a body; every other
     * outcome reports false with null.
     */
    public static void fetchPrivacyInfo(ResultCallback2<MatchResponse> callback) {
        AppConfig2.configService.getRandomMatchUsers(UserUtils.buildRequestHeaders(AppContext.getContext())).enqueue(new retrofit2.Callback<MatchResponse>() {
            @Override
            public void onResponse(Call<MatchResponse> call, Response<MatchResponse> response) {
                MatchResponse responseObj = response.isSuccessful() ? response.body() : null;
                if (callback != null) {
                    callback.onResult(responseObj != null, responseObj);
                }
            }

            @Override
            public void onFailure(Call<MatchResponse> call, Throwable t) {
                if (callback != null) {
                    callback.onResult(false, null);
                }
            }
        });
    }

    /**
     * 刷新用户信息
     */
    public static void refreshUserData() {
        // Delegates to fetchVipConfig without forcing, so the notification setting is only
        // refetched when it is stale or missing.
        fetchVipConfig(false);
    }

    /**
     * 获取漂流瓶任务当前进度
     */
    public static void fetchLuckyBottleProgress() {
        AppConfig2.configService.getLuckyBottleProcess(UserUtils.buildRequestHeaders(AppContext.getContext()))
                .enqueue(new ApiCallback<ApiResponse3<LuckyBottleBean>>() {
                    @Override
                    public void onSuccess(@NonNull Call<ApiResponse3<LuckyBottleBean>> call, @NonNull ApiResponse3<LuckyBottleBean> bean3, @NonNull Response<ApiResponse3<LuckyBottleBean>> response) {
                        // Only a successful reply overwrites the stored progress JSON, under the
                        // same key that sendGift updates after a gift.
                        if (bean3.isSuccess()) {
                            Logger2.d("MarketingActivityUtils", "获取到了当前的漂流瓶进度: " + bean3.getData().getProcess());
                            PreferenceStore.setString(AppContext.getContext(),
                                    "key_lucky_bottle_process", PageRefreshManager.JSON_PARSER.toJson(bean3.getData()));
                        }
                    }
                });
    }

    /**
     * Does nothing for a logged-out user; otherwise sends the id and the isLike value as given and
     * ignores the reply.
     */
    public static void updateGiftState(int id, int isLike) {
        if (!UserUtils.isLoggedIn(AppContext.getContext())) {
            return;
        }
        AppConfig2.configService.evaluatePopular(UserUtils.buildRequestHeaders(AppContext.getContext()), id, isLike).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
            }

            @Override
            public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
            }
        });
    }

    /**
     * 申请成为优质主播
     *  @param params   参数
     * @param callback 回调接口
     */
    public static Call<ApiResponse> applyPopular(ApplyPopularParamBean params, @Nullable ResultCallback2<ApiResponse> callback) {
        // The Call is returned so the caller can cancel it. Any reply routed to onSuccess counts
        // as success here, so the caller must read the ApiResponse for the server's verdict.
        Call<ApiResponse> call = AppConfig2.configService.updatePopulars(UserUtils.buildRequestHeaders(AppContext.getContext()), params.getMap());
        call.enqueue(new ApiCallback<ApiResponse>() {
            @Override
            public void onSuccess(@NonNull Call<ApiResponse> call, @NonNull ApiResponse apiResponse, @NonNull Response<ApiResponse> response) {
                if (callback != null) {
                    callback.onResult(true, apiResponse);
                }
            }

            @Override
            public void onError(Call<ApiResponse> call, Throwable t, @Nullable Response<ApiResponse> response) {
                if (callback != null) {
                    callback.onResult(false, null);
                }
            }
        });
        return call;
    }



    public static void syncFollowing(boolean isVip) {
        // Non-VIP users only sync when AlarmPrefs says the cached data is stale; a VIP user syncs
        // on every call.
        if (!isVip && !AlarmPrefs.isFollowingStale()) {
            return;
        }

        AppConfig2.configService.getGoogleAccessToken(UserUtils.buildRequestHeaders(AppContext.getContext()))
                .enqueue(new ApiCallback<WalletResult<ReportRecordList>>() {
                    @Override
                    public void onSuccess(@NonNull Call<WalletResult<ReportRecordList>> call, @NonNull WalletResult<ReportRecordList> response, @NonNull Response<WalletResult<ReportRecordList>> response2) {
                        // Only code 200 is handled; other codes and transport failures leave the
                        // cache and the sync time untouched.
                        if (response.getCode() == 200) {
                            StickerBuyInfo data = response.getExtras();
                            if (data != null) {
                                UserUtils.setVideoCardStatus(data.getVideoCardStatus());
                            }

                            AlarmPrefs.setFollowingSyncTime(System.currentTimeMillis());

                            // The cache is cleared before the new records are added, so it mirrors
                            // this reply; if the reply has no data or no records it stays empty
                            // after the clear.
                            ReportCacheManager.getInstance().clear();
                            ReportCacheManager.getInstance().withListener(new ReportLoadListener())
                                    .withListener(new ReportSaveListener());
                            ReportRecordList recordList = response.getData();
                            if (recordList == null) {
                                return;
                            }
                            ArrayList<ReportRecord> records = recordList.getRecords();
                            if (records == null) {
                                return;
                            }
                            // Records are added one at a time in the order the server sent them.
                            for (int i = 0; i < records.size(); i++) {
                                ReportRecord reportRecord = records.get(i);
                                ReportCacheManager.getInstance().add(reportRecord);
                            }
                        }
                    }
                });
    }

    public static void fetchRecommendList(ResultCallback2<ArrayList<StickerBean>> callback) {
        // When AlarmPrefs.hasStickerCache() is false the method answers at once with false and
        // whatever UserUtils.getStickers() holds, and makes no request.
        if (!AlarmPrefs.hasStickerCache()) {
            if (callback != null) {
                callback.onResult(false, UserUtils.getStickers());
            }
            return;
        }

        AppConfig2.configService.getVideoViolationDetails(UserUtils.buildRequestHeaders(AppContext.getContext()))
                .enqueue(new retrofit2.Callback<ApiResponse3<ArrayList<StickerBean>>>() {
                    @Override
                    public void onResponse(@NonNull Call<ApiResponse3<ArrayList<StickerBean>>> call, @NonNull Response<ApiResponse3<ArrayList<StickerBean>>> response) {
                        ApiResponse3<ArrayList<StickerBean>> dataResponse = response.body();
                        if (dataResponse != null && dataResponse.isSuccess()) {
                            // The sticker time is stamped and the list saved for any successful
                            // reply, even an empty or null one; the flag is true only for a
                            // non-empty list, so an empty list is saved yet reported as false.
                            AlarmPrefs.setStickerTime(System.currentTimeMillis());

                            ArrayList<StickerBean> stickers = dataResponse.getData();
                            UserUtils.saveStickers(stickers);
                            if (callback != null) {
                                callback.onResult(stickers != null && stickers.size() > 0, stickers);
                            }
                        } else {
                            // A missing body or a failing code falls back to the stored stickers
                            // with false, the same as a transport failure below.
                            if (callback != null) {
                                callback.onResult(false, UserUtils.getStickers());
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ApiResponse3<ArrayList<StickerBean>>> call, @NonNull Throwable t) {
                        if (callback != null) {
                            callback.onResult(false, UserUtils.getStickers());
                        }
                    }
                });
    }

    public static void fetchPhotoList(String callId, String withUserId,
                                      String mode,
                                      boolean callFree,
                                      WeakReference<ResultCallback2<ApiResponse3<RoomJoinData>>> callback
    ) {
        // callFree is sent as "1" or "0"; the other three strings pass through untouched.
        AppConfig2.configService.getAgoraVideoToken(UserUtils.buildRequestHeaders(AppContext.getContext()),
                callId, withUserId,
                mode, callFree ? "1" : "0")
                .enqueue(new retrofit2.Callback<ApiResponse3<RoomJoinData>>() {
                    @Override
                    public void onResponse(@NonNull Call<ApiResponse3<RoomJoinData>> call, @NonNull Response<ApiResponse3<RoomJoinData>> response) {
                        // The flag needs a 2xx reply, a body with isSuccess and data; the body is
                        // still passed along when the flag is false so the caller can read its
                        // code.
                        ApiResponse3<RoomJoinData> rtcTokenApiResponse3 = response.isSuccessful() ? response.body() : null;

                        if (callback != null) {
                            ResultCallback2<ApiResponse3<RoomJoinData>> resultCallback2 = callback.get();
                            if (resultCallback2 != null) {
                                resultCallback2.onResult(rtcTokenApiResponse3 != null && rtcTokenApiResponse3.isSuccess() && rtcTokenApiResponse3.getData() != null, rtcTokenApiResponse3);
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ApiResponse3<RoomJoinData>> call, @NonNull Throwable t) {
                        if (callback != null) {
                            ResultCallback2<ApiResponse3<RoomJoinData>> resultCallback2 = callback.get();
                            if (resultCallback2 != null) {
                                resultCallback2.onResult(false, null);
                            }
                        }
                    }
                });
    }

    public static void uploadPhotoInfo(String address, int code, int willFemale, String location,
ResultCallback2<SettlementResult> callback) {
        // The four values go to the server as given; only the reply's data decides success, and
        // the reply's code is only logged.
        AppConfig2.configService.settleVideoAccounts(UserUtils.buildRequestHeaders(AppContext.getContext()),
                address, code, willFemale, location)
                .enqueue(new retrofit2.Callback<ApiResponse3<SettlementResult>>() {
                    @Override
                    public void onResponse(@NonNull Call<ApiResponse3<SettlementResult>> call, @NonNull Response<ApiResponse3<SettlementResult>> response) {

                        SettlementResult account = null;
                        if (response.isSuccessful()) {
                            ApiResponse3<SettlementResult> body = response.body();
                            if (body != null) {
                                Logger2.d(FeatureVideoChatActivity.TAG, " body.getCode(): " + body.getCode());
                                account = body.getData();
                            }
                        }

                        if (callback != null) {
                            callback.onResult(account != null, account);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ApiResponse3<SettlementResult>> call, @NonNull Throwable t) {
                        if (callback != null) {
                            callback.onResult(false, null);
                        }
                    }
                });
    }

    public static void fetchConfig(String callID, String getWithUserId, ResultCallback2<AppConfigBean> callback) {
          // The callback gets the reply's isSuccess flag and its data, which may be null even when
          // the flag is true.
          AppConfig2.configService.closeLive(UserUtils.buildRequestHeaders(AppContext.getContext()), callID, getWithUserId)
                  .enqueue(new ApiCallback<ApiResponse3<AppConfigBean>>() {
                      @Override
                      public void onSuccess(@NonNull Call<ApiResponse3<AppConfigBean>> call, @NonNull ApiResponse3<AppConfigBean> callEndResult, @NonNull Response<ApiResponse3<AppConfigBean>> response) {
                          if (callback != null) {
                              callback.onResult(callEndResult.isSuccess(), callEndResult.getData());
                          }
                      }

                      @Override
                      public void onError(Call<ApiResponse3<AppConfigBean>> call, Throwable t, @Nullable Response<ApiResponse3<AppConfigBean>> response) {
                          if (callback != null) {
                              callback.onResult(false, null);
                          }
                      }
                  });
    }

    /**
     * 发送喜欢
     *
     * @param id         like id
     * @param isLike     喜欢的状态
     * @param callback   喜欢回调
     */
    /**
     * Takes the call of a user waiting in the random-call pool; type 5 is video and 6 voice. The
     * callback gets the room to join, or false with the response (code 201: someone else answered
     * first) or null.
     */
    public static void fetchBannerData(int callUserId, int type, ResultCallback2<ApiResponse3<RandomMatchData>> callback) {
        AppConfig2.configService.grabVideoPoolOrder(UserUtils.buildRequestHeaders(AppContext.getContext()), callUserId, type)
                .enqueue(new retrofit2.Callback<ApiResponse3<RandomMatchData>>() {
                    @Override
                    public void onResponse(@NonNull Call<ApiResponse3<RandomMatchData>> call, @NonNull Response<ApiResponse3<RandomMatchData>> response) {
                        // The body reaches the callback for any 2xx reply whatever its code; a
                        // non-2xx reply gives null, as does a transport failure.
                        ApiResponse3<RandomMatchData> body = response.isSuccessful() ? response.body() : null;
                        if (callback != null) {
                            callback.onResult(body != null && body.isSuccess(), body);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ApiResponse3<RandomMatchData>> call, @NonNull Throwable t) {
                        if (callback != null) {
                            callback.onResult(false, null);
                        }
                    }
                });
    }

    /**
     * Chain of defaults: this passes onComplete false to sendLikeInternal, which passes isAutoLike
     * false to sendLikeDefault, which passes notShowAnti true to sendLikeWithFlags, so the request
     * carries is_not_deduction "1" and no data_type.
     */
    public static void sendLikeWithSource(int id, String isLike, final LikeCallback callback) {
        sendLikeInternal(id, isLike, false, callback);
    }

    /**
     * Same as sendLikeDefault with isAutoLike fixed to false, keeping the caller's onComplete
     * value.
     */
    public static void sendLikeInternal(int id, String isLike, boolean onComplete, LikeCallback callback) {
        sendLikeDefault(id, isLike, onComplete, false, callback);
    }

    public static void fetchAnchorInfo(String userId, ResultCallback2<User> callback) {
        AppConfig2.configService.getChannelInfo(UserUtils.buildRequestHeaders(AppContext.getContext()), userId).enqueue(new retrofit2.Callback<ApiResponse3<UserResponse>>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse3<UserResponse>> call, @NonNull Response<ApiResponse3<UserResponse>> response) {
                // The user is unwrapped through three layers (reply body, data, user); a null at
                // any layer, or a non-2xx reply, reports false with null.
                ApiResponse3<UserResponse> responseObj = null;
                UserResponse data = null;
                User user = null;
                if (response.isSuccessful()) {
                    responseObj = response.body();
                    if (responseObj != null) {
                        data = responseObj.getData();
                        if (data != null) {
                            user = data.getUser();
                        }
                    }
                }
                if (callback != null) {
                    callback.onResult(user != null, user);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ApiResponse3<UserResponse>> call, @NonNull Throwable t) {
                if (callback != null) {
                    callback.onResult(false, null);
                }
            }
        });
    }

    public static void fetchStrategyUser() {
        // Fetches one server-chosen user with a script of chat messages and replays them through
        // MessageSender.
        Logger2.d(OnlineMessageScheduler.TAG, "开始请求策略用户");
        AppConfig2.configService.getStrategyUser(UserUtils.buildRequestHeaders(AppContext.getContext())).enqueue(new retrofit2.Callback<ServerResponse>() {
            @Override
            public void onResponse(@NonNull Call<ServerResponse> call, @NonNull Response<ServerResponse> response) {
                if (response.isSuccessful()) {
                    ServerResponse data = response.body();
                    if (data != null) {
                        User user = data.getUserInfo();
                        UserRelations relations = data.getUserRelations();

                        ArrayList<ChatMessage> chatMessages = data.getMessageContent();
                        // Messages are only simulated when both the user and a non-empty message
                        // list are present; the relations may be null and are passed on as they
                        // are.
                        if (user != null && chatMessages != null && chatMessages.size() > 0) {
                            Logger2.d(OnlineMessageScheduler.TAG, "策略用户成功获取  用户id为：" + user.getId() + "  用户名为： " + user.getUsername());
                            MessageSender.sendSimulatedMessages(user, relations, chatMessages);
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ServerResponse> call, @NonNull Throwable t) {
            }
        });
    }

    public static void updateUserInfo(Map<String, String> params) {
        // Sends the given fields as a profile update; on success the returned session replaces the
        // stored profile.
        AppConfig2.configService.updateProfile(UserUtils.buildRequestHeaders(AppContext.getContext()), params).enqueue(new ApiCallback<ApiResponse3<LoginSession>>() {
            @Override
            public void onSuccess(@NonNull Call<ApiResponse3<LoginSession>> call, @NonNull ApiResponse3<LoginSession> baseBean, @NonNull Response<ApiResponse3<LoginSession>> response) {
                if (baseBean.isSuccess()) {
                    AppConfig2.setProfile(baseBean.getData());
                    // Subscribers receive the same EmptyMarker event whether the update worked or
                    // not, so it marks completion, not success. A failing code goes through
                    // onError, which posts it once, not twice.
                    EventBus.getDefault().post(new EmptyMarker());
                } else {
                    onError(call, null, response);
                }
            }

            @Override
            public void onError(Call<ApiResponse3<LoginSession>> call, Throwable t, @Nullable Response<ApiResponse3<LoginSession>> response) {
                EventBus.getDefault().post(new EmptyMarker());
                super.onError(call, t, response);
            }
        });
    }

    public static void fetchSyncInfo(String matchId, ResultCallback2<ApiResponse3<ConnectResult>> callback) {
        // Sends the match id as a connect request.
        AppConfig2.configService.applyConnect(UserUtils.buildRequestHeaders(AppContext.getContext()),
                matchId).enqueue(new retrofit2.Callback<ApiResponse3<ConnectResult>>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse3<ConnectResult>> call, @NonNull Response<ApiResponse3<ConnectResult>> response) {
                ApiResponse3<ConnectResult> data = response.body();

                // A reply without a body, such as a non-2xx status, reaches no callback at all;
                // only a transport failure reports false, so callers must not rely on always
                // hearing an answer.
                if (callback != null && data != null) {
                    callback.onResult(data.isSuccess(), data);
                }
            }

            @Override
            public void onFailure(@NonNull retrofit2.Call<ApiResponse3<ConnectResult>> call, @NonNull Throwable t) {
                if (callback != null) {
                    callback.onResult(false, null);
                }
            }
        });
    }

    /**
     * 获取派对列表
     *
     * @param pageCount 页数
     * @param pageSize  页容量
     */
    public static void fetchPartyList(int pageCount, int pageSize, @Nullable ResultCallback2<PartyPageResponse<List<PartyListBean>>> callback) {
        // Requests one page of the party list with the page number and size as given.
        AppConfig2.configService.getLiveList(UserUtils.buildRequestHeaders(AppContext.getContext()), pageCount, pageSize)
                .enqueue(new ApiCallback<PartyPageResponse<List<PartyListBean>>>() {
                    @Override
                    public void onSuccess(@NonNull Call<PartyPageResponse<List<PartyListBean>>> call, @NonNull PartyPageResponse<List<PartyListBean>> response, @NonNull Response<PartyPageResponse<List<PartyListBean>>> response2) {
                        // Only code 200 counts as success; any other code is routed through
                        // onError so the callback hears false with null in both cases.
                        if (response.getCode() == 200) {
                            if (callback != null) {
                                callback.onResult(true, response);
                            }
                        } else {
                            onError(call, null, response2);
                        }
                    }

                    @Override
                    public void onError(Call<PartyPageResponse<List<PartyListBean>>> call, Throwable t, @Nullable Response<PartyPageResponse<List<PartyListBean>>> response) {
                        if (callback != null) {
                            callback.onResult(false, null);
                        }
                    }
                });
    }



    /**
     * 上报用户在线状态
     *
     * @param shouldCheckTime 是否检查时间间隔
     */
    public static void reportOnlineState(boolean shouldCheckTime) {
        // Reports the user as online, at most once per session timeout when shouldCheckTime is
        // true, and does nothing for a logged-out user.
        boolean isLogin = UserUtils.isLoggedIn(AppContext.getContext());
        if (!isLogin) {
            return;
        }
        // The time is taken before the request so the stamp written after a good reply is the
        // start time of this request.
        final long time = System.currentTimeMillis();
        if (Logger2.isDebug())
            Logger2.d("OnlineState", "shouldCheckTime ： " + shouldCheckTime);
        if (shouldCheckTime) {
            // Throttle check: with a last stamp of 1,000,000 ms, a current time of 1,030,000 ms
            // and a session timeout of 60,000 ms the difference is 30,000, below the timeout, so
            // no request is sent. A missing stamp reads as 0, so the first check always passes.
            long differ = time - PreferenceStore.getLongOr(AppContext.getContext(), "upline_chechtime", 0L);
            long num = UserUtils.getSessionTimeoutMillis();
            if (differ < num) {
                if (Logger2.isDebug())
                    Logger2.d("OnlineState", "时间间隔没到，不请求 ： ");
                return;
            }
            if (Logger2.isDebug())
                Logger2.d("OnlineState", "时间到： ");

        } else {
            if (Logger2.isDebug())
                Logger2.d("OnlineState", "不需要检查时间间隔（既登录成功就立马请求）");
        }
        if (Logger2.isDebug())
            Logger2.d("OnlineState", "开始请求数据");

        // With no stored token a refresh is requested, but this request still goes out with the
        // empty value; a later call picks up the new token once it has been stored.
        String deviceToken = PreferenceStore.getString2(AppContext.getContext(), "device_token");
        if (TextUtils.isEmpty(deviceToken)){
            PushTokenHelper.refreshToken();
        }

        AppConfig2.configService.updateOnlineState(UserUtils.buildRequestHeaders(AppContext.getContext()), deviceToken).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                // A 401 means the session is no longer valid: local user data is cleared, and then
                // either background apps are killed when the app is in the background, or the
                // login screen is opened with the back stack cleared.
                if (response.code() == 401) {
                    UserUtils.logout();
                    if (ActivityUtils.isAppInBackground(AppContext.getContext())){
                        ActivityUtils.killBackgroundApps();
                    }else{
                        LoginWayActivity.launchClearTop(AppContext.getContext());
                    }
                }
                else if (response.isSuccessful()) {
                    // The stamp is written only after a successful reply, so a failed report does
                    // not start a new throttle window and the next call tries again.
                    PreferenceStore.setLong(AppContext.getContext(), "upline_chechtime", time);
                }
            }

            @Override
            public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
            }
        });
    }

    public static void claimVideoCard() {
        // Claims the video cards and copies the server's two sets of card amounts into the local
        // user data.
        AppConfig2.configService.getVideoCards(UserUtils.buildRequestHeaders(AppContext.getContext())).enqueue(new ApiCallback<ApiResponse3<VideoCardGrant>>() {
            @Override
            public void onSuccess(@NonNull Call<ApiResponse3<VideoCardGrant>> call, @NonNull ApiResponse3<VideoCardGrant> response, @NonNull Response<ApiResponse3<VideoCardGrant>> response2) {
                VideoCardGrant data = response.getData();
                Logger2.d("VideoCardActivity", "领取视频卡成功 : data ： " + data);
                // hasReceived is set only when current and popular card amounts are present.
                // Missing data or an error clears it.
                if (data != null && data.getCurrent() != null && data.getOther() != null) {
                    VideoCardActivity.hasReceived = true;
                    // The current amounts become the regular card and the other amounts the
                    // popular card; onVideoCardReceived takes them in that order, regular first.
                    VideoCardGrant.CardAmounts current = data.getCurrent();
                    VideoCard video = new VideoCard();
                    video.setCanGainAmount(current.getCanGainAmount());
                    video.setRemainAmount(current.getRemainAmount());
                    video.setUsedAmount(current.getUsedAmount());
                    video.setMyCardAmount(current.getMyCardAmount());

                    VideoCardGrant.CardAmounts other = data.getOther();
                    VideoCard popular = new VideoCard();
                    popular.setCanGainAmount(other.getCanGainAmount());
                    popular.setRemainAmount(other.getRemainAmount());
                    popular.setUsedAmount(other.getUsedAmount());
                    popular.setMyCardAmount(other.getMyCardAmount());

                    UserUtils.onVideoCardReceived(video, popular);

                } else {
                    VideoCardActivity.hasReceived = false;
                }


            }

            @Override
            public void onError(Call<ApiResponse3<VideoCardGrant>> call, Throwable t, @Nullable Response<ApiResponse3<VideoCardGrant>> response) {
                VideoCardActivity.hasReceived = false;
                super.onError(call, t, response);
            }
        });
    }

    /**
     * 同步礼物清单
     */
    public static void syncGiftList() {
        // Uses the cached gift list when it is fresh and non-empty; otherwise fetches a new one
        // and invalidates the animation caches of gifts whose updatedAt changed.
        List<GiftBean> gifts = AppConfig2.getGifts();
        if (!AlarmPrefs.isGiftStale() && gifts != null && !gifts.isEmpty()) {
            Logger2.d("lottie", "不需要请求新的礼物，加载礼物缓存到 Utils 中");
            // The fresh-cache path still rewrites the stored list: AppConfig2.gifts is serialized
            // to JSON, encoded with TextCodec and saved under "const_gift_list", then each gift is
            // registered with LottieCache and LottieLoader before the cache directory is scanned.
            String json = new Gson().toJson(AppConfig2.gifts, new TypeToken<List<GiftBean>>(){}.getType());
            PreferenceStore.setString(AppContext.getContext(), "const_gift_list", TextCodec.encode(json));

            for (GiftBean gift : AppConfig2.gifts) {
                LottieCache.getInstance().putAnimationItem(gift);
                LottieLoader.loadGift(gift);
            }
            LottieCache.getInstance().scanRootDirectory();
            return;
        }
        AppConfig2.configService.getGifts(UserUtils.buildRequestHeaders(AppContext.getContext())).enqueue(new ApiCallback<ApiResponse3<List<GiftBean>>>() {
            @Override
            public void onSuccess(@NonNull Call<ApiResponse3<List<GiftBean>>> call, @NonNull ApiResponse3<List<GiftBean>> response, @NonNull Response<ApiResponse3<List<GiftBean>>> response2) {
                // Only code 200 is acted on; the gift time is stamped before the diff so a crash
                // in the diff still marks the list as fresh.
                if (response.getCode() == 200) {
                    AlarmPrefs.setGiftTime(System.currentTimeMillis());

                    List<GiftBean> receivedGifts = response.getData();
                    // The old list is the one captured before the request, not AppConfig2.gifts at
                    // reply time, so a change to the field while the request was pending is not
                    // diffed.
                    List<GiftBean> dirtyTmp = gifts;
                    //遍历原始数据
                    if (dirtyTmp != null) {
                        for (int i = 0; i < dirtyTmp.size(); i++) {
                            GiftBean originBean = dirtyTmp.get(i);
                            GiftBean potentialCandi = null;
                            //遍历新数据
                            for (int n = 0; n < receivedGifts.size(); n++) {
                                GiftBean candi = receivedGifts.get(n);
                                if (candi.getId() == originBean.getId()) {
                                    potentialCandi = candi;
                                    break;
                                }
                            }

                            // A changed updatedAt marks a gift whose files must be reloaded: an
                            // old gift id 7 with updatedAt 100 against a new one with updatedAt
                            // 120 removes the keys "7" and "7_preview" and the animation item 7.
                            if (potentialCandi != null && originBean.getUpdatedAt() != potentialCandi.getUpdatedAt()) {
                                Logger2.d("lottie", "找到updateAt 不同的 bean：" + potentialCandi.getName());

                                File japJapRes = new File(LottieCache.getCacheDir("" + originBean.getId()));
                                File prevRes = new File(LottieCache.getCacheDir(originBean.getId() + "_preview"));
                                // The existence checks only log the old files' sizes; what is
                                // dropped here are the LottieCache map entries keyed by the id and
                                // by id plus "_preview".
                                if (japJapRes.exists()) {
                                    Logger2.d("lottie", "删除旧礼物特效结果：" + FileUtils.formatSize(japJapRes));
                                }

                                if (prevRes.exists()) {
                                    Logger2.d("lottie", "删除旧礼物预览特效结果：" + FileUtils.formatSize(prevRes));
                                }

                                // The boxed Integer makes remove work by value or key, never by
                                // list position.
                                LottieCache.getInstance().getAnimationItems().remove(Integer.valueOf(originBean.getId()));
                                LottieCache.getInstance().getImageDirs().remove("" + originBean.getId());
                                LottieCache.getInstance().getImageDirs().remove(originBean.getId() + "_preview");
                                LottieCache.getInstance().getJsonPaths().remove("" + originBean.getId());
                                LottieCache.getInstance().getJsonPaths().remove(originBean.getId() + "_preview");
                            } else {
                                Logger2.d("lottie", "没有找到不同的旧礼物");
                            }
                        }
                    }

                    // The new list replaces the field before it is serialized, so the stored JSON
                    // and the in-memory list match.
                    AppConfig2.gifts = receivedGifts;

                    // 礼物清单以 Json 数据形式保存
                    String json = new Gson().toJson(AppConfig2.gifts, new TypeToken<List<GiftBean>>(){}.getType());
                    PreferenceStore.setString(AppContext.getContext(), "const_gift_list", TextCodec.encode(json));

                    // Every gift in the new list is registered and loaded again, not only the
                    // changed ones; the final scan runs after all of them have been added.
                    for (GiftBean gift : receivedGifts) {
                        LottieCache.getInstance().putAnimationItem(gift);
                        LottieLoader.loadGift(gift);
                    }
                    LottieCache.getInstance().scanRootDirectory();
                }
            }
        });

    }
    /**
     * 获取 Token 信息
     *
     * @param callback
     */
    public static void fetchVipStatus(ResultCallback2<ApiResponse3<RtcTokenResponse>> callback) {
        // Requests a token for a new live room.
        AppConfig2.configService.createLive(UserUtils.buildRequestHeaders(AppContext.getContext()))
                .enqueue(new retrofit2.Callback<ApiResponse3<RtcTokenResponse>>() {
                    @Override
                    public void onResponse(@NonNull Call<ApiResponse3<RtcTokenResponse>> call, @NonNull Response<ApiResponse3<RtcTokenResponse>> response) {
                        ApiResponse3<RtcTokenResponse> responseObj = response.body();
                        // A reply without a body reaches no callback; a body is passed with its
                        // isSuccess flag.
                        if (callback != null && responseObj != null) {
                            callback.onResult(responseObj.isSuccess(), responseObj);

                            // The renewal is only scheduled when a callback was supplied and the
                            // reply carries token info: an expire time of 5,000,000 schedules
                            // renewal at 4,940,000, sixty seconds earlier.
                            if (responseObj.isSuccess() && responseObj.getData() != null &&
                                    responseObj.getData().getTokenInfo() != null) {
                                // 调度 Token 续期（提前1分钟）
                                RtcGroupPartyHelper.getInstance().scheduleTokenRenewal(
                                        responseObj.getData().getTokenInfo().getExpireTime() - 60000L
                                );
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ApiResponse3<RtcTokenResponse>> call, @NonNull Throwable t) {
                        if (callback != null) {
                            callback.onResult(false, null);
                        }
                    }
                });

    }

    /**
     * 发送超级喜欢
     *
     * @param userId     用户id
     * @param isLike     喜欢的状态
     * @param message    留言
     * @param onComplete 是否发送完成回调
     * @param callback   喜欢回调
     */
    public static void sendSuperLike(int userId, String isLike, String message, final boolean onComplete, boolean isAutoLike, LikeCallback callback) {
        // Same checks, analytics and response handling as sendLikeWithFlags, but is_not_deduction
        // is always "1" and the optional message is attached as superlike_message.
        if (!isNetworkAvailable(AppContext.getContext())) {
            Toast.makeText(AppContext.getContext(), AppContext.getContext().getString(R.string.check_your_internet_connection), Toast.LENGTH_LONG).show();
            return;
        }
        if (userId == -1) return;
        if ("1".equals(isLike)) {
            AnalyticsHelper.onEvent(AppContext.getContext(), "slide_like");
        } else if ("3".equals(isLike)) {
            AnalyticsHelper.onEvent(AppContext.getContext(), "slide_dontlike");
        } else if ("2".equals(isLike)) {
            AnalyticsHelper.onEvent(AppContext.getContext(), "slide_superlike");
        } else if ("4".equals(isLike)) {
            AnalyticsHelper.onEvent(AppContext.getContext(), "pop_superlike_like");
        } else if ("5".equals(isLike)) {
            AnalyticsHelper.onEvent(AppContext.getContext(), "pop_superlike_dislike");
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("like_id", String.valueOf(userId));
        params.put("status", isLike);
        if (isAutoLike) {
            params.put("data_type", 1);
        }
        // Unlike sendLikeWithFlags, there is no parameter for this flag; every super like is sent
        // with "1".
        params.put("is_not_deduction", "1");
        // An empty or null message leaves the key out instead of sending an empty string.
        if (!TextUtils.isEmpty(message)) {
            params.put("superlike_message", message);
        }
        AppConfig2.configService.submitLikes(UserUtils.buildRequestHeaders(AppContext.getContext()), params)
                .enqueue(new retrofit2.Callback<LikeResult>() {
                    @Override
                    public void onResponse(@NonNull Call<LikeResult> call, @NonNull Response<LikeResult> response) {

                        boolean isSuccess = false;

                        if (callback != null) {
                            callback.onLikeFinished(userId);
                        }

                        if (response.isSuccessful()) {
                            LikeResult result = response.body();
                            if (result != null) {
                                isSuccess = true;
                                AnalyticsHelper.onEventWithLabel(AppContext.getContext(), "slide_success", isLike);

                                if (callback != null) {
                                    callback.onLikeSuccess(onComplete, result);
                                }
                            }
                        }

                        if (!isSuccess) {
                            onFailure(null, null);
                        }
                    }

                    @Override
                    public void onFailure(Call<LikeResult> call, Throwable t) {
                        AnalyticsHelper.onEventWithKeyValue(AppContext.getContext(), "slide_failed", isLike, t == null ? "default" : t.getMessage());
                        if (callback != null) {
                            callback.onLikeFailed();
                            callback.onLikeFinished(userId);
                        }
                    }
                });

    }

    public static void fetchGiftStatus(String callId, int id,

ResultCallback2<ApiResponse> callback) {
        // Sends the call id and user id as a join request.
        AppConfig2.configService.joinConnect(UserUtils.buildRequestHeaders(AppContext.getContext()), callId, id).enqueue(new retrofit2.Callback<ApiResponse>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse> call, @NonNull Response<ApiResponse> response) {
                ApiResponse giftResponseApiResponse3 = response.body();
                // Only a successful body reaches the callback; a failing code or a missing body
                // gets no answer, while a transport failure reports false with null.
                if (callback != null && giftResponseApiResponse3 != null && giftResponseApiResponse3.isSuccess()) {
                    callback.onResult(giftResponseApiResponse3.isSuccess(), giftResponseApiResponse3);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ApiResponse> call, @NonNull Throwable t) {
                if (callback != null) {
                    callback.onResult(false, null);
                }
            }
        });
    }

    public static void fetchRoomInfo(String streamId) {
        // Fetches the video card count for the stream and stores it in UserUtils.
        AppConfig2.configService.rewindLike(UserUtils.buildRequestHeaders(AppContext.getContext()), streamId).enqueue(new retrofit2.Callback<VideoCardInfoResponse>() {
            @Override
            public void onResponse(@NonNull Call<VideoCardInfoResponse> call, @NonNull Response<VideoCardInfoResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    VideoCardInfoResponse infoResponse = response.body();
                    // A count of -1 is stored as Integer.MAX_VALUE, so numeric comparisons against
                    // lastCardUsed see it as larger than any real count; other counts are stored
                    // unchanged.
                    if (infoResponse.getCardCount() == -1) {
                        UserUtils.lastCardUsed = Integer.MAX_VALUE;
                    } else {
                        UserUtils.lastCardUsed = infoResponse.getCardCount();
                    }

                    // The card status is updated only when the reply carries card data; a non-2xx
                    // reply or a transport failure changes nothing.
                    VideoCardInfoResponse.CardData cardData = infoResponse.getCardData();
                    if (cardData != null) {
                        UserUtils.setVideoCardStatus(cardData.getStatus());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<VideoCardInfoResponse> call, @NonNull Throwable t) {
            }
        });
    }


    /**
     * 上传视频
     */
    public static Call<UploadResponse> uploadVideo(File videoFile, int position, ResultCallback2<Pair2<Integer, String>> callback) {
        // This upload uses a UserApi created from ApiClient rather than AppConfig2.configService.
        UserApi apiService = ApiClient.getInstance().create(UserApi.class);

        final String VIDEO_HEADER = "video/*";

        MediaType imgType = MediaType.parse(VIDEO_HEADER);
        RequestBody fileRequestBody = RequestBody.create(imgType, videoFile);
        // The file goes in the form field "Filedata" under its own file name, with a generic video
        // media type.
        MultipartBody.Part fileParams = MultipartBody.Part.createFormData("Filedata", videoFile.getName(), fileRequestBody);

        // The session headers are extended with the token and filetypes entries the upload
        // endpoint reads.
        Map<String, String> headers = UserUtils.buildRequestHeaders(AppContext.getContext());
        MapUtil.putParam(headers, "token", "12345");
        MapUtil.putParam(headers, "filetypes", "none_imagezip");
        Call<UploadResponse> call = apiService.submitObjectOperation(headers, fileParams);
        call.enqueue(new retrofit2.Callback<UploadResponse>() {
            @Override
            public void onResponse(@NonNull Call<UploadResponse> call, @NonNull Response<UploadResponse> response) {
                if (response.isSuccessful()) {
                    UploadResponse data = response.body();
                    Pair2<Integer, String> urlHolder = null;
                    // Only the first returned file is used; its relative url is prefixed with
                    // AppContext.getBaseUrl(), and the position is paired with it so the caller
                    // can match the url to the slot it uploaded.
                    if (data != null && data.getFiles() != null && !data.getFiles().isEmpty() && data.getFiles().get(0).getUrl() != null) {
                        Logger2.d("asdfsfsdf", "url : " + AppContext.getBaseUrl() + data.getFiles().get(0).getUrl());
                        urlHolder = new Pair2<>(position, AppContext.getBaseUrl() + data.getFiles().get(0).getUrl());
                    }
                    // The callback is only invoked for a 2xx reply; a non-2xx status gets no
                    // answer, while a transport failure reports false with null.
                    if (callback != null) {
                        callback.onResult(urlHolder != null, urlHolder);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<UploadResponse> call, @NonNull Throwable t) {
                if (callback != null) {
                    callback.onResult(false, null);
                }
            }
        });
        return call;
    }

    public static void fetchAnchorDetail(int userId, ResultCallback2<ApiResponse3<ConnectResult>> callback) {
        // Sends the user id to the connect-invite endpoint; a reply without a body gets no answer,
        // a body is passed with its isSuccess flag.
        AppConfig2.configService.handleConnectInvite(UserUtils.buildRequestHeaders(AppContext.getContext()), userId).enqueue(new retrofit2.Callback<ApiResponse3<ConnectResult>>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse3<ConnectResult>> call, @NonNull Response<ApiResponse3<ConnectResult>> response) {
                ApiResponse3<ConnectResult> couponBeanApiResponse3 = response.body();
                if (callback != null && couponBeanApiResponse3 != null) {
                    callback.onResult(couponBeanApiResponse3.isSuccess(), couponBeanApiResponse3);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ApiResponse3<ConnectResult>> call, @NonNull Throwable t) {
                if (callback != null) {
                    callback.onResult(false, null);
                }
            }
        });
    }

    /**
     * Returns null without a request or callback when the user is logged out; otherwise returns
     * the enqueued Call.
     */
    public static Call<ApiResponse3<ReportResult>> reportUser(String userId,
                                                              String platformType,
                                                              String reportId,
                                                              String content,
                                                              String localVideo,
                                                              String remoteVideo,
                                                              ResultCallback2<ReportResult> callback) {
        boolean isLogin = UserUtils.isLoggedIn(AppContext.getContext());
        if (!isLogin) {
            return null;
        }
        // The three ids go in as given; content and the two video urls are added only when
        // non-empty, so an empty field is left out instead of sent blank.
        HashMap<String, String> params = new HashMap<>();
        params.put("report_user_id", userId);
        params.put("channel", platformType);
        params.put("report_type", reportId);
        if (!TextUtils.isEmpty(content)) {
            params.put("report_content", content);
        }

        if (!TextUtils.isEmpty(localVideo)) {
            params.put("user_video_url", localVideo);
            if (Logger2.isDebug()) {
                Logger2.d("asdfsfsdf", "local : " + localVideo);
            }
        }

        if (!TextUtils.isEmpty(remoteVideo)) {
            params.put("report_user_video_url", remoteVideo);
            if (Logger2.isDebug()) {
                Logger2.d("asdfsfsdf", "remote : " + remoteVideo);
            }
        }
        Call<ApiResponse3<ReportResult>> call = AppConfig2.configService.reportUserVideo(UserUtils.buildRequestHeaders(AppContext.getContext()), params);
        call.enqueue(new ApiCallback<ApiResponse3<ReportResult>>() {
            @Override
            public void onSuccess(@NonNull Call<ApiResponse3<ReportResult>> call, @NonNull ApiResponse3<ReportResult> apiResponse3, @NonNull Response<ApiResponse3<ReportResult>> response) {
                if (Logger2.isDebug())
                    Logger2.info("举报回调成功");

                // Code 200 passes the report data; 202 adds the report-failed toast before
                // reporting false; every other code just reports false.
                if (apiResponse3.getCode() == 200) {
                    if (callback != null) {
                        callback.onResult(true, apiResponse3.getData());
                    }
                } else if (apiResponse3.getCode() == 202) {
                    ToastUtils.showToast(AppContext.getContext().getString(R.string.text_report_failed));
                    if (callback != null) {
                        callback.onResult(false, null);
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(false, null);
                    }
                }
            }

            // The error path only logs and runs the base handling; the callback hears nothing
            // after a transport failure.
            @Override
            public void onError(Call<ApiResponse3<ReportResult>> call, Throwable t, @Nullable Response<ApiResponse3<ReportResult>> response) {
                super.onError(call, t, response);
                if (Logger2.isDebug())
                    Logger2.info("举报回调失败");
            }
        });
        return call;
    }

    /**
     * Only recommended live hosts and popular users clock in or out; everyone else returns at
     * once. The request sends 1 for on duty and 0 for off duty.
     */
    public static void uploadClockStatus(boolean isOnDutyCard){
        boolean isLiveHost = LiveHostManager.getInstance().isRecommendedHost();
        boolean isPopUser = AppConfigManager.isPopularUser();
        if(!isLiveHost && !isPopUser){
            return;
        }

        Logger2.d("SuspensionWindowManager", " 开始请求打上下班卡  type  : " + (isOnDutyCard ? 1 : 0));

        AppConfig2.configService.punchClock(UserUtils.buildRequestHeaders(AppContext.getContext()),isOnDutyCard ? 1 : 0)
                .enqueue(new ApiCallback<ApiResponse3<SuspensionResponse>>() {
                    @Override
                    public void onSuccess(@NonNull Call<ApiResponse3<SuspensionResponse>> call, @NonNull ApiResponse3<SuspensionResponse> suspensionBeanApiResponse3, @NonNull Response<ApiResponse3<SuspensionResponse>> response) {
                        Logger2.d("SuspensionWindowManager", " postLiveHostClock onSuccess responseBean.getCode() : " + suspensionBeanApiResponse3.getCode());
                        // On code 200 an off-duty punch refetches the clock info from the server,
                        // while an on-duty punch adds a local schedule entry instead, stamped with
                        // today's date and time, so the clock shows on duty without another
                        // request.
                        if (suspensionBeanApiResponse3.getCode() == 200){
                            if (!isOnDutyCard){
                                // 拉取最新的 打卡状况
                                MatchRepository.fetchClockInInfo();
                            }else{
                                // 临时算一个 打卡状况
                                HostClock clock = LiveHostManager.getInstance().getHostClock();
                                // The local entry is only added when a clock has already been
                                // loaded; otherwise the on-duty success changes nothing locally.
                                if (clock != null) {
                                    Date today = new Date();

                                    clock.setStatus(0);
                                    HostClock.ScheduleItem scheduleItem = new HostClock.ScheduleItem();
                                    scheduleItem.setStart(LiveHostManager.dateFormat.format(today));
                                    scheduleItem.setEnd(LiveHostManager.timeFormat.format(today));
                                    scheduleItem.setTime("00:00");
                                    scheduleItem.setHours(0.1f);

                                    // A clock with no schedule list gets an empty list first so
                                    // the add below cannot fail.
                                    if (clock.getSchedules() == null){
                                        clock.setSchedules(new ArrayList<>());
                                    }
                                    clock.getSchedules().add(scheduleItem);
                                }
                            }
                        }else{
                            // 拉取最新的 打卡状况
                            MatchRepository.fetchClockInInfo();
                            // A failing code refetches the clock and meanwhile marks the loaded
                            // clock's status as 1.
                            if (LiveHostManager.getInstance().getHostClock() != null) {
                                LiveHostManager.getInstance().getHostClock().setStatus(1);
                            }
                        }
                    }

                    @Override
                    public void onError(Call<ApiResponse3<SuspensionResponse>> call, Throwable t, @Nullable Response<ApiResponse3<SuspensionResponse>> response) {
                        super.onError(call, t, response);
                        // After a transport failure a SuspensionRefreshEvent lets listeners redraw
                        // from the state they already have.
                        EventBus.getDefault().post(new SuspensionRefreshEvent());
                    }
                });
    }

    public static void fetchFeedList(ResultCallback2<FeedResponse> callback) {
        // Standard shape: the body only counts for a 2xx reply, and the flag is simply whether one
        // arrived.
        AppConfig2.configService.getFeature(UserUtils.buildRequestHeaders(AppContext.getContext())).enqueue(new retrofit2.Callback<FeedResponse>() {
            @Override
            public void onResponse(@NonNull Call<FeedResponse> call, @NonNull Response<FeedResponse> response) {
                FeedResponse responseObj = response.isSuccessful() ? response.body() : null;

                if (callback != null) {
                    callback.onResult(responseObj != null, responseObj);
                }
            }

            @Override
            public void onFailure(@NonNull Call<FeedResponse> call, @NonNull Throwable t) {
                if (callback != null) {
                    callback.onResult(false, null);
                }
            }
        });
    }

    /**
     * Fetches the next batch of match cards, with the day's card counts.
     */
    public static void fetchUsers(ResultCallback2<FindMatchResponse> callback) {
        // The flag is true whenever a 2xx reply carries a body, whatever the body's own code.
        AppConfig2.configService.findMatch(UserUtils.buildRequestHeaders(AppContext.getContext())).enqueue(new retrofit2.Callback<FindMatchResponse>() {
            @Override
            public void onResponse(@NonNull Call<FindMatchResponse> call, @NonNull Response<FindMatchResponse> response) {
                FindMatchResponse responseObj = response.isSuccessful() ? response.body() : null;
                if (callback != null) {
                    callback.onResult(responseObj != null, responseObj);
                }
            }

            @Override
            public void onFailure(@NonNull Call<FindMatchResponse> call, @NonNull Throwable t) {
                if (callback != null) {
                    callback.onResult(false, null);
                }
            }
        });
    }

    public static void fetchBalance(ResultCallback2<MessageHistoryResult> callback) {
        // The flag is true whenever a 2xx reply carries a body, whatever the body's own code.
        AppConfig2.configService.getMatchList(UserUtils.buildRequestHeaders(AppContext.getContext())).enqueue(new retrofit2.Callback<MessageHistoryResult>() {
            @Override
            public void onResponse(@NonNull Call<MessageHistoryResult> call, @NonNull Response<MessageHistoryResult> response) {
                MessageHistoryResult responseObj = response.isSuccessful() ? response.body() : null;

                if (callback != null) {
                    callback.onResult(responseObj != null, responseObj);
                }
            }

            @Override
            public void onFailure(@NonNull Call<MessageHistoryResult> call, @NonNull Throwable t) {
                if (callback != null) {
                    callback.onResult(false, null);
                }
            }
        });
    }

    public static void fetchRandomMatch(int code, int time,
                                        String userId,
                                        String userName, ResultCallback2<ApiResponse3<CoinBalance>> callback) {
        // The four values are sent as given; the flag needs a 2xx reply whose body isSuccess and
        // carries data, and the body is passed even when the flag is false.
        AppConfig2.configService.reportVideoDuration(UserUtils.buildRequestHeaders(AppContext.getContext()), code, time, userId, userName).enqueue(new retrofit2.Callback<ApiResponse3<CoinBalance>>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse3<CoinBalance>> call, @NonNull Response<ApiResponse3<CoinBalance>> response) {
                ApiResponse3<CoinBalance> dataApiResponse3 = response.isSuccessful() ? response.body() : null;

                if (callback != null) {
                    callback.onResult(dataApiResponse3 != null && dataApiResponse3.isSuccess() && dataApiResponse3.getData() != null, dataApiResponse3);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ApiResponse3<CoinBalance>> call, @NonNull Throwable t) {
                if (callback != null) {
                    callback.onResult(false, null);
                }
            }
        });

    }

    /***
     * 发送消息预处理
     * */
    public static void sendMessage(int code, int time,
                                   boolean flag,
                                   String userName) {
        // Code 8 goes to the notify endpoint through sendFirstMessage; every other code goes to
        // the statistic endpoint with status 0.
        if (code == 8) {
            sendFirstMessage(userName);
        } else {
            sendMessageStatistic(code, time, flag, userName, 0);
        }

    }

    /**
     * 上报发送消息统计
     */
    public static void sendMessageStatistic(int code, int time, boolean flag,
                                          String userName, int status) {
        // A non-flag message records the send time and marks that a message was sent for the
        // reduce count; initAutoSendMessage clears this mark again when fresh settings arrive.
        if (!flag) {
            PreferenceStore.setLong(AppContext.getContext(), "last_send_message_time", System.currentTimeMillis());
            PreferenceStore.setBoolean(AppContext.getContext(), "hassend_message_for_reduce_count", true);
        }
        Call<ApiResponse3<MessageSendResult>> call;
        // With flag true the request sends "1" and no user name; otherwise it sends "0" with the
        // user name. code and time are turned into strings in both cases.
        if (flag) {
            Logger2.d(OnlineMessageScheduler.TAG, "sendMessageStatistic");
            call = AppConfig2.configService.sendLikeMessageStatistic(UserUtils.buildRequestHeaders(AppContext.getContext()), "" + code, "" + time, "1", null, status);
        } else {
            call = AppConfig2.configService.sendLikeMessageStatistic(UserUtils.buildRequestHeaders(AppContext.getContext()), "" + code, "" + time, "0", userName, status);
        }
        call.enqueue(new retrofit2.Callback<ApiResponse3<MessageSendResult>>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse3<MessageSendResult>> call, @NonNull Response<ApiResponse3<MessageSendResult>> response) {
                if (response.isSuccessful()) {
                    ApiResponse3<MessageSendResult> messageSendResultApiResponse3 = response.body();
                    // A mutual-match dialog follows only when the reply's result type is 1, the
                    // code is 4 and the time argument is not a blocked id; for code 4 the time
                    // argument is used as the user id both for isBlockedId and for loadUser.
                    if (messageSendResultApiResponse3 != null && messageSendResultApiResponse3.getData() != null
                            && messageSendResultApiResponse3.getData().getResultType() == 1
                            && code == 4 && !UserUtils.isBlockedId(time)) {
                        UserRepository.getInstance().loadUser(time, false, new UserRepository.UserInfoCallback() {
                            @Override
                            public void onResult(User user) {
                                // The dialog is only shown when the user could be loaded; a null
                                // user ends silently.
                                if (user != null) {
                                    MatchDialogData matchData = new MatchDialogData(
                                            user.getId(),
                                            user.getUsername(),
                                            user.getPicture(),
                                            user.getDeviceToken()
                                    );
                                    EachLikeMatchActivity.showMatchDialog(AppContext.getContext(), matchData);
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ApiResponse3<MessageSendResult>> call, @NonNull Throwable t) {
                Logger2.d(OnlineMessageScheduler.TAG, "sendMessageStatistic onFailure ");
            }
        });
    }

    public static void sendFirstMessage(String userName) {
        // Sends the fixed code "8" with the user name and "0"; the reply and any failure are
        // ignored.
        AppConfig2.configService.sendNotifyStatistic(UserUtils.buildRequestHeaders(AppContext.getContext()),
                "8", userName, "0")
                .enqueue(new retrofit2.Callback<ApiResponse3<MessageSendResult>>() {
                    @Override
                    public void onResponse(Call<ApiResponse3<MessageSendResult>> call, Response<ApiResponse3<MessageSendResult>> response) {

                    }

                    @Override
                    public void onFailure(Call<ApiResponse3<MessageSendResult>> call, Throwable t) {

                    }
                });
    }



    /**
     * 处理连线申请
     *
     * @param connectIds
     */
    public static void deleteMessages(String[] connectIds, int type_id,
                                             ResultCallback2<ApiResponse> callback) {

        // Sends the connect ids and the type as given.
        AppConfig2.configService.handleConnectApply(UserUtils.buildRequestHeaders(AppContext.getContext()), connectIds, type_id).enqueue(new retrofit2.Callback<ApiResponse>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse> call, @NonNull Response<ApiResponse> response) {
                ApiResponse connectResponseApiResponse3 = response.body();

                // Only a successful body reaches the callback; a failing code or missing body gets
                // no answer, while a transport failure reports false with null.
                if (callback != null && connectResponseApiResponse3 != null && connectResponseApiResponse3.isSuccess()) {
                    callback.onResult(connectResponseApiResponse3.isSuccess(), connectResponseApiResponse3);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ApiResponse> call, @NonNull Throwable t) {
                if (callback != null) {
                    callback.onResult(false, null);
                }
            }
        });
    }


    public static void fetchCoupon(int userId, String streamId, ResultCallback2<ApiResponse> callback) {
        AppConfig2.configService.leaveConnect(UserUtils.buildRequestHeaders(AppContext.getContext()), userId, streamId).enqueue(new retrofit2.Callback<ApiResponse3<ConnectResult>>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse3<ConnectResult>> call, @NonNull Response<ApiResponse3<ConnectResult>> response) {
                // The ApiResponse3 body is assigned to an ApiResponse variable, which compiles
                // because ApiResponse3 is a subtype of ApiResponse; only a successful body reaches
                // the callback.
                ApiResponse apiResponse3 = response.body();
                if (callback != null && apiResponse3 != null && apiResponse3.isSuccess()) {
                    callback.onResult(apiResponse3.isSuccess(), apiResponse3);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ApiResponse3<ConnectResult>> call, @NonNull Throwable t) {
                if (callback != null) {
                    callback.onResult(false, null);
                }
            }
        });
    }

    /**
     * 验证 Google 订单并更新 VIP 状态
     *
     * @param callback
     */
    public static synchronized void syncVipState(
            String orderId,
            String productId,
            String purchaseToken,
            String packageName,
            @NonNull ResultCallback2<ApiResult<ApiResponse2.PurchaseInfo, ApiError>> callback) {

        // synchronized only serializes building and enqueueing the request; the replies run later
        // outside the lock, so two calls can still complete in any order.
        AppConfig2.configService.verifySubscription(UserUtils.buildRequestHeaders(AppContext.getContext()),
                orderId, productId, purchaseToken, packageName)
                .enqueue(new ApiCallback<ApiResult<ApiResponse2.PurchaseInfo, ApiError>>() {
                    @Override
                    public void onError(Call<ApiResult<ApiResponse2.PurchaseInfo, ApiError>> call, Throwable t, @Nullable Response<ApiResult<ApiResponse2.PurchaseInfo, ApiError>> response) {
                        Logger2.e("订阅", "更新 VIP 状态失败 onFailure");
                        // A user who logged out while the request was pending gets no callback at
                        // all.
                        if (!UserUtils.isLoggedIn(AppContext.getContext())) {
                            return;
                        }

                        callback.onResult(false, null);
                    }

                    @Override
                    public void onSuccess(@NonNull Call<ApiResult<ApiResponse2.PurchaseInfo, ApiError>> call, @NonNull ApiResult<ApiResponse2.PurchaseInfo, ApiError> result, @NonNull Response<ApiResult<ApiResponse2.PurchaseInfo, ApiError>> response) {
                        // A logged-out user gets neither a callback nor the local database update
                        // below.
                        if (!UserUtils.isLoggedIn(AppContext.getContext())) {
                            return;
                        }

                        // A failing result goes through onError, so the callback hears false with
                        // null; the database update below still runs afterwards.
                        if (!result.isSuccess()) {
                            onError(call, null, response);
                        } else {
                            int code = result.getData().getPaymentState();
                            // paymentState 0 reports nothing to the callback; 1 or 2 apply the
                            // purchase and report true; any other value reports false with the
                            // whole result.
                            if (code != 0) {
                                if (code == 1 || code == 2) {
                                    ApiResponse2.PurchaseInfo purchaseInfo = result.getData();

                                    long parsedMillis = Long.parseLong(purchaseInfo.getExpiryTimeMillis());
                                    // A 13-digit expiry string is treated as milliseconds and
                                    // divided by 1000: "1234567890123" becomes 1234567890, while a
                                    // 10-digit value is used as it is.
                                    long expiryTimeMillis = purchaseInfo.getExpiryTimeMillis().length() == 13 ? parsedMillis / 1000L : parsedMillis;
                                    CoinManager.getInstance().setVipExpiry(true, expiryTimeMillis);

                                    ApiError pur = result.getExtras();
                                    // Extras are optional: the popular switch is updated only when
                                    // a popular status is present, and the card amounts only when
                                    // both cards are present.
                                    if (pur != null) {
                                        PopularStatus ps = pur.getPopularStatus();
                                        if (ps != null) {
                                            AppConfigManager.updateSupplyPopularSwitch(ps.isPopular());
                                        }

                                        VideoCard first = pur.getFirstCard();
                                        VideoCard second = pur.getSecondCard();
                                        if (first != null && second != null) {
                                            UserUtils.onVideoCardReceived(first, second);
                                        }
                                    }
                                    callback.onResult(true, result);
                                } else {
                                    callback.onResult(false, result);
                                }
                            }
                        }

                        // 更新本地缓存库数据
                        UnsendVipStateDatabase.getInstance(AppContext.getContext()).vipStateDao()
                                .updateVipState(UserUtils.getCurrentUserStatus(), productId);
                    }
                });
    }

    /**
     * @param weakRef  回调
     * @param callId   请求参数
     * @param withUserId 视频通话用户id
     */
    public static void reportWatch(WeakReference<ResultCallback2<Boolean>> weakRef, int callId,
                                   String withUserId) {

        // The payload is Boolean true in every outcome; the flag is whether the reply was 2xx, and
        // a collected weak listener hears nothing.
        AppConfig2.configService.leaveRandomFormation(UserUtils.buildRequestHeaders(AppContext.getContext()), callId, withUserId).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (weakRef != null) {
                    ResultCallback2<Boolean> callback = weakRef.get();
                    if (callback != null) {
                        callback.onResult(response.isSuccessful(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                if (weakRef != null) {
                    ResultCallback2<Boolean> callback = weakRef.get();
                    if (callback != null) {
                        callback.onResult(false, true);
                    }
                }
            }
        });

    }

    public static void fetchDetail(int id, ResultCallback2<ApiResponse> callback) {
        // The id is sent as a string; the flag is true whenever a 2xx reply carries a body.
        AppConfig2.configService.cancelMatch(UserUtils.buildRequestHeaders(AppContext.getContext()), String.valueOf(id)).enqueue(new retrofit2.Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                ApiResponse result = response.isSuccessful() ? response.body() : null;
                if (callback != null) {
                    callback.onResult(result != null, result);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (callback != null) {
                    callback.onResult(false, null);
                }
            }
        });
    }

    /**
     * 获取关注列表
     *
     */
    public static void fetchFollowers( int cursor,  int direction, int scope,ResultCallback2<FollowPageResponse<List<FollowBean>>> callback) {
        // Requests one page of follows with the cursor, direction and scope passed through
        // unchanged.
        AppConfig2.configService.getFollowers(UserUtils.buildRequestHeaders(AppContext.getContext()), cursor,
                direction, scope).enqueue(new ApiCallback<FollowPageResponse<List<FollowBean>>>() {
            @Override
            public void onSuccess(@NonNull Call<FollowPageResponse<List<FollowBean>>> call, @NonNull FollowPageResponse<List<FollowBean>> listPagedResponse, @NonNull Response<FollowPageResponse<List<FollowBean>>> response) {
                if (listPagedResponse.isSuccess()) {
                    // Scope 1 stores the following count as the cached level and also persists it
                    // under "key_following_count"; scope 2 stores it as the cached cost in memory
                    // only; any other scope stores nothing.
                    if (scope == 1){
                        UserUtils.setCachedLevel(listPagedResponse.getExtras().getStatistics().getFollowingCount());
                        PreferenceStore.setInt(AppContext.getContext(), "key_following_count", UserUtils.getCachedLevel() );
                    }else if (scope == 2){
                        UserUtils.setCachedCost(listPagedResponse.getExtras().getStatistics().getFollowingCount());
                    }

                    if (callback != null) {
                        callback.onResult(true, listPagedResponse);
                    }
                }else{
                    // A failing result is routed through onError so the callback hears false with
                    // null, just as for a transport failure.
                    onError(call, null, response);
                }
            }

            @Override
            public void onError(Call<FollowPageResponse<List<FollowBean>>> call, Throwable t, @Nullable Response<FollowPageResponse<List<FollowBean>>> response) {
                if (callback != null) {
                    callback.onResult(false, null);
                }
            }
        });
    }



    public static void detectUser(ResultCallback2<Account> callback) {
        // The flag is true whenever a 2xx reply carries a body.
        AppConfig2.configService.destroyUser(UserUtils.buildRequestHeaders(AppContext.getContext()))
                .enqueue(new retrofit2.Callback<Account>() {
                    @Override
                    public void onResponse(Call<Account> call, Response<Account> response) {
                        Account responseObj = response.isSuccessful() ? response.body() : null;
                        if (callback != null) {
                            callback.onResult(responseObj != null, responseObj);
                        }
                    }

                    @Override
                    public void onFailure(Call<Account> call, Throwable t) {
                        if (callback != null) {
                            callback.onResult(false, null);
                        }
                    }
                });
    }

    public static void fetchProducts(@Nullable final ResultCallback2<ProductWithDisplayBean> callback) {
        AppConfig2.configService.getProductPackages(UserUtils.buildRequestHeaders(AppContext.getContext()))
                .enqueue(new ApiCallback<ApiResponse3<ProductWithDisplayBean>>() {
                    @Override
                    public void onSuccess(@NonNull Call<ApiResponse3<ProductWithDisplayBean>> call, @NonNull ApiResponse3<ProductWithDisplayBean> bean, @NonNull Response<ApiResponse3<ProductWithDisplayBean>> response) {
                        // Success needs code 200 and data. There is no onError override, so after
                        // a transport failure this callback hears nothing.
                        if (bean.getCode() == 200 && bean.getData() != null) {
                            if (callback != null) {
                                callback.onResult(true, bean.getData());
                            }
                        } else {
                            Logger2.info("从后台获取商品信息失败，请检查");
                            if (callback != null) {
                                callback.onResult(false, null);
                            }
                        }

                    }
                });
    }

    public static void fetchUserTrace(String streamId) {
        // Reports leaving the video room and applies the card balances in the reply.
        AppConfig2.configService.leaveVideoRoom(UserUtils.buildRequestHeaders(AppContext.getContext()), streamId)
                .enqueue(new retrofit2.Callback<CardBalanceResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<CardBalanceResponse> call, @NonNull Response<CardBalanceResponse> response) {
                        if (response.isSuccessful()) {
                            CardBalanceResponse data = response.body();
                            if (data != null) {
                                VideoCard cardInfo = data.getCardInfo();
                                VideoCard bonusCardInfo = data.getBonusCardInfo();

                                // Each card kind updates its own used count; one
                                // RoomInfoUpdatedEvent is posted when either kind was present.
                                if (cardInfo != null) {
                                    UserUtils.updateUsedVideoCardCount(cardInfo.getUsedAmount());
                                }
                                if (bonusCardInfo != null) {
                                    UserUtils.updateUsedPopularVideoCardCount(bonusCardInfo.getUsedAmount());
                                }

                                if (cardInfo != null || bonusCardInfo != null) {
                                    EventBus.getDefault().post(new RoomInfoUpdatedEvent());
                                }

                                if (data.getStatusInfo() != null) {
                                    int status = data.getStatusInfo().getStatus();
                                    // The status is written only when it differs from the stored
                                    // value, so an unchanged status triggers no store.
                                    if (status != UserUtils.getCurrentUserRank()) {
                                        UserUtils.setVideoCardStatus(status);
                                    }
                                }

                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CardBalanceResponse> call, @NonNull Throwable t) {

                    }
                });
    }

    /**
     * @param callback callback
     */
    public static void fetchMyInfo(String channel, ResultCallback2<RtcTokenResponse> callback) {
        // Only a successful body reaches the callback; a failing code or missing body gets no
        // answer, while a transport failure reports false with null.
        AppConfig2.configService.getRtcToken(UserUtils.buildRequestHeaders(AppContext.getContext()), channel)
                .enqueue(new retrofit2.Callback<ApiResponse3<RtcTokenResponse>>() {
                    @Override
                    public void onResponse(@NonNull Call<ApiResponse3<RtcTokenResponse>> call, @NonNull Response<ApiResponse3<RtcTokenResponse>> response) {
                        ApiResponse3<RtcTokenResponse> data = response.body();
                        if (callback != null && data != null &&  data.isSuccess()) {
                            callback.onResult(data.isSuccess(), data.getData());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ApiResponse3<RtcTokenResponse>> call, @NonNull Throwable t) {
                        if (callback != null) {
                            callback.onResult(false, null);
                        }
                    }
                });
    }


    /**
     * Ends the match with the user (UserApi.deleteMatchById). Any HTTP success reports true.
     */
    public static void unmatch(int userId, ResultCallback2<Object> callback) {
        // The payload is the raw body, which may be null even when the flag is true.
        AppConfig2.configService.deleteMatchById(UserUtils.buildRequestHeaders(AppContext.getContext()), userId)
                .enqueue(new retrofit2.Callback<Object>() {
                    @Override
                    public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                        if (callback != null) {
                            callback.onResult(response.isSuccessful(), response.body());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                        if (callback != null) {
                            callback.onResult(false, null);
                        }
                    }
                });
    }

    /**
     * 屏蔽用户
     *
     * @param userId   USER id
     * @param callback 回调
     */
    public static void blockUser(int userId, ResultCallback2<ApiResponse> callback) {
        // The user id is sent as a string with the action "block"; the flag is whether a 2xx reply
        // carried a body.
        AppConfig2.configService.blockUser(UserUtils.buildRequestHeaders(AppContext.getContext()), String.valueOf(userId), "block")
                .enqueue(new retrofit2.Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        ApiResponse responseObj = response.isSuccessful() ? response.body() : null;
                        if (callback != null) {
                            callback.onResult(responseObj != null, responseObj);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        if (callback != null) {
                            callback.onResult(false, null);
                        }
                    }
                });
    }

    /**
     * 验证商品购买
     *
     */
    public static synchronized void purchaseVip(String callID, String videoToken, String purchaseToken,
                                     String orderId, boolean fromBackground,
@NonNull ResultCallback2<ApiResult<ApiResponse2.PurchaseInfo, MyVipUser>> callback) {
        // synchronized only covers enqueueing; replies arrive later outside the lock.
        // fromBackground is sent as 1 or 0.
        AppConfig2.configService.verifyProduct(UserUtils.buildRequestHeaders(AppContext.getContext()),
                callID, videoToken, purchaseToken, orderId, fromBackground ? 1 : 0)
                .enqueue(new ApiCallback<ApiResult<ApiResponse2.PurchaseInfo, MyVipUser>>() {
                    @Override
                    public void onSuccess(@NonNull Call<ApiResult<ApiResponse2.PurchaseInfo, MyVipUser>> call, @NonNull ApiResult<ApiResponse2.PurchaseInfo, MyVipUser> resultResult, @NonNull Response<ApiResult<ApiResponse2.PurchaseInfo, MyVipUser>> response) {
                        // A user who logged out while the request was pending gets neither a
                        // callback nor the database update.
                        if (!UserUtils.isLoggedIn(AppContext.getContext())) {
                            return;
                        }

                        if (resultResult.isSuccess()){
                            // The wallet balance string is parsed as an int and stored as the
                            // video card status only when it differs from the current value.
                            int video_status = Integer.parseInt(resultResult.getData().getWalletBalance());

                            if (UserUtils.getCurrentUserRank() != video_status) {
                                UserUtils.setVideoCardStatus(video_status);
                            }


                            // The product bought is looked up by callID; goods type 0 shows the
                            // coin toast and notifies the VIP state with type 0 and the amount,
                            // any other type shows the chat-times toast.
                            ProductWithDisplayBean.ProductItem item = (ProductWithDisplayBean.ProductItem) ProductManager.getInstance().getProductMap().get(callID);
                            if (item.getGoodsType() == 0) {
                                ToastHelper.showCoinsChangeToast(resultResult.getData().getTokenMoneyAmount(), 1, false);
                                CoinManager.getInstance().notifyVipStateChanged(
                                        0, resultResult.getData().getTokenMoneyAmount()
                                );
                            } else {
                                ToastHelper.showChatTimesToast(resultResult.getData().getTokenMoneyAmount(),
                                        purchaseToken, false);
                            }


                            MyVipUser extras = resultResult.getExtras();
                            if (extras != null) {
                                Logger2.d("订阅", "extra 不为空");

                                // New user-ext data replaces the one in the stored profile before
                                // the status check, then the VIP state is notified with type 1 and
                                // the new video card status.
                                if (extras.getUserExt() != null) {
                                    Logger2.d("订阅", "刷新 UserExt");
                                    int newStatus = extras.getUserExt().getVideoCardStatus();
                                    int oldStatus = UserUtils.getLastCardUsed();

                                    LoginSession user = AppConfig2.getProfile();
                                    user.getUser().setUserExt(extras.getUserExt());
                                    AppConfig2.setProfile(user);

                                    if (oldStatus != newStatus) {
                                        UserUtils.setVideoCardStatusValue(newStatus);
                                    }

                                    CoinManager.getInstance().notifyVipStateChanged(
                                            1, resultResult.getExtras().getUserExt().getVideoCardStatus()
                                    );
                                }
                                Logger2.d("订阅", "extras.getInnerPurchaseList() == null -> " + (extras.getPurList() == null));
                                Logger2.d("订阅", "extras.getSubsPurchaseList() == null -> " + (extras.getSubList() == null));
                                Logger2.d("订阅", "extras.getChatPurchaseList() == null -> " + (extras.getChatList() == null));
                                // An empty replace list counts as eligible to buy; when it is not
                                // empty the push flag is set and the cached products are updated
                                // with their overrides.
                                if (extras.getPurList() != null || extras.getSubList() != null) {
                                    boolean eligibleToBuy = extras.getPurList().getReplace().isEmpty();
                                    ProductManager.getInstance().setPushFlag(!eligibleToBuy);
                                    ProductManager.getInstance().updateCacheWithOverrides(
                                            extras.getSubList(), extras.getPurList(), extras.getChatList(),
                                            !eligibleToBuy || !OfferManager.getInstance().isCoinOfferShown(), false
                                    );
                                    ProductManager.getInstance().updateOfferType();
                                    // The temporary offer dialog is only considered when the user
                                    // is not eligible and the special coin product is temporary.
                                    if (!eligibleToBuy && ProductManager.getInstance().getSpecialCoinProduct() != null &&
                                            ProductManager.getInstance().getSpecialCoinProduct().isTemporary()) {
                                        Activity activity = ActivityStackManager.getInstance().getResumedActivity();
                                        if (ActivityUtils.isActivityAlive(activity)) {
                                            Logger2.d("订阅", "收到 Firebase 的临时福利推送");
                                            // When a call is running, or the user is on a video
                                            // invite or settlement screen, the dialog
                                            // is not shown now. Instead a preference flag is set
                                            // for a later display.
                                            if (ActivityLauncher.isInCall() || activity instanceof VideoInviteActivity ||
                                                    activity instanceof SettlementActivity) {
                                                Logger2.d("订阅", "收到 Firebase 的临时福利推送 -- 正在音视频页面，延迟弹出弹窗");
                                                PreferenceStore.setBoolean(AppContext.getContext(), "key_show_temp_offer_if_need", true);
                                            } else {
                                                Logger2.d("订阅", "收到 Firebase 的临时福利推送 -- 直接弹出弹窗");
                                                DialogUtils.showTempOfferDialog(activity);
                                            }
                                        } else {
                                            Logger2.d("订阅", "activity == null");
                                        }
                                    }
                                }
                            }

                            // The callback hears true with the result only after all extras have
                            // been applied.
                            callback.onResult(true, resultResult);
                        } else {
                            onError(call, null, response);
                        }

                        // Runs after every reply from a logged-in user, storing the current status
                        // against videoToken rather than a product id.
                        UnsendVipStateDatabase.getInstance(AppContext.getContext()).vipStateDao()
                                .updateVipState(UserUtils.getCurrentUserStatus(), videoToken);
                    }

                    @Override
                    public void onError(Call<ApiResult<ApiResponse2.PurchaseInfo, MyVipUser>> call, Throwable t, @Nullable Response<ApiResult<ApiResponse2.PurchaseInfo, MyVipUser>> response) {
                        Logger2.e("订阅", "更新金币购买状态失败");
                        // A user who logged out while the request was pending gets no callback.
                        if (!UserUtils.isLoggedIn(AppContext.getContext())) {
                            return;
                        }

                        callback.onResult(false, null);
                    }
                });
    }

    /***
     *  上传图片
     * */
    public static Call uploadImage(String userId, File reportImages, ResultCallback2<UploadResult> callback) {
        // The image part's form name is the userId argument, not a fixed field name.
        RequestBody fileRequestBody = RequestBody.create(MediaType.parse("image/*"), reportImages);
        MultipartBody.Part fileParams = MultipartBody.Part.createFormData(userId, reportImages.getName(), fileRequestBody);

        Call<UploadResult> call = AppConfig2.configService.uploadPicture(UserUtils.buildRequestHeaders(AppContext.getContext()), fileParams);
        call.enqueue(new ApiCallback<UploadResult>() {
            @Override
            public void onSuccess(@NonNull Call<UploadResult> call, @NonNull UploadResult response, @NonNull Response<UploadResult> response2) {
                // The upload result is passed on both outcomes so the caller can read the server's
                // code; only a transport failure gives null.
                if (response.isSuccess()) {
                    if (callback != null) {
                        callback.onResult(true, response);
                    }
                }else{
                    if (callback != null) {
                        callback.onResult(false, response);
                    }
                }
            }

            @Override
            public void onError(Call<UploadResult> call, Throwable t, @Nullable Response<UploadResult> response) {
                super.onError(call, t, response);
                if (callback != null) {
                    callback.onResult(false, null);
                }
            }


        });
        return call;
    }

    public static void fetchRootSee(int see, ResultCallback2<Integer> callback) {
        // Sends the see value with a fixed second argument of 1.
        AppConfig2.configService.seeMessage(UserUtils.buildRequestHeaders(AppContext.getContext()), see, 1).enqueue(new retrofit2.Callback<ApiResponse3<RootseeMessageBean>>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse3<RootseeMessageBean>> call, @NonNull Response<ApiResponse3<RootseeMessageBean>> response) {
                try {
                    if (response.isSuccessful()) {
                        ApiResponse3<RootseeMessageBean> rootseeMessageBeanApiResponse3 = response.body();
                        if (rootseeMessageBeanApiResponse3 != null) {
                            // Code 203 sets the cached see_news count to 0 and saves it; code 200
                            // saves the counts the server sent; other codes change nothing.
                            if (rootseeMessageBeanApiResponse3.getCode() == 203) {
                                RootUserSettingBean.UserSettingRoot rootBean = UserUtils.getUserSeeMessageCount();
                                if (rootBean != null) {
                                    rootBean.getUserSetting_normal().getMsgSettingBean().getRemaindMessageCountBean().setSee_news(0);
                                    UserUtils.saveMessageCountSetting(rootBean);
                                }
                            }else if (rootseeMessageBeanApiResponse3.getCode() == 200) {
                                RootseeMessageBean see = rootseeMessageBeanApiResponse3.getData();
                                if (see != null) {
                                    UserUtils.saveMessageCountSetting(see.getUserSettingRoot());
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
                // Any exception while applying the reply is swallowed, and every response, even a
                // non-2xx one, reports true with the count now stored; only a transport failure
                // reports false, still with the stored count.
                if (callback != null) {
                    callback.onResult(true, UserUtils.getSeeMessageCount());
                }
            }

            @Override
            public void onFailure(@NonNull Call<ApiResponse3<RootseeMessageBean>> call, @NonNull Throwable t) {
                if (callback != null) {
                    callback.onResult(false, UserUtils.getSeeMessageCount());
                }
            }
        });
    }

    /**
     * Only a connected, available Wi-Fi or mobile network counts; Ethernet and other network types
     * report false, as does a missing ConnectivityManager.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = (cm != null) ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected() && info.isAvailable() && (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_MOBILE);
    }

    public static void uploadDanmu(int danmuId) {
        // Does nothing for a logged-out user; the reply is only logged.
        if (!UserUtils.isLoggedIn(AppContext.getContext())) {
            return;
        }
        AppConfig2.configService.sendAnchorBulletChat(UserUtils.buildRequestHeaders(AppContext.getContext()), danmuId).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                Logger2.d("SuspensionWindowManager", "上传弹幕请求成功");
            }

            @Override
            public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                Logger2.d("SuspensionWindowManager", "上传弹幕请求失败");
            }
        });
    }

    public static void fetchDailyInfo(ResultCallback2<CardListResponse> callback) {
        AppConfig2.configService.getWhoLikesMe(UserUtils.buildRequestHeaders(AppContext.getContext())).enqueue(new retrofit2.Callback<CardListResponse>() {
            @Override
            public void onResponse(@NonNull Call<CardListResponse> call, @NonNull Response<CardListResponse> response) {

                // Any body replaces the shared card list in UserUtils before the callback hears
                // about it; a missing body leaves the old list.
                CardListResponse dailyinfo = response.body();


                // 记录卡片列表
                if (dailyinfo != null) {
                    UserUtils.cardList = dailyinfo.getUsers();
                }

                if (callback != null) {
                    callback.onResult(dailyinfo != null, dailyinfo);
                }
            }

            @Override
            public void onFailure(@NonNull Call<CardListResponse> call, @NonNull Throwable t) {
                if (callback != null) {
                    callback.onResult(false, null);
                }
            }
        });
    }

    public static void fetchUserPrivilege(int id, ResultCallback2<ApiResponse> callback) {
        // Same endpoint as requestOnline, but only a successful body reaches the callback here; a
        // failing code or missing body gets no answer.
        AppConfig2.configService.inviteToConnect(UserUtils.buildRequestHeaders(AppContext.getContext()), "" + id).enqueue(new retrofit2.Callback<ApiResponse>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse> call, @NonNull Response<ApiResponse> response) {
                ApiResponse stickerProfile = response.body();
                if (callback != null && stickerProfile != null && stickerProfile.isSuccess()) {
                    callback.onResult(stickerProfile.isSuccess(), stickerProfile);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ApiResponse> call, @NonNull Throwable t) {
                if (callback != null) {
                    callback.onResult(false, null);
                }
            }
        });
    }

    /**
     * 获取话题数据
     */
    public static void fetchTopicData() {
        // Returns at once when the in-memory topics are already filled.
        ArrayList<ChatTopic> cachedTopics = UserUtils.superLikeTopics;
        if (cachedTopics != null && cachedTopics.size() > 0) {
            return;
        }
        // A fresh stored copy is loaded through UserUtils.getChatTopics instead of a request.
        if (!AlarmPrefs.isChatTopicStale() && UserUtils.getChatTopics() != null) {
            UserUtils.getChatTopics();
        }else{
            AppConfig2.configService.getInteractRemind(UserUtils.buildRequestHeaders(AppContext.getContext()))
                    .enqueue(new retrofit2.Callback<ChatTopicResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<ChatTopicResponse> call, @NonNull Response<ChatTopicResponse> response) {
                            if (response.isSuccessful()) {
                                ChatTopicResponse data = response.body();
                                if (data != null) {
                                    // The fetched topics replace the in-memory list even when they
                                    // are null; only a non-null list stamps the time and saves the
                                    // whole reply as JSON under "CHAT_TOPIC_DATAS".
                                    if ((UserUtils.superLikeTopics = data.getTopics()) != null) {
                                        AlarmPrefs.setChatTopicTime(System.currentTimeMillis());
                                        // 聊天室主题保存
                                        String json = new Gson().toJson(data);
                                        PreferenceStore.setString(AppContext.getContext(), "CHAT_TOPIC_DATAS", json);
                                    }
                                }else{
                                    // A 2xx reply without a body, like a transport failure, falls
                                    // back to the stored topics; a non-2xx reply does nothing.
                                    UserUtils.getChatTopics();
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<ChatTopicResponse> call, @NonNull Throwable t) {
                            UserUtils.getChatTopics();
                        }
                    });
        }

    }

    public static void requestUserAction(WeakReference<ResultCallback2<UserActionResult>> callback, String userId, boolean enable) {
        // The enable flag is sent as "1" or "0"; a collected weak listener hears nothing.
        AppConfig2.configService.submitUserAction(UserUtils.buildRequestHeaders(AppContext.getContext()), userId, enable ? "1" : "0")
                .enqueue(new retrofit2.Callback<UserActionResult>() {
                    @Override
                    public void onResponse(@NonNull Call<UserActionResult> call, @NonNull Response<UserActionResult> response) {
                        UserActionResult result = response.isSuccessful() ? response.body() : null;
                        if (callback != null) {
                            ResultCallback2<UserActionResult> resultCallback2 = callback.get();
                            if (resultCallback2 != null) {
                                resultCallback2.onResult(result != null, result);
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<UserActionResult> call, @NonNull Throwable t) {
                        if (callback != null) {
                            ResultCallback2<UserActionResult> resultCallback2 = callback.get();
                            if (resultCallback2 != null) {
                                resultCallback2.onResult(false, null);
                            }
                        }
                    }
                });
    }

    /**
     * 在子线程下载图片，结果回到主线程
     */
    public static void loadBitmap(String imageUrl, BitmapListener callback) {
        // Each call starts its own thread, so several images load in parallel with no limit.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap;
                    if (!TextUtils.isEmpty(imageUrl)) {
                        URL url = new URL(imageUrl);
                        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                        // Only the connect timeout is set, to 10 seconds; reading has no timeout
                        // set here.
                        connection.setConnectTimeout(10000);
                        connection.setRequestMethod("GET");
                        // Anything other than HTTP 200, like an empty URL, yields a null bitmap
                        // delivered through onBitmapReady.
                        if (connection.getResponseCode() == 200) {
                            // The image bytes are read through url.openStream(), a fresh
                            // connection, after the status probe on connection.
                            InputStream stream = url.openStream();
                            bitmap = BitmapFactory.decodeStream(stream);
                            stream.close();
                        } else {
                            bitmap = null;
                        }
                    } else {
                        bitmap = null;
                    }
                    final Bitmap result = bitmap;
                    // onBitmapReady is posted to the UI thread.
                    AppContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onBitmapReady(result);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception, such as a malformed url or a network error, ends in onReset
                    // on the UI thread instead of onBitmapReady.
                    AppContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onReset();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Loads the host's score detail. The callback hears true with the data only for a successful
     * answer that carries data, and false with null otherwise. The call is returned so the screen
     * can cancel it.
     */
    public static Call<ApiResponse3<ScoreDetail>> fetchScoreDetail(@Nullable ResultCallback2<ScoreDetail> callback) {
        Call<ApiResponse3<ScoreDetail>> call = AppConfig2.configService.getCommissions(UserUtils.buildRequestHeaders(AppContext.getContext()));
        call.enqueue(new retrofit2.Callback<ApiResponse3<ScoreDetail>>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse3<ScoreDetail>> call1, @NonNull Response<ApiResponse3<ScoreDetail>> response) {
                ApiResponse3<ScoreDetail> result = response.isSuccessful() ? response.body() : null;
                if (callback != null) {
                    // ok needs a 2xx reply with a body that isSuccess and carries data; for
                    // example a 2xx body with a failing code gives ok false and a null payload.
                    boolean ok = result != null && result.isSuccess() && result.getData() != null;
                    callback.onResult(ok, ok ? result.getData() : null);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ApiResponse3<ScoreDetail>> call1, @NonNull Throwable t) {
                if (callback != null) {
                    callback.onResult(false, null);
                }
            }
        });
        return call;
    }

    /**
     * Invites an audience member of the party room onto the mic. The callback hears whether the
     * answer came back successful.
     */
    public static void requestOnline(int userId, ResultCallback2<ApiResponse> callback) {
        AppConfig2.configService.inviteToConnect(UserUtils.buildRequestHeaders(AppContext.getContext()), String.valueOf(userId)).enqueue(new retrofit2.Callback<ApiResponse>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse> call, @NonNull Response<ApiResponse> response) {
                // A 2xx body is passed even when it is not successful, with the flag false.
                ApiResponse result = response.isSuccessful() ? response.body() : null;
                if (callback != null) {
                    callback.onResult(result != null && result.isSuccess(), result);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ApiResponse> call, @NonNull Throwable t) {
                if (callback != null) {
                    callback.onResult(false, null);
                }
            }
        });
    }

    /**
     * Joins the random match queue of the given type ("5" video, "6" voice), saying whether a
     * video card is used. The callback is held weakly and hears nothing once it is collected.
     */
    public static void addVideoQueue(WeakReference<ResultCallback2<QueueResponse>> callback, String type, boolean useVideoCard) {
        AppConfig2.configService.joinRandomFormation(UserUtils.buildRequestHeaders(AppContext.getContext()), type, useVideoCard ? "1" : "0").enqueue(new retrofit2.Callback<QueueResponse>() {
            @Override
            public void onResponse(@NonNull Call<QueueResponse> call, @NonNull Response<QueueResponse> response) {
                // A non-2xx reply is treated like a missing body and reports false with null.
                QueueResponse result = response.isSuccessful() ? response.body() : null;
                ResultCallback2<QueueResponse> resultCallback2 = callback != null ? callback.get() : null;
                if (resultCallback2 != null) {
                    resultCallback2.onResult(result != null, result);
                }
            }

            @Override
            public void onFailure(@NonNull Call<QueueResponse> call, @NonNull Throwable t) {
                ResultCallback2<QueueResponse> resultCallback2 = callback != null ? callback.get() : null;
                if (resultCallback2 != null) {
                    resultCallback2.onResult(false, null);
                }
            }
        });
    }

    public static void removeItems(int[] ids, ResultCallback2<ApiResponse> callback) {
        // Only a successful body reaches the callback; a failing code or missing body gets no
        // answer, while a transport failure reports false with null.
        AppConfig2.configService.deleteByIds(UserUtils.buildRequestHeaders(AppContext.getContext()), ids).enqueue(new retrofit2.Callback<ApiResponse>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse> call, @NonNull Response<ApiResponse> response) {
                ApiResponse result = response.body();
                if (callback != null && result != null && result.isSuccess()) {
                    callback.onResult(result.isSuccess(), result);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ApiResponse> call, @NonNull Throwable t) {
                if (callback != null) {
                    callback.onResult(false, null);
                }
            }
        });
    }

    /**
     * 检查版本更新
     */
    public static void checkVersionUpdate(ResultCallback2<VersionInfo> callback) {
        // When the check is not yet due nothing is requested and the callback hears nothing.
        if (AlarmPrefs.isVersionCheckDue()) {
            Call<ApiResponse3<VersionInfo>> call = AppConfig2.configService.checkVersion(UserUtils.buildRequestHeaders(AppContext.getContext()), AppContext.getVersionCode(), LanguageUtils.getCountry());
            Logger2.d(VersionUpdateActivity.TAG, "正在请求检查版本更新");
            call.enqueue(new ApiCallback<ApiResponse3<VersionInfo>>() {
                @Override
                public void onSuccess(@NonNull Call<ApiResponse3<VersionInfo>> call1, @NonNull ApiResponse3<VersionInfo> apiResponse3, @NonNull Response<ApiResponse3<VersionInfo>> response) {
                    ApiResponse3<VersionInfo> body = response.body();
                    // The check time is stamped for every reply that reaches onSuccess, even one
                    // without code 200, so a bad reply does not trigger an immediate retry.
                    AlarmPrefs.setVersionCheckTime(System.currentTimeMillis());
                    VersionInfo versionInfo;
                    if (body != null && body.getCode() == 200) {
                        versionInfo = body.getData();
                        if (versionInfo != null) {
                            Logger2.d(VersionUpdateActivity.TAG, "版本更新请求完成 data ：" + versionInfo.toString());
                            // Keys of the previous version code are removed before the new info is
                            // saved: with version code 42 the keys ending in 41 are removed and
                            // the info is stored under "pref_key_verison_check_bean42". Only the
                            // version directly before the current one is cleared.
                            if (PreferenceStore.contains("pref_key_has_show_version_dialog" + (AppContext.getVersionCode() - 1))) {
                                PreferenceStore.remove2("pref_key_has_show_version_dialog" + (AppContext.getVersionCode() - 1));
                            }
                            if (PreferenceStore.contains("pref_key_verison_check_bean" + (AppContext.getVersionCode() - 1))) {
                                PreferenceStore.remove2("pref_key_verison_check_bean" + (AppContext.getVersionCode() - 1));
                            }
                            String json = new Gson().toJson(versionInfo);
                            PreferenceStore.setString(AppContext.getContext(), "pref_key_verison_check_bean" + AppContext.getVersionCode(), json);
                        }
                    } else {
                        versionInfo = null;
                    }
                    if (callback != null) {
                        callback.onResult(versionInfo != null, versionInfo);
                    }
                }

                @Override
                public void onError(Call<ApiResponse3<VersionInfo>> call1, Throwable t, @Nullable Response<ApiResponse3<VersionInfo>> response) {
                    if (callback != null) {
                        callback.onResult(false, null);
                    }
                }
            });
        } else {
            Logger2.d(VersionUpdateActivity.TAG, "请求版本更新时间还未到24小时");
        }
    }

    /**
     * 拉取主播打卡信息
     */
    public static void fetchClockInInfo() {
        // Only recommended hosts fetch clock info; other users return at once.
        if (!LiveHostManager.getInstance().isRecommendedHost()) {
            return;
        }
        AppConfig2.configService.getClockInfo(UserUtils.buildRequestHeaders(AppContext.getContext())).enqueue(new ApiCallback<ApiResponse3<HostClock>>() {
            @Override
            public void onSuccess(@NonNull Call<ApiResponse3<HostClock>> call, @NonNull ApiResponse3<HostClock> apiResponse3, @NonNull Response<ApiResponse3<HostClock>> response) {
                if (apiResponse3.getCode() == 200 && apiResponse3.getData() != null) {
                    LiveHostManager.getInstance().setHostClock(apiResponse3.getData());
                    Long countdown = apiResponse3.getData().getCountdown();
                    // startTimer is given 996 and the clock interval turned from seconds into
                    // milliseconds, for example 30 becomes 30,000.
                    CountdownManager.get2().startTimer(996, LiveHostManager.getInstance().getClockInterval() * 1000L);
                    // A positive countdown in seconds drives both schedules: 90 becomes 90,000 ms
                    // for schedulePrimary and scheduleSecondary; a null or zero countdown starts
                    // neither.
                    if (countdown != null && countdown > 0L) {
                        CountdownManager.get2().schedulePrimary(countdown * 1000L);
                        CountdownManager.get2().scheduleSecondary(countdown * 1000L);
                    }
                } else {
                    Logger2.warn("请求打卡信息出错，请检查");
                }
            }
        });
    }

    public static void uploadChatImage(File file, ResultCallback2<String> callback) {
        // A null file returns without any request or callback.
        if (file == null) {
            return;
        }
        UserApi apiService = ApiClient.getInstance().create(UserApi.class);
        // The file goes in the field "Filedata" with a generic media type, and the headers name
        // image_only as the file type.
        MultipartBody.Part fileParams = MultipartBody.Part.createFormData("Filedata", file.getName(), RequestBody.create(MediaType.parse("media/*"), file));
        Map<String, String> headers = UserUtils.buildRequestHeaders(AppContext.getContext());
        MapUtil.putParam(headers, "token", "12345");
        MapUtil.putParam(headers, "filetypes", "image_only");
        Call<UploadResponse> call = apiService.submitObjectOperation(headers, fileParams);
        file.getAbsolutePath();
        call.enqueue(new retrofit2.Callback<UploadResponse>() {
            @Override
            public void onResponse(@NonNull Call<UploadResponse> call1, @NonNull Response<UploadResponse> response) {
                // The url stays empty unless a 2xx reply lists at least one file; any exception
                // while reading it is swallowed, and the flag is whether the url ended up
                // non-empty, so unlike uploadVideo a non-2xx reply still reports false with an
                // empty string.
                String url = "";
                try {
                    if (response.isSuccessful()) {
                        UploadResponse data = response.body();
                        if (data != null && data.getFiles() != null && data.getFiles().size() > 0) {
                            url = AppContext.getBaseUrl() + ((UploadResponse.FileItem) data.getFiles().get(0)).getUrl();
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onResult(!TextUtils.isEmpty(url), url);
                }
            }

            @Override
            public void onFailure(@NonNull Call<UploadResponse> call1, @NonNull Throwable t) {
                Log.e("uploadChatFile", "onFailure，" + t.getMessage());
                if (callback != null) {
                    callback.onResult(false, null);
                }
            }
        });
    }

    /**
     * 获取营销活动信息
     */
    public static void fetchMarketingActivity() {
        AppConfig2.configService.getActivityCountDown(UserUtils.buildRequestHeaders(AppContext.getContext())).enqueue(new ApiCallback<ApiResponse3<ActivityConfig>>() {
            @Override
            public void onSuccess(@NonNull Call<ApiResponse3<ActivityConfig>> call, @NonNull ApiResponse3<ActivityConfig> apiResponse3, @NonNull Response<ApiResponse3<ActivityConfig>> response) {
                // The marketing manager is only initialized from a successful reply; failures
                // leave its state as it was.
                if (apiResponse3.isSuccess()) {
                    MarketingActivityManager.getInstance().init(apiResponse3.getData());
                }
            }
        });
    }

    /**
     * 上传本地的通知开关设置
     */
    public static void updateNotificationSettings(ResultCallback2<Boolean> callback) {
        // The success flag is cleared first so that it stays false unless this upload succeeds and
        // returns data.
        PreferenceStore.setBoolean(AppContext.getContext(), "has_update_noti_success", false);
        HashMap<String, Object> params = new HashMap<>();
        // A switch never saved locally counts as on and is sent as 1; the local key
        // "superlike_message_tip" goes to the server as send_super_like_message.
        params.put("notification_message", PreferenceStore.getBooleanOr(AppContext.getContext(), "notification_message", true) ? 1 : 0);
        params.put("notification_match", PreferenceStore.getBooleanOr(AppContext.getContext(), "notification_match", true) ? 1 : 0);
        params.put("super_like_notification", PreferenceStore.getBooleanOr(AppContext.getContext(), "super_like_notification", true) ? 1 : 0);
        params.put("like_me_notification", PreferenceStore.getBooleanOr(AppContext.getContext(), "like_me_notification", true) ? 1 : 0);
        params.put("send_super_like_message", PreferenceStore.getBooleanOr(AppContext.getContext(), "superlike_message_tip", true) ? 1 : 0);
        AppConfig2.configService.updateNotificationSetting(UserUtils.buildRequestHeaders(AppContext.getContext()), params).enqueue(new ApiCallback<ApiResponse3<NotificationSetting>>() {
            @Override
            public void onSuccess(@NonNull Call<ApiResponse3<NotificationSetting>> call, @NonNull ApiResponse3<NotificationSetting> apiResponse3, @NonNull Response<ApiResponse3<NotificationSetting>> response) {
                if (apiResponse3.getData() != null) {
                    AppConfigManager.saveNotificationSetting(apiResponse3.getData());
                    PreferenceStore.setBoolean(AppContext.getContext(), "has_update_noti_success", true);
                }
                if (callback != null) {
                    // Both the flag and the payload carry the reply's isSuccess; a transport
                    // failure reports false for both.
                    callback.onResult(apiResponse3.isSuccess(), apiResponse3.isSuccess());
                }
            }

            @Override
            public void onError(Call<ApiResponse3<NotificationSetting>> call, Throwable t, @Nullable Response<ApiResponse3<NotificationSetting>> response) {
                super.onError(call, t, response);
                if (callback != null) {
                    callback.onResult(false, false);
                }
            }
        });
    }

    public static void updateNotificationSwitches(Map<String, Object> params, @Nullable ResultCallback2<Boolean> callback) {
        AppConfig2.configService.updateNotificationSetting(UserUtils.buildRequestHeaders(AppContext.getContext()), params).enqueue(new ApiCallback<ApiResponse3<NotificationSetting>>() {
            @Override
            public void onSuccess(@NonNull Call<ApiResponse3<NotificationSetting>> call, @NonNull ApiResponse3<NotificationSetting> apiResponse3, @NonNull Response<ApiResponse3<NotificationSetting>> response) {
                // Code 200 saves the setting and copies the chat, video and gift switches into the
                // stored user; 203 also shows a message toast; every other code reports false.
                // Without an onError override a transport failure gets no callback.
                int code = apiResponse3.getCode();
                if (code != 200) {
                    if (code != 203) {
                        if (callback != null) {
                            callback.onResult(false, false);
                        }
                    } else {
                        if (callback != null) {
                            callback.onResult(false, false);
                        }
                        ToastUtils.showMessage(AppContext.getContext(), "");
                    }
                } else {
                    AppConfigManager.saveNotificationSetting(apiResponse3.getData());
                    User user = AppConfig2.getProfile().getUser();
                    UserSettings settings = user.getSettings();
                    settings.setChatSwitch(apiResponse3.getData().getChatSwitch());
                    settings.setVideoSwitch(apiResponse3.getData().getVideoSwitch());
                    settings.setGiftSwitch(apiResponse3.getData().getGiftSwitch());
                    UserUtils.saveUser(user);
                    ToastUtils.showWithDuration(AppContext.getContext(), AppContext.getContext().getString(R.string.success), Toast.LENGTH_SHORT);
                    if (callback != null) {
                        callback.onResult(true, true);
                    }
                }
            }
        });
    }

    /** The event type that reportUserViewed sends. */
    public static final int USER_EVENT_VIEWED = 1;

    public static void reportUserViewed(int userId) {
        // Sends the viewed event for the user id as a string.
        reportUserEvent(USER_EVENT_VIEWED, String.valueOf(userId));
    }

    /**
     * The syncs that run after the user-load ones: constants, chat topics and entry effects.
     */
    public static void refreshState() {
        // The three syncs run independently; each enqueues its own request, so their replies can
        // arrive in any order.
        refreshConstantData();
        fetchTopicData();
        syncEffectList();
    }

    public static void reportUserEvent(int type, String userId) {
        // The type is sent as a string; the reply and failures are ignored.
        AppConfig2.configService.reportEvent(UserUtils.buildRequestHeaders(AppContext.getContext()), userId, "" + type).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
            }

            @Override
            public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
            }
        });
    }

    /**
     * 同步进场特效清单
     */
    public static void syncEffectList() {
        // Fetches only when the effects are stale, missing from memory, or missing from storage;
        // with a fresh cache it does nothing, unlike syncGiftList, which still re-registers its
        // cached items.
        List<EffectBean> effects = AppConfig2.getEffects();
        if (AlarmPrefs.isEffectStale() || effects == null || !PreferenceStore.contains("const_effect_list")) {
            AppConfig2.configService.getEffects(UserUtils.buildRequestHeaders(AppContext.getContext())).enqueue(new ApiCallback<ApiResponse3<List<EffectBean>>>() {
                @Override
                public void onSuccess(@NonNull Call<ApiResponse3<List<EffectBean>>> call, @NonNull ApiResponse3<List<EffectBean>> response, @NonNull Response<ApiResponse3<List<EffectBean>>> response2) {
                    if (response.getCode() == 200) {
                        // Only code 200 is acted on; the effect time is stamped before the diff.
                        AlarmPrefs.setEffectTime(System.currentTimeMillis());
                        List<EffectBean> receivedEffects = response.getData();
                        List<EffectBean> oldEffects = effects;
                        if (oldEffects != null) {
                            for (int i = 0; i < oldEffects.size(); i++) {
                                EffectBean originBean = oldEffects.get(i);
                                EffectBean potentialCandi = null;
                                // Each old effect is found by id with a linear scan; an effect
                                // with a changed updatedAt loses its LottiePreviewLoader entries
                                // for the id and the id plus "_preview". An effect missing from
                                // the new list keeps its entries.
                                for (int n = 0; n < receivedEffects.size(); n++) {
                                    EffectBean candi = receivedEffects.get(n);
                                    if (candi.getId() == originBean.getId()) {
                                        potentialCandi = candi;
                                        break;
                                    }
                                }
                                if (potentialCandi != null && originBean.getUpdatedAt() != potentialCandi.getUpdatedAt()) {
                                    Logger2.d("lottie", "找到updateAt 不同的 bean：" + potentialCandi.getId());
                                    File effectRes = new File(LottiePreviewLoader.getDirectory("" + originBean.getId()));
                                    File prevRes = new File(LottiePreviewLoader.getDirectory(originBean.getId() + "_preview"));
                                    // The file checks only log sizes; what is removed are the
                                    // loader's map entries.
                                    if (effectRes.exists()) {
                                        Logger2.d("lottie", "删除旧进场特效结果：" + FileUtils.formatSize(effectRes));
                                    }
                                    if (prevRes.exists()) {
                                        Logger2.d("lottie", "删除旧进场预览特效结果：" + FileUtils.formatSize(prevRes));
                                    }
                                    LottiePreviewLoader.getInstance().getAnimations().remove(Integer.valueOf(originBean.getId()));
                                    LottiePreviewLoader.getInstance().getImageDirs().remove("" + originBean.getId());
                                    LottiePreviewLoader.getInstance().getImageDirs().remove(originBean.getId() + "_preview");
                                    LottiePreviewLoader.getInstance().getJsonPaths().remove("" + originBean.getId());
                                    LottiePreviewLoader.getInstance().getJsonPaths().remove(originBean.getId() + "_preview");
                                } else {
                                    Logger2.d("lottie", "没有找到不同的旧进场特效");
                                }
                            }
                        }
                        // The new list replaces the field, is saved encoded under
                        // "const_effect_list", and every effect is registered and loaded before
                        // the final scan.
                        AppConfig2.effects = receivedEffects;
                        String json = new Gson().toJson(AppConfig2.effects, new TypeToken<List<EffectBean>>(){}.getType());
                        PreferenceStore.setString(AppContext.getContext(), "const_effect_list", TextCodec.encode(json));
                        for (EffectBean effect : receivedEffects) {
                            LottiePreviewLoader.getInstance().addAnimation(effect);
                            LottieLoader.loadEffect(effect);
                        }
                        LottiePreviewLoader.getInstance().scan();
                    }
                }
            });
        }
    }

    public static void reportCallUser(String callId, String userId) {
        // Fire-and-forget: the reply and failures are ignored.
        AppConfig2.configService.reportCallUser(UserUtils.buildRequestHeaders(AppContext.getContext()), callId, userId).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
            }
        });
    }

    public static void fetchChannelToken(String channel, ResultCallback2<ApiResponse3<RtcTokenResponse>> callback) {
        AppConfig2.configService.getChannelToken(UserUtils.buildRequestHeaders(AppContext.getContext()), channel).enqueue(new retrofit2.Callback<ApiResponse3<RtcTokenResponse>>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse3<RtcTokenResponse>> call, @NonNull Response<ApiResponse3<RtcTokenResponse>> response) {
                ApiResponse3<RtcTokenResponse> responseObj = response.body();
                if (callback != null) {
                    // A missing body reports false with null; otherwise renewal is scheduled sixty
                    // seconds before the expire time before the callback hears the body with its
                    // isSuccess flag.
                    if (responseObj == null) {
                        callback.onResult(false, null);
                    } else {
                        boolean isSuccess = responseObj.isSuccess();
                        if (isSuccess && responseObj.getData() != null && responseObj.getData().getTokenInfo() != null) {
                            RtcGroupPartyHelper.getInstance().scheduleTokenRenewal(responseObj.getData().getTokenInfo().getExpireTime() - 60000L);
                        }
                        callback.onResult(isSuccess, responseObj);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ApiResponse3<RtcTokenResponse>> call, @NonNull Throwable t) {
                if (callback != null) {
                    callback.onResult(false, null);
                }
            }
        });
    }

    public static void fetchQuotaInfo(ResultCallback2<QuotaInfo> callback) {
        AppConfig2.configService.getQuotaInfo(UserUtils.buildRequestHeaders(AppContext.getContext())).enqueue(new retrofit2.Callback<ApiResponse3<QuotaInfo>>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse3<QuotaInfo>> call, @NonNull Response<ApiResponse3<QuotaInfo>> response) {
                ApiResponse3<QuotaInfo> responseObj = response.body();
                // A reply without a body reaches no callback; a body is passed with its isSuccess
                // flag and its data, which may be null.
                if (callback != null && responseObj != null) {
                    callback.onResult(responseObj.isSuccess(), responseObj.getData());
                }
            }

            @Override
            public void onFailure(@NonNull Call<ApiResponse3<QuotaInfo>> call, @NonNull Throwable t) {
                if (callback != null) {
                    callback.onResult(false, null);
                }
            }
        });
    }

    public static void uploadCutVideo(File videoFile, ResultCallback2<String> callback) {
        UserApi apiService = ApiClient.getInstance().create(UserApi.class);
        // Uploads through the ApiClient UserApi in the field "Filedata", with the same extra
        // headers as uploadVideo.
        MultipartBody.Part fileParams = MultipartBody.Part.createFormData("Filedata", videoFile.getName(), RequestBody.create(MediaType.parse("video/*"), videoFile));
        Map<String, String> headers = UserUtils.buildRequestHeaders(AppContext.getContext());
        MapUtil.putParam(headers, "token", "12345");
        MapUtil.putParam(headers, "filetypes", "none_imagezip");
        apiService.submitObjectOperation(headers, fileParams).enqueue(new retrofit2.Callback<UploadResponse>() {
            @Override
            public void onResponse(@NonNull Call<UploadResponse> call, @NonNull Response<UploadResponse> response) {
                // Only a 2xx reply reaches the callback; the url is the base url plus the first
                // file's url, or empty, and the flag is whether it is non-empty. A non-2xx reply
                // gets no answer.
                if (response.isSuccessful()) {
                    UploadResponse data = response.body();
                    String url;
                    if (data != null && data.getFiles() != null && data.getFiles().get(0).getUrl() != null) {
                        Logger2.d("VideoCutActivity", "url : " + AppContext.getBaseUrl() + data.getFiles().get(0).getUrl());
                        url = AppContext.getBaseUrl() + data.getFiles().get(0).getUrl();
                    } else {
                        url = "";
                    }
                    if (callback != null) {
                        callback.onResult(!TextUtils.isEmpty(url), url);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<UploadResponse> call, @NonNull Throwable t) {
                if (callback != null) {
                    callback.onResult(false, null);
                }
            }
        });
    }

    /**
     * 上传视频及其首帧图片
     */
    public static void uploadVideoWithFrame(File frameFile, File videoFile, ResultCallback2<VideoUploadResult> callback) {
        MediaType videoType = MediaType.parse("video/*");
        MediaType imageType = MediaType.parse("image/*");
        List<MultipartBody.Part> parts = new ArrayList<>();
        RequestBody videoBody = RequestBody.create(videoType, videoFile);
        // The video and its first frame go as two parts, "video" and "first_frame", in that order.
        parts.add(MultipartBody.Part.createFormData("video", videoFile.getName(), videoBody));
        RequestBody frameBody = RequestBody.create(imageType, frameFile);
        parts.add(MultipartBody.Part.createFormData("first_frame", frameFile.getName(), frameBody));
        AppConfig2.configService.uploadVideos(UserUtils.buildRequestHeaders(AppContext.getContext()), parts).enqueue(new ApiCallback<VideoUploadResult>() {
            @Override
            public void onSuccess(@NonNull Call<VideoUploadResult> call, @NonNull VideoUploadResult result, @NonNull Response<VideoUploadResult> response) {
                if (result != null) {
                    if (callback != null) {
                        // The result's own isSuccess decides the flag, and the result is passed
                        // even when false.
                        callback.onResult(result.isSuccess(), result);
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(false, null);
                    }
                }
            }

            @Override
            public void onError(Call<VideoUploadResult> call, Throwable t, @Nullable Response<VideoUploadResult> response) {
                super.onError(call, t, response);
                if (callback != null) {
                    callback.onResult(false, null);
                }
            }
        });
    }

    public static void fetchRecordPage(int page, int pageSize, ResultCallback2<ApiResponse3<RecordPage>> callback) {
        // The callback gets the reply's isSuccess flag and the whole reply, even when the flag is
        // false.
        AppConfig2.configService.getRecordPage(UserUtils.buildRequestHeaders(AppContext.getContext()), page, pageSize).enqueue(new ApiCallback<ApiResponse3<RecordPage>>() {
            @Override
            public void onSuccess(@NonNull Call<ApiResponse3<RecordPage>> call, @NonNull ApiResponse3<RecordPage> apiResponse3, @NonNull Response<ApiResponse3<RecordPage>> response) {
                if (callback != null) {
                    callback.onResult(apiResponse3.isSuccess(), apiResponse3);
                }
            }

            @Override
            public void onError(Call<ApiResponse3<RecordPage>> call, Throwable t, @Nullable Response<ApiResponse3<RecordPage>> response) {
                super.onError(call, t, response);
                if (callback != null) {
                    callback.onResult(false, null);
                }
            }
        });
    }

    /**
     * 加入视频房间
     */
    public static void joinVideoRoom(String roomId, JoinRoomCallback callback) {
        AppConfig2.configService.joinVideoRoom(UserUtils.buildRequestHeaders(AppContext.getContext()), roomId).enqueue(new retrofit2.Callback<RoomStateResponse>() {
            @Override
            public void onResponse(@NonNull Call<RoomStateResponse> call, @NonNull Response<RoomStateResponse> response) {
                // Without a callback the response is ignored. Every outcome other than a
                // successful body ends in onFailure.
                if (callback == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    RoomStateResponse result = response.body();
                    // Success needs a 2xx reply whose code equals ApiResponse.CODE_SUCCESS.
                    if (result != null && result.getCode() == ApiResponse.CODE_SUCCESS) {
                        callback.onSuccess(result);
                        return;
                    }
                }
                callback.onFailure();
            }

            @Override
            public void onFailure(@NonNull Call<RoomStateResponse> call, @NonNull Throwable t) {
                Logger2.warn("加入视频房间出错");
                t.printStackTrace();
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }

    public static Call<ApiResponse3<HomeConfig>> fetchHomeConfig(@Nullable ResultCallback2<HomeConfig> callback) {
        // The Call is returned so the caller can cancel it; a failing code goes through onError so
        // the callback hears false with null.
        Call<ApiResponse3<HomeConfig>> call = AppConfig2.configService.getHomeConfig(UserUtils.buildRequestHeaders(AppContext.getContext()));
        call.enqueue(new ApiCallback<ApiResponse3<HomeConfig>>() {
            @Override
            public void onSuccess(@NonNull Call<ApiResponse3<HomeConfig>> call1, @NonNull ApiResponse3<HomeConfig> apiResponse3, @NonNull Response<ApiResponse3<HomeConfig>> response) {
                if (apiResponse3.isSuccess()) {
                    if (callback != null) {
                        callback.onResult(true, apiResponse3.getData());
                    }
                } else {
                    onError(call1, null, response);
                }
            }

            @Override
            public void onError(Call<ApiResponse3<HomeConfig>> call1, Throwable t, @Nullable Response<ApiResponse3<HomeConfig>> response) {
                if (callback != null) {
                    callback.onResult(false, null);
                }
            }
        });
        return call;
    }

    /**
     * 上报用户在线状态（带类型）
     */
    public static void reportOnlineStateWithType(boolean shouldCheckTime, int type) {
        // Same throttle and 401 handling as reportOnlineState, plus a type sent to a separate
        // endpoint.
        if (!UserUtils.isLoggedIn(AppContext.getContext())) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (Logger2.isDebug()) {
            Logger2.d("OnlineState", "shouldCheckTime ： " + shouldCheckTime);
        }
        if (shouldCheckTime) {
            if (currentTimeMillis - PreferenceStore.getLongOr(AppContext.getContext(), "upline_chechtime", 0L) < UserUtils.getSessionTimeoutMillis()) {
                if (Logger2.isDebug()) {
                    Logger2.d("OnlineState", "时间间隔没到，不请求 ： ");
                }
                return;
            }
            if (Logger2.isDebug()) {
                Logger2.d("OnlineState", "时间到： ");
            }
        } else if (Logger2.isDebug()) {
            Logger2.d("OnlineState", "不需要检查时间间隔（既登录成功就立马请求）");
        }
        if (Logger2.isDebug()) {
            Logger2.d("OnlineState", "开始请求数据");
        }
        // Unlike reportOnlineState, the time is stamped before the request, so even a failed
        // report starts a new throttle window.
        PreferenceStore.setLong(AppContext.getContext(), "upline_chechtime", currentTimeMillis);
        String deviceToken = PreferenceStore.getString2(AppContext.getContext(), "device_token");
        if (TextUtils.isEmpty(deviceToken)) {
            PushTokenHelper.refreshToken();
        }
        AppConfig2.configService.updateOnlineStateWithType(UserUtils.buildRequestHeaders(AppContext.getContext()), type, deviceToken).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                // A 401 logs the user out and either kills background apps or opens the login
                // screen with the back stack cleared; a successful reply changes nothing because
                // the stamp was written before sending.
                if (response.code() == 401) {
                    UserUtils.logout();
                    if (ActivityUtils.isAppInBackground(AppContext.getContext())) {
                        ActivityUtils.killBackgroundApps();
                    } else {
                        LoginWayActivity.launchClearTop(AppContext.getContext());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
            }
        });
    }

    /**
     * 获取通知开关设置
     */
    public static void fetchVipConfig(boolean force) {
        // The cached setting is used when it is fresh, present and not forced; passing force true
        // always refetches.
        if (!AlarmPrefs.isNotificationSettingStale() && AppConfigManager.loadNotificationSetting() != null && !force) {
            AppConfigManager.loadNotificationSetting();
        } else {
            AppConfig2.configService.getNotificationSetting(UserUtils.buildRequestHeaders(AppContext.getContext())).enqueue(new ApiCallback<ApiResponse3<NotificationSetting>>() {
                @Override
                public void onSuccess(@NonNull Call<ApiResponse3<NotificationSetting>> call, @NonNull ApiResponse3<NotificationSetting> apiResponse3, @NonNull Response<ApiResponse3<NotificationSetting>> response) {
                    // The reply's data is saved first, then each of the five switches is mirrored
                    // into PreferenceStore as a boolean that is true only for the value 1, for
                    // example notification match 0 stores false. updateNotificationSettings reads
                    // these same keys back when it uploads.
                    AppConfigManager.saveNotificationSetting(apiResponse3.getData());
                    if (AppConfigManager.notificationSetting != null) {
                        PreferenceStore.setBoolean(AppContext.getContext(), "notification_message", AppConfigManager.notificationSetting.getNotificationMessage() == 1);
                        PreferenceStore.setBoolean(AppContext.getContext(), "notification_match", AppConfigManager.notificationSetting.getNotificationMatch() == 1);
                        PreferenceStore.setBoolean(AppContext.getContext(), "super_like_notification", AppConfigManager.notificationSetting.getSuperLikeNotification() == 1);
                        PreferenceStore.setBoolean(AppContext.getContext(), "like_me_notification", AppConfigManager.notificationSetting.getLikeMeNotification() == 1);
                        PreferenceStore.setBoolean(AppContext.getContext(), "superlike_message_tip", AppConfigManager.notificationSetting.getSuperlikeMessageTip() == 1);
                    }
                    EventBus.getDefault().post(new NotificationSettingEvent());
                    // The popular switch is pushed again from the current popular-user state after
                    // every successful fetch.
                    AppConfigManager.updateSupplyPopularSwitch(AppConfigManager.isPopularUser());
                }

                @Override
                public void onCodeError(int code) {
                    super.onCodeError(code);
                    // A failing code falls back to the stored setting.
                    AppConfigManager.loadNotificationSetting();
                }
            });
        }
    }

    /**
     * 获取 AppSetting，有缓存时直接使用缓存
     */
    public static void fetchAppSetting() {
        // With a fresh cached setting no request is made; the setting is applied and the marketing
        // and lucky bottle requests run only when its activity switch is 1.
        if (!AlarmPrefs.isAppSettingStale() && UserUtils.getAppSetting() != null) {
            AppSetting setting = UserUtils.getAppSetting();
            if (setting != null) {
                AppSettingApplier.getInstance().apply();
                boolean needRequest = setting.getActivitySwitch() == 1;
                Logger2.d("MarketingActivityUtils", "有 AppSetting 的缓存，是否需要请求: " + needRequest);
                if (needRequest) {
                    fetchMarketingActivity();
                    fetchLuckyBottleProgress();
                }
            } else {
                setting = UserUtils.createDefaultAppSetting();
            }
            // The cached setting is stored again with false as the second argument, while a
            // network reply stores with true.
            UserUtils.setAppSetting(setting, false);
        } else {
            AppConfig2.configService.getAppSetting(UserUtils.buildRequestHeaders(AppContext.getContext())).enqueue(new retrofit2.Callback<ApiResponse3<AppSettingResponse>>() {
                @Override
                public void onResponse(@NonNull Call<ApiResponse3<AppSettingResponse>> call, @NonNull Response<ApiResponse3<AppSettingResponse>> response) {
                    if (response.isSuccessful()) {
                        ApiResponse3<AppSettingResponse> body = response.body();
                        if (body != null) {
                            AppSettingResponse data = body.getData();
                            // A reply without a setting stores the default setting, and the time
                            // is still stamped, so a reply without data counts as fresh.
                            UserUtils.setAppSetting(data != null && data.getSetting() != null ? data.getSetting() : UserUtils.createDefaultAppSetting(), true);
                            AlarmPrefs.setAppSettingTime(System.currentTimeMillis());
                            AppSettingApplier.getInstance().apply();
                            // The network path decides through UserUtils.isMarketingEnabled, while
                            // the cached path reads the activity switch directly.
                            boolean needRequest = UserUtils.isMarketingEnabled();
                            Logger2.d("MarketingActivityUtils", "请求到了新的 AppSetting，是否需要请求: " + needRequest);
                            if (needRequest) {
                                MatchRepository.fetchMarketingActivity();
                                MatchRepository.fetchLuckyBottleProgress();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ApiResponse3<AppSettingResponse>> call, @NonNull Throwable t) {
                    // On a transport failure the stored setting is applied when there is one,
                    // otherwise the default is stored; a non-2xx reply or missing body does
                    // nothing.
                    AppSetting setting = UserUtils.getAppSetting();
                    if (setting != null) {
                        AppSettingApplier.getInstance().apply();
                    } else {
                        setting = UserUtils.createDefaultAppSetting();
                    }
                    UserUtils.setAppSetting(setting, false);
                }
            });
        }
    }

    /**
     * 分页获取匹配列表，refresh 为 true 时从第一页开始
     */
    public static void fetchMatchPage(int type, boolean refresh, ListCallback<MatchItem> listCallback, ResultCallback2<PagedMatchResponse> callback) {
        // The shared page counter is reset to 1 on refresh and raised by one otherwise, before the
        // request: after a refresh, two load-more calls ask for pages 2 and 3. The page size is
        // fixed at 10.
        PageCursor.matchPage = !refresh ? 1 + PageCursor.matchPage : 1;
        AppConfig2.configService.getPopulars(UserUtils.buildRequestHeaders(AppContext.getContext()), PageCursor.matchPage, 10, type).enqueue(new ApiCallback<PagedMatchResponse<List<MatchItem>>>() {
            @Override
            public void onSuccess(@NonNull Call<PagedMatchResponse<List<MatchItem>>> call, @NonNull PagedMatchResponse<List<MatchItem>> pageResponse, @NonNull Response<PagedMatchResponse<List<MatchItem>>> response) {
                // Success needs code 200 and data; the total is stored only on refresh, and the
                // items go to onRefresh or onLoadMore to match.
                if (pageResponse.getCode() == 200 && pageResponse.getData() != null) {
                    if (callback != null) {
                        callback.onResult(true, pageResponse);
                    }
                    if (refresh) {
                        UserUtils.matchTotal = pageResponse.getTotal();
                        if (listCallback != null) {
                            listCallback.onRefresh(pageResponse.getData());
                        }
                    } else {
                        if (listCallback != null) {
                            listCallback.onLoadMore(pageResponse.getData());
                        }
                    }
                    // Each card kind updates its own used count; one RoomInfoUpdatedEvent is
                    // posted when either was present.
                    VideoCard cardInfo = pageResponse.getCardInfo();
                    VideoCard bonusCardInfo = pageResponse.getBonusCardInfo();
                    if (cardInfo != null) {
                        UserUtils.updateUsedVideoCardCount(cardInfo.getUsedAmount());
                    }
                    if (bonusCardInfo != null) {
                        UserUtils.updateUsedPopularVideoCardCount(bonusCardInfo.getUsedAmount());
                    }
                    if (cardInfo != null || bonusCardInfo != null) {
                        EventBus.getDefault().post(new RoomInfoUpdatedEvent());
                    }
                    return;
                }
                onError(call, null, response);
            }

            @Override
            public void onError(Call<PagedMatchResponse<List<MatchItem>>> call, Throwable t, @Nullable Response<PagedMatchResponse<List<MatchItem>>> response) {
                // Only the list listener hears about failures, with the refresh flag; the result
                // callback is not called.
                if (listCallback != null) {
                    listCallback.onLoadFailed(refresh);
                }
            }
        });
    }

    /**
     * 退出登录
     */
    public static void logout(Activity activity, Runnable onLogout) {
        // The Facebook login is cleared locally first, whether or not the server logout below
        // succeeds.
        if (AccessToken.getCurrentAccessToken() != null) {
            LoginManager.getInstance().logOut();
        }
        AppConfig2.configService.logout(UserUtils.buildRequestHeaders(AppContext.getContext())).enqueue(new ApiCallback<ApiResponse>() {
            @Override
            public void onSuccess(@NonNull Call<ApiResponse> call, @NonNull ApiResponse apiResponse, @NonNull Response<ApiResponse> response) {
                // A successful server logout clears the session only while the activity is not
                // finishing; onLogout runs before the user data is cleared and the login screen
                // opens as a new task.
                if (apiResponse.isSuccess() && !activity.isFinishing()) {
                    if (onLogout != null) {
                        onLogout.run();
                    }
                    UserUtils.logout();
                    LoginWayActivity.launchNewTask(activity);
                } else {
                    onError(call, null, response);
                }
            }

            @Override
            public void onCodeError(int code) {
                super.onCodeError(code);
                // A 401 is treated as logged out: the same local cleanup runs as for a successful
                // logout.
                if (code == 401) {
                    if (onLogout != null) {
                        onLogout.run();
                    }
                    UserUtils.logout();
                    LoginWayActivity.launchNewTask(activity);
                }
            }
        });
    }

    public static Call<UploadResult> uploadVideoFile(File videoFile, int position, ResultCallback2<Pair2<Integer, String>> callback) {
        // The file goes in the field "video" with the multipart/form-data media type through
        // configService rather than ApiClient.
        MultipartBody.Part fileParams = MultipartBody.Part.createFormData("video", videoFile.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), videoFile));
        Call<UploadResult> call = AppConfig2.configService.uploadVideo(UserUtils.buildRequestHeaders(AppContext.getContext()), fileParams);
        call.enqueue(new ApiCallback<UploadResult>() {
            @Override
            public void onSuccess(@NonNull Call<UploadResult> call1, @NonNull UploadResult result, @NonNull Response<UploadResult> response) {
                // Code 200 pairs the position with the url as the server returned it, without the
                // base url prefix that uploadVideo adds.
                if (result.getCode() == 200) {
                    if (callback != null) {
                        callback.onResult(true, new Pair2<>(position, result.getUrl()));
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(false, null);
                    }
                }
            }

            @Override
            public void onError(Call<UploadResult> call1, Throwable t, @Nullable Response<UploadResult> response) {
                super.onError(call1, t, response);
                if (callback != null) {
                    callback.onResult(false, null);
                }
            }
        });
        return call;
    }

    public static void fetchSummaryInfo(ResultCallback2<SummaryResponse> callback) {
        AppConfig2.configService.getSummary(UserUtils.buildRequestHeaders(AppContext.getContext())).enqueue(new retrofit2.Callback<SummaryResponse>() {
            @Override
            public void onResponse(@NonNull Call<SummaryResponse> call, @NonNull Response<SummaryResponse> response) {
                // The flag is true whenever a 2xx reply carries a body.
                SummaryResponse responseObj = response.isSuccessful() ? response.body() : null;
                if (callback != null) {
                    callback.onResult(responseObj != null, responseObj);
                }
            }

            @Override
            public void onFailure(@NonNull Call<SummaryResponse> call, @NonNull Throwable t) {
                if (callback != null) {
                    callback.onResult(false, null);
                }
            }
        });
    }


}
