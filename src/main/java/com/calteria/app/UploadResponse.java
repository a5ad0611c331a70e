package com.calteria.app;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to a file upload: the uploaded files' paths on the file host, or for a single
 * file its url.
 */
public class UploadResponse extends ApiResponse implements Serializable {
    public List<FileItem> files;
    public String url;

    public List<FileItem> getFiles() {
        return files;
    }

    public String getUrl() {
        return url;
    }

    public static class FileItem implements Serializable {
        public String url;

        public String getUrl() {
            return url;
        }
    }
}
