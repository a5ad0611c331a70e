package com.calteria.app;

/**
 * 缓存消息的基础类
 *@param <T> 消息体的类型
 */
public abstract class ResourceHolder<T extends MessageBody> {
    @Nullable2
    public SettlementBinderContext ref;
    public T data;

    public ResourceHolder(@Nullable2 SettlementBinderContext ref, T msg) {
        this.ref = ref;
        this.data = msg;
    }

    /**
     * Drops both references; after this, ref and data are null until reassigned.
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
