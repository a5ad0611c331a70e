package com.calteria.app;

import java.io.Serializable;

/**
 * A list of party rooms.
 */
public class PartyPageResponse<T> extends ApiResponse implements Serializable {
    /**
     * The list's type is left to T, e.g. a collection of party rooms.
     */
    public T list;

    public T getList() {
        return list;
    }
}
