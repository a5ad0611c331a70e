package com.calteria.app;

import java.io.Serializable;

/**
 * What UserApi.getRtmToken answers with.
 */
public class RtmToken implements Serializable {
    public static final long serialVersionUID = 1L;
}
