/*
 * Groups fixed analytics names into nested holder classes, one per screen or feature area, holding
 * nothing but constants and, in a few places, further nested holders; there are no methods and no
 * mutable state. Callers read a constant and pass its value on, and nothing here imposes an order
 * of use. Some values contain java.util.Formatter placeholders (%s or %1$s) and must go through
 * String.format before use. Every field is a compile-time constant, so javac copies its value into
 * each class that reads it, and a changed value only reaches those callers once they are
 * recompiled.
 */
package com.calteria.app;

/**
 * @描述 数据统计埋点事件
 */
public class AnalyticsEvents {
    /**
     * Interface used purely as a constant holder. Its fields carry no modifiers but are implicitly
     * public static final, so they behave like the class constants below, and a class that
     * implements it can use the names unqualified. The values are bare lower-case words with no
     * group prefix, unlike the event names in the other holders.
     */
    public interface ProfileKeys {
        String nameKey = "name";
        String liveKey = "live";
        String school = "school";
        String company = "company";
        String recordKey = "record";
        String workKey = "work";
        String heightKey = "height";
        String purposeKey = "purpose";
        String interestKey = "interest";
        String desireKey = "desire";
        String dailyKey = "daily";
        String answerKey = "answer";

        String avatarKey = "avatar";
    }

    /**
     * 页面埋点
     */
    public static final class ActivityEvents {
        /**
         * A single token with no underscore. Every other value in this group is
         * underscore-separated, so it cannot equal any of them.
         */
        public static final String pageusestate = "pageusestate";

        /**
         * Field names in this group are camelCase and values are snake_case, but the mapping is
         * not mechanical in every case (see beePopularActivity and videoChatFeautureActivity).
         * Look names up by their value rather than deriving the value from the field name.
         */
        public static final String applicationStart = "application_start";
        public static final String loginActivity = "login_activity";
        public static final String signInWayActivity = "sign_in_way_activity";
        public static final String signupGetCodeActivity = "signup_get_code_activity";
        public static final String homeActivity = "home_activity";


        public static final String matcghSettingActivity = "matcgh_setting_activity";

        public static final String homeMe = "home_me";

        public static final String homeMessage = "home_message";

        /**
         * The field name and the value differ in spelling, bee against be. Anything matching on
         * the value has to use be_popular_activity.
         */
        public static final String beePopularActivity = "be_popular_activity";
        public static final String profileEditAnswer = "profile_edit_answer";
        public static final String profileEditQuestion = "profile_edit_question";
        public static final String profileEditSingle = "profile_edit_single";
        public static final String selfInfoActivity = "self_info_activity";
        public static final String userinfoActivity = "userinfo_activity";
        public static final String profileDetailPhotoMeActivity = "profile_detail_photo_me_activity";

        public static final String profileDetailPhotoUserActivity = "profile_detail_photo_user_activity";
        public static final String chatClickToSeeLargImg = "chat_click_to_see_larg_img";

        public static final String userinfoEditActivity = "userinfo_edit_activity";

        public static final String chatActivity = "chat_activity";

        public static final String signupInfoActivity = "signup_info_activity";

        public static final String signupWork = "signup_work";

        public static final String accountActivity = "account_activity";

        public static final String signupLive = "signup_live";

        public static final String signupInterest = "signup_interest";

        public static final String signupPassword = "signup_password";

        public static final String signupIntroduce = "signup_introduce";

        public static final String homeNormalMatch = "home_normal_match";

        public static final String homeInstantMatch = "home_instant_match";

        public static final String signupPhoto = "signup_photo";

        public static final String whoLikeMeActivity = "who_like_me_activity";
        public static final String vipCoin = "vip_coin";
        public static final String videoChatActivity = "video_chat_activity";
        public static final String cashOutActivity = "cash_out_activity";
        public static final String vipActivity = "vip_activity";
        /**
         * The value has a double underscore after chat. Splitting it on "_" gives video, chat, an
         * empty token, feauture and activity, so the empty piece has to be allowed for.
         */
        public static final String videoChatFeautureActivity = "video_chat__feauture_activity";
        public static final String myWalletActivity = "my_wallet_activity";
        public static final String vipCoinDialog = "vip_coin_dialog";
        public static final String coinDialog = "coin_dialog";
        public static final String settingActivity = "setting_activity";
        public static final String givingActivity = "giving_activity";
        public static final String applyPopularActivity = "apply_popular_activity";
        public static final String modifyPwdActivity = "modify_pwd_activity";
        public static final String fansActivity = "fans_activity";
        public static final String earningActivity = "earning_activity";
        public static final String vipDialog = "vip_dialog";
        public static final String followingActivity = "following_activity";
        public static final String bindEmailActivity = "bind_email_activity";
        public static final String cashOutApplyActivity = "cash_out_apply_activity";

    }


    /**
     * features 相关事件
     */
    public static final class FeatureScrollEvents {
        /**
         * Upper-case value, unlike its sibling. Java string equality is case-sensitive, so this
         * does not equal feature_scroll_showvip.
         */
        public static final String FEATURE_SCROLL_SHOWVIP = "FEATURE_SCROLL_SHOWVIP";
        public static final String featureToDetail = "feature_to_detail";
    }


    /**
     * SETTINGS相关事件
     */
    public static final class SettingsEvents {
        public static final String settingsAccountAndSecurity = "settings_account and security";

        /**
         * The set-password and change-password names each come as a stem plus a second name that
         * adds only the _success suffix. The stem is therefore a prefix of its success name.
         */
        public static final String settingsSetpassword = "settings_setpassword";

        public static final String settingsSetpasswordSuccess = "settings_setpassword_success";

        public static final String settingsChangepassword = "settings_changepassword";

        public static final String settingsChangepasswordSuccess = "settings_changepassword_success";

        public static final String settingsTermsofservice = "settings_termsofservice";

        public static final String settingsPrivacypolicy = "settings_privacypolicy";

        public static final String settingsClearcache = "settings_clearcache";

        /**
         * Stem of a three-name set: the sign-out name itself plus _confirm and _cancel variants,
         * all sharing the settings_signout prefix.
         */
        public static final String settingsSignout = "settings_signout";

        public static final String settingsSignoutConfirm = "settings_signout_confirm";

        public static final String settingsSignoutCancel = "settings_signout_cancel";

        //账号管理界面

        public static final String settingsAccountGoBindEmail = "settings_account_go_bind_email";

        /**
         * Bind and modify email names come in parallel triples: the go name, a _success name and a
         * _failed name. settings_account_go_bind_email is a prefix of both bind outcomes, and the
         * modify stem is a prefix of both modify outcomes.
         */
        public static final String settingsAccountGoModifyEmail = "settings_account_go_modify_email";

        public static final String settingsAccountGoModifyEmailSuccess = "settings_account_go_modify_email_success";

        public static final String settingsAccountGoBindEmailSuccess = "settings_account_go_bind_email_success";

        public static final String settingsAccountGoModifyEmailFailed = "settings_account_go_modify_email_failed";

        public static final String settingsAccountGoBindEmailFailed = "settings_account_go_bind_email_failed";

        /**
         * On/off pair. The switch state is written into the name rather than passed as a
         * parameter, so each state is a separate constant.
         */
        public static final String settingsMessagenotificationOn = "settings_messagenotification_on";

        public static final String settingsMessagenotificationOff = "settings_messagenotification_off";

        /**
         * Instant-match notification names. The dialog name is a prefix of its _confirm and
         * _cancel variants, and none of the three starts with the _on name.
         */
        public static final String settingsInstantMatchNotificationOn = "settings_instant_match_notification_on";

        public static final String settingsInstantMatchNotificationDialog = "settings_instant_match_notification_dialog";

        public static final String settingsInstantMatchNotificationDialogConfirm = "settings_instant_match_notification_dialog_confirm";

        public static final String settingsInstantMatchNotificationDialogCancel = "settings_instant_match_notification_dialog_cancel";
    }


    /**
     * 登录页面相关
     */
    public static final class LoginEvents {

        /**
         * Template with one %s placeholder. String.format(loginPhotoFragmentAdd, "fb") yields
         * login_fb_photo_fragment_add, while String.format with no argument throws
         * MissingFormatArgumentException because the placeholder has nothing to fill it.
         */
        public static final String loginPhotoFragmentAdd = "login_%s_photo_fragment_add";

        public static final String loginPhotoFragmentAddSuccess = "login_%s_photo_fragment_add_success";

        public static final String loginPhotoFragmentAddFailed = "login_%s_photo_fragment_add_failed";

        /**
         * Back and next follow the same login_%s_photo_fragment_ template shape as the add names,
         * so they need the same single format argument.
         */
        public static final String loginPhotoFragmentBack = "login_%s_photo_fragment_back";

        public static final String loginPhotoFragmentNext = "login_%s_photo_fragment_next";

        /**
         * Fixed names with the manual, fb or gm infix already written in. They need no formatting
         * and must not be passed to String.format expecting a placeholder.
         */
        public static final String loginManualPhotoFragment = "login_manual_photo_fragment";

        public static final String loginFbIntroduceFragment = "login_fb_introduce_fragment";

        public static final String loginGmIntroduceFragment = "login_gm_introduce_fragment";

        public static final String loginManualIntroduceFragment = "login_manual_introduce_fragment";

        /**
         * Template. String.format(loginIntroduceFragmentNext, "gm") gives
         * login_gm_introduce_fragment_next, which differs from the fixed
         * login_gm_introduce_fragment by the _next suffix.
         */
        public static final String loginIntroduceFragmentNext = "login_%s_introduce_fragment_next";

        /**
         * From here the loginregister_ names carry no placeholder and are used as written. Each
         * registration field (nickname, gender, birth, height, job, company, interest) has its own
         * constant.
         */
        public static final String loginregisterNickname = "loginregister_nickname";

        public static final String loginregisterGender = "loginregister_gender";

        public static final String loginregisterBirth = "loginregister_birth";

        public static final String loginregisterHeight = "loginregister_height";

        public static final String loginregisterJob = "loginregister_job";

        public static final String loginregisterCompany = "loginregister_company";

        public static final String loginregisterInterest = "loginregister_interest";

        public static final String loginregisterRegister = "loginregister_register";

        /**
         * 注册成功
         */
        public static final String loginregisterRegisterSuccess = "loginregister_register_success";

        /**
         * 到达填写资料页面
         */
        public static final String loginregisterGmToSignupInfo = "loginregister_gm_to_signup_info";

        /**
         * Stem for a family that grows one segment at a time: _camera and _album, then
         * _camera_back, _camera_click_ok, _album_xalbum_ok and _album_xalbum_back. A prefix match
         * on loginregister_addphoto finds all of them but not loginregister_add_photo_count_,
         * which spells add_photo with an underscore.
         */
        public static final String loginregisterAddphoto = "loginregister_addphoto";

        public static final String loginregisterAddphotoCamera = "loginregister_addphoto_camera";

        public static final String loginregisterAddphotoAlbum = "loginregister_addphoto_album";

        public static final String loginregisterAddphotoCancel = "loginregister_addphoto_cancel";

        public static final String loginregisterAddphotoCameraBack = "loginregister_addphoto_camera_back";

        public static final String loginregisterAddphotoCameraClickOk = "loginregister_addphoto_camera_click_ok";

        public static final String loginregisterAddphotoAlbumXalbumOk = "loginregister_addphoto_album_xalbum_ok";


        public static final String loginregisterAddphotoAlbumXalbumBack = "loginregister_addphoto_album_xalbum_back";

        /**
         * 照片数量，参数为张数
         */
        public static final String loginregisterAddPhotoCount = "loginregister_add_photo_count_%1$s";
        /**
         * 通过邮箱注册
         */
        public static final String loginregisterManual = "loginregister_manual";

        /**
         * 输入邮箱后下一步获取验证码
         */
        public static final String loginregisterInputSignupMail = "loginregister_input_signup_mail";

        /**
         * 输入验证码完成，下一步
         */
        public static final String loginregisterInputSignupCode = "loginregister_input_signup_code";

        /**
         * Stands alone between the verification-code name and the password name; its value does
         * not share the input_signup prefix of its neighbours.
         */
        public static final String loginregisterReacquire = "loginregister_reacquire";

        /**
         * 输入密码
         */
        public static final String loginregisterInputPassword = "loginregister_input_password";

        /**
         * 隐私说明
         */
        public static final String loginregisterPrivacypolicy = "loginregister_privacypolicy";

        /**
         * 服务条款
         */
        public static final String loginregisterTermsofservice = "loginregister_termsofservice";

