package com.calteria.app;

import java.io.Serializable;

/**
 * What UserApi.uploadVideos answers with.
 */
public class UploadVideoResponse implements Serializable {
    public static final long serialVersionUID = 1L;
}
