/*
 * Keeps an editable copy of the profile's user, taken from AppConfig2 by a JSON round trip, and
 * compares that copy with the user it came from. loadCurrentUser has to succeed first, because the
 * setters, the completeness score and the change checks all read the static currentUser. While it
 * is null, these methods log a warning and return early, or give 0, false or null.
 * isProfileChanged says whether any field differs, and createModifyReporter wraps the same
 * comparisons in a Runnable that records an analytics event for each changed field through
 * reportEvent.
 */
package com.calteria.app;

import androidx.annotation.Nullable;
import com.google.gson.Gson;
import android.text.TextUtils;

import com.melvalia.common.bean.EditAccountParamBean;

import java.util.ArrayList;
import java.util.List;

public class UserProfileManager {

    /**
     * Stays null until loadCurrentUser succeeds, and again after clearCurrentUser. Every setter
     * below returns without effect while it is null.
     */
    @Nullable
    public static User currentUser;

    public static void clearCurrentUser() {
        UserProfileManager.currentUser = null;
    }

    /**
     * Serializing the profile user to JSON and parsing it back gives a separate User object. The
     * setters then edit that object and not the profile's own user, which is what lets
     * isProfileChanged find differences between the two.
     */
    public static User loadCurrentUser() {
        if (AppConfig2.getProfile() != null && AppConfig2.getProfile().getUser() != null) {
            String userJSON = new Gson().toJson(AppConfig2.getProfile().getUser());
            currentUser = new Gson().fromJson(userJSON, User.class);
            return currentUser;
        }
        // currentUser is not cleared on this path, so a copy from an earlier successful load stays
        // in place.
        Logger2.error("user 为空，初始化失败");
        return null;
    }

    public static User getCurrentUser() {
        return UserProfileManager.currentUser;
    }

    @Nullable
    public static User peekCurrentUser() {
        return UserProfileManager.currentUser;
    }

