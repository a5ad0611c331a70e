package com.calteria.app;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to a picture or video upload: code, message and the uploaded file's url.
 */
public class UploadResult extends ApiResponse {

    public static final long serialVersionUID = 1L;

    @SerializedName("url")
    public String url;

    public String getUrl() {
        return url;
    }
}
