/*
 * Declares the user-facing HTTP endpoints as a Retrofit service interface. A Retrofit instance
 * turns each method into a Call that sends the request its annotations describe and decodes the
 * reply into the declared type. Every method except getByUrl takes a header map first, so callers
 * supply the request headers per call instead of the interface fixing them. Form endpoints send
 * url-encoded fields, upload endpoints send multipart parts, and most reads use GET with query
 * parameters. The interface holds no state, and each returned Call can be executed or enqueued
 * only once; clone it to send the same request again.
 */
package com.calteria.app;

import com.melvalia.common.bean.FollowBean;
import com.melvalia.common.bean.PartyListBean;
import com.melvalia.common.bean.RootUserSettingBean;
import com.melvalia.common.bean.RootseeMessageBean;
import com.melvalia.common.vip.coin.bean.ProductWithDisplayBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface UserApi {

    @POST("api/user/leaveVideoRoom")
    @FormUrlEncoded
    Call<CardBalanceResponse> leaveVideoRoom(@HeaderMap Map<String, String> headers, @Field("unique_token") String uniqueToken);

    /**
     * A POST with no body parameter and no form encoding makes Retrofit send an empty request
     * body, so only the headers carry data. The same holds for the other bodiless POSTs, such as
     * getUserBalanceLogs, getFacialStickers and getStrategyUser.
     */
    @POST("api/user/waitReplySuperLikeUser")
    Call<TopicListResponse> waitReplySuperLikeUser(@HeaderMap Map<String, String> headers);

    @GET("api/user/getVideoViolationDetails")
    Call<ApiResponse3<ArrayList<StickerBean>>> getVideoViolationDetails(@HeaderMap Map<String, String> headers);

    @GET("api/user/wallet")
    Call<ApiResponse3<StickerBuyInfo>> getWallet(@HeaderMap Map<String, String> headers);

    /**
     * Retrofit leaves a query parameter out of the URL when its value is null rather than sending
     * it empty. A call with type "day" and period null produces only ?type=day.
     */
    @GET("api/user/gift/rank")
    Call<RankedAppSetting> getGiftRank(@HeaderMap Map<String, String> headers, @Query("type") String type, @Query("period") String period);

    /**
     * The int type is always sent because a primitive cannot be null, while a null deviceToken
     * drops device_token from the form. updateOnlineState posts to the parent path with only
     * device_token.
     */
    @POST("api/user/update_online_state/backstage")
    @FormUrlEncoded
    Call<Object> updateOnlineStateWithType(@HeaderMap Map<String, String> headers, @Field("type") int type, @Field("device_token") String deviceToken);

    /**
     * Retrofit expands the String[] into one user_ids[] field per element, with the name
     * percent-encoded. For example, {"5","9"} sends user_ids%5B%5D=5&user_ids%5B%5D=9 before
     * opinion. An empty array sends no user_ids field at all.
     */
    @POST("api/user/live/connect/apply_handle")
    @FormUrlEncoded
    Call<ApiResponse> handleConnectApply(@HeaderMap Map<String, String> headers, @Field("user_ids[]") String[] userIds, @Field("opinion") int opinion);

    /**
     * Posts to the same path as sendLikeMessageStatistic but with a different set of fields: type,
     * notify_content and content_type.
     */
    @POST("api/user/v2/sendMessageStatistic")
    @FormUrlEncoded
    Call<ApiResponse3<MessageSendResult>> sendNotifyStatistic(@HeaderMap Map<String, String> headers, @Field("type") String type, @Field("notify_content") String notifyContent, @Field("content_type") String contentType);

    @FormUrlEncoded
    @POST("/api/user/resetPassword")
    Call<ApiResponse> resetPassword(@HeaderMap Map<String, String> headers, @FieldMap HashMap<String, String> fields);

    @POST("api/user/live/connect/join")
    @FormUrlEncoded
    Call<ApiResponse> joinConnect(@HeaderMap Map<String, String> headers, @Field("channel") String channel, @Field("type") int type);

    @POST("object/objectoperations")
    @Multipart
    Call<UploadResponse> submitObjectOperation(@HeaderMap Map<String, String> headers, @Part MultipartBody.Part part);

    /**
     * Each list element becomes one part of a single multipart body, in list order. uploadVideo
     * posts to the same path with one part and a different result type.
     */
    @POST("api/user/uploadVideo")
    @Multipart
    Call<VideoUploadResult> uploadVideos(@HeaderMap Map<String, String> headers, @Part List<MultipartBody.Part> parts);

    @POST("api/user/getUserBalanceLogs")
    Call<CoinHistoryData> getUserBalanceLogs(@HeaderMap Map<String, String> headers);

    /**
     * page and per_page are ints, so they are always in the query; type and cost_type are left out
     * when null.
     */
    @GET("api/user/video_logs")
    Call<PagedResponse<List<TransferRecord>>> getVideoLogs(@HeaderMap Map<String, String> headers, @Query("type") String type, @Query("page") int page, @Query("per_page") int perPage, @Query("cost_type") String costType);

    @POST("api/user/getFacialStickers")
    Call<ApiResponse3<ArrayList<StickerBean>>> getFacialStickers(@HeaderMap Map<String, String> headers);

    @Multipart
    @POST("api/user/update_profile")
    Call<ApiResponse3<LoginSession>> updateProfileWithFiles(@HeaderMap Map<String, String> headers, @PartMap Map<String, RequestBody> partMap, @Part MultipartBody.Part part);

    @POST("api/user/register")
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    Call<ApiResponse3<RegisterData>> register(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * Both ids are ints, so both fields are always sent; a zero goes out as 0.
     */
    @POST("api/user/videoPoolOrderGrabbing")
    @FormUrlEncoded
    Call<ApiResponse3<RandomMatchData>> grabVideoPoolOrder(@HeaderMap Map<String, String> headers, @Field("call_user_id") int callUserId, @Field("video_type") int videoType);

    @POST("api/user/live/connect/invite")
    @FormUrlEncoded
    Call<ApiResponse> inviteToConnect(@HeaderMap Map<String, String> headers, @Field("user_id") String userId);

    /**
     * Retrofit converts each Object value to a string through its converters, which by default
     * call toString. A value of 1 sends 1 and true sends true.
     */
    @POST("api/user/v1/update_setting")
    @FormUrlEncoded
    Call<ApiResponse3<AppSettings>> updateSettings(@HeaderMap Map<String, String> headers, @FieldMap Map<String, Object> fields);

    /**
     * This POST shares its path with getClockInfo, which reads it through GET.
     */
    @POST("api/user/clock")
    @FormUrlEncoded
    Call<ApiResponse3<SuspensionResponse>> punchClock(@HeaderMap Map<String, String> headers, @Field("type") int type);

    @POST("api/user/user_app")
    @FormUrlEncoded
    Call<Object> submitUserApp(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * Bodiless POST; the reply is decoded straight into FeedResponse with no ApiResponse3 wrapper.
     */
    @POST("api/user/feature")
    Call<FeedResponse> getFeature(@HeaderMap Map<String, String> headers);

    /**
     * Yields the same LoginSession wrapper that updateProfile and updateProfileWithFiles return.
     */
    @GET("api/user/v1/get_profile")
    Call<ApiResponse3<LoginSession>> getProfile(@HeaderMap Map<String, String> headers);

    @POST("api/user/v1/populars")
    @FormUrlEncoded
    Call<ApiResponse> updatePopulars(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @POST("api/user/password")
    @FormUrlEncoded
    Call<ApiResponse> updatePassword(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @POST("api/user/getGoogleAccessToken")
    Call<WalletResult<ReportRecordList>> getGoogleAccessToken(@HeaderMap Map<String, String> headers);

    /**
     * applyConnect, handleConnectInvite and leaveConnect all decode into ConnectResult.
     */
    @POST("api/user/live/connect/apply")
    @FormUrlEncoded
    Call<ApiResponse3<ConnectResult>> applyConnect(@HeaderMap Map<String, String> headers, @Field("channel") String channel);

    /**
     * A null likeId or uniqueToken drops that field from the form. The Object result type leaves
     * the reply without a typed model.
     */
    @POST("api/user/videoLikes")
    @FormUrlEncoded
    Call<Object> likeVideo(@HeaderMap Map<String, String> headers, @Field("like_id") String likeId, @Field("unique_token") String uniqueToken);

    @POST("api/user/v1/video_cards")
    Call<ApiResponse3<VideoCardGrant>> getVideoCards(@HeaderMap Map<String, String> headers);

    @GET("api/user/who_likes_me_count")
    Call<WhoLikesMeCount> getWhoLikesMeCount(@HeaderMap Map<String, String> headers);

    @POST("api/user/popular_evaluate")
    @FormUrlEncoded
    Call<Object> evaluatePopular(@HeaderMap Map<String, String> headers, @Field("level") int level, @Field("popular_id") int popularId);

    /**
     * userId is an Integer, so a null value leaves user_id out, and the request then carries an
     * empty form body.
     */
    @POST("api/user/single_user")
    @FormUrlEncoded
    Call<User> getSingleUser(@HeaderMap Map<String, String> headers, @Field("user_id") Integer userId);

    @POST("api/user/update_online_state")
    @FormUrlEncoded
    Call<Object> updateOnlineState(@HeaderMap Map<String, String> headers, @Field("device_token") String deviceToken);

    /**
     * Same paging scheme as getVideoLogs, without cost_type.
     */
    @GET("api/user/gift/logs")
    Call<PagedResponse<List<GiftLog>>> getGiftLogs(@HeaderMap Map<String, String> headers, @Query("type") String type, @Query("page") int page, @Query("per_page") int perPage);

    @POST("api/user/user_video_report")
    @FormUrlEncoded
    Call<ApiResponse3<ReportResult>> reportUserVideo(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @GET("api/user/gift")
    Call<ApiResponse3<List<GiftBean>>> getGifts(@HeaderMap Map<String, String> headers);

    /**
     * Both fields are strings, and each one is omitted when null.
     */
    @POST("api/user/live/close")
    @FormUrlEncoded
    Call<ApiResponse3<AppConfigBean>> closeLive(@HeaderMap Map<String, String> headers, @Field("channel") String channel, @Field("entrance") String entrance);

    @POST("api/user/cancel_match")
    @FormUrlEncoded
    Call<ApiResponse> cancelMatch(@HeaderMap Map<String, String> headers, @Field("like_id") String likeId);

    @GET("api/user/getCountryLanguage")
    Call<ApiResponse3<FilterOptions>> getCountryLanguage(@HeaderMap Map<String, String> headers);

    /**
     * useVideoCard is sent as a string, the same field name that getAgoraVideoToken and
     * inviteChannel take.
     */
    @POST("api/user/randomFormation")
    @FormUrlEncoded
    Call<QueueResponse> joinRandomFormation(@HeaderMap Map<String, String> headers, @Field("type") String type, @Field("use_video_card") String useVideoCard);

    @FormUrlEncoded
    @POST("api/user/user_block")
    Call<ApiResponse> blockUser(@HeaderMap Map<String, String> headers, @Field("block_id") String blockId, @Field("status") String status);

    @GET("api/user/anchor_bullet_chat")
    Call<ApiResponse3<ArrayList<BulletChat>>> getAnchorBulletChats(@HeaderMap Map<String, String> headers);

    /**
     * Four string fields, each left out of the form when null.
     */
    @FormUrlEncoded
    @POST("api/user/getAgoraVideoToken")
    Call<ApiResponse3<RoomJoinData>> getAgoraVideoToken(@HeaderMap Map<String, String> headers, @Field("unique_token") String uniqueToken, @Field("chatType") String chatType, @Field("entrance") String entrance, @Field("use_video_card") String useVideoCard);

    /**
     * The leading slash resolves the path from the host root, as in resetPassword.
     */
    @FormUrlEncoded
    @POST("/api/user/getBasicData")
    Call<UserPreferences> getUserConfig(@HeaderMap Map<String, String> headers, @Field("lang") String lang);

    @GET("api/user/clock")
    Call<ApiResponse3<HostClock>> getClockInfo(@HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("api/user/userOpinions")
    Call<ApiResponse3<OpinionResponse>> submitUserOpinion(@HeaderMap Map<String, String> headers, @Field("score") String score, @Field("feedback") String feedback);

    @GET("api/user/app_setting")
    Call<ApiResponse3<AppSettingResponse>> getAppSetting(@HeaderMap Map<String, String> headers);

    @POST("api/user/upgrade_display_Level")
    Call<UpgradeDisplayLevelResponse> upgradeDisplayLevel(@HeaderMap Map<String, String> headers);

    /**
     * Takes a HashMap of Object values, each turned into its string form as in updateSettings.
     */
    @FormUrlEncoded
    @POST("api/user/v2/likes")
    Call<LikeResult> submitLikes(@HeaderMap Map<String, String> headers, @FieldMap HashMap<String, Object> fields);

    @GET("api/user/who_likes_me")
    Call<CardListResponse> getWhoLikesMe(@HeaderMap Map<String, String> headers);

    /**
     * Multipart upload carrying the fixed Accept header. uploadVideo uses the same single-part
     * shape but a different path.
     */
    @Multipart
    @Headers({"Accept: application/json"})
    @POST("api/user/upload_picture")
    Call<UploadResult> uploadPicture(@HeaderMap Map<String, String> headers, @Part MultipartBody.Part part);

    /**
     * The result type comes from the shared bean package rather than this package.
     */
    @GET("api/user/v1/product_packages")
    Call<ApiResponse3<ProductWithDisplayBean>> getProductPackages(@HeaderMap Map<String, String> headers);

    /**
     * The same path answers GET in getFollowers.
     */
    @POST("api/user/followInterface")
    @FormUrlEncoded
    Call<ApiResponse3<FollowBean>> followUser(@HeaderMap Map<String, String> headers, @Field("follows_id") String followsId, @Field("type") String type);

    /**
     * The three named fields are written first, then each map entry. Form fields append rather
     * than replace, so a map that also holds username, mobile or email sends both copies.
     */
    @FormUrlEncoded
    @POST("api/user/cash_out")
    Call<ApiResponse3<ResultData>> applyCashOut(@HeaderMap Map<String, String> headers, @Field("username") String username, @Field("mobile") String mobile, @Field("email") String email, @FieldMap Map<String, String> fields);

    @GET
    Call<UrlResponse> getByUrl(@Url String url);

    /**
     * getChannelToken, createLive and getRtcToken all decode into RtcTokenResponse, from three
     * different endpoints.
     */
    @POST("api/user/live/join")
    @FormUrlEncoded
    Call<ApiResponse3<RtcTokenResponse>> getChannelToken(@HeaderMap Map<String, String> headers, @Field("channel") String channel);

    /**
     * Logs out through GET, with only the headers identifying the session.
     */
    @GET("api/user/logout")
    Call<ApiResponse> logout(@HeaderMap Map<String, String> headers);

    /**
     * All fields come from the map, so the map must hold at least one entry for the form to carry
     * data.
     */
    @FormUrlEncoded
    @POST("api/user/firebase_token")
    Call<ApiResponse3<String>> uploadFirebaseToken(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("api/user/getUserInfo")
    Call<ApiResponse3<UserInfoResponse>> getUserInfo(@HeaderMap Map<String, String> headers, @Field("user_id") int userId);

    /**
     * Takes the same unique_token field as joinVideoRoom and leaveVideoRoom.
     */
    @FormUrlEncoded
    @POST("api/user/getChannelInfo")
    Call<ApiResponse3<UserResponse>> getChannelInfo(@HeaderMap Map<String, String> headers, @Field("unique_token") String uniqueToken);

    @FormUrlEncoded
    @POST("api/user/user_live_reports")
    Call<ApiResponse3<String>> reportUserLive(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @GET("api/user/commissions")
    Call<ApiResponse3<ScoreDetail>> getCommissions(@HeaderMap Map<String, String> headers);

    @POST("api/user/v2/instant_match")
    Call<MatchResponse> getRandomMatchUsers(@HeaderMap Map<String, String> headers);

    /**
     * updateProfile and updateProfileInfo build the same request and differ only in the declared
     * result type.
     */
    @FormUrlEncoded
    @POST("api/user/update_profile")
    Call<ApiResponse3<LoginSession>> updateProfile(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * Both perPage and pageSize are sent under the name per_page, so the query carries that name
     * twice in parameter order. For example, 1, 20, 20 gives ?page=1&per_page=20&per_page=20.
     */
    @GET("api/user/populars")
    Call<PagedMatchResponse<List<MatchItem>>> getPopulars(@HeaderMap Map<String, String> headers, @Query("page") int page, @Query("per_page") int perPage, @Query("per_page") int pageSize);

    /**
     * getTopics uses the same path and adds a type query.
     */
    @GET("api/user/interact_remind")
    Call<ChatTopicResponse> getInteractRemind(@HeaderMap Map<String, String> headers);

    /**
     * Posts one field, parameter; the reply is a plain ApiResponse.
     */
    @POST("api/user/isset_value")
    @FormUrlEncoded
    Call<ApiResponse> checkSetting(@HeaderMap Map<String, String> headers, @Field("parameter") String parameter);

    @POST("api/user/live/create")
    Call<ApiResponse3<RtcTokenResponse>> createLive(@HeaderMap Map<String, String> headers);

    /**
     * The int[] expands to one user_ids[] field per element, as in handleConnectApply.
     */
    @FormUrlEncoded
    @POST("api/user/live/connect/kick_out")
    Call<ApiResponse> deleteByIds(@HeaderMap Map<String, String> headers, @Field("user_ids[]") int[] userIds);

    @GET("api/user/v1/match_list")
    Call<MessageHistoryResult> getMatchList(@HeaderMap Map<String, String> headers);

    @POST("api/user/bugVideoBeauty")
    Call<ChatCallResult> getVideoBeauty(@HeaderMap Map<String, String> headers);

    /**
     * Single-part counterpart of uploadVideos on the same path.
     */
    @POST("api/user/uploadVideo")
    @Multipart
    Call<UploadResult> uploadVideo(@HeaderMap Map<String, String> headers, @Part MultipartBody.Part part);

    /**
     * All four fields are strings, including the ids, and a null one is omitted.
     */
    @FormUrlEncoded
    @POST("api/user/channel/invite")
    Call<InviteResponse> inviteChannel(@HeaderMap Map<String, String> headers, @Field("call_user_id") String callUserId, @Field("video_type") String videoType, @Field("order_no") String orderNo, @Field("use_video_card") String useVideoCard);

    @GET("api/user/getActivityCountDown")
    Call<ApiResponse3<ActivityConfig>> getActivityCountDown(@HeaderMap Map<String, String> headers);

    /**
     * opinion is an int and the only field sent.
     */
    @POST("api/user/live/connect/invite_handle")
    @FormUrlEncoded
    Call<ApiResponse3<ConnectResult>> handleConnectInvite(@HeaderMap Map<String, String> headers, @Field("opinion") int opinion);

    @POST("api/user/rewindFunc")
    @FormUrlEncoded
    Call<VideoCardInfoResponse> rewindLike(@HeaderMap Map<String, String> headers, @Field("like_id") String likeId);

    /**
     * Posts to channelUser with just the channel field.
     */
    @FormUrlEncoded
    @POST("api/user/channelUser")
    Call<ApiResponse3<RoomSettings>> getRoomSettings(@HeaderMap Map<String, String> headers, @Field("channel") String channel);

    @FormUrlEncoded
    @POST("api/user/joinVideoRoom")
    Call<RoomStateResponse> joinVideoRoom(@HeaderMap Map<String, String> headers, @Field("unique_token") String uniqueToken);

    /**
     * The credentials come entirely from the field map.
     */
    @POST("api/user/login")
    @FormUrlEncoded
    Call<ApiResponse3<TokenInfo>> login(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @GET("api/user/interact_remind")
    Call<ChatTopicResponse> getTopics(@HeaderMap Map<String, String> headers, @Query("type") int type);

    /**
     * Takes the same int type field as updateOnlineStateWithType.
     */
    @FormUrlEncoded
    @POST("api/user/leaveRandomFormation")
    Call<Object> leaveRandomFormation(@HeaderMap Map<String, String> headers, @Field("type") int type, @Field("unique_token") String uniqueToken);

    /**
     * version_code is an int and lang a string; a null lang is dropped.
     */
    @POST("api/user/getUserVersionUpgrade")
    @FormUrlEncoded
    Call<ApiResponse3<VersionInfo>> checkVersion(@HeaderMap Map<String, String> headers, @Field("version_code") int versionCode, @Field("lang") String lang);

    /**
     * ApiResult takes two type arguments here; verifyProduct uses the same first argument with a
     * different second one.
     */
    @POST("api/user/v1/subscription")
    @FormUrlEncoded
    Call<ApiResult<ApiResponse2.PurchaseInfo, ApiError>> verifySubscription(@HeaderMap Map<String, String> headers, @Field("product_id") String productId, @Field("purchase_token") String purchaseToken, @Field("entrance") String entrance, @Field("orderId") String orderId);

    /**
     * Query order is per_page then page. Both are ints and so always present.
     */
    @GET("api/user/live")
    Call<PartyPageResponse<List<PartyListBean>>> getLiveList(@HeaderMap Map<String, String> headers, @Query("per_page") int perPage, @Query("page") int page);

    /**
     * The channel is passed as a query parameter, whereas getChannelToken sends it as a form
     * field.
     */
    @GET("api/user/rtc_token")
    Call<ApiResponse3<RtcTokenResponse>> getRtcToken(@HeaderMap Map<String, String> headers, @Query("channel") String channel);

    @GET("api/user/rtm_token")
    Call<ApiResponse3<RtmToken>> getRtmToken(@HeaderMap Map<String, String> headers);

    /**
     * Same path and part shape as submitObjectOperation.
     */
    @POST("object/objectoperations")
    @Multipart
    Call<UploadResponse> submitObjectOperationBody(@HeaderMap Map<String, String> headers, @Part MultipartBody.Part part);

    @FormUrlEncoded
    @POST("api/user/user_report")
    Call<ApiResponse3<String>> reportUser(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * Object values are stringified as in updateSettings.
     */
    @FormUrlEncoded
    @POST("api/user/gift")
    Call<ApiResponse3<GiftPriceInfo>> sendGift(@HeaderMap Map<String, String> headers, @FieldMap Map<String, Object> fields);

    @POST("api/user/receiveCharmReward")
    Call<ReceiveCharmResponse> receiveCharmReward(@HeaderMap Map<String, String> headers);

    @GET("api/user/v1/get_setting")
    Call<ApiResponse3<AppSettings>> getSettings(@HeaderMap Map<String, String> headers);

    @POST("api/user/getPartyBalanceLogs")
    Call<ApiResponse3<List<Transaction>>> getPartyBalanceLogs(@HeaderMap Map<String, String> headers);

    /**
     * PUT to the same path that register sends through POST, with a different result type.
     */
    @PUT("api/user/register")
    @FormUrlEncoded
    Call<SocialResponse> registerAccount(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @POST("api/user/live/connect/leave")
    @FormUrlEncoded
    Call<ApiResponse3<ConnectResult>> leaveConnect(@HeaderMap Map<String, String> headers, @Field("type") int type, @Field("channel") String channel);

    /**
     * Both fields are ints, so they are always sent.
     */
    @POST("api/user/v2/seeMessageInterface")
    @FormUrlEncoded
    Call<ApiResponse3<RootseeMessageBean>> seeMessage(@HeaderMap Map<String, String> headers, @Field("like_id") int likeId, @Field("type") int type);

    /**
     * Shares the email field name and the EmailData result with sendEmailCode.
     */
    @POST("api/user/check_email_code")
    @FormUrlEncoded
    Call<ApiResponse3<EmailData>> checkEmailCode(@HeaderMap Map<String, String> headers, @Field("email") String email, @Field("code") String code);

    /**
     * Binds the email, with the code sent to it, to the signed-in account.
     */
    @POST("api/user/bind_email")
    @FormUrlEncoded
    Call<ApiResponse> bindEmail(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @GET("api/user/lucky_bottle/process")
    Call<ApiResponse3<LuckyBottleBean>> getLuckyBottleProcess(@HeaderMap Map<String, String> headers);

    /**
     * Sends five fields to the sendMessageStatistic path. The int is_populars_video_send_news is
     * always present; the string fields are dropped when null.
     */
    @POST("api/user/v2/sendMessageStatistic")
    @FormUrlEncoded
    Call<ApiResponse3<MessageSendResult>> sendLikeMessageStatistic(@HeaderMap Map<String, String> headers, @Field("type") String type, @Field("like_id") String likeId, @Field("is_sys_strategy") String isSysStrategy, @Field("notify_content") String notifyContent, @Field("is_populars_video_send_news") int isPopularsVideoSendNews);

    /**
     * GET on the path that followUser posts to; page, per_page and type are all ints.
     */
    @GET("api/user/followInterface")
    Call<FollowPageResponse<List<FollowBean>>> getFollowers(@HeaderMap Map<String, String> headers, @Query("page") int page, @Query("per_page") int perPage, @Query("type") int type);

    /**
     * Adds the int sale to the four fields verifySubscription sends.
     */
    @POST("api/user/v1/product")
    @FormUrlEncoded
    Call<ApiResult<ApiResponse2.PurchaseInfo, MyVipUser>> verifyProduct(@HeaderMap Map<String, String> headers, @Field("product_id") String productId, @Field("purchase_token") String purchaseToken, @Field("entrance") String entrance, @Field("orderId") String orderId, @Field("sale") int sale);

    /**
     * POST whose data travels in the query with an empty body. The Integer offset and limit are
     * omitted when null.
     */
    @POST("api/user/all_matchs")
    Call<MatchListResponse> getAllMatches(@HeaderMap Map<String, String> headers, @Query("offset") Integer offset, @Query("limit") Integer limit);

    @GET("api/user/effects")
    Call<ApiResponse3<List<EffectBean>>> getEffects(@HeaderMap Map<String, String> headers);

    @POST("api/user/v1/superLikeNotifications")
    @FormUrlEncoded
    Call<Object> sendSuperLikeNotification(@HeaderMap Map<String, String> headers, @Field("superlike_message") String superlikeMessage, @Field("like_id") String likeId);

    @POST("api/user/populars")
    Call<ApiResponse3<PopularsSummary>> getPopularsSummary(@HeaderMap Map<String, String> headers);

    @POST("api/user/v1/find_match")
    Call<FindMatchResponse> findMatch(@HeaderMap Map<String, String> headers);

    @POST("api/user/anchor_bullet_chat")
    @FormUrlEncoded
    Call<Object> sendAnchorBulletChat(@HeaderMap Map<String, String> headers, @Field("anchor_user_id") int anchorUserId);

    @FormUrlEncoded
    @POST("api/user/update_profile")
    Call<ApiResponse> updateProfileInfo(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    @POST("api/user/oauth")
    @FormUrlEncoded
    Call<LoginResponse> oauthLogin(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * The int is written into {id}, so 42 gives api/user/match_list/42. getMatchList reads the
     * separate v1/match_list path.
     */
    @GET("api/user/match_list/{id}")
    Call<MatchDetail> getMatchById(@HeaderMap Map<String, String> headers, @Path("id") int id);

    @GET("api/user/user_setting")
    Call<ApiResponse3<RootUserSettingBean>> getUserSetting(@HeaderMap Map<String, String> headers);

    @POST("api/user/strategyUser")
    Call<ServerResponse> getStrategyUser(@HeaderMap Map<String, String> headers);

    /**
     * seconds and like_id are ints and always sent; a null video_unique_token or channel is
     * dropped.
     */
    @POST("api/user/video_duration")
    @FormUrlEncoded
    Call<ApiResponse3<CoinBalance>> reportVideoDuration(@HeaderMap Map<String, String> headers, @Field("seconds") int seconds, @Field("like_id") int likeId, @Field("video_unique_token") String videoUniqueToken, @Field("channel") String channel);

    /**
     * duration and hung_up_id are ints; channel and entrance are omitted when null.
     */
    @POST("api/user/video/settle_accounts")
    @FormUrlEncoded
    Call<ApiResponse3<SettlementResult>> settleVideoAccounts(@HeaderMap Map<String, String> headers, @Field("channel") String channel, @Field("duration") int duration, @Field("hung_up_id") int hungUpId, @Field("entrance") String entrance);

    @POST("api/user/buysFacialStickers")
    @FormUrlEncoded
    Call<ApiResponse3<StickerBuyResult>> buyFacialStickers(@HeaderMap Map<String, String> headers, @Field("goods_id") int goodsId);

    /**
     * Builds the same GET as getMatchById; only the declared result type differs.
     */
    @GET("api/user/match_list/{id}")
    Call<Object> deleteMatchById(@HeaderMap Map<String, String> headers, @Path("id") int id);

    /**
     * A null operation leaves that field out of the form.
     */
    @FormUrlEncoded
    @POST("api/user/send_email_code")
    Call<ApiResponse3<EmailData>> sendEmailCode(@HeaderMap Map<String, String> headers, @Field("email") String email, @Field("operation") String operation);

    // The paths below are inferred from the method names; the server that serves them is not in the tree.
    @POST("api/user/update_chat_status")
    @FormUrlEncoded
    Call<Object> updateChatStatus(@HeaderMap Map<String, String> headers, @Field("status") int status);

    /**
     * Decodes directly into CoinGainResponse with no wrapper.
     */
    @GET("api/user/coin_gain")
    Call<CoinGainResponse> getCoinGain(@HeaderMap Map<String, String> headers);

    /**
     * Bodiless POST returning Account.
     */
    @POST("api/user/destroy_user")
    Call<Account> destroyUser(@HeaderMap Map<String, String> headers);

    /**
     * Both fields are strings and are dropped when null.
     */
    @POST("api/user/user_action")
    @FormUrlEncoded
    Call<UserActionResult> submitUserAction(@HeaderMap Map<String, String> headers, @Field("user_id") String userId, @Field("enable") String enable);

    @GET("api/user/notification_setting")
    Call<ApiResponse3<NotificationSetting>> getNotificationSetting(@HeaderMap Map<String, String> headers);

    /**
     * Object map values are stringified; getNotificationSetting reads the same model.
     */
    @POST("api/user/update_notification_setting")
    @FormUrlEncoded
    Call<ApiResponse3<NotificationSetting>> updateNotificationSetting(@HeaderMap Map<String, String> headers, @FieldMap Map<String, Object> fields);

    /**
     * user_id and type are strings, each omitted when null.
     */
    @POST("api/user/report_event")
    @FormUrlEncoded
    Call<Object> reportEvent(@HeaderMap Map<String, String> headers, @Field("user_id") String userId, @Field("type") String type);

    /**
     * call_id and user_id are strings, each omitted when null.
     */
    @POST("api/user/report_call_user")
    @FormUrlEncoded
    Call<Object> reportCallUser(@HeaderMap Map<String, String> headers, @Field("call_id") String callId, @Field("user_id") String userId);

    @GET("api/user/quota_info")
    Call<ApiResponse3<QuotaInfo>> getQuotaInfo(@HeaderMap Map<String, String> headers);

    /**
     * page and per_page are ints, so both are always in the query.
     */
    @GET("api/user/records")
    Call<ApiResponse3<RecordPage>> getRecordPage(@HeaderMap Map<String, String> headers, @Query("page") int page, @Query("per_page") int perPage);

    @GET("api/user/home_config")
    Call<ApiResponse3<HomeConfig>> getHomeConfig(@HeaderMap Map<String, String> headers);

    /**
     * Read-only GET decoded into SummaryResponse.
     */
    @GET("api/user/summary")
    Call<SummaryResponse> getSummary(@HeaderMap Map<String, String> headers);
}
