package com.melvalia.common.helper.fcm.bean;

import androidx.annotation.Keep;

/**
 * Push type 18: a gift sent in chat by another user; it carries the same fields as a chat message.
 */
@Keep
public class ChatGiftMessage extends ChatMessageMessage {
}
