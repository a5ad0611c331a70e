package com.calteria.app;

/**
 * What a push intent asks for, as named by its action extra: open a URI, the app's store page,
 * a Facebook page, an activity from a param string, or an activity that also receives the push
 * extras.
 */
public enum PushAction {
    URI("uri"),
    GP("gp"),
    FB("fb"),
    ACTIVITY("activity"),
    ACTIVITY_MULTI_PARAMS("activity_multi_params");

    public final String value;

    PushAction(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Null for a missing or unknown action.
     */
    public static PushAction parse(String value) {
        // The match is exact and case-sensitive. equals is called on the constant's string, so a
        // null value matches nothing and gives null.
        for (PushAction action : values()) {
            if (action.value.equals(value)) {
                return action;
            }
        }
        return null;
    }
}
