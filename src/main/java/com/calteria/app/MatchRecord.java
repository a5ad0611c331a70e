/*
 * Gson-mapped match entry exposing each field through @Expose, with plain accessors and a nested
 * cost holder. Two records count as equal when both carry users with the same id. Otherwise
 * equality falls back to object identity, and hashCode follows the same split so equal records
 * hash alike.
 */
package com.calteria.app;

import androidx.annotation.Nullable;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;
import java.io.Serializable;

public class MatchRecord implements Serializable {
	public static final long serialVersionUID = 1L;
	@Expose @SerializedName(value = "user_relations_id") public int userRelationsId;
	@Expose @SerializedName(value = "picture") public String picture;
	@Expose @SerializedName(value = "username") public String username;
	@Expose @SerializedName(value = "user") public User user;
	@Expose @SerializedName(value = "first_send_user_id") public int firstSendUserId;

	/** 聊天状态 */
	@Expose @SerializedName(value = "send_state") public int sendState;

	/** 匹配时间 */
	@Expose @SerializedName(value = "match_timestamp") public long matchTimestamp;

	/**
	 * Read by isNewUser, where only the value 1 counts as new.
	 */
	@Expose @SerializedName(value = "is_new") public int isNew;

	/** 聊天类型 */
	@Expose @SerializedName(value = "chat_type") public int chatType;

	@Expose @SerializedName(value = "video_popular_hidden") public int videoPopularHidden;

	@Expose @SerializedName(value = "popularGoldCost") public GoldCost popularGoldCost;

	@Expose @SerializedName(value = "create_at") public long createAt;

	@Expose @SerializedName(value = "isPopulars") public boolean popular;

	public GoldCost getPopularGoldCost() {
		return popularGoldCost;
	}

	public void setPopularGoldCost(final GoldCost popularGoldCost) {
		this.popularGoldCost = popularGoldCost;
	}

	public long getCreateAt() {
		return createAt;
	}

	public void setCreateAt(final long createAt) {
		this.createAt = createAt;
	}

	public int getVideoPopularHidden() {
		return videoPopularHidden;
	}

	public void setVideoPopularHidden(final int videoPopularHidden) {
		this.videoPopularHidden = videoPopularHidden;
	}

	public void setChatType(final int chatType) {
		this.chatType = chatType;
	}

	public void setUserRelationsId(final int userRelationsId) {
		this.userRelationsId = userRelationsId;
	}

	public boolean isPopular() {
		return popular;
	}

	public void setPopular(final boolean popular) {
		this.popular = popular;
	}

	/**
	 * Non-MatchRecord objects give false. When both users are present with matching ids, the
	 * result is true. In every other case, including a null user on either side, only the same
	 * instance is equal.
	 */
	@Override
	public boolean equals(@Nullable final Object obj) {
		if (obj instanceof MatchRecord) {
			final MatchRecord matchRecord = (MatchRecord) obj;
			if (user != null && matchRecord.getUser() != null && user.getId() == matchRecord.getUser().getId()) {
				return true;
			}
		} else {
			return false;
		}

		return super.equals(obj);
	}

	@Override
	public int hashCode() {
		// Hashes the decimal string of the user id, so id 42 hashes as "42".hashCode(), which
		// matches the id-based equals. Without a user, it falls back to the identity hash.
		if (user != null) {
			return String.valueOf(user.getId()).hashCode();
		}
		return super.hashCode();
	}

	public int getUserRelationsId() {
		return userRelationsId;
	}

	public String getPicture() {
		return picture;
	}

	public long getMatchTimestamp() {
		return matchTimestamp;
	}

	public int getIsNew() {
		return isNew;
	}

	public String getUsername() {
		return username;
	}

	/** 是否是新玩家 1是新 0不是新的 */
	public boolean isNewUser() {
		return isNew == 1;
	}

	public void setIsNew(final int isNew) {
		this.isNew = isNew;
	}

	public User getUser() {
		return user;
	}

	public void setUser(final User user) {
		this.user = user;
	}

	public int getFirstSendUserId() {
		return firstSendUserId;
	}

	public void setFirstSendUserId(final int firstSendUserId) {
		this.firstSendUserId = firstSendUserId;
	}

	public int getSendState() {
		return sendState;
	}

	public void setSendState(final int sendState) {
		this.sendState = sendState;
	}

	public void setMatchTimestamp(final long matchTimestamp) {
		this.matchTimestamp = matchTimestamp;
	}

	public void setUsername(final String username) {
		this.username = username;
	}

	public int getChatType() {
		return chatType;
	}

	public void setPicture(final String picture) {
		this.picture = picture;
	}

	/**
	 * A non-static inner class, so each instance is tied to an enclosing MatchRecord.
	 */
	public class GoldCost implements Serializable {
		public static final long serialVersionUID = 1L;
		@Expose @SerializedName(value = "vip_cost") public int vipCost;
		@Expose @SerializedName(value = "ordinary_cost") public int ordinaryCost;

		public int getVipCost() {
			return vipCost;
		}

		public void setVipCost(final int vipCost) {
			this.vipCost = vipCost;
		}

		public int getOrdinaryCost() {
			return ordinaryCost;
		}

		public void setOrdinaryCost(final int ordinaryCost) {
			this.ordinaryCost = ordinaryCost;
		}
	}


}
