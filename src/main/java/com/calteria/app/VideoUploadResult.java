package com.calteria.app;

import java.io.Serializable;

/**
 * The answer to uploading a video with its frame.
 */
public class VideoUploadResult extends ApiResponse implements Serializable {
}
