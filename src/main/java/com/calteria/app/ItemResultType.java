package com.calteria.app;

/** The kinds of ItemResult. */
public enum ItemResultType {
    /**
     * getType of every ItemResult returns one of these.
     */
    PRODUCT
}
