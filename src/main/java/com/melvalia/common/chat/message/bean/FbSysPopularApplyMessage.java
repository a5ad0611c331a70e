/*
 * Models a notice whose only content is a nested event carrying an audit status and a submitted
 * username, picture and personal photo. Unlike the other message classes here, it does not extend
 * the shared base message. isDiffFromUser compares those three values with a local User and
 * reports whether any differ. It uses isStringEqual so that null and empty strings count as the
 * same value.
 */
package com.melvalia.common.chat.message.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.firebase.database.annotations.NotNull;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import androidx.annotation.Nullable;
import com.calteria.app.PictureItem;
import com.calteria.app.User;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 文件描述：top 申请提示
 */

@Keep
public class FbSysPopularApplyMessage implements Serializable {
    /**
     * May be absent, so callers must check getEvent() for null before use.
     */
    @SerializedName("event")
    @Nullable
   public PopularApplyEvent event;


    @Nullable
    public PopularApplyEvent getEvent() {
        return event;
    }


    @Keep
    public static class PopularApplyEvent implements Serializable {
        @Expose
        @SerializedName("auditStatus")
        public int auditStatus;
        @Expose
        @SerializedName("personalPhoto")
        @Nullable
        public String personalPhoto;
        @Expose
        @SerializedName("picture")
        @Nullable
       public String picture;
        @Expose
        @SerializedName("username")
        @Nullable
       public String username;


        /**
         * Treats null and empty as the same value: (null, "") gives true and ("a", null) gives
         * false. Two non-empty strings fall through to equals.
         */
        private boolean isStringEqual(String str1, String str2) {
            boolean str1Empty = TextUtils.isEmpty(str1);
            boolean str2Empty = TextUtils.isEmpty(str2);
            boolean result = true;
            if (str1Empty != str2Empty) {
                return false;
            }
            if (!str1Empty) {
                result = str1.equals(str2);
            }
            return result;
        }

        public int getAuditStatus() {
            return auditStatus;
        }

        @Nullable
        public String getPersonalPhoto() {
            return personalPhoto;
        }

        @Nullable
        public String getPicture() {
            return picture;
        }

        @Nullable
        public String getUsername() {
            return username;
        }

        /**
         * top 申请结果返回的 user 信息与本地 user 进行比较，不同时返回 true
         */
        public boolean isDiffFromUser(@NotNull User user) {
            // Each check is true when the values match, so the method returns true as soon as any
            // one of the three fails.
            boolean usernameResult = isStringEqual(user.getUsername(), getUsername());
            boolean pictureResult = isStringEqual(user.getPicture(), getPicture());
            ArrayList<PictureItem> userImages = user.getUserImages();
            // Images match when the user has no image list and no personal photo is given, or when
            // the first image's URL equals the photo. A non-null but empty list with an empty
            // photo counts as a difference.
            boolean userImageResult = (userImages == null && TextUtils.isEmpty(getPersonalPhoto()))
                    || (userImages != null && !userImages.isEmpty() && userImages.get(0).getUrl().equals(getPersonalPhoto()));
            return !(usernameResult && pictureResult && userImageResult);
        }
    }
}
