package com.calteria.app;

import java.io.File;

/**
 * Posted on the event bus when the user's picture has been uploaded: the profile in AppConfig2
 * holds the new picture. data is what the upload answered (the new avatar), pictureFile the local
 * cropped file when there is one.
 */
public class PictureUploadEvent {

    public Object data;
    public File pictureFile;

    public PictureUploadEvent() {
    }

    public PictureUploadEvent(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public File getPictureFile() {
        return pictureFile;
    }

    public void setPictureFile(File pictureFile) {
        this.pictureFile = pictureFile;
    }
}
