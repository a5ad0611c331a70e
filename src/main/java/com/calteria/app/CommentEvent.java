package com.calteria.app;

/**
 * A comment on a profile's media: type 1 is the photo at mediaUrl, type 2 the voice intro. The
 * comment dialog fills in the typed content.
 */
public class CommentEvent {
    public final int type;
    public final String mediaUrl;
    /**
     * Null until the comment dialog sets it; type and media stay fixed.
     */
    public String content;

    public CommentEvent(int type, String mediaUrl) {
        this.type = type;
        this.mediaUrl = mediaUrl;
    }

    public int getType() {
        return type;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
