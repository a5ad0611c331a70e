package com.calteria.app;

/**
 * A job that SubscriptionManager2 runs on its executor once the billing client is connected. The
 * id keys the job in the manager's task queue while a connection is pending: 1/2 query subscription
 * and in-app details, 3/4 purchases, 5/6 history, 7 a purchase flow; 0 for the rest.
 */
public abstract class Task3 implements Runnable {

    /**
     * The index equals the id. Entry 0 is empty because id 0 is named by its class.
     */
    public static final String[] NAMES = {"", "subs details", "inapp details", "subs purchases",
            "inapp purchases", "subs history", "inapp history", "purchase flow"};

    public final int id;

    public Task3() {
        this(0);
    }

    public Task3(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        // Ids outside 1 to 7 are named by the class's simple name, and an anonymous subclass
        // yields an empty name.
        if (id > 0 && id < NAMES.length) return NAMES[id];
        return getClass().getSimpleName();
    }
}