    /**
     * Returns null when the profile, its user or the copy is missing, or when isProfileChanged
     * finds nothing. Otherwise it returns a Runnable that compares the two users again each time
     * it runs and records one me_modify_item event per changed field. Video differences count in
     * isProfileChanged but have no event of their own here.
     */
    public static Runnable createModifyReporter(List<String> selectedTags) {
        if (AppConfig2.getProfile() == null || AppConfig2.getProfile().getUser() == null || UserProfileManager.currentUser == null) {
            Logger2.warn("user 为空");
            return null;
        }
        if (!isProfileChanged(selectedTags)) {
            return null;
        }
        return new Runnable() {
            @Override
            public void run() {
                // The profile user and currentUser are read when run() executes and not when the
                // Runnable is built, so edits made in between are reported.
                User user = AppConfig2.getProfile().getUser();
                ArrayList<PictureItem> oldImages = user.getUserImages();
                ArrayList<PictureItem> currentImages = currentUser.getUserImages();
                ArrayList<String> currentImageUrls = new ArrayList<>();
                // Collects photo urls and stops at the first empty one, as isProfileChanged does.
                for (int i = 0; i < currentImages.size(); i++) {
                    if (TextUtils.isEmpty(currentImages.get(i).getUrl())) {
                        break;
                    }
                    currentImageUrls.add(currentImages.get(i).getUrl());
                }
                // Without an old image list, any current photo records live, and the avatar is not
                // compared; isProfileChanged takes the same branch.
                if (oldImages == null) {
                    if (!currentImageUrls.isEmpty()) {
                        UserProfileManager.recordEvent("me_modify_item", "live");
                    }
                } else {
                    if (!EditAccountParamBean.isStringEqual(user.getPicture(), currentUser.getPicture())) {
                        UserProfileManager.recordEvent("me_modify_item", "avatar");
                    }
                    // A change in count gives a single live event. With equal counts the urls are
                    // compared by position, and each differing position records its own event, so
                    // old [a, b] against current [b, a] records live twice.
                    if (oldImages.size() != currentImageUrls.size()) {
                        UserProfileManager.recordEvent("me_modify_item", "live");
                    } else {
                        for (int i = 0; i < oldImages.size(); i++) {
                            if (!EditAccountParamBean.isStringEqual(oldImages.get(i).getUrl(), currentImageUrls.get(i))) {
                                UserProfileManager.recordEvent("me_modify_item", "live");
                            }
                        }
                    }

                }
                if (!EditAccountParamBean.isStringEqual(user.getUsername(), currentUser.getUsername())) {
                    UserProfileManager.recordEvent("me_modify_item", "name");
                }
                if (!EditAccountParamBean.isStringEqual(user.getSchool(), currentUser.getSchool())) {
                    UserProfileManager.recordEvent("me_modify_item", "school");
                }
                if (!EditAccountParamBean.isStringEqual(user.getCompany(), currentUser.getCompany())) {
                    UserProfileManager.recordEvent("me_modify_item", "company");
                }
                if (!EditAccountParamBean.isStringEqual(user.getWork(), currentUser.getWork())) {
                    UserProfileManager.recordEvent("me_modify_item", "work");
                }
                if (user.getHeight() != currentUser.getHeight()) {
                    UserProfileManager.recordEvent("me_modify_item", "height");
                }
                // A non-empty diff string from ObjectDiffer or AnswerRecord marks the answers,
                // daily or desire list as changed.
                if (!android.text.TextUtils.isEmpty(ObjectDiffer.diff(user.getQuestions().getAnswers(), currentUser.getQuestions().getAnswers()))) {
                    UserProfileManager.recordEvent("me_modify_item", "answer");
                }
                if (!android.text.TextUtils.isEmpty(AnswerRecord.diffToJson(user.getMyDaily(), currentUser.getMyDaily()))) {
                    UserProfileManager.recordEvent("me_modify_item", "daily");
                }
                if (!android.text.TextUtils.isEmpty(AnswerRecord.diffToJson(user.getMyDesire(), currentUser.getMyDesire()))) {
                    UserProfileManager.recordEvent("me_modify_item", "desire");
                }
                if (!EditAccountParamBean.isStringEqual(currentUser.getPurpose(), user.getPurpose())) {
                    UserProfileManager.recordEvent("me_modify_item", "purpose");
                }
                // An empty selection joins to CONST_CLEAR_INTEREST. In that case only a stored
                // non-empty interest counts as a change. Otherwise the joined string must equal
                // the stored interest exactly, so tag order matters: a,b differs from b,a.
                if (UserProfileManager.joinTags(selectedTags).equals(EditAccountParamBean.CONST_CLEAR_INTEREST)) {
                    if (!TextUtils.isEmpty(user.getInterest())) {
                        UserProfileManager.recordEvent("me_modify_item", "interest");
                    }
                } else if (!UserProfileManager.joinTags(selectedTags).equals(user.getInterest())) {
                    UserProfileManager.recordEvent("me_modify_item", "interest");
                }
            }
        };
    }

    /***
     * 打点
     */
    public static void recordEvent(String eventID, String label) {
        UserProfileManager.reportEvent(eventID, label);
    }

    public static String joinTags(List selectedTags) {
        return joinWithComma(selectedTags);
    }

    /**
     * Appends each tag followed by a comma, then cuts off the last character: [sport, music] gives
     * sport,music. An empty list gives CONST_CLEAR_INTEREST rather than an empty string, and the
     * interest checks in this class test for that value. A null list throws at isEmpty.
     */
    public static String joinWithComma(List<String> tags) {
        StringBuilder interestSb = new StringBuilder();
        if (!tags.isEmpty()) {
            for (String str : tags) {
                interestSb.append(str).append(",");
            }
            return interestSb.substring(0, interestSb.length() - 1);
        } else {
            return EditAccountParamBean.CONST_CLEAR_INTEREST;
        }
    }


    public static void setDescription(String content) {
        if (UserProfileManager.currentUser == null) {
            Logger2.warn("user 为空");
            return;
        }
        UserProfileManager.getCurrentUser().setAbout(content);
    }

    public static void setInterestTags(List<String> tags) {
        if (UserProfileManager.currentUser == null) {
            Logger2.warn("user 为空");
            return;
        }
        // An empty tag list therefore stores CONST_CLEAR_INTEREST as the interest.
        String interest = joinWithComma(tags);
        UserProfileManager.currentUser.setInterest(interest);
    }

