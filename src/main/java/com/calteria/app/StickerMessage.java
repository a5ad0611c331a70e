package com.calteria.app;

/**
 * A face sticker for the beauty renderer: its bundle name and file, and how the renderer is to
 * apply it.
 */
public class StickerMessage {
    public final String name;
    /**
     * resId and description have no getters; they are read through the fields.
     */
    public final int resId;
    public final String path;
    public final int maxFace;
    public final int type;
    public final int description;

    /**
     * Every field is final, so a changed sticker needs a new instance.
     */
    public StickerMessage(String name, int resId, String path, int maxFace, int type, int description) {
        this.name = name;
        this.resId = resId;
        this.path = path;
        this.maxFace = maxFace;
        this.type = type;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public int getMaxFace() {
        return maxFace;
    }

    public int getType() {
        return type;
    }
}
