package com.calteria.app;

import java.io.Serializable;

/**
 * One of a user's photos.
 */
public class PictureItem implements Serializable {
    /**
     * The photo's address; null until setUrl is called.
     */
    public String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
