package com.calteria.app;

import java.io.Serializable;

/**
 * The default server configuration.
 */
public class ServerConfig implements Serializable {
}
