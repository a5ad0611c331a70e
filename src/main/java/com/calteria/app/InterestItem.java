package com.calteria.app;

import java.io.Serializable;

/**
 * One of a user's interests.
 */
public class InterestItem implements Serializable {
    public Interest interest;

    public Interest getInterest() {
        return interest;
    }

    /**
     * This nested Interest holds only a name, and it is the type the outer field uses.
     */
    public static class Interest implements Serializable {
        public String name;

        public String getName() {
            return name;
        }
    }
}
