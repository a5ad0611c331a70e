// Stand-in for Agora RTM: one key and value of a channel's attributes.
package io.agora.rtm;

public class RtmChannelAttribute {
    private final String key;
    private final String value;
    private final long lastUpdateTs;

    RtmChannelAttribute(String key, String value, long lastUpdateTs) {
        this.key = key;
        this.value = value;
        this.lastUpdateTs = lastUpdateTs;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    /** When the value was last set, in milliseconds. */
    public long getLastUpdateTs() {
        return lastUpdateTs;
    }
}