        /**
         * Provider names are not uniform: facebook here and googlemail further down are spelled
         * out, while other names in this class use the short fb and gm infixes.
         */
        public static final String loginregisterFacebook = "loginregister_facebook";

        /**
         * Sign-in sequence: mail input, password input and the repeated password input.
         * loginregister_input_loginpassword is a prefix of the _again name.
         */
        public static final String loginregisterInputSigninMail = "loginregister_input_signin_mail";

        public static final String loginregisterInputLoginpassword = "loginregister_input_loginpassword";

        public static final String loginregisterInputLoginpasswordAgain = "loginregister_input_loginpassword_again";

        /**
         * 点击取回密码
         */
        public static final String loginregisterForgetPassword = "loginregister_forget_password";

        /**
         * 点击登录
         */
        public static final String loginregisterSignin = "loginregister_signin";

        /**
         * A separate string from loginregisterGmfbLoginSuccess and from the fb- and gmail-specific
         * register-login names. None of them is a prefix of another, so each has to be matched by
         * its full value.
         */
        public static final String loginregisterLoginSuccess = "loginregister_login_success";


        /**
         * @see LoginEvents#loginregisterGmfbRegisterSuccess
         */
        public static final String loginregisterFbRegisterLoginSuccess = "loginregister_fb_register_login_success";


        /**
         * @see LoginEvents#loginregisterGmfbRegisterSuccess
         */
        public static final String loginregisterGmailRegisterLoginSuccess = "loginregister_gmail_register_login_success";

        /**
         * 点击 FB 注册到达填写注册资料
         */
        public static final String loginregisterFbToSignupInfo = "loginregister_fb_to_signup_info";

        /**
         * A single generic next name, separate from the login_%s_..._next templates, which carry
         * the method in the value.
         */
        public static final String loginregisterNext = "loginregister_next";

        /**
         * Per-method completion names: manual, gm and fb each have a constant with the method
         * written in, unlike the %s templates earlier in this class. The manual register-login
         * name lives alongside the click names.
         */
        public static final String loginregisterManualClickComplete = "loginregister_manual_click_complete";
        public static final String loginregisterManualRegisterLoginComplete = "loginregister_manual_register_login_complete";
        public static final String loginregisterGmClickComplete = "loginregister_gm_click_complete";
        public static final String loginregisterFbClickComplete = "loginregister_fb_click_complete";

        /**
         * Error names for the gm and fb paths, differing only in that infix.
         */
        public static final String loginregisterGmError = "loginregister_gm_error";

        public static final String loginregisterFbError = "loginregister_fb_error";

        /**
         * 添加失败。
         */
        public static final String loginregisterAddAvatarFailed = "loginregister_add_avatar_failed";

        /**
         * Pairs with loginregisterAddAvatarFailed just above. The two share the
         * loginregister_add_avatar_ prefix and differ in the last word.
         */
        public static final String loginregisterAddAvatarSuccess = "loginregister_add_avatar_success";

        /**
         * Ok/No pairs for work, company and interest. The outcome is the last segment of the
         * value, so a prefix such as loginregister_register_fill_work matches both names of the
         * pair.
         */
        public static final String loginregisterRegisterFillWorkOk = "loginregister_register_fill_work_ok";
        public static final String loginregisterRegisterFillWorkNo = "loginregister_register_fill_work_no";

        public static final String loginregisterRegisterFillCompanyOk = "loginregister_register_fill_company_ok";
        public static final String loginregisterRegisterFillCompanyNo = "loginregister_register_fill_company_no";

        public static final String loginregisterRegisterFillInterestOk = "loginregister_register_fill_interest_ok";
        public static final String loginregisterRegisterFillInterestNo = "loginregister_register_fill_interest_no";

        /**
         * Cancel name for the interest step. It is not built from
         * loginregister_register_fill_interest, so prefix matches on that stem do not include it.
         */
        public static final String loginregisterInterestCancel = "loginregister_interest_cancel";
        public static final String loginregisterGooglemail = "loginregister_googlemail";


        /**
         * Fixed name with no %s, although the neighbouring login_ photo names are templates.
         * login_photo_fragment_upload is also a prefix of the start, net-error and file-not-exist
         * names that follow.
         */
        public static final String loginPhotoFragmentUpload = "login_photo_fragment_upload";

        public static final String loginPhotoFragmentUploadStart = "login_photo_fragment_upload_start";

        public static final String loginPhotoFragmentUploadNetError = "login_photo_fragment_upload_net_error";
        public static final String loginPhotoFragmentUploadFileNotExist = "login_photo_fragment_upload_file_not_exist";

        /**
         * A fixed name under the login_ prefix with no method infix.
         */
        public static final String loginChangeGenderAfterIKnow = "login_change_gender_after_i_know";


        /**
         * fb and gm variants of the same to-login name; this pair has no manual counterpart among
         * these constants.
         */
        public static final String loginFbToLogin = "login_fb_to_login";
        public static final String loginGmToLogin = "login_gm_to_login";


        /**
         * Manual counterpart of the fb and gm to_signup_info names above, all under the
         * loginregister_ prefix.
         */
        public static final String loginregisterManualToSignupInfo = "loginregister_manual_to_signup_info";


        public static final String loginregisterGmfbRegisterSuccess = "loginregister_gmfb_register_success";
        public static final String loginregisterGmfbLoginSuccess = "loginregister_gmfb_login_success";


        /**
         * Success and failure names for the live photo step; the shared stem is
         * loginregister_add_live_photo_.
         */
        public static final String loginregisterAddLivePhotoSuccess = "loginregister_add_live_photo_success";
        public static final String loginregisterAddLivePhotoFailed = "loginregister_add_live_photo_failed";

        public static final String loginFbPhotoFragment = "login_fb_photo_fragment";
        /**
         * Templates with one %s each. With "fb" the guide pair becomes login_fb_third_guide and
         * login_fb_third_guide_next, and the interest, password and live next names expand the
         * same way.
         */
        public static final String loginThirdGuide = "login_%s_third_guide";
        public static final String loginThirdGuideNext = "login_%s_third_guide_next";
        public static final String loginInterestFragment = "login_%s_interest_fragment";
        public static final String loginInterestFragmentNext = "login_%s_interest_fragment_next";
        public static final String loginPasswordFragmentNext = "login_%s_password_fragment_next";
        public static final String loginLiveFragmentNext = "login_%s_live_fragment_next";

        public static final String loginLiveFragmentAdd = "login_%s_live_fragment_add";
        /**
         * Template that ends in an underscore. String.format(loginLiveFragmentAddSuccess, "gm")
         * yields login_gm_live_fragment_add_success_, keeping the trailing _, and the failed
         * template behaves the same way.
         */
        public static final String loginLiveFragmentAddSuccess = "login_%s_live_fragment_add_success_";
        public static final String loginLiveFragmentAddFailed = "login_%s_live_fragment_add_failed_";

        /**
         * Four-guide template pair, formatted like the third-guide names above.
         */
        public static final String loginFourGuide = "login_%s_four_guide";
        public static final String loginFourGuideNext = "login_%s_four_guide_next";
        /**
         * Fixed per-method fragment names: gm photo, gm live, fb live, manual live and manual
         * password all have the method already in the value.
         */
        public static final String loginGmPhotoFragment = "login_gm_photo_fragment";
        public static final String loginGmLiveFragment = "login_gm_live_fragment";
        public static final String loginFbLiveFragment = "login_fb_live_fragment";

        public static final String loginManualLiveFragment = "login_manual_live_fragment";
        public static final String loginManualPasswordFragment = "login_manual_password_fragment";
        /**
         * Album and camera outcomes for the avatar step. They differ from the
         * loginregister_addphoto_ names by prefix and wording.
         */
        public static final String loginAddAvatarAlbumOk = "login_add_avatar_album_ok";

        public static final String loginAddAvatarCameraOk = "login_add_avatar_camera_ok";
    }


    /**
     * "MESSAGE tab 相关埋点"
     */
    public static final class MessageEvents {
        /**
         * Names in this group mostly start with message_, but instant_, friend_, superlike_,
         * inner_, send_, auto_, get_, close_ and send_topic_ names are mixed in, so the prefix
         * alone does not collect the whole group.
         */
        public static final String messageRoom = "message_room";

        /**
         * Not the same string as messageStateClick further down; one has onlinestate and the other
         * state.
         */
        public static final String messageOnlinestateClick = "message_onlinestate_click";

        public static final String messageGift = "message_gift";
        /**
         * 点击语音
         */
        public static final String messageVoice = "message_voice";
        /**
         * 一直按住说话
         */
        public static final String messageHoldToTalk = "message_hold_to_talk";
        /**
         * 点击视频
         */
        public static final String messageVideoChat = "message_video_chat";
        /**
         * 点击图片
         */
        public static final String messagePhoto = "message_photo";

        /**
         * Sits beside messagePhoto as the camera counterpart, with no javadoc of its own.
         */
        public static final String messageCamera = "message_camera";
        /**
         * 点击举报
         */
        public static final String messageReport = "message_report";
        /**
         * 点击键盘
         */
        public static final String messageKeyboard = "message_keyboard";
        /**
         * 返回
         */
        public static final String messageBack = "message_back";
        /**
         * 输入框
         */
        public static final String messageInputbox = "message_inputbox";

        /**
         * message_more is a prefix of message_more_cancel.
         */
        public static final String messageMore = "message_more";

        public static final String messageMoreCancel = "message_more_cancel";

        public static final String messageAdd = "message_add";

        public static final String messageUnlockClick = "message_unlock_click";

        /**
         * Three-name set: the action plus _ok and _cancel. message_cancelmatch is a prefix of both
         * outcome names.
         */
        public static final String messageCancelmatch = "message_cancelmatch";

        public static final String messageCancelmatchOk = "message_cancelmatch_ok";

        public static final String messageCancelmatchCancel = "message_cancelmatch_cancel";

        /**
         * Same stem-plus-_ok/_cancel shape as the cancel-match names.
         */
        public static final String messageClearchathistory = "message_clearchathistory";

        public static final String messageClearchathistoryOk = "message_clearchathistory_ok";

        public static final String messageClearchathistoryCancel = "message_clearchathistory_cancel";

        public static final String messageLocation = "message_location";

        /**
         * Same stem-plus-_ok/_cancel shape, for the blacklist action.
         */
        public static final String messageAddToBlacklist = "message_add_to_blacklist";

        public static final String messageAddToBlacklistOk = "message_add_to_blacklist_ok";

        public static final String messageAddToBlacklistCancel = "message_add_to_blacklist_cancel";


        /**
         * Send names keyed by conversation kind: instant_, friend_ and superlike_ prefixes on
         * send_message. superlike_send_message is also a prefix of superlike_send_message_content.
         */
        public static final String instantSendMessage = "instant_send_message";

        public static final String friendSendMessage = "friend_send_message";

        //action 点击发送时
        public static final String superlikeSendMessage = "superlike_send_message";

        //    action 点击发送时
        public static final String superlikeSendMessageContent = "superlike_send_message_content";

        /**
         * Click and show names for the inner message, differing only in the last segment.
         */
        public static final String innerMessageClick = "inner_message_click";

        public static final String innerMessageShow = "inner_message_show";

        /**
         * Generic send name. send_message is also a prefix of PartyEvents.sendMessageClick's
         * send_message_click, so a prefix filter on it crosses into that group.
         */
        public static final String messageStateClick = "message_state_click";
        public static final String sendMessage = "send_message";

        public static final String autoSendMessage = "auto_send_message";

        /**
         * Fail and success outcomes of sending, separate from sendMessage and autoSendMessage
         * above.
         */
        public static final String messageSendFail = "message_send_fail";

        public static final String messageSendSuccess = "message_send_success";
        /**
         * Emoji and topic names. The three topic names use get_, close_ and send_ prefixes rather
         * than a shared one.
         */
        public static final String messageEmoji = "message_emoji";
        public static final String getTopicClick = "get_topic_click";
        public static final String closeTopicDialog = "close_topic_dialog";
        public static final String sendTopicText = "send_topic_text";
        //gift
        public static final String messageGiftClick = "message_gift_click";
        /**
         * message_gift is a prefix of message_gift_click, this value and both recharge values, so
         * filtering on it picks up five names.
         */
        public static final String messageGiftSend = "message_gift_send";

        public static final String messageGiftRecharge = "message_gift_recharge";

        public static final String messageGiftRechargeSuccess = "message_gift_recharge_success";

    }


