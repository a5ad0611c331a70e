package com.calteria.app;

/**
 * 连接监听
 *
 */
public interface ConnectionListener {
    /**
     * 连接成功
     */
    void onConnectionSucceed();
}
