package com.calteria.app;

import java.io.Serializable;

/**
 * What UserApi.getByUrl answers with.
 */
public class f45 implements Serializable {
    /**
     * Changing this makes previously serialized instances fail to deserialize.
     */
    public static final long serialVersionUID = 1L;
}
