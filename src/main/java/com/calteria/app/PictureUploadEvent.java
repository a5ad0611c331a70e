package com.calteria.app;

import java.io.File;

/**
 * Posted on the event bus when the user's picture has been uploaded: the profile in AppConfig2
 * holds the new picture. avatarUrl is the uploaded picture's address, pictureFile the local
 * cropped file when there is one.
 */
public class PictureUploadEvent {

    public String avatarUrl;
    public File pictureFile;

    /**
     * Leaves avatarUrl null.
     */
    public PictureUploadEvent() {
    }

    public PictureUploadEvent(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public File getPictureFile() {
        return pictureFile;
    }

    /**
     * The only place pictureFile is set; without this call it stays null.
     */
    public void setPictureFile(File pictureFile) {
        this.pictureFile = pictureFile;
    }
}
