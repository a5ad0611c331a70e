package com.calteria.app;

import java.io.Serializable;

/**
 * A user in a party room as the room's messages carry it: id, nickname, avatar, country flag,
 * VIP level and whether the user is male.
 */
public class AudienceUser implements Serializable {
    /**
     * Only primitives and Strings, so the class serializes without custom handling.
     */
    public int uid;
    public String nickname;
    public String avatar;
    public String countryFlag;
    public int vipLevel;
    public boolean male;

    public AudienceUser() {
    }

    /**
     * A user id that is not a number leaves the id 0.
     */
    public AudienceUser(String uid, String nickname, boolean male) {
        // parseInt also throws NumberFormatException on null, so a null id leaves 0 as well.
        try {
            this.uid = Integer.parseInt(uid);
        } catch (NumberFormatException e) {
            this.uid = 0;
        }
        this.nickname = nickname;
        this.male = male;
    }

    /**
     * A null user gives an empty user with id 0, never null.
     */
    public static AudienceUser from(User user) {
        AudienceUser audienceUser = new AudienceUser();
        if (user != null) {
            audienceUser.uid = user.getId();
            audienceUser.nickname = user.getUsername();
            audienceUser.avatar = user.getPicture();
            audienceUser.countryFlag = user.getNationalFlag();
            audienceUser.vipLevel = user.getVip();
            audienceUser.male = UserUtils.isMale(user.getGender());
        }
        return audienceUser;
    }

    public int getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCountryFlag() {
        return countryFlag;
    }

    public int getVipLevel() {
        return vipLevel;
    }
}
