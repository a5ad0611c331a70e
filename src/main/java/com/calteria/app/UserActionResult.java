package com.calteria.app;

import java.io.Serializable;

/**
 * The answer to a user action.
 */
public class UserActionResult implements Serializable {
}