    public static void setPhotoUrls(List<String> photoList) {
        if (UserProfileManager.currentUser == null) {
            Logger2.warn("user 为空");
            return;
        }
        // The loop always builds exactly five items, filling slots without a url with an empty
        // string: two urls give [u1, u2, "", "", ""], and urls after the fifth are dropped. The
        // change checks stop at the first empty url, so this example counts as two photos there.
        ArrayList<PictureItem> picList = new ArrayList<>();

        int picSize = photoList.size();
        for (int i = 0; i < 5; i++) { // 限制 5 个生活照
            PictureItem pictureItem = new PictureItem();
            pictureItem.setUrl(picSize > i ? photoList.get(i) : "");
            picList.add(pictureItem);
        }
        UserProfileManager.getCurrentUser().setUserImages(picList);
    }

    public static void setTagList(List<User.UserVideo> videoList) {
        if (UserProfileManager.currentUser == null) {
            Logger2.warn("user 为空");
            return;
        }
        // Copying into a new ArrayList keeps later changes to the caller's list from reaching the
        // user's videos. A null list throws.
        ArrayList<User.UserVideo> list = new ArrayList<>();
        list.addAll(videoList);
        UserProfileManager.getCurrentUser().setUserVideos(list);
    }

    /**
     * Adds the weight from the user's CompletenessScoreConfig for each filled field, or from a
     * default-constructed config when the user has none. Sex and birthday are added
     * unconditionally. Returns 0 when there is no currentUser.
     */
    public static int calculateCompleteness() {
        if (currentUser == null) {
            Logger2.warn("user 为空");
            return 0;
        }
        CompletenessScoreConfig dataCompleteness = UserProfileManager.getCurrentUser().getDataPercentageDetail();
        if (dataCompleteness == null) {
            dataCompleteness = new CompletenessScoreConfig();
        }
        int score = 0;

        if (!TextUtils.isEmpty(UserProfileManager.getCurrentUser().getPicture())) {// 头像
            score += dataCompleteness.getAvatarScore();
            Logger2.debug("资料完善度", "头像 + " + dataCompleteness.getAvatarScore() + ", 总：" + score);
        }

        if (!TextUtils.isEmpty(UserProfileManager.getCurrentUser().getUsername())) {//用户名
            score += dataCompleteness.getUsernameScore();
            Logger2.debug("资料完善度", "用户名 + " + dataCompleteness.getUsernameScore() + ", 总：" + score);
        }

        //性别
        score += dataCompleteness.getSexScore();
        Logger2.debug("资料完善度", "性别 + " + dataCompleteness.getSexScore() + ", 总：" + score);

        // Height counts only from 30 to 300 inclusive, so 29 or 301 adds nothing.
        if (UserProfileManager.getCurrentUser().getHeight() >= 30 && UserProfileManager.getCurrentUser().getHeight() <= 300) {//身高
            score += dataCompleteness.getHeightScore();
            Logger2.debug("资料完善度", "身高 + " + dataCompleteness.getHeightScore() + ", 总：" + score);
        }

        score += dataCompleteness.getBirthdayScore();
        Logger2.debug("资料完善度", "生日 + " + dataCompleteness.getBirthdayScore() + ", 总：" + score);

        if (!TextUtils.isEmpty(UserProfileManager.getCurrentUser().getSchool())) {//学校
            score += dataCompleteness.getSchoolScore();
            Logger2.debug("资料完善度", "学校 + " + dataCompleteness.getSchoolScore() + ", 总：" + score);
        }

        if (!TextUtils.isEmpty(UserProfileManager.getCurrentUser().getCompany())) {//公司
            score += dataCompleteness.getCompanyScore();
            Logger2.debug("资料完善度", "公司 + " + dataCompleteness.getCompanyScore() + ", 总：" + score);
        }
        if (!TextUtils.isEmpty(UserProfileManager.getCurrentUser().getWork())) {//工作
            score += dataCompleteness.getWorkScore();
            Logger2.debug("资料完善度", "工作 + " + dataCompleteness.getWorkScore() + ", 总：" + score);
        }

        if (!TextUtils.isEmpty(UserProfileManager.getCurrentUser().getPositionCode())) {//定位
            score += dataCompleteness.getLocationScore();
            Logger2.debug("资料完善度", "定位 + " + dataCompleteness.getLocationScore() + ", 总：" + score);
        }

        if (!TextUtils.isEmpty(UserProfileManager.getCurrentUser().getPurpose())) {//目的
            score += dataCompleteness.getPurposeScore();
            Logger2.debug("资料完善度", "目的 + " + dataCompleteness.getPurposeScore() + ", 总：" + score);
        }

        if (dataCompleteness.getVideoScore() > 0 && UserProfileManager.getCurrentUser().getUserVideos() != null && UserProfileManager.getCurrentUser().getUserVideos().size() > 0) { // 分值不大于 0 时不计视频
            score += dataCompleteness.getVideoScore();
            Logger2.debug("资料完善度", "视频 + " + dataCompleteness.getVideoScore() + ", 总：" + score);
        }
        // Every non-empty url at positions 0 to 4 adds that slot's photo weight. A filled slot
        // after an empty one still counts here, unlike in the change checks: [a, "", c, "", ""]
        // adds photo 1 and photo 3. Positions past 4 add nothing.
        for (int i = 0; i < UserProfileManager.getCurrentUser().getUserImages().size(); i++) { //图片

            if (!TextUtils.isEmpty(UserProfileManager.getCurrentUser().getUserImages().get(i).getUrl())) {
                switch (i) {
                    case 0:
                        score += dataCompleteness.getPhoto1Score();
                        Logger2.debug("资料完善度", "生活照1 + " + dataCompleteness.getPhoto1Score() + ", 总：" + score);
                        break;
                    case 1:
                        score += dataCompleteness.getPhoto2Score();
                        Logger2.debug("资料完善度", "生活照2 + " + dataCompleteness.getPhoto2Score() + ", 总：" + score);
                        break;
                    case 2:
                        score += dataCompleteness.getPhoto3Score();
                        Logger2.debug("资料完善度", "生活照3 + " + dataCompleteness.getPhoto3Score() + ", 总：" + score);
                        break;
                    case 3:
                        score += dataCompleteness.getPhoto4Score();
                        Logger2.debug("资料完善度", "生活照4 + " + dataCompleteness.getPhoto4Score() + ", 总：" + score);
                        break;
                    case 4:
                        score += dataCompleteness.getPhoto5Score();
                        Logger2.debug("资料完善度", "生活照5 + " + dataCompleteness.getPhoto5Score() + ", 总：" + score);
                        break;
                    default:
                        break;
                }
            }
        }
        // Answers, daily and desire each add their score once the list size reaches the configured
        // minimum. With a minimum of 0, an empty list already scores.
        if (UserProfileManager.getCurrentUser().getQuestions().getAnswers().size() >= (dataCompleteness.getMinAnswerCount())) {//提问
            score += dataCompleteness.getAnswerScore();
            Logger2.debug("资料完善度", "问答 + " + dataCompleteness.getAnswerScore() + ", 总：" + score);
        }
        if (UserProfileManager.getCurrentUser().getMyDaily().size() >= (dataCompleteness.getMinDailyCount())) {//日常
            score += dataCompleteness.getDailyScore();
            Logger2.debug("资料完善度", "日常 + " + dataCompleteness.getDailyScore() + ", 总：" + score);
        }
        if (UserProfileManager.getCurrentUser().getMyDesire().size() >= (dataCompleteness.getMinDesireCount())) {//心愿
            score += dataCompleteness.getDesireScore();
            Logger2.debug("资料完善度", "心愿 + " + dataCompleteness.getDesireScore() + ", 总：" + score);
        }
        return score;
    }

