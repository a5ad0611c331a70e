package com.calteria.app;

import com.google.gson.annotations.SerializedName;

/**
 * An API answer with a "data" payload and an "extras" payload of its own type.
 */
public class ApiResult<T, E> extends ApiResponse3<T> {

    /**
     * E is typed apart from T; it is null when the answer has no "extras" key.
     */
    @SerializedName("extras")
    public E extras;

    public E getExtras() {
        return extras;
    }
}
