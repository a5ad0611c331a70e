package com.calteria.app;

import java.io.Serializable;

/**
 * What UserApi.getMatchById answers with.
 */
public class MatchDetail implements Serializable {
    /**
     * Fixed so data serialized earlier still reads back after the class is recompiled.
     */
    public static final long serialVersionUID = 1L;
}