    /**
     * Compares the profile user with currentUser and returns true at the first difference. Videos
     * are checked first and interest last. Returns false when the profile, its user or the copy is
     * missing.
     */
    public static boolean isProfileChanged(List<String> selectedTags) {
        if (AppConfig2.getProfile() == null || AppConfig2.getProfile().getUser() == null || UserProfileManager.currentUser == null) {
            Logger2.warn("user 为空");
            return false;
        }
        User user = AppConfig2.getProfile().getUser();
        ArrayList<PictureItem> oldImages = user.getUserImages();
        ArrayList<PictureItem> currentImages = currentUser.getUserImages();
        ArrayList<String> currentImageUrls = new ArrayList<>();

        if (UserProfileManager.isVideoChanged(user)) { //判断视频是否变化
            return true;
        }


        // Padding from setPhotoUrls is left out this way: [a, b, "", "", ""] becomes [a, b].
        for (int i = 0; i < currentImages.size(); i++) {
            if (TextUtils.isEmpty(currentImages.get(i).getUrl())) {
                break;
            } else {
                currentImageUrls.add(currentImages.get(i).getUrl());
            }
        }

        if (oldImages == null) {
            if (!currentImageUrls.isEmpty()) { //新上传生活照
                return true;
            }
        } else {
            if (!EditAccountParamBean.isStringEqual(user.getPicture(), currentUser.getPicture())) { //头像是否变化
                return true;
            }

            // The old list is counted whole, including any entries with empty urls, against the
            // current urls cut at the first empty one.
            if (oldImages.size() != currentImageUrls.size()) {
                return true;
            } else {
                for (int i = 0; i < oldImages.size(); i++) {
                    if (!EditAccountParamBean.isStringEqual(oldImages.get(i).getUrl(), currentImageUrls.get(i))) {
                        return true;
                    }
                }
            }

        }
        if (!EditAccountParamBean.isStringEqual(user.getUsername(), currentUser.getUsername())) { //用户名
            return true;
        }
        if (!EditAccountParamBean.isStringEqual(user.getSchool(), currentUser.getSchool())) { //学校
            return true;
        }
        if (!EditAccountParamBean.isStringEqual(user.getCompany(), currentUser.getCompany())) { //公司
            return true;
        }
        if (!EditAccountParamBean.isStringEqual(user.getWork(), currentUser.getWork())) { //工作
            return true;
        }
        if (user.getHeight() != currentUser.getHeight()) { //身高
            return true;
        }
        if (!TextUtils.isEmpty(ObjectDiffer.diff(user.getQuestions().getAnswers(), currentUser.getQuestions().getAnswers()))) {//问答
            return true;
        }
        if (!TextUtils.isEmpty(AnswerRecord.diffToJson(user.getMyDaily(), currentUser.getMyDaily()))) {//日常
            return true;
        }
        if (!TextUtils.isEmpty(AnswerRecord.diffToJson(user.getMyDesire(), currentUser.getMyDesire()))) {//心愿
            return true;
        }
        if (!EditAccountParamBean.isStringEqual(user.getPurpose(), currentUser.getPurpose())) { //目的
            return true;
        }
        // Returns here on both paths whenever an empty selection is given, so the final false is
        // reached only when a non-empty selection equals the stored interest.
        if (joinWithComma(selectedTags).equals(EditAccountParamBean.CONST_CLEAR_INTEREST)) { //兴趣为空的时候
            return !TextUtils.isEmpty(user.getInterest());
        } else {
            if (!joinWithComma(selectedTags).equals(user.getInterest())) {
                return true;
            }
        }

        return false;
    }

