package com.calteria.app;

/**
 * A cut video that has been uploaded: its url, the url of its first frame and the slot of the
 * user's video list it goes into.
 */
public class CutTask {
    public String video;
    public String firstFrame;
    public int orderBy;

    public CutTask(String video, String firstFrame, int orderBy) {
        this.video = video;
        this.firstFrame = firstFrame;
        this.orderBy = orderBy;
    }

    public String getVideo() {
        return video;
    }

    public String getFirstFrame() {
        return firstFrame;
    }

    public int getOrderBy() {
        return orderBy;
    }
}
