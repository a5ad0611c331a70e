package com.calteria.app;

import java.io.Serializable;

/**
 * The home page configuration.
 */
public class HomeConfig implements Serializable {
}
