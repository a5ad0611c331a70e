package com.calteria.app;

import java.io.Serializable;

/**
 * The account state the server returns when the app checks the signed-in user.
 */
public class Account implements Serializable {
}
