package com.calteria.app;

import java.io.Serializable;

/**
 * The answer to sending a message; result type 1 means the two users matched.
 */
public class MessageSendResult implements Serializable {
    /**
     * Stays 0, which does not mean matched, until set.
     */
    public int resultType;

    public int getResultType() {
        return resultType;
    }
}
