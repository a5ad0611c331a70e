/*
 * Holds one pushed channel notification as public fields with setters that return this for
 * chaining. The five-argument constructor sends each required value through its setter. So the
 * message number must be at least 1, and the resource state, resource ID, resource URI and channel
 * ID must be non-null. Expiration, token and changed have no checks and may be null. The copy
 * constructor reuses those checks and then copies the three optional fields. describe() collects
 * all eight fields into a string helper, and toString() renders it.
 */
package com.calteria.app;

import com.google.api.client.util.Preconditions;
import com.google.api.client.util.Objects;
import com.google.api.client.util.Beta;

/**
 * 频道推送信息基类.
 *
 */
@Beta
public abstract class ChannelNotification {
    /** 消息序号，必须不小于 1. */
    public long messageNumber;

    /** 资源状态. */
    public String resourceState;

    /** 资源 ID. */
    public String resourceId;

    /** 资源 URI. */
    public String resourceUri;

    /** 渠道 ID. */
    public String channelId;

    /** 渠道过期值. */
    public String channelExpiration;

    /** 资源更新情况. */
    public String changed;

    /** 频道端令牌. */
    public String channelToken;

    public ChannelNotification(
            long messageNumber,
            String resourceState,
            String resourceId,
            String resourceUri,
            String channelId) {
        // Calling setters instead of assigning fields applies their checks, so a messageNumber of
        // 0 throws IllegalArgumentException before any field is set.
        setMessageNumber(messageNumber);
        setResourceState(resourceState);
        setResourceId(resourceId);
        setResourceUri(resourceUri);
        setChannelId(channelId);
    }

    public ChannelNotification(ChannelNotification notification) {
        // The source's values pass the same checks again, and a null notification throws
        // NullPointerException at the first getter call.
        this(
                notification.getMessageNumber(),
                notification.getResourceState(),
                notification.getResourceId(),
                notification.getResourceUri(),
                notification.getChannelId());
        // The delegated constructor only takes the five required values, so the optional ones are
        // copied here, nulls included.
        setChannelExpiration(notification.getChannelExpiration());
        setChannelToken(notification.getChannelToken());
        setChanged(notification.getChanged());
    }

    public final long getMessageNumber() {
        return messageNumber;
    }

    public ChannelNotification setMessageNumber(long messageNumber) {
        // Values of 1 and up are accepted; 0 or a negative value throws IllegalArgumentException
        // and leaves the previous number in place.
        Preconditions.checkArgument(messageNumber >= 1L);
        this.messageNumber = messageNumber;
        return this;
    }

    public final String getResourceState() {
        return resourceState;
    }

    public ChannelNotification setResourceState(String resourceState) {
        // checkNotNull returns its argument, so checking and assigning happen in one step; null
        // throws NullPointerException and keeps the old value.
        this.resourceState = Preconditions.checkNotNull(resourceState);
        return this;
    }

    public final String getResourceId() {
        return resourceId;
    }

    public ChannelNotification setResourceId(String resourceId) {
        this.resourceId = Preconditions.checkNotNull(resourceId);
        return this;
    }

    public final String getResourceUri() {
        return resourceUri;
    }

    public ChannelNotification setResourceUri(String resourceUri) {
        this.resourceUri = Preconditions.checkNotNull(resourceUri);
        return this;
    }

    public final String getChannelId() {
        return channelId;
    }

    public ChannelNotification setChannelId(String channelId) {
        this.channelId = Preconditions.checkNotNull(channelId);
        return this;
    }

    public final String getChannelExpiration() {
        return channelExpiration;
    }

    /**
     * Unlike the required fields, there is no null check, so passing null clears the expiration.
     */
    public ChannelNotification setChannelExpiration(String channelExpiration) {
        this.channelExpiration = channelExpiration;
        return this;
    }

    public final String getChannelToken() {
        return channelToken;
    }

    public ChannelNotification setChannelToken(String channelToken) {
        this.channelToken = channelToken;
        return this;
    }

    public final String getChanged() {
        return changed;
    }

    public ChannelNotification setChanged(String changed) {
        this.changed = changed;
        return this;
    }

    /**
     * 返回包含各字段的字符串辅助对象。
     *
     * @return 数据的描述。
     */
    public Objects.ToStringHelper describe() {
        // Fields are added in a fixed order, ending with changed, and toString shows them in that
        // order; the helper is returned unrendered so callers can add more entries.
        return Objects.toStringHelper(this)
                .add("messageNumber", messageNumber)
                .add("resourceState", resourceState)
                .add("resourceId", resourceId)
                .add("resourceUri", resourceUri)
                .add("channelId", channelId)
                .add("channelExpiration", channelExpiration)
                .add("channelToken", channelToken)
                .add("changed", changed);
    }

    /**
     * 返回此对象的字符串表示形式。
     *
     * @return 此对象的字符串表示形式。
     */
    @Override
    public String toString() {
        return describe().toString();
    }
}
