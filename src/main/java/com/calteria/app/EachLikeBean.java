package com.calteria.app;

import java.io.Serializable;

/**
 * The user that the current user and the other liked each other with: id, name, avatar and the
 * device token that the chat keeps as the partner's city.
 */
public class EachLikeBean implements Serializable {
    public int partnerId;
    public String partnerName;
    public String avatarUrl;
    public String city;

    /**
     * The arguments are stored as given. None is checked for null, and partnerId is not checked
     * for range.
     */
    public EachLikeBean(int partnerId, String partnerName, String avatarUrl, String city) {
        this.partnerId = partnerId;
        this.partnerName = partnerName;
        this.avatarUrl = avatarUrl;
        this.city = city;
    }

    public int getPartnerId() {
        return partnerId;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getCity() {
        return city;
    }
}
