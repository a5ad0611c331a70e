package com.calteria.app;

import java.io.Serializable;

/**
 * One row of the chat list: the other user, the last message with its time, whether it was read,
 * and the kind of match (1 matched, 2 pending/instant, 3 super like, 4 system messages). Rows sort
 * newest first.
 */
public class ChatMatchItem implements Serializable, Comparable<ChatMatchItem> {
    public static final long serialVersionUID = 1L;

    public User user;
    public String lastMessage;
    /**
     * -1 marks a row with no message time. Such rows sort after every row that has a real time.
     */
    public long timestamp = -1;
    public int matchType;
    public boolean read;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getMatchType() {
        return matchType;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    @Override
    public int compareTo(ChatMatchItem other) {
        // The reversed arguments give newest first: timestamps 200 and 100 sort as 200, 100. Equal
        // timestamps compare as 0, so a stable sort keeps their order.
        return Long.compare(other.timestamp, timestamp);
    }
}
