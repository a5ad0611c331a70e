/*
 * Holds one like or match record that Gson reads from and writes to JSON, with each field's JSON
 * key set by its SerializedName. Public getters and setters cover every field. It is Serializable,
 * so a whole record can pass through Java serialization. The fields are public, so the accessors
 * and direct field access reach the same state.
 */
package com.calteria.app;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;
import java.io.Serializable;

public class MatchLike implements Serializable {
    /**
     * Serialized forms carry this value, and a stream written with a different value fails to
     * deserialize.
     */
    public static final long serialVersionUID = 1L;
    //match_type,user_like{},super_like,deleted_at,is_mutual_liking,like_id,send_state，first_send_user_id
    
    @Expose
    @SerializedName("match_type")
    public int matchType;

    public void setDeletedAt(String deletedAt) {
        this.deletedAt = deletedAt;
    }

    public void setMutualLiking(int mutualLiking) {
        this.mutualLiking = mutualLiking;
    }


    public int getFirstSendUserId() {
        return firstSendUserId;
    }

    /**
     * Like every int field here, this stays 0 when its key is missing from the JSON, because Gson
     * leaves absent fields at their defaults.
     */
    @Expose
    @SerializedName("id")
    public int id;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Expose
    @SerializedName("first_send_user_id")
    public int firstSendUserId;
    @Expose
    @SerializedName("send_state")
    public int sendState;
    /**
     * This is a nested object, and Java serialization of this record also serializes it, so its
     * class must be Serializable whenever it is non-null.
     */
    @Expose
    @SerializedName("user_like")
    public User userLike;
    @Expose
    @SerializedName("like_id")
    public int likeId;

    public int getId() {
        return id;
    }
    
    public void setFirstSendUserId(int firstSendUserId) {
        this.firstSendUserId = firstSendUserId;
    }

    @Expose
    @SerializedName("user_id")
    public int userId;
    @Expose
    @SerializedName("super_like")
    public int superLike;
    /**
     * This stays null when the key is absent from the JSON or holds null there.
     */
    @Expose
    @SerializedName("deleted_at")
    public String deletedAt;
    @Expose
    @SerializedName("is_mutual_liking")
    public int mutualLiking;

    public String getDeletedAt() {
        return deletedAt;
    }

    public int getSuperLike() {
        return superLike;
    }

    public int getMatchType() {
        return matchType;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSendState() {
        return sendState;
    }

    public User getUserLike() {
        return userLike;
    }

    public int getLikeId() {
        return likeId;
    }

    public int getUserId() {
        return userId;
    }

    public void setSuperLike(int superLike) {
        this.superLike = superLike;
    }

    public int getMutualLiking() {
        return mutualLiking;
    }

    public void setLikeId(int likeId) {
        this.likeId = likeId;
    }

    public void setUserLike(User userLike) {
        this.userLike = userLike;
    }
}
