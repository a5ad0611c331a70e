package com.calteria.app;

import java.io.Serializable;
import java.util.List;

/**
 * A list of party rooms.
 */
public class PartyPageResponse<T> extends ApiResponse implements Serializable {
    public List<T> list;

    public List<T> getList() {
        return list;
    }
}