    /**
     * ME 相关事件
     */
    public static final class MeEvents {
//    我：
//    1. me_who_likes_me                     点击who likes me进入who likes me页面
//    2. me_following                        点击following进入following页面
//    3. me_fans                             点击fans进入fans页面
//    4. me_allhoroscope                     点击AllHoroscope进入所有星座页面


        public static final String meWhoLikesMe = "me_who_likes_me";

        /**
         * Values match the numbered list in the comment above. Each is the me_ prefix plus a
         * single target.
         */
        public static final String meFollowing = "me_following";

        public static final String meFans = "me_fans";

        public static final String meAllhoroscope = "me_allhoroscope";


        /**
         * 精选会员
         */
        public static final String meVip = "me_vip";

        /**
         * 我的钱包
         */
        public static final String meWallet = "me_wallet";

        /**
         * 我的钱包-》充值
         */
        public static final String meMyWalletRecharge = "me_my_wallet_recharge";


        /**
         * 我的钱包-》充值成功
         */
        public static final String meMyWalletRechargeSuccess = "me_my_wallet_recharge_success";

        /**
         * 我的钱包-》earning
         */
        public static final String meMyWalletEarning = "me_my_wallet_earning";

        /**
         * 我的钱包-》赠送礼物
         */
        public static final String meMyWalletGivingGift = "me_my_wallet_giving_gift";

        /**
         * 我的钱包-》cash out
         */
        public static final String meMyWalletCashOut = "me_my_wallet_cash_out";

        /**
         * 我的钱包-》cash out
         */
        public static final String meMyWalletCashOutEnough = "me_my_wallet_cash_out_enough";

        /**
         * 我的钱包-》cash out 点击提现按钮后进入下一步
         */
        public static final String meMyWalletCashOutApply = "me_my_wallet_cash_out_apply";


        /**
         * 我的钱包-》cash out 完成申请按钮
         */
        public static final String meMyWalletCashOutApplySubmit = "me_my_wallet_cash_out_apply_submit";

        /**
         * 我的钱包-》exchange detail
         */
        public static final String meMyWalletExchangeDetail = "me_my_wallet_exchange_detail";

        /**
         * 金币充值
         */
        public static final String meCoinRecharge = "me_coin_recharge";


        /**
         * 接通时长充值
         */
        public static final String meChatTimeRecharge = "me_chat_time_recharge";

        /**
         * 接通时长充值成功
         */
        public static final String meChatTimeRechargeSuccess = "me_chat_time_recharge_success";

        /**
         * 接听记录
         */
        public static final String meChatTimeHistory = "me_chat_time_history";

        /**
         * 金币记录
         */
        public static final String meCoinHistory = "me_coin_history";
        /**
         * 消息通知
         */
        public static final String meMessageNotification = "me_message_notification";

        /**
         * 超赞消息
         */
        public static final String meSuperLikeNotification = "me_super_like_notification";

        /**
         * 喜欢你的人
         */
        public static final String meLikeNotification = "me_like_notification";

        /**
         * 匹配成功
         */
        public static final String meMatchSuccessNotification = "me_match_success_notification";

        /**
         * A different string from RateEvents.rateFiveStar (rate_five_star); the two do not share a
         * prefix.
         */
        public static final String meFivestars = "me_fivestars";

        /**
         * 关注直播提醒
         */
        public static final String meJoinFollowingParty = "me_join_following_party";

        /**
         * Stands without javadoc between the party reminder and change-password names.
         */
        public static final String meBindAccount = "me_bind_account";

        /**
         * 修改密码
         */
        public static final String meChangePassword = "me_change_password";

        /**
         * 查看fans列表近期关注了用户的用户,关注时打点
         */
        public static final String meFansFollow = "me_fans_follow";

        /**
         * 查看fans列表近期关注了用户的用户,取消关注时打点
         */
        public static final String meFansUnfollowed = "me_fans_unfollowed";

        /**
         * 查看following列表用户,取消关注用户时打点
         */
        public static final String meFollowingUnfollowed = "me_following_unfollowed";


        /**
         * Not the same string as UserStateEvents.popularHidden; the two have no prefix in common.
         */
        public static final String meNotShowInPopular = "me_not_show_in_popular";


        /**
         * Back name for the who-likes-me page under the me_ prefix. ChatEvents.chatWhoLikesMeBack
         * is a separate chat_ name.
         */
        public static final String meWhoLikesMeBack = "me_who_likes_me_back";

        /**
         * VIPDIALOG返回
         */
        public static final String meVipBack = "me_vip_back";

        /**
         * ME头像
         */
        public static final String meAvator = "me_avator";

        /**
         * Super-like tip name, separate from meSuperLikeNotification, though both start with
         * me_super_like_.
         */
        public static final String meSuperLikeMessagetip = "me_super_like_messagetip";

        public static final String meFastRecharge = "me_fast_recharge";

        /**
         * me_myself is a prefix of me_myself_back.
         */
        public static final String meMyself = "me_myself";

        public static final String meMyselfBack = "me_myself_back";

        /**
         * 点击白羊座
         */
        public static final String meCustomizeHoroscopeRam = "me_customize_horoscope_ram";

        /**
         * 点击金牛座
         */
        public static final String meCustomizeHoroscopeBull = "me_customize_horoscope_bull";

        /**
         * 点击双子座
         */
        public static final String meCustomizeHoroscopeTwins = "me_customize_horoscope_twins";

        /**
         * 点击巨蟹座
         */
        public static final String meCustomizeHoroscopeCrab = "me_customize_horoscope_crab";

        /**
         * 点击狮子座
         */
        public static final String meCustomizeHoroscopeLion = "me_customize_horoscope_lion";

        /**
         * 点击处女座
         */
        public static final String meCustomizeHoroscopeVirgin = "me_customize_horoscope_virgin";

        /**
         * 点击天秤座
         */
        public static final String meCustomizeHoroscopeScales = "me_customize_horoscope_scales";

        /**
         * 点击天蝎座
         */
        public static final String meCustomizeHoroscopeScorpion = "me_customize_horoscope_scorpion";

        /**
         * 点击射手座
         */
        public static final String meCustomizeHoroscopeArcher = "me_customize_horoscope_archer";

        /**
         * 点击摩羯座
         */
        public static final String meCustomizeHoroscopeGoat = "me_customize_horoscope_goat";

        /**
         * 点击水瓶座
         */
        public static final String meCustomizeHoroscopeWaterCarrier = "me_customize_horoscope_water Carrier";

        /**
         * 点击双鱼座
         */
        public static final String meCustomizeHoroscopeFish = "me_customize_horoscope_fish";

        /**
         * me_customize_horoscope is the shared prefix of the twelve sign names above and of
         * meCustomizeHoroscopeBack, so a prefix filter on it returns fourteen names including
         * itself.
         */
        public static final String meCustomizeHoroscope = "me_customize_horoscope";

        public static final String meCustomizeHoroscopeBack = "me_customize_horoscope_back";
    }

    /**
     * matchsettings
     */
    public static final class MatchSettingsEvents {
        /**
         * me_matchsettings is a prefix of every other name here except matchsettingsDistance.
         */
        public static final String meMatchsettings = "me_matchsettings";

        /**
         * Gender choices are separate names (unlimited, man, woman) rather than one name with a
         * parameter.
         */
        public static final String meMatchsettingsUnlimited = "me_matchsettings_unlimited";

        public static final String meMatchsettingsMan = "me_matchsettings_man";

        public static final String meMatchsettingsWoman = "me_matchsettings_woman";

        public static final String meMatchsettingsAge = "me_matchsettings_age";

        /**
         * The only name in this group without the me_ prefix, so a filter on me_matchsettings
         * misses it.
         */
        public static final String matchsettingsDistance = "matchsettings_distance";

        public static final String meMatchsettingsPurpose = "me_matchsettings_purpose";

        public static final String meMatchsettingsModify = "me_matchsettings_modify";

        /**
         * me_matchsettings_height is a prefix of me_matchsettings_height_limit.
         */
        public static final String meMatchsettingsHeight = "me_matchsettings_height";

        public static final String meMatchsettingsHeightLimit = "me_matchsettings_height_limit";

        public static final String meMatchsettingsSave = "me_matchsettings_save";

        public static final String meMatchsettingsBack = "me_matchsettings_back";

    }


    /**
     * 礼物相关事件
     */
    public static final class GiftEvents {
        /**
         * Annotation type used as a constant holder. Like interface fields, its int members are
         * implicitly public static final, so GiftValues.ONE works as an ordinary int constant, and
         * because it declares no elements, using it as an annotation carries no values.
         */
        public @interface GiftValues {
            int TWO = 2;
            int ONE = 1;
        }

        /**
         * First of three parallel gift families: random_, popular_ and random_voice_ each have
         * click_gift, _send, _send_success, _coin_remain with _recharge and _recharge_success, and
         * _pop_recharge with _success. random_click_gift is also a prefix of random_click_gift_id
         * below.
         */
        public static final String randomClickGift = "random_click_gift";
        public static final String randomClickGiftSend = "random_click_gift_send";
        public static final String randomClickGiftSendSuccess = "random_click_gift_send_success";


        public static final String randomClickGiftCoinRemain = "random_click_gift_coin_remain";
        public static final String randomClickGiftCoinRemainRecharge = "random_click_gift_coin_remain_recharge";
        public static final String randomClickGiftCoinRemainRechargeSuccess = "random_click_gift_coin_remain_recharge_success";
        public static final String randomClickGiftPopRecharge = "random_click_gift_pop_recharge";
        public static final String randomClickGiftPopRechargeSuccess = "random_click_gift_pop_recharge_success";

        /**
         * Popular family, matching the random family name for name with popular_ in place of
         * random_.
         */
        public static final String popularClickGift = "popular_click_gift";
        public static final String popularClickGiftSend = "popular_click_gift_send";
        public static final String popularClickGiftSendSuccess = "popular_click_gift_send_success";


        public static final String popularClickGiftCoinRemain = "popular_click_gift_coin_remain";
        public static final String popularClickGiftCoinRemainRecharge = "popular_click_gift_coin_remain_recharge";
        public static final String popularClickGiftCoinRemainRechargeSuccess = "popular_click_gift_coin_remain_recharge_success";
        public static final String popularClickGiftPopRecharge = "popular_click_gift_pop_recharge";
        public static final String popularClickGiftPopRechargeSuccess = "popular_click_gift_pop_recharge_success";

        /**
         * random_voice_click_gift does not start with random_click_gift, so a prefix filter on the
         * random family does not pick up the voice names, even though both start with random_.
         */
        public static final String randomVoiceClickGift = "random_voice_click_gift";
        public static final String randomVoiceClickGiftSend = "random_voice_click_gift_send";
        public static final String randomVoiceClickGiftSendSuccess = "random_voice_click_gift_send_success";


        public static final String randomVoiceClickGiftCoinRemain = "random_voice_click_gift_coin_remain";
        public static final String randomVoiceClickGiftCoinRemainRecharge = "random_voice_click_gift_coin_remain_recharge";
        public static final String randomVoiceClickGiftCoinRemainRechargeSuccess = "random_voice_click_gift_coin_remain_recharge_success";
        public static final String randomVoiceClickGiftPopRecharge = "random_voice_click_gift_pop_recharge";
        public static final String randomVoiceClickGiftPopRechargeSuccess = "random_voice_click_gift_pop_recharge_success";

        /**
         * Report name for the voice family, next to randomClickReport and popularClickReport
         * further down.
         */
        public static final String randomVoiceClickReport = "random_voice_click_report";


        public static final String buyBeautyDialogShow = "buy_beauty_dialog_show";

        /**
         * Rank-driven video call and message names sharing gift_rank_.
         */
        public static final String giftRankVideoCall = "gift_rank_video_call";

        public static final String giftRankSendMsg = "gift_rank_send_msg";


        /**
         * video_invite is a prefix of the countdown, back_click and available names, and of
         * VideoErrorEvents.videoInviteTimeout and videoInviteInVideoPage. It is not a prefix of
         * video_receive_invite_click or video_refuse_invite_click.
         */
        public static final String videoInvite = "video_invite";


        public static final String videoInviteCountdown = "video_invite_countdown";

        public static final String videoReceiveInviteClick = "video_receive_invite_click";

        public static final String videoRefuseInviteClick = "video_refuse_invite_click";

        public static final String videoInviteBackClick = "video_invite_back_click";

        public static final String videoInviteAvailable = "video_invite_available";


        /**
         * 随机匹配成功进入视频聊天页面打点
         */
        public static final String randomVideoFirstGuideShow = "random_video_first_guide_show";


        /**
         * Coin and VIP variants of supply_popular_position. The plain name, declared last, is a
         * prefix of both.
         */
        public static final String supplyPopularPositionCoin = "supply_popular_position_coin";

