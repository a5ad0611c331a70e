package com.calteria.app;

import java.io.Serializable;

/**
 * What UserApi.getClock answers with.
 */
public class ClockDetail implements Serializable {
    public static final long serialVersionUID = 1L;
}
