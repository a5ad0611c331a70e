package com.calteria.app;

import java.io.Serializable;

/**
 * What UserApi. answers with.
 */
public class LoginData implements Serializable {
    public static final long serialVersionUID = 1L;
}
