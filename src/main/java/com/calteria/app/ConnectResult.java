package com.calteria.app;

import java.io.Serializable;

/**
 * The answer to a live connect request.
 */
public class ConnectResult implements Serializable {
}
