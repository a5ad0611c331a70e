package com.calteria.app;

import java.io.Serializable;

/**
 * Base of the server's model beans.
 */
public class BaseModel<T> implements Serializable {
}