        public static final String supplyPopularPositionVip = "supply_popular_position_vip";

        public static final String supplyPopularPosition = "supply_popular_position";

        /**
         * Stands apart from the match_ names in SlideEvents; it has no shared stem with them
         * beyond match_.
         */
        public static final String matchVideoCall = "match_video_call";

        /**
         * Gift id names. Each extends the matching click_gift name of its family by _id, so it
         * also falls under that family's prefix.
         */
        public static final String randomClickGiftId = "random_click_gift_id";

        public static final String randomVoiceClickGiftId = "random_voice_click_gift_id";
        public static final String popularClickGiftId = "popular_click_gift_id";


        /**
         * earning_ pair for gift and video.
         */
        public static final String earningGift = "earning_gift";

        public static final String earningVideo = "earning_video";

        /**
         * 举报
         */
        public static final String randomClickReport = "random_click_report";

        /**
         * 举报
         */
        public static final String popularClickReport = "popular_click_report";


        /**
         * random_filter is the common prefix of the gender, language and country names below,
         * formatted or not. For example, String.format(randomFilterGenderVip_volume, "male") gives
         * random_filter_gender_male_vip, which also starts with random_filter_gender.
         */
        public static final String randomFilter = "random_filter";

        /**
         * 性别选择前
         */
        public static final String randomFilterGender_volume = "random_filter_gender";


        /**
         * 语言选择前
         */
        public static final String randomFilterLanguage_volume = "random_filter_language";

        /**
         * 国家选择前
         */
        public static final String randomFilterCountry_volume = "random_filter_country";

        /**
         * 性别选择后处理
         */
        public static final String randomFilterGenderFinal_volume = "random_filter_gender_%s_final";


        /**
         * 语言选择后处理
         */
        public static final String randomFilterLanguageFinal_volume = "random_filter_language_%s_final";

        /**
         * 国家选择后处理
         */
        public static final String randomFilterCountryFinal_volume = "random_filter_country_%s_final";

        /**
         * 性别选择后处理
         */
        public static final String randomFilterGenderPattern_volume = "random_filter_gender_%s";


        /**
         * 性别选择后处理VIP
         */
        public static final String randomFilterGenderVip_volume = "random_filter_gender_%s_vip";


        /**
         * 语言选择后处理
         */
        public static final String randomFilterLanguagePattern_volume = "random_filter_language_%s";

        /**
         * 语言选择后处理
         */
        public static final String randomFilterLanguageVip_volume = "random_filter_language_%s_vip";

        /**
         * 国家选择后处理
         */
        public static final String randomFilterCountryPattern_volume = "random_filter_country_%s";
        /**
         * 国家选择后处理 vip
         */
        public static final String randomFilterCountryVip_volume = "random_filter_country_%s_vip";


    }

    /**
     * Instant Match 的打点
     */
    public static final class InstantMatchEvents {

        /**
         * Every name in this group starts with instant_, as do MessageEvents.instantSendMessage
         * and TabEvents.instantTab, so that prefix alone does not isolate this group.
         */
        public static final String instantNext = "instant_next";

        public static final String instantChat = "instant_chat";

        public static final String instantVideoCall = "instant_video_call";

        public static final String instantStartMatch = "instant_start_match";

        public static final String instantSuccess = "instant_success";

        public static final String instantUsercardChat = "instant_usercard_chat";

        public static final String instantNouserRetry = "instant_nouser_retry";

        public static final String instantUseravator = "instant_useravator";
    }


    /**
     * 有关 message 的打点
     */
    public static final class ChatEvents {
        /**
         * chat_ names for list sections and who-likes-me. chat_who_likes_me is a prefix of
         * chat_who_likes_me_back.
         */
        public static final String chatNewmatchUsers = "chat_newmatch_users";

        public static final String chatMessageUsers = "chat_message_users";

        public static final String chatAllmatch = "chat_allmatch";

        public static final String chatWhoLikesMe = "chat_who_likes_me";

        public static final String chatWhoLikesMeBack = "chat_who_likes_me_back";

        /**
         * 删除当前聊天
         */
        public static final String friendChatDelete = "friend_chat_delete";

        /**
         * 删除当前随机聊天
         */
        public static final String intstantChatDelete = "intstant_chat_delete";

        /**
         * 删除当前超赞
         */
        public static final String superlikeChatDelete = "superlike_chat_delete";

        /**
         * 点击聊天item进入聊天界面
         */
        public static final String messageChatClick = "message_chat_click";
        /**
         * 点击推荐匹配的用户卡片item进入用户详情界面
         */
        public static final String messageMatchClick = "message_match_click";

        /**
         * 点击谁喜欢我卡片item进入用户详情界面
         */
        public static final String messageWhoLikeMeClick = "message_who_like_me_click";

        /**
         * Notification click under the message_ prefix, next to the chat, match and who-like-me
         * click names.
         */
        public static final String messageNotiClick = "message_noti_click";

        /**
         * Uses the same intstant_ spelling as intstantChatDelete, so a search for instant_ finds
         * neither.
         */
        public static final String intstantChatSwipLeft = "intstant_chat_swip_left";

    }


    /**
     * Holds nine values, all starting with users_. users_auth_icon is a prefix of the confirm and
     * cancel names but not of users_auth_charm_icon.
     */
    public static final class UsersEvents {
        public static final String usersBack = "users_back";

        public static final String usersMore = "users_more";

        public static final String usersMoreReport = "users_more_report";

        public static final String usersVipIcon = "users_vip_icon";

        public static final String usersAuthIcon = "users_auth_icon";

        public static final String usersAuthCharmIcon = "users_auth_charm_icon";

        public static final String usersAuthIconConfirm = "users_auth_icon_confirm";

        public static final String usersAuthIconCancel = "users_auth_icon_cancel";

        public static final String usersMineEdit = "users_mine_edit";
    }


    /**
     * "随机语音匹配相关"
     */
    public static final class RandomVoiceEvents {


        /**
         * Voice-match names under random_voice_. Some RandomEvents and GiftEvents values share
         * that prefix, so it does not isolate this group.
         */
        public static final String randomVoiceSuccess = "random_voice_success";

        public static final String randomVoiceVoiceSpeak = "random_voice_voice_speak";

        /**
         * random_voice_voice_highten is a prefix of RandomEvents.randomVoiceVoiceHightenSwith, and
         * random_voice_voice_speak plays the same role for the speak toggle.
         */
        public static final String randomVoiceVoiceHighten = "random_voice_voice_highten";
        /**
         * 点赞时打点
         */
        public static final String randomVoiceLike = "random_voice_like";
        /**
         * 切换视频通话
         */
        public static final String randomVoiceChange2Video = "random_voice_change_2_video";

        /**
         * 切换语音通话
         */
        public static final String randomVideoChange2Voice = "random_video_change_2_voice";


        /**
         * Star name with no javadoc, between the video/voice switch names and the close name.
         */
        public static final String randomVoiceStar = "random_voice_star";

        /**
         * 关闭
         */
        public static final String randomVoiceClose = "random_voice_close";

        /**
         * 取消
         */
        public static final String randomVoiceCancel = "random_voice_cancel";


        /**
         * 语音 发送礼物
         */
        public static final String randomVoiceGiftSend = "random_voice_gift_send";

        /**
         * 随机页面点击礼物打点
         */
        public static final String randomVoiceGiftClick = "random_voice_gift_click";

        /**
         * random_voice_skip has no _time counterpart here, unlike RandomVideoEvents.
         */
        public static final String randomVoiceSkip = "random_voice_skip";


        /**
         * Same string as RandomEvents.randomVoiceMatchSuccess, so events logged through either
         * constant cannot be told apart by name.
         */
        public static final String randomVoiceMatchSuccess = "random_voice_match_success";


    }

    /**
     * "随机匹配相关"
     */
    public static final class RandomEvents {


        /**
         * 美颜打点
         */
        public static final String randomVideoBeautyClick = "random_video_beauty_click";


        /**
         * 美颜调整
         */
        public static final String randomVideoBeautyAdjust = "random_video_beauty_adjust";

        /**
         * random_video_beauty_ is shared by the click, adjust and save names.
         */
        public static final String randomVideoBeautySave = "random_video_beauty_save";


        /**
         * Loading-cancel name for video; RandomEvents.randomVoiceLoadingCancle is its voice
         * counterpart with the same cancle spelling.
         */
        public static final String randomVideoLoadingCancle = "random_video_loading_cancle";


        /**
         * 视频发送礼物打点
         */
        public static final String randomVideoSendGift = "random_video_send_gift";


        /**
         * 视频发送消息
         */
        public static final String randomVideoSendMessage = "random_video_send_message";


        /**
         * Pool switch and pool call names share the random_ prefix but no longer stem.
         */
        public static final String randomPoolsShowSwtich = "random_pools_show_swtich";

        public static final String randomReceivePoolCall = "random_receive_pool_call";

        /**
         * random_click is a prefix of every GiftEvents random_click_gift name and of
         * random_click_report, so a prefix filter on it crosses group boundaries.
         */
        public static final String randomClick = "random_click";


        /**
         * A settle_ name kept in the random group; SettleEvents holds a different settle_ name.
         */
        public static final String settleSeeCommissionClick = "settle_see_commission_click";


        public static final String randomSeeEarnCoins = "random_see_earn_coins";

        /**
         * Video and voice match-success names. The voice one equals
         * RandomVoiceEvents.randomVoiceMatchSuccess.
         */
        public static final String randomVideoMatchSuccess = "random_video_match_success";

        public static final String randomVoiceMatchSuccess = "random_voice_match_success";

        public static final String randomVoiceLoadingCancle = "random_voice_loading_cancle";

        /**
         * Show/close pairs for the not-enough-coins tip, one pair for video and one for voice.
         */
        public static final String randomVideoNotEnoughCoinsTipShow = "random_video_not_enough_coins_tip_show";


        public static final String randomVideoNotEnoughCoinsTipClose = "random_video_not_enough_coins_tip_close";


        public static final String randomVoiceNotEnoughCoinsTipShow = "random_voice_not_enough_coins_tip_show";


        public static final String randomVoiceNotEnoughCoinsTipClose = "random_voice_not_enough_coins_tip_close";

        /**
         * random_voice_send_gift differs from RandomVoiceEvents.randomVoiceGiftSend
         * (random_voice_gift_send) only in word order, so the two are distinct names.
         */
        public static final String randomVoiceSendGift = "random_voice_send_gift";

        /**
         * Toggle names spelled with swith. Each begins with the matching RandomVoiceEvents value
         * plus _swith.
         */
        public static final String randomVoiceVoiceHightenSwith = "random_voice_voice_highten_swith";

        public static final String randomVoiceSpeakSwith = "random_voice_speak_swith";

        /**
         * end_chat_tip is the shared stem of show, confirm and cancle.
         */
        public static final String endChatTipShow = "end_chat_tip_show";

        public static final String endChatTipConfirm = "end_chat_tip_confirm";

        public static final String endChatTipCancle = "end_chat_tip_cancle";


    }

    /**
     * appsFlyer 统计
     */
    public static final class AppsFlyerEvents {

        /**
         * Five names, one per suffix: media_source, agency, adgroup, adset and campaign, all under
         * appsflyer_.
         */
        public static final String appsflyerMediaSource = "appsflyer_media_source";

        public static final String appsflyerAgency = "appsflyer_agency";

        public static final String appsflyerAdgroup = "appsflyer_adgroup";

        public static final String appsflyerAdset = "appsflyer_adset";

        public static final String appsflyerCampaign = "appsflyer_campaign";

    }

    /**
     * Rate 5 star 统计
     */
    public static final class RateEvents {

        /**
         * 点击五星弹窗，并且点亮五星 rate_five_star
         */
        public static final String rateFiveStar = "rate_five_star";

    }

    /**
     * 直播配置用户回传打点
     */
    public static final class LiveStreamingEvents {

        /**
         * 点击续费
         */
        public static final String liveSteamingRenew = "live_steaming_renew";


        /**
         * Split into _vip and _coin names; live_steaming_renew is a prefix of both.
         */
        public static final String liveSteamingRenewSuccessVip = "live_steaming_renew_success_vip";
        public static final String liveSteamingRenewSuccessCoin = "live_steaming_renew_success_coin";


        /**
         * 迟到
         */
        public static final String liveSteamingLate = "live_steaming_late";
        /**
         * 早退
         */
        public static final String liveSteamingOffEarly = "live_steaming_off_early";


        /**
         * 按时下班
         */
        public static final String liveSteamingOffWork = "live_steaming_off_work";


