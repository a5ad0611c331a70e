package io.agora.kit.media.record.core;

import android.media.MediaCodec;

/**
 * Base of the MediaCodec encoders that feed a Muxer. An encoder whose codec could not be set up
 * is disabled and is then left out of the recording.
 */
public abstract class AndroidEncoder {
    public Muxer mMuxer;
    public MediaCodec mEncoder;
    public MediaCodec.BufferInfo mBufferInfo;
    /**
     * Index of this encoder's track in mMuxer.
     */
    public int mTrackIndex;
    /**
     * Starts enabled; setEnable(false) turns it off.
     */
    public boolean enabled = true;

    public void setEnable(boolean enabled) {
        this.enabled = enabled;
    }

    public abstract boolean isSurfaceInputEncoder();
}
