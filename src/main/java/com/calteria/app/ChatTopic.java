package com.calteria.app;

import java.io.Serializable;

/**
 * A topic offered to start a chat with.
 */
public class ChatTopic implements Serializable {
    /**
     * Null until it is set; nothing checks that it is non-empty.
     */
    public String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