        /**
         * 准时上班
         */
        public static final String liveSteamingOnWork = "live_steaming_on_work";


        /**
         * Finish-time and answer-video names under live_steaming_, next to the punctuality names
         * above.
         */
        public static final String liveSteamingFinishTime = "live_steaming_finish_time";

        public static final String liveSteamingToAnswerTheVideo = "live_steaming_to_answer_the_video";

    }


    /**
     * features 视频相关事件
     */
    public static final class FeatureVideoEvents {

        /**
         * Most values here start with feature_video_, but enterFeatureVideo and the upper-case
         * invite-success name do not.
         */
        public static final String featureVideoBeautyClick = "feature_video_beauty_click";

        public static final String featureVideoTime = "feature_video_time";

        /**
         * Lower-case invite name. Java's startsWith is case-sensitive, so feature_video_invite is
         * not a prefix of FEATURE_VIDEO_INVITE_SUCCESS.
         */
        public static final String featureVideoInvite = "feature_video_invite";

        /**
         * Upper-case value kept as written; it does not equal feature_video_invite_success.
         */
        public static final String FEATURE_VIDEO_INVITE_SUCCESS = "FEATURE_VIDEO_INVITE_SUCCESS";


        public static final String featureVideoSuccess = "feature_video_success";


        /**
         * 视频发送消息
         **/
        public static final String featureVideoSendMessage = "feature_video_send_message";

        /**
         * Starts with enter_ rather than feature_video_, so filters on the group prefix miss it.
         */
        public static final String enterFeatureVideo = "enter_feature_video";

        /**
         * Calling-close and connect-close are distinct names; neither is a prefix of the other.
         */
        public static final String featureVideoCallingClose = "feature_video_calling_close";


        public static final String featureVideoBusy = "feature_video_busy";

        public static final String featureVideoConnectClose = "feature_video_connect_close";


        public static final String featureVideoToCall = "feature_video_to_call";


        /**
         * 翻译打开
         */
        public static final String featureVideoTranslateOpen = "feature_video_translate_open";

        /**
         * 翻译关
         */
        public static final String featureVideoTranslateClose = "feature_video_translate_close";

        /**
         * A feature-video counterpart of RandomVideoEvents.randomVideoJoinRoomTimeOut; the two are
         * separate strings.
         */
        public static final String featureVideoJoinRoomTimeOut = "feature_video_join_room_time_out";

        public static final String featureVideoMessageClick = "feature_video_message_click";

        /**
         * feature_video_sys_msg is a prefix of feature_video_sys_msg_detail.
         */
        public static final String featureVideoSysMsg = "feature_video_sys_msg";
        public static final String featureVideoSysMsgDetail = "feature_video_sys_msg_detail";

        /**
         * feature_video_popular_time_enough is not a prefix of the time_not_enough name, and
         * feature_video_popular_coin_reduce is a prefix of both coin_reduce_hung_up and
         * coin_reduce_time_not_enough.
         */
        public static final String featureVideoPopularTimeEnough = "feature_video_popular_time_enough";

        public static final String featureVideoPopularTimeNotEnough = "feature_video_popular_time_not_enough";
        public static final String featureVideoPopularCoinReduceHungUp = "feature_video_popular_coin_reduce_hung_up";

        public static final String featureVideoPopularCoinReduce = "feature_video_popular_coin_reduce";
        public static final String featureVideoPopularCoinReduceTimeNotEnough = "feature_video_popular_coin_reduce_time_not_enough";

        /**
         * The end_doubt names split by coin, hung_up and time_not_enough under
         * feature_video_popular_end_doubt_.
         */
        public static final String featureVideoPopularEndDoubtCoin = "feature_video_popular_end_doubt_coin";
        public static final String featureVideoPopularEndDoubtHungUp = "feature_video_popular_end_doubt_hung_up";

        public static final String featureVideoPopularEndDoubtTimeNotEnough = "feature_video_popular_end_doubt_time_not_enough";


        /**
         * feature_video_to_apply is a prefix of the seventeen names that follow, up to
         * featureVideoToApplyFailed. Within them, first_one and second_one each run take, click
         * and success.
         */
        public static final String featureVideoToApply = "feature_video_to_apply";

        public static final String featureVideoToApplyAvatarClick = "feature_video_to_apply_avatar_click";
        public static final String featureVideoToApplyFirstOneTake = "feature_video_to_apply_first_one_take";
        public static final String featureVideoToApplyFirstOneClick = "feature_video_to_apply_first_one_click";
        public static final String featureVideoToApplyFirstOneSuccess = "feature_video_to_apply_first_one_success";
        public static final String featureVideoToApplySecondOneTake = "feature_video_to_apply_second_one_take";
        public static final String featureVideoToApplySecondOneClick = "feature_video_to_apply_second_one_click";
        public static final String featureVideoToApplySecondOneSuccess = "feature_video_to_apply_second_one_success";

        public static final String featureVideoToApplyOtherClick = "feature_video_to_apply_other_click";
        public static final String featureVideoToApplyOtherSuccess = "feature_video_to_apply_other_success";

        public static final String featureVideoToApplyProcessing = "feature_video_to_apply_processing";

        public static final String featureVideoToApplyReapply = "feature_video_to_apply_reapply";

        public static final String featureVideoToApplySubmit = "feature_video_to_apply_submit";
        public static final String featureVideoToApplySubmitSuccess = "feature_video_to_apply_submit_success";

        public static final String featureVideoToApplyAvatarSuccess = "feature_video_to_apply_avatar_success";
        public static final String featureVideoToApplyNameClick = "feature_video_to_apply_name_click";
        public static final String featureVideoToApplyNameSuccess = "feature_video_to_apply_name_success";

        public static final String featureVideoToApplyFailed = "feature_video_to_apply_failed";

        /**
         * feature_video_to_detail is a prefix of feature_video_to_detail_click.
         */
        public static final String featureVideoToDetail = "feature_video_to_detail";

        public static final String featureVideoToDetailClick = "feature_video_to_detail_click";

        /**
         * 点击开始30min内不能打电话弹窗的 确定
         */
        public static final String featureVideoOnlineNotiClick30min = "feature_video_online_noti_click_30min";

        /**
         * feature_video_online_noti_click is a prefix of the _30min name above.
         */
        public static final String featureVideoOnlineNotiClick = "feature_video_online_noti_click";


        /**
         * 关于 feature video -》来源打点
         */
        public static final class FeatureSources {

            /**
             * Source tags with no group prefix. random and popular also occur as whole words
             * inside event names such as random_click and popular_click_gift, so a substring check
             * on a tag also matches those names.
             */
            public static final String random = "random";

            public static final String settle = "settle";
            public static final String popular = "popular";

            public static final String mineDetail = "mine_detail";

        }
    }


    /**
     * features party 视频相关事件
     */
    public static final class PartyEvents {

        /**
         * 关于 party - > 创建
         */
        public static final String partyCreate = "party_create";

        /**
         * 关于 party -》加入房间
         */
        public static final String partyJoin = "party_join";

        /**
         * Has no party_ prefix, although it sits in the party group.
         */
        public static final String joinOnlineClick = "join_online_click";

        /**
         * 查看直播间成员信息
         */
        public static final String partyViewAudienceInfo = "party_view_audience_info";

        /**
         * 查看主播卡片关注
         */
        public static final String partyInfoFollowClick = "party_info_follow_click";

        /**
         * 关于 party -》点击麦克风
         */
        public static final String partyAudioClick = "party_audio_click";

        /**
         * Camera toggle spelled camer. partySwitchCameraClick further down is a separate name.
         */
        public static final String partyCamerClick = "party_camer_click";

        /**
         * 关于 party -》美顔
         */
        public static final String partyBeautyClick = "party_beauty_click";

        /**
         * 点击房间成员
         */
        public static final String partyAudienceListClick = "party_audience_list_click";

        /**
         * 观众滑动切换房间
         */
        public static final String partyAudienceSwipeSwitchRoom = "party_audience_swipe_switch_room";

        /**
         * 关于 party -》礼物
         */
        public static final String partyGiftClick = "party_gift_click";
        /**
         * 关于 party -》群发礼物
         */
        public static final String partyGiftToAll = "party_gift_to_all";


        /**
         * Sticker name in the party group, separate from StickerEvents.stickerIconClick.
         */
        public static final String partyStickerClick = "party_sticker_click";

        /**
         * 关于 party -》房间结束
         */
        public static final String partyHostCloseClick = "party_host_close_click";


        /**
         * The value uses mannager while the field name uses manage, so search for the value as
         * written.
         */
        public static final String manageOnlineBtnClick = "mannager_online_btn_click";


        /**
         * No party_ prefix. MessageEvents.sendMessage (send_message) is a prefix of this value,
         * and send_translate_click stands beside it.
         */
        public static final String sendMessageClick = "send_message_click";

        public static final String sendTranslateClick = "send_translate_click";

        /**
         * 关于 party -》送礼
         */
        public static final String partyGiftSend = "party_gift_send";

        /**
         * 关于 party -》显示我关注的主播正在直播
         */
        public static final String partyFollowedHostOnline = "party_followed_host_online";


        /**
         * 关于 party -》显示我关注的主播正在直播通知
         */
        public static final String partyFollowedHostOnlineShow = "party_followed_host_online_show";

        /**
         * 关于 party -》观众处理上麦邀请
         */
        public static final String audienceOnlineInviteHandle = "audience_online_invite_handle";

        /**
         * Waiting-list selection and removal names without the party_ prefix.
         */
        public static final String selectWaitingOnline = "select_waiting_online";

        public static final String removeOnlineUser = "remove_online_user";

        /**
         * 点击创建房间switch camera
         */
        public static final String partySwitchCameraClick = "party_switch_camera_click";

        /**
         * 点击直播间浮窗
         */
        public static final String partyFloatWindowClick = "party_float_window_click";


        /**
         * Coin and chat-time recharge click names, each with a _success variant.
         * party_gift_recharge is a prefix of all four.
         */
        public static final String partyGiftRechargeCoinClick = "party_gift_recharge_coin_click";


        public static final String partyGiftRechargeCoinClickSuccess = "party_gift_recharge_coin_click_success";

        public static final String partyGiftRechargeChatTimeClick = "party_gift_recharge_chat_time_click";


        public static final String partyGiftRechargeChatTimeClickSuccess = "party_gift_recharge_chat_time_click_success";

        /**
         * party 充值打点
         */
        public static final String partyGiftRecharge = "party_gift_recharge";

        /**
         * Short click name under party_ with no further stem shared.
         */
        public static final String partySmallClick = "party_small_click";

        /**
         * 观众主动离开
         */
        public static final String partyLeaveOnlineClick = "party_leave_online_click";

        /**
         * party_audience_close_click and party_audience_online_close are separate; neither is a
         * prefix of the other.
         */
        public static final String partyAudienceCloseClick = "party_audience_close_click";

        public static final String partyAudienceOnlineClose = "party_audience_online_close";

        /**
         * party_info_ is shared by chat, note and report, and also by the follow, invite-online
         * and send-gift names.
         */
        public static final String partyInfoChatClick = "party_info_chat_click";

        public static final String partyInfoNoteClick = "party_info_note_click";

        public static final String partyInfoReportClick = "party_info_report_click";

        /**
         * Follow names for the top and end positions; both end in _host_follow_click.
         */
        public static final String partyTopHostFollowClick = "party_top_host_follow_click";

        public static final String partyEndHostFollowClick = "party_end_host_follow_click";


        /**
         * 请主播上麦
         */
        public static final String partyInfoInviteOnlineClick = "party_info_invite_online_click";

        public static final String partyInfoSendGiftClick = "party_info_send_gift_click";


        /**
         * Host-side counterpart of audienceOnlineInviteHandle, with the same shape.
         */
        public static final String hostOnlineInviteHandle = "host_online_invite_handle";

        /**
         * Connection-lost names for rtm and rtc, differing only in that segment.
         */
        public static final String partyRtmConnectlost = "party_rtm_connectlost";

        public static final String partyRtcConnectlost = "party_rtc_connectlost";


        public static final String userInfoEnterParty = "user_info_enter_party";


    }


    /**
     * entrance 视频相关事件
     */
    public static final class EntranceVideoEvents {

        /**
         * The entrance_ prefix is shared with EntranceRtcEvents, EntranceFeatureEvents and the
         * VipEvents entrance_effect names, so it does not isolate this group.
         */
        public static final String entranceError = "entrance_error";

        public static final String entranceBack = "entrance_back";

        public static final String entranceClose = "entrance_close";

