package com.calteria.app;

import com.google.protobuf.ExperimentalApi;

/**
 * 获取消息类型的接口
 */
@ExperimentalApi
public interface HasMessageType {
	/**
	 * Returns the type of this message.
	 */
	MessageType getType();
}
