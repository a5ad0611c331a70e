package com.calteria.app;

import java.io.Serializable;
import java.util.List;

/**
 * What UserApi.findMatch answers with: a batch of match cards, how many cards remain, the day's
 * used and skipped card counts, and the state of the five-fold display button.
 */
public class FindMatchResponse implements Serializable {
    /**
     * Kept at 1 so that serialized instances still read back when fields change.
     */
    public static final long serialVersionUID = 1L;

    /**
     * Gson leaves this null when the answer has no users.
     */
    public List<User> users;
    public int remaining;
    public int matchLimit;
    public int matchLimitExtra;
    /**
     * fiveFoldCount and fiveFoldTotal together give the state of the five-fold display button.
     */
    public int fiveFoldCount;
    public int fiveFoldTotal;

    public List<User> getUsers() {
        return users;
    }

    public int getRemaining() {
        return remaining;
    }

    public int getMatchLimit() {
        return matchLimit;
    }

    public int getMatchLimitExtra() {
        return matchLimitExtra;
    }

    public int getFiveFoldCount() {
        return fiveFoldCount;
    }

    public int getFiveFoldTotal() {
        return fiveFoldTotal;
    }
}
