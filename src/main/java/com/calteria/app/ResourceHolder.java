/*
 * Abstract holder that pairs a cached message body with an optional context; subclasses send it
 * through dispatch, and clear drops both references.
 */
package com.calteria.app;

import androidx.annotation.Nullable;

/**
 * 缓存消息的基础类
 *@param <T> 消息体的类型
 */
public abstract class ResourceHolder<T extends MessageBody> {
    @Nullable
    public SettlementBinderContext ref;
    public T data;

    public ResourceHolder(@Nullable SettlementBinderContext ref, T msg) {
        this.ref = ref;
        this.data = msg;
    }

    /**
     * Afterwards ref and data are both null.
     */
    public void clear() {
        ref = null;
        data = null;
    }

    /**
     * 将消息发出
     */
    public abstract void dispatch(SettlementPeerInfo caller);


}
