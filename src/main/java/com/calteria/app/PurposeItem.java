package com.calteria.app;

/**
 * One dating purpose in a pick list: the key sent to the server and the label shown.
 */
public class PurposeItem implements PickAdapter.PickItem {

    /**
     * The key goes to the server and the value is the shown label. Both are fixed at construction.
     */
    public final String key;
    public final String value;

    public PurposeItem(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getValue() {
        return value;
    }
}
