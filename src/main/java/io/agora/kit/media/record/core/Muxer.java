package io.agora.kit.media.record.core;

import android.media.MediaFormat;

/**
 * Writes the encoders' tracks into one output. deepCopy gives a muxer for the same output that
 * can be used to test a track and then released.
 */
public abstract class Muxer {
    public abstract Muxer deepCopy();

    /**
     * Returns the index of the new track in this muxer's output.
     */
    public abstract int addTrack(MediaFormat trackFormat);

    public abstract void release();
}
