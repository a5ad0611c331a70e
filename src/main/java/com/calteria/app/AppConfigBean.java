package com.calteria.app;

import java.io.Serializable;

/**
 * The call configuration the server returns for a call.
 */
public class AppConfigBean implements Serializable {
}