    /**
     * A null list on both sides means unchanged, and a null list on one side or different sizes
     * means changed. Otherwise, for each current video, the method looks for an old video with an
     * equal id, compared with ==, and reports a change if any current video has no match. Order is
     * ignored, so ids [1, 2] against [2, 1] are unchanged. A repeated id can match the same old
     * video more than once, so current [1, 1] against old [1, 2] is also reported unchanged.
     */
    public static boolean isVideoChanged(User oldUser) {
        if (UserProfileManager.currentUser == null) {
            return false;
        }
        ArrayList<User.UserVideo> oldVideoList = oldUser.getUserVideos();
        ArrayList<User.UserVideo> currentVideoList = UserProfileManager.currentUser.getUserVideos();
        if (oldVideoList == null && currentVideoList == null) {
            return false;
        } else if (oldVideoList != null && currentVideoList == null) {
            return true;
        } else if (oldVideoList == null && currentVideoList != null) {
            return true;
        } else if (oldVideoList.size() != currentVideoList.size()) {
            return true;
        } else {
            int sameNum = 0;
            for (int i = 0; i < currentVideoList.size(); i++) {
                User.UserVideo userVideo = currentVideoList.get(i);
                for (User.UserVideo video : oldVideoList) {
                    if (userVideo.getId() == video.getId()) {
                        sameNum++;
                        break;
                    }
                }
            }

            boolean isChanged = (sameNum != currentVideoList.size());

            return isChanged;
        }
    }

    /***
     * 填充事件并打印日志
     */
    public static void reportEvent(String key, String label) {
        // Logs the key and label at debug level, then passes both to AnalyticsHelper with the
        // context from AppContext.
        Logger2.debug("打点", key + ", label = " + label);
        AnalyticsHelper.onEventWithLabel(AppContext.getContext(), key, label);
    }

}
