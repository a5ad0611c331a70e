package com.calteria.app;

import java.io.Serializable;

/**
 * What UserApi.getWhoLikesMeCount answers with.
 */
public class WhoLikesMeCount implements Serializable {
    /**
     * Changing this makes previously serialized instances fail to deserialize.
     */
    public static final long serialVersionUID = 1L;
}
