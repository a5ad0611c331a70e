package com.calteria.app;

import java.io.Serializable;

/**
 * What UserApi.getVersionUpgrade answers with.
 */
public class VersionUpgrade implements Serializable {
    public static final long serialVersionUID = 1L;
}
