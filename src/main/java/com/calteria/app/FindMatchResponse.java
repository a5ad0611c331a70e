package com.calteria.app;

import java.io.Serializable;

/**
 * What UserApi.findMatch answers with.
 */
public class FindMatchResponse implements Serializable {
    public static final long serialVersionUID = 1L;
}