        public static final String entranceJoinRoomTimeout = "entrance_join_room_timeout";

        public static final String entranceConnectionLost = "entrance_connection_lost";

        public static final String entranceRemoteLeft = "entrance_remote_left";

        public static final String entranceJoinInFailed = "entrance_join_in_failed";

        public static final String entranceJoinInCancel = "entrance_join_in_cancel";

        /**
         * Cost error and not-enough names share entrance_cost_.
         */
        public static final String entranceCostError = "entrance_cost_error";

        public static final String entranceCostNotEnough = "entrance_cost_not_enough";

        /**
         * Token failed and token error are separate names, and the _202 name below is a third
         * under the same entrance_get_agora_video_token_ stem.
         */
        public static final String entranceGetAgoraVideoTokenFailed = "entrance_get_agora_video_token_failed";

        public static final String entranceGetAgoraVideoTokenError = "entrance_get_agora_video_token_error";

        public static final String entranceVideoStatusError = "entrance_video_status_error";

        public static final String entranceJoinInError = "entrance_join_in_error";

        public static final String entranceOtherRefuseInviteUser = "entrance_other_refuse_invite_user";

        public static final String entranceReportFailed = "entrance_report_failed";

        /**
         * 举報后掛斷的提示
         */
        public static final String entranceEndVideoTips = "entrance_end_video_tips";

        public static final String entranceViolations = "entrance_violations";

        public static final String entranceOtherViolations = "entrance_other_violations";

        public static final String entranceOtherRefuse = "entrance_other_refuse";

        public static final String entranceReportFinish = "entrance_report_finish";

        public static final String entranceCardNotEnough = "entrance_card_not_enough";

        public static final String entranceUserCardOver = "entrance_user_card_over";

        /**
         * The 202 is written into the name as literal text, not a placeholder, so this value needs
         * no formatting.
         */
        public static final String entranceGetAgoraVideoToken202 = "entrance_get_agora_video_token_202";

        /**
         * Queue outcomes under entrance_random_queue_: error, 202, 203 and other, each its own
         * name.
         */
        public static final String entranceRandomQueueError = "entrance_random_queue_error";

        public static final String entranceRandomQueue202 = "entrance_random_queue_202";

        public static final String entranceRandomQueue203 = "entrance_random_queue_203";

        public static final String entranceRandomQueueOther = "entrance_random_queue_other";


    }


    /**
     * entrance 视频相关事件
     */
    public static final class EntranceRtcEvents {

        /**
         * RTC and RTM leave and failure names under entrance_; rtc and rtm appear as a segment
         * right after the prefix.
         */
        public static final String entranceNoHostId = "entrance_no_host_id";

        public static final String entranceRequestJoinonlineFail = "entrance_request_joinonline_fail";

        /**
         * entrance_rtc_connectionlost, entrance_rtc_reconnect_timeout and entrance_rtc_disconnect
         * share entrance_rtc_.
         */
        public static final String entranceRtcConnectionlost = "entrance_rtc_connectionlost";


        public static final String entranceRtcReconnectTimeout = "entrance_rtc_reconnect_timeout";

        public static final String entranceRtmJoinChannelFail = "entrance_rtm_join_channel_fail";

        public static final String entranceRtmRemoteLogin = "entrance_rtm_remote_login";

        /**
         * entrance_host_report is not the same as entranceReport (entrance_report) at the end of
         * this group.
         */
        public static final String entranceHostReport = "entrance_host_report";

        /**
         * entrance_host_ is shared by the rtc leave, rtm leave and leave-room names.
         */
        public static final String entranceHostRtcLeave = "entrance_host_rtc_leave";

        public static final String entranceHostRtmLeave = "entrance_host_rtm_leave";

        public static final String entranceHostLeaveRoom = "entrance_host_leave_room";

        public static final String entrancePartyChangeroom = "entrance_party_changeroom";

        public static final String entranceRtcDisconnect = "entrance_rtc_disconnect";

        public static final String entranceServerForceStopLeave = "entrance_server_force_stop_leave";

        public static final String entranceLogout = "entrance_logout";

        public static final String entranceSelfLeaveRoom = "entrance_self_leave_room";

        public static final String entranceRequestLeaveOnlineFail = "entrance_request_leave_online_fail";

        public static final String entrancePartyListEmpty = "entrance_party_list_empty";

        public static final String entranceReport = "entrance_report";

    }

    /**
     * entrance feature 视频相关事件
     */
    public static final class EntranceFeatureEvents {

        /**
         * Invite-page names: back, timeout and close share entrance_invite_page_.
         */
        public static final String entranceInvitePageBack = "entrance_invite_page_back";

        public static final String entranceFeatureBack = "entrance_feature_back";

        public static final String entranceFeatureClose = "entrance_feature_close";

        public static final String entranceFeatureTimeout = "entrance_feature_timeout";

        public static final String entranceFeatureInvitedByUser = "entrance_feature_invited_by_user";

        /**
         * Field name and value differ. Because the value has featured rather than feature, the
         * prefix entrance_feature_ does not match it: after "feature" comes 'd', not '_'.
         */
        public static final String entranceFeatureError = "entrance_featured_get_channel_failed";

        /**
         * Separate from RandomEvents.randomVoiceMatchSuccess. This value has the entrance_ prefix
         * in front of the same words.
         */
        public static final String entranceRandomVoiceMatchSuccess = "entrance_random_voice_match_success";

        /**
         * The invite-event timeout and invite-page timeout are distinct names under
         * entrance_invite_.
         */
        public static final String entranceInviteEventTimeout = "entrance_invite_event_timeout";

        public static final String entranceInvitePageTimeout = "entrance_invite_page_timeout";

        public static final String entranceRandomVideoMatchSuccess = "entrance_random_video_match_success";

        public static final String entranceInvitePageClose = "entrance_invite_page_close";

        public static final String entranceFeatureQuickFinish = "entrance_feature_quick_finish";

        /**
         * Longest name in the group; it starts with entrance_random_video_ like the match-success
         * name.
         */
        public static final String entranceRandomVideoAnswerSystemDispatch = "entrance_random_video_answer_system_dispatch";
    }


    /**
     * Confirmation names: show_confirm_cost_spend_dialog with _cancel and _confirm outcomes that
     * drop the show_ prefix, plus coins_cost, chat_time_cost and a superlike confirm.
     */
    public static final class CostEvents {
        public static final String showConfirmCostSpendDialog = "show_confirm_cost_spend_dialog";

        public static final String confirmCostSpendCancel = "confirm_cost_spend_cancel";


        public static final String confirmCostSpendConfirm = "confirm_cost_spend_confirm";

        public static final String coinsCost = "coins_cost";

        public static final String chatTimeCost = "chat_time_cost";


        public static final String superlikeCostSpendConfirm = "superlike_cost_spend_confirm";

    }

    /**
     * Three chat_rate_ names for close, commit and show.
     */
    public static final class ChatRateEvents {
        public static final String chatRateClose = "chat_rate_close";

        public static final String chatRateCommit = "chat_rate_commit";

        public static final String chatRateShow = "chat_rate_show";

    }


    /**
     * Mixes String names with int constants one to three. The ints are separate values, and
     * nothing here ties them to either name.
     */
    public static final class CommentEvents {

        public static final String commentClick = "comment_click";
        public static final int one = 1;
        public static final int two = 2;
        public static final int three = 3;

        public static final String likeClick = "like_click";

        public static final String commentContent = "comment_content";
    }

    /**
     * use_random_card is a prefix of use_random_card_has_use_coins, but no_use_random_card does
     * not start with it.
     */
    public static final class RandomCardEvents {

        public static final String randomCardClick = "random_card_click";

        public static final String randomCardReceive = "random_card_receive";

        public static final String randomCardDialogClose = "random_card_dialog_close";

        public static final String useRandomCard = "use_random_card";

        /**
         * 未使用卡片
         */
        public static final String noUseRandomCard = "no_use_random_card";

        public static final String useRandomCardHasUseCoins = "use_random_card_has_use_coins";

        /**
         * never_show_tip_select is not a prefix of the two _vip names, which insert no_use_ or
         * use_ right after never_show_.
         */
        public static final String neverShowTipSelect = "never_show_tip_select";


        /**
         * never show use tip 未使用卡用户点击提示弹窗不再提示
         */
        public static final String neverShowNoUseTipSelectVip = "never_show_no_use_tip_select_vip";

        /**
         * never show use tip 使用卡用户点击提示弹窗不再提示
         */
        public static final String neverShowUseTipSelectVip = "never_show_use_tip_select_vip";


    }


    /**
     * user_video_card is a prefix of user_video_card_cost_coins, and not_user_video_card does not
     * start with it. The popular_ name begins with a different prefix.
     */
    public static final class VideoCardEvents {


        public static final String popularVideoCardClick = "popular_video_card_click";

        public static final String videoCardReceive = "video_card_receive";

        public static final String videoCardDialogClose = "video_card_dialog_close";

        public static final String userVideoCard = "user_video_card";

        /**
         * 未使用卡片
         */
        public static final String notUserVideoCard = "not_user_video_card";

        public static final String userVideoCardCostCoins = "user_video_card_cost_coins";

        /**
         * 结算页金币数
         */
        public static final String videoCardVideoRevenueCoins = "video_card_video_revenue_coins";

        public static final String videoCardVideoRevenueCards = "video_card_video_revenue_cards";


        /**
         * video_card_video_end, declared next, is a prefix of this value, so filtering on it also
         * counts end_doubt.
         */
        public static final String videoCardVideoEndDoubt = "video_card_video_end_doubt";

        public static final String videoCardVideoEnd = "video_card_video_end";


        public static final String videoCardHalfVideoDetail = "video_card_half_video_detail";

    }


    /**
     * 个人资料编辑
     */
    public static final class MeEditEvents {
        /**
         * Count names sit at both ends of this group: me_more_way_count here and
         * me_improve_info_count further down.
         */
        public static final String meMoreWayCount = "me_more_way_count";


        public static final String cardEdit = "card_edit";

        /**
         * Six photo slots, one to six, each with a plain name and an _ok name. The slot numbers
         * are spelled as words, so each plain name prefixes its own _ok name but no slot name is a
         * prefix of another slot's.
         */
        public static final String mePhotoOne = "me_photo_one";
        public static final String mePhotoOneOk = "me_photo_one_ok";

        public static final String mePhotoTwo = "me_photo_two";
        public static final String mePhotoTwoOk = "me_photo_two_ok";

        public static final String mePhotoThree = "me_photo_three";
        public static final String mePhotoThreeOk = "me_photo_three_ok";

        public static final String mePhotoFour = "me_photo_four";
        public static final String mePhotoFourOk = "me_photo_four_ok";

        public static final String mePhotoFive = "me_photo_five";
        public static final String mePhotoFiveOk = "me_photo_five_ok";

        public static final String mePhotoSix = "me_photo_six";
        public static final String mePhotoSixOk = "me_photo_six_ok";

        /**
         * Dialog upload and modify-item names under me_, not tied to a particular slot.
         */
        public static final String meDialogUploadAvatar = "me_dialog_upload_avatar";
        public static final String meModifyItem = "me_modify_item";

        public static final String meSave = "me_save";

        /**
         * Field names (height, interest, company, nickname, job) each map to me_ plus that word.
         */
        public static final String meHeight = "me_height";
        public static final String meInterest = "me_interest";

        public static final String meCompany = "me_company";
        /**
         * me_interest is a prefix of me_interest_cancel.
         */
        public static final String meInterestCancel = "me_interest_cancel";

        public static final String meNickname = "me_nickname";


        public static final String meJob = "me_job";


        /**
         * Improve-info count and data-percentage names close the group.
         */
        public static final String meImproveInfoCount = "me_improve_info_count";

        public static final String meDataPercentage = "me_data_percentage";


    }


    /**
     * 美颜相关
     */
    public static final class BeautyEvents {

        /**
         * beauty_buy_show, in the javadoc above, pairs with beauty_buy_success below it.
         */
        public static final String beautySaveClick = "beauty_save_click";
        /**
         * 美颜收费提示
         */
        public static final String beautyBuyShow = "beauty_buy_show";
        public static final String beautyBuySuccess = "beauty_buy_success";


        /**
         * Click names for random and waiting; both end in _beauty_click.
         */
        public static final String randomBeautyClick = "random_beauty_click";
        public static final String waitingBeautyClick = "waiting_beauty_click";


        /**
         * These are Strings, unlike the int one, two and three in CommentEvents and
         * NotificationEvents. "1".equals(1) is false, so they only match string values.
         */
        public static final String typeOne = "1";
        public static final String typeTwo = "2";
        public static final String typeThree = "3";


    }


