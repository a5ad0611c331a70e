package com.calteria.app;

import com.google.gson.annotations.SerializedName;

/**
 * An API answer that carries a "data" payload.
 */
public class ApiResponse3<T> extends ApiResponse {

    /**
     * Null when the JSON has no "data" key, so callers check it before use.
     */
    @SerializedName("data")
    public T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
