package com.calteria.app;

/**
 * What the seat tiles of a party hand on.
 */
public class PartyOnlineHelper {

    /** A seat's user was tapped. */
    public interface OnUserClickListener {
        /**
         * Called once per tap with the user on that seat.
         */
        void onUserClick(AudienceUser user);
    }
}