    /**
     * 贴纸相关
     */
    public static final class StickerEvents {

        /**
         * sticker_buy is a prefix of sticker_buy_click below.
         */
        public static final String stickerBuy = "sticker_buy";
        public static final String stickerUse = "sticker_use";

        public static final String stickerIconClick = "sticker_icon_click";

        /**
         * 贴纸下载
         */
        public static final String stickerDownload = "sticker_download";

        /**
         * 购买点击
         */
        public static final String stickerBuyClick = "sticker_buy_click";


    }

    /**
     * 视频编辑相关
     */
    public static final class VideoEditEvents {

        /**
         * video_edit_ covers only the back, save and edit-click names. The others start with
         * video_ followed by add, view, replace, cut or delete.
         */
        public static final String videoEditBackClick = "video_edit_back_click";
        public static final String videoEditSaveClick = "video_edit_save_click";
        public static final String videoAddClick = "video_add_click";
        public static final String videoViewSuccess = "video_view_success";
        public static final String videoReplaceSuccess = "video_replace_success";
        public static final String videoViewClick = "video_view_click";
        public static final String videoCutError = "video_cut_error";
        /**
         * video_replace is a prefix of video_replace_success.
         */
        public static final String videoReplace = "video_replace";
        public static final String videoEditClick = "video_edit_click";
        public static final String videoDelete = "video_delete";
    }

    /**
     * 语音翻译相关
     */
    public static final class AudioTranslateEvents {

        /**
         * Switch and recognition-error names under audio_.
         */
        public static final String audioTranslateSwitch = "audio_translate_switch";
        public static final String audioRecognizError = "audio_recogniz_error";
    }

    /**
     * 引导相关
     */
    public static final class GuideEvents {

        /**
         * Got-it names for online, rich and popular guides, all ending in _got_it.
         */
        public static final String guideOnlineGotIt = "guide_online_got_it";
        public static final String guideRichGotIt = "guide_rich_got_it";
        public static final String guidePopularGotIt = "guide_popular_got_it";
    }

    /**
     * 版本更新相关
     */
    public static final class VersionEvents {

        /**
         * version_force_confirm_click does not start with version_confirm_click, so the forced and
         * plain confirm names have to be matched separately.
         */
        public static final String versionConfirmClick = "version_confirm_click";
        public static final String versionForceConfirmClick = "version_force_confirm_click";
        public static final String versionCancelClick = "version_cancel_click";
    }

    /**
     * 排行榜相关
     */
    public static final class RankEvents {

        /**
         * rank_rich and rank_charm split the group, with daily, weekly and total suffixes on
         * several stems. rank_rich_msg is a prefix of every rank_rich_msg_ name, including
         * rank_rich_msg_success.
         */
        public static final String rankRichMsgDaily = "rank_rich_msg_daily";
        public static final String rankRichCall = "rank_rich_call";
        public static final String rankRich = "rank_rich";
        public static final String rankCharmDaily = "rank_charm_daily";
        public static final String rankRichMsgWeekly = "rank_rich_msg_weekly";
        public static final String rankCharm = "rank_charm";
        /**
         * The charm dial names come as daily, weekly and total, all under rank_charm_dial_.
         */
        public static final String rankCharmDialDaily = "rank_charm_dial_daily";
        public static final String rankRichWeekly = "rank_rich_weekly";
        public static final String rankRichMsg = "rank_rich_msg";
        /**
         * Success names exist for both call and msg: rank_rich_call_success and
         * rank_rich_msg_success.
         */
        public static final String rankRichCallSuccess = "rank_rich_call_success";
        public static final String rankRichMsgTotal = "rank_rich_msg_tot al";
        public static final String rankRichTotal = "rank_rich_total";
        public static final String rankCharmDialWeekly = "rank_charm_dial_weekly";
        public static final String rankRichDaily = "rank_rich_daily";
        public static final String rankCharmDialTotal = "rank_charm_dial_total";
        /**
         * To-user-card names for msg and call share rank_rich_to_user_card_.
         */
        public static final String rankRichToUserCardMsg = "rank_rich_to_user_card_msg";
        public static final String rankCharmWeekly = "rank_charm_weekly";
        public static final String rankRichToUserCardCall = "rank_rich_to_user_card_call";
        public static final String rankRichMsgSuccess = "rank_rich_msg_success";
        public static final String rankCharmTotal = "rank_charm_total";
    }

    /**
     * popular 评价相关
     */
    public static final class PopularRateEvents {

        /**
         * Close and count names under popular_rate_.
         */
        public static final String popularRateClose = "popular_rate_close";
        public static final String popularRateCount = "popular_rate_count";
    }

    /**
     * 视频错误相关
     */
    public static final class VideoErrorEvents {

        /**
         * featured_video_fb_error does not start with feature_video_, because of the d in
         * featured.
         */
        public static final String randomVideoError = "random_video_error";
        public static final String videoInviteTimeout = "video_invite_timeout";
        public static final String featureVideoError = "feature_video_error";
        public static final String getAgoraChannelError = "get_agora_channel_error";
        public static final String videoRoomError = "video_room_error";
        public static final String randomVideoFbError = "random_video_fb_error";
        public static final String videoInviteInVideoPage = "video_invite_in_video_page";
        public static final String featuredVideoFbError = "featured_video_fb_error";
    }

    /**
     * 直播相关
     */
    public static final class LiveEvents {

        /**
         * live_no_face_detect is a prefix of live_no_face_detect_close.
         */
        public static final String liveNoFaceDetectClose = "live_no_face_detect_close";
        public static final String liveOutApplication = "live_out_application";
        public static final String liveNoFaceDetect = "live_no_face_detect";
        public static final String liveUserView = "live_user_view";
        public static final String liveBeautySwipeBuySuccess = "live_beauty_swipe_buy_success";
        /**
         * live_beauty_swipe is a prefix of both the buy-success and save names beside it.
         */
        public static final String liveBeautySwipe = "live_beauty_swipe";
        public static final String liveBeautySwipeSave = "live_beauty_swipe_save";
    }

    /**
     * Holds one name, settle_path. RandomEvents.settleSeeCommissionClick also starts with settle_.
     */
    public static final class SettleEvents {

        public static final String settlePath = "settle_path";
    }

    /**
     * 随机视频匹配相关
     */
    public static final class RandomVideoEvents {

        /**
         * random_video_skip is a prefix of random_video_skip_time, so a prefix filter on the skip
         * name also counts the timing name.
         */
        public static final String randomVideoSkipTime = "random_video_skip_time";
        public static final String randomVideoSuccess = "random_video_success";
        public static final String randomVideoStartMatch = "random_video_start_match";
        public static final String randomVideoJoinRoomTimeOut = "random_video_join_room_time_out";
        public static final String randomVideoToChat = "random_video_to_chat";
        /**
         * random_video_start is a prefix of random_video_start_match.
         */
        public static final String randomVideoStart = "random_video_start";
        public static final String randomVideoClickLike = "random_video_click_like";
        public static final String randomVideoFirstMatchTime = "random_video_first_match_time";
        public static final String randomVideoLikeMatchNextOne = "random_video_like_match_next_one";
        public static final String randomVideoNotFirstMatchTime = "random_video_not_first_match_time";
        /**
         * The value has no underscore between video and like, so it does not start with
         * random_video_.
         */
        public static final String randomVideoLikeEachOther = "random_videolike_eachother";
        public static final String randomVideoTime = "random_video_time";
        public static final String randomVideoSkip = "random_video_skip";
        public static final String randomVideoCancelClick = "random_video_cancel_click";
        public static final String randomVideoCalingFinish = "random_video_caling_finish";
    }

    /**
     * 通知开关等状态相关
     */
    public static final class UserStateEvents {

        /**
         * Several names end in notification_open_state. superlike_notification_open_state also
         * ends with like_notification_open_state, so a suffix match on the like name over-counts.
         */
        public static final String notiOpenState = "noti_open_state";
        public static final String messageNotificationOpenState = "message_notification_open_state";
        public static final String compressWebpfile = "compress_webpfile";
        public static final String chatLickUpgrate = "chat_lick_upgrate";
        public static final String superlikeTip = "superlike_tip";
        public static final String popularHidden = "popular_hidden";
        /**
         * Upper-case value; it does not equal receive_who_like_me.
         */
        public static final String RECEIVE_WHO_LIKE_ME = "RECEIVE_WHO_LIKE_ME";
        public static final String superlikeNotificationOpenState = "superlike_notification_open_state";
        public static final String whoLikeMeNotiClick = "who_like_me_noti_click";
        public static final String likeNotificationOpenState = "like_notification_open_state";
        public static final String matchNotificationOpenState = "match_notification_open_state";
    }

    /**
     * 通知展示与点击
     */
    public static final class NotificationEvents {

        /**
         * Ints one to five interleaved with the two names. Declaration order has no effect, since
         * each is an independent constant.
         */
        public static final int two = 2;
        public static final int three = 3;
        public static final int one = 1;
        public static final String notiClick = "noti_click";
        public static final String notiShow = "noti_show";
        public static final int four = 4;
        public static final int five = 5;
    }

    /**
     * 超赞相关
     */
    public static final class SuperLikeEvents {

        /**
         * superlike_choose_never_tip is a prefix of both _cancle and _confirm, and
         * superlike_msg_choose is not a prefix of superlike_msg_edit_or_choose.
         */
        public static final String superlikeChooseSendmessage = "superlike_choose_sendmessage";
        public static final String superlikeChooseNeverTipCancle = "superlike_choose_never_tip_cancle";
        public static final String clickSuperLike = "click_super_like";
        /**
         * superlike_pop_activity_ covers show, click_img, click_like and click_dislike. click_like
         * is not a prefix of click_dislike.
         */
        public static final String superlikePopActivityShow = "superlike_pop_activity_show";
        public static final String superlikeChooseNeverTip = "superlike_choose_never_tip";
        /**
         * Upper-case value that spells super and like as separate words, unlike the superlike_
         * names.
         */
        public static final String SWIP_TOP_SUPER_LIKE = "SWIP_TOP_SUPER_LIKE";
        public static final String superlikeMsgEditOrChoose = "superlike_msg_edit_or_choose";
        public static final String superlikeClickNotification = "superlike_click_notification";
        public static final String superlikeChooseNeverTipConfirm = "superlike_choose_never_tip_confirm";
        /**
         * Upper-case value with a double underscore before NOTIFICATION; it matches only that
         * exact spelling.
         */
        public static final String SUPERLIKE_SHOW__NOTIFICATION = "SUPERLIKE_SHOW__NOTIFICATION";
        public static final String superlikeMsgChoose = "superlike_msg_choose";
        public static final String superlikePopActivityClickImg = "superlike_pop_activity_click_img";
        public static final String superlikeGiveupMessagechange = "superlike_giveup_messagechange";
        public static final String superlikePopActivityClickLike = "superlike_pop_activity_click_like";
        public static final String superlikePopActivityClickDislike = "superlike_pop_activity_click_dislike";
    }

    /**
     * 图片审核相关
     */
    public static final class PictureCheckEvents {

        /**
         * Three naming styles are mixed here: userinfo_edit_picturecheck lower case, PictureCheck_
         * with mixed case, and USER_ACTIOON_PICTURECHECK_SHOW in upper case.
         */
        public static final String userinfoEditPicturecheckServerCheckDeleteSuccess = "userinfo_edit_picturecheck_server_check_delete_success";
        public static final String picturecheckUploadimg = "picturecheck_uploadimg";
        /**
         * Mixed-case prefix PictureCheck_; case-sensitive comparison does not match picturecheck_.
         */
        public static final String pictureCheckSuccess = "PictureCheck_success";
        public static final String userinfoEditPicturecheckServerCheckDeleteFail = "userinfo_edit_picturecheck_server_check_delete_fail";
        public static final String pictureCheckShow = "PictureCheck_show";
        public static final String userinfoEditPicturecheckServerCheckSuccess = "userinfo_edit_picturecheck_server_check_success";
        public static final String userinfoEditPicturecheckFail = "userinfo_edit_picturecheck_fail";
        public static final String USER_ACTIOON_PICTURECHECK_SHOW = "USER_ACTIOON_PICTURECHECK_SHOW";
        public static final String userinfoEditPicturecheckServerCheck = "userinfo_edit_picturecheck_server_check";
        public static final String userinfoEditPicturecheckServerCheckFail = "userinfo_edit_picturecheck_server_check_fail";
        public static final String userinfoEditPicturecheckSuccess = "userinfo_edit_picturecheck_success";
        public static final String userinfoEditPicturecheckServerCheckDelete = "userinfo_edit_picturecheck_server_check_delete";
        public static final String pictureCheckFail = "PictureCheck_fail";
        /**
         * userinfo_edit_picturecheck is a prefix of the eight other userinfo_edit_picturecheck_
         * names in this group.
         */
        public static final String userinfoEditPicturecheck = "userinfo_edit_picturecheck";

