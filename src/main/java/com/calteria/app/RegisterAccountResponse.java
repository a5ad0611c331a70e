package com.calteria.app;

import java.io.Serializable;

/**
 * What UserApi.registerAccount answers with.
 */
public class RegisterAccountResponse implements Serializable {
    public static final long serialVersionUID = 1L;
}
