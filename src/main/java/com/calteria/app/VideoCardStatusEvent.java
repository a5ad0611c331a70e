package com.calteria.app;

/**
 * Posted when the video card status has been saved; carries the new status.
 */
public class VideoCardStatusEvent {

    public final int status;

    public VideoCardStatusEvent(int status) {
        this.status = status;
    }
}
