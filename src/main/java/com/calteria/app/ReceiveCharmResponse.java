package com.calteria.app;

import java.io.Serializable;

/**
 * What UserApi.receiveCharmReward answers with.
 */
public class ReceiveCharmResponse implements Serializable {
    /**
     * This class has no fields, so Gson drops whatever data the answer carries.
     */
    public static final long serialVersionUID = 1L;
}
