package com.calteria.app;

import java.io.Serializable;

/**
 * What UserApi.getAnchorBulletChats answers with.
 */
public class BulletChat implements Serializable {
    /**
     * Has no fields, so nothing of the answer's content is kept.
     */
    public static final long serialVersionUID = 1L;
}