        /**
         * Seven distinct ints, one through seven, with spelled-out names. Nothing here links them
         * to the String names above.
         */
        public static final class CheckTypes {
            public static final int two = 2;
            public static final int three = 3;
            public static final int one = 1;
            public static final int seven = 7;
            public static final int six = 6;
            public static final int four = 4;
            public static final int five = 5;
        }
    }

    /**
     * VIP 相关
     */
    public static final class VipEvents {

        /**
         * vip_coin_sale is a prefix of the sale2 and sale3 names too, since startsWith checks
         * characters, not words. Filtering on vip_coin_sale_ instead excludes the sale2 and sale3
         * names.
         */
        public static final String vipCoinSale3Pick = "vip_coin_sale3_pick";
        /**
         * vip_new_user_dialog is a prefix of the dialog confirm, cancel, success and pick names,
         * and not of vip_new_user_confirm or vip_new_user_success.
         */
        public static final String vipNewUserConfirm = "vip_new_user_confirm";
        public static final String vipCoinSaleTime = "vip_coin_sale_time";
        public static final String vipBecomevip = "vip_becomevip";
        public static final String vipCoinSale2DialogSuccess = "vip_coin_sale2_dialog_success";
        /**
         * entrance_effect_extend is a prefix of entrance_effect_extend_success. These start with
         * entrance_ like the Entrance groups.
         */
        public static final String entranceEffectSuccess = "entrance_effect_success";
        public static final String vipRebuy = "vip_rebuy";
        public static final String vipNewUserSuccess = "vip_new_user_success";
        public static final String vipCoinSaleMaleRandomVoiceSuccess = "vip_coin_sale_male_random_voice_success";
        public static final String vipBack = "vip_back";
        public static final String vipNewUserDialogConfirm = "vip_new_user_dialog_confirm";
        public static final String vipCoinSale3PickSuccess = "vip_coin_sale3_pick_success";
        public static final String vipNewUserDialog = "vip_new_user_dialog";
        public static final String vipCoinSalePickSuccess = "vip_coin_sale_pick_success";
        public static final String vipCoinSalePick = "vip_coin_sale_pick";
        public static final String vipCoinSale = "vip_coin_sale";
        public static final String vipNewUserDialogCancel = "vip_new_user_dialog_cancel";
        public static final String vipNewUserDialogSuccess = "vip_new_user_dialog_success";
        public static final String vipCoinSale3DialogSuccess = "vip_coin_sale3_dialog_success";
        public static final String vipCoinSaleMaleRandomVideo = "vip_coin_sale_male_random_video";
        /**
         * vip_restore is a prefix of vip_restore_failed and vip_restore_success.
         */
        public static final String vipRestoreFailed = "vip_restore_failed";
        public static final String vipNewUserDialogPick = "vip_new_user_dialog_pick";
        public static final String entranceEffectExtendSuccess = "entrance_effect_extend_success";
        public static final String entranceEffectExtend = "entrance_effect_extend";
        public static final String vipCoinSale2Pick = "vip_coin_sale2_pick";
        public static final String vipRestore = "vip_restore";
        public static final String vipCoinSaleMaleRandomVoice = "vip_coin_sale_male_random_voice";
        public static final String vipCoinSaleDialogSuccess = "vip_coin_sale_dialog_success";
        public static final String vipCoinSale2PickSuccess = "vip_coin_sale2_pick_success";
        public static final String vipCoinSaleMaleRandomVideoSuccess = "vip_coin_sale_male_random_video_success";
        public static final String vipRestoreSuccess = "vip_restore_success";
    }

    /**
     * 购买相关
     */
    public static final class PurchaseEvents {

        /**
         * sub_ and nosub_ families with 1month, 6month and 12month plus _success variants.
         * sub_1month is a prefix of sub_1month_success but not of sub_12month, because the strings
         * differ at the character after 1, and nosub_ names do not start with sub_.
         */
        public static final String coinPurchaseFailed = "coin_purchase_failed";
        public static final String sub1monthSuccess = "sub_1month_success";
        public static final String subFailed = "sub_failed";
        public static final String nosub6month = "nosub_6month";
        public static final String coinPurchaseSuccess = "coin_purchase_success";
        public static final String nosub1month = "nosub_1month";
        public static final String subDialogShow = "sub_dialog_show";
        public static final String nosub12month = "nosub_12month";
        public static final String sub1month = "sub_1month";
        public static final String otherPurchaseSuccess = "other_purchase_success";
        public static final String sub12month = "sub_12month";
        /**
         * ActivityEvents.vipCoinDialog (vip_coin_dialog) is a prefix of this value, so a prefix
         * filter crosses groups.
         */
        public static final String vipCoinDialogShow = "vip_coin_dialog_show";
        public static final String subUserCancel = "sub_user_cancel";
        public static final String nosubFailed = "nosub_failed";
        public static final String sub6month = "sub_6month";
        public static final String sub12monthSuccess = "sub_12month_success";
        public static final String coinRechargeView = "coin_recharge_view";
        public static final String coinVipRechargeView = "coin_vip_recharge_view";
        public static final String nosub1monthSuccess = "nosub_1month_success";
        public static final String sub6monthSuccess = "sub_6month_success";
        public static final String coinDialogShow = "coin_dialog_show";
        public static final String nosub12monthSuccess = "nosub_12month_success";
        public static final String inappSuccess = "inapp_success";
        /**
         * Template with positional %1$s. String.format(subFailedOther, 7) gives
         * sub_failed_other_7, and sub_failed is a prefix of any such result.
         */
        public static final String subFailedOther = "sub_failed_other_%1$s";
        /**
         * coin_purchase is a prefix of coin_purchase_failed and coin_purchase_success.
         */
        public static final String coinPurchase = "coin_purchase";
        public static final String subSuccess = "sub_success";
        public static final String nosub6monthSuccess = "nosub_6month_success";
    }

    /**
     * 忘记密码相关
     */
    public static final class ForgetPasswordEvents {

        /**
         * Field names use Pwd and Activity, but every value starts with forgetpassword_.
         * forgetpassword_code is a prefix of the _code_success and _code_acquire names.
         */
        public static final String forgetPasswordNext = "forgetpassword_next";
        public static final String forgetPwdInputCodeActivity = "forgetpassword_code";
        public static final String forgetPwdInputEmailActivity = "forgetpassword_input_mail";
        public static final String forgetPasswordSuccess = "forgetpassword_success";
        public static final String forgetPasswordCodeSuccess = "forgetpassword_code_success";
        public static final String forgetPasswordCodeAcquire = "forgetpassword_code_acquire";
    }

    /**
     * 举报相关
     */
    public static final class ReportEvents {

        /**
         * report_submit is a prefix of report_submit_success.
         */
        public static final String reportSubmit = "report_submit";
        public static final String reportRandomFree = "report_random_free";
        public static final String reportFeatureEarn = "report_feature_earn";
        public static final String reportFakeProfileInformationPhotos = "report_fake_profile_information_photos";
        /**
         * Four ban-click names cover voice and video crossed with female and male, each under
         * report_random_.
         */
        public static final String reportRandomVoiceBanClickFemale = "report_random_voice_ban_click_female";
        public static final String reportAdvertiserSpam = "report_advertiser_spam";
        public static final String reportRandomPay = "report_random_pay";
        public static final String reportClose = "report_close";
        /**
         * Evidence names pic, back, text and ok share report_evidence_.
         */
        public static final String reportEvidencePic = "report_evidence_pic";
        public static final String reportSubmitSuccess = "report_submit_success";
        public static final String reportOther = "report_other";
        public static final String reportRandomVideoBanClickMale = "report_random_video_ban_click_male";
        /**
         * Template. String.format(reportFeatureReportContent, "a") gives
         * report_feature_report_content_a, and reportRandomReportContent expands the same way
         * under report_random_.
         */
        public static final String reportFeatureReportContent = "report_feature_report_content_%s";
        public static final String reportFeaturePay = "report_feature_pay";
        public static final String reportEvidenceBack = "report_evidence_back";
        public static final String reportEvidenceText = "report_evidence_text";
        public static final String reportPoliticallySensitive = "report_politically_sensitive";
        public static final String reportEvidenceOk = "report_evidence_ok";
        public static final String reportRandomVoiceBanClickMale = "report_random_voice_ban_click_male";
        public static final String reportPornographyHarassment = "report_pornography_harassment";
        public static final String reportRandomReportContent = "report_random_report_content_%s";
        public static final String reportRandomVideoBanClickFemale = "report_random_video_ban_click_female";
        public static final String reportPersonalAttackUnfriendlyContent = "report_personal_attack_unfriendly_content";

        /**
         * 举报来源
         */
        public static final class ReportSources {
            /**
             * Source tags. random_video is also the leading part of event names such as
             * random_video_skip, so a prefix lookup on the tag matches event names as well.
             */
            public static final String randomVoice = "random_voice";
            public static final String popularVideo = "popular_video";
            public static final String randomVideo = "random_video";
        }
    }

    /**
     * 滑动匹配相关
     */
    public static final class SlideEvents {

        /**
         * slide_like is a prefix of slide_like_click and slide_like_touchmove but not of
         * slide_superlike, which has its own _touchmove and _click names.
         */
        public static final String slideLikeClick = "slide_like_click";
        public static final String slideDislikeTouchmove = "slide_dislike_touchmove";
        public static final String slideLike = "slide_like";
        public static final String match5Dispaly = "match_5_dispaly";
        public static final String slideSuperlike = "slide_superlike";
        public static final String slideLikeTouchmove = "slide_like_touchmove";
        public static final String slideDontlike = "slide_dontlike";
        /**
         * matchsuccess is a prefix of the card_hello and card_later names.
         */
        public static final String matchsuccess = "matchsuccess";
        public static final String matchsuccessCardHello = "matchsuccess_card_hello";
        public static final String reportClick = "report_click";
        public static final String slideSuperlikeTouchmove = "slide_superlike_touchmove";
        public static final String slideDislikeClick = "slide_dislike_click";
        public static final String matchsuccessCardLater = "matchsuccess_card_later";
        public static final String slideSuccess = "slide_success";
        public static final String slideClickUsercard = "slide_click_usercard";
        public static final String slideFailed = "slide_failed";
        public static final String matchSettingClick = "match_setting_click";
        public static final String popSuperlikeLike = "pop_superlike_like";
        public static final String slideSuperlikeClick = "slide_superlike_click";
        /**
         * Revert and setting-click names start with match_ but share no longer stem with
         * matchsuccess.
         */
        public static final String matchRevert = "match_revert";
        public static final String popSuperlikeDislike = "pop_superlike_dislike";
    }

    /**
     * 页面内点击
     */
    public static final class PageClickEvents {

        /**
         * Three page prefixes: match_page_click_, message_page_click_ and video_page_click_.
         * message_page_click_match and match_page_click_match are different names.
         */
        public static final String matchPageClickFeatured = "match_page_click_featured";
        public static final String matchPageClickInstant = "match_page_click_instant";
        public static final String matchPageClickMatch = "match_page_click_match";
        public static final String messagePageClickMatch = "message_page_click_match";
        public static final String videoPageClickRank = "video_page_click_rank";
        public static final String messagePageClickChat = "message_page_click_chat";
        public static final String messagePageClickWholikeme = "message_page_click_wholikeme";
        public static final String videoPageClickPopular = "video_page_click_popular";
        public static final String videoPageClickRandom = "video_page_click_random";
        public static final String videoPageClickParty = "video_page_click_party";
    }

    /**
     * 主页 tab 相关
     */
    public static final class TabEvents {

        /**
         * Four _tab names plus two who_like_me names. who_like_me_open_vip is not a prefix of
         * who_like_me_item_open_vip, and both share who_like_me_ with
         * ActivityEvents.whoLikeMeActivity.
         */
        public static final String instantTab = "instant_tab";
        public static final String messageTab = "message_tab";
        public static final String matchTab = "match_tab";
        public static final String whoLikeMeItemOpenVip = "who_like_me_item_open_vip";
        public static final String mineTab = "mine_tab";
        public static final String whoLikeMeOpenVip = "who_like_me_open_vip";
    }
}
