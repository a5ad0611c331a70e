package com.calteria.app;

import java.io.Serializable;

/**
 * What UserApi.getByUrl answers with.
 */
public class UrlResponse implements Serializable {
    public static final long serialVersionUID = 1L;
}
