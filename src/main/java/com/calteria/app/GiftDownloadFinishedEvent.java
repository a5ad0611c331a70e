package com.calteria.app;

/**
 * Tells that the files of the gift with this id have been downloaded.
 */
public class GiftDownloadFinishedEvent {

    public final int id;

    /**
     * id is a GiftBean id.
     */
    public GiftDownloadFinishedEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
