/*
 * Plugs into the Agora media IO as a camera video source that delivers OpenGL textures with motion
 * content, and only keeps the frame consumer handed over at initialization so another class can
 * push frames to it.
 */
package io.agora.kit.media.transmit;

import io.agora.rtc.mediaio.IVideoFrameConsumer;
import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.mediaio.MediaIO;

public class VideoSource implements IVideoSource {
    /**
     * Null before onInitialize and after onDispose, so callers must check it before pushing a
     * frame.
     */
    public IVideoFrameConsumer mConsumer;

    @Override
    public int getBufferType() {
        return MediaIO.BufferType.TEXTURE.intValue();
    }

    @Override
    public int getCaptureType() {
        return MediaIO.CaptureType.CAMERA.intValue();
    }

    @Override
    public int getContentHint() {
        return MediaIO.ContentHint.MOTION.intValue();
    }

    @Override
    public boolean onInitialize(IVideoFrameConsumer iVideoFrameConsumer) {
        mConsumer = iVideoFrameConsumer;
        return true;
    }

    @Override
    public boolean onStart() {
        return true;
    }

    @Override
    public void onStop() { }

    @Override
    public void onDispose() {
        mConsumer = null;
    }

    public IVideoFrameConsumer getConsumer() {
        return mConsumer;
    }
}
