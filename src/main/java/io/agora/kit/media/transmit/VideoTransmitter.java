/*
 * Receives captured camera frames as a sink and forwards each one as a 2D texture frame to the
 * consumer held by the shared VideoSource. Frames pass through only while the media engine has
 * initialized that source; otherwise they are dropped and 0 is still returned.
 */
package io.agora.kit.media.transmit;

import io.agora.kit.media.capture.VideoCaptureFrame;
import io.agora.kit.media.connector.SinkConnector;
import io.agora.rtc.mediaio.IVideoFrameConsumer;
import io.agora.rtc.mediaio.MediaIO;

public class VideoTransmitter implements SinkConnector<VideoCaptureFrame> {
    public VideoSource mSource;

    public VideoTransmitter(VideoSource source) {
        mSource = source;
    }

    @Override
    public int onDataAvailable(VideoCaptureFrame captureFrame) {

        IVideoFrameConsumer consumer = mSource.getConsumer();
        if (consumer != null) {
            int rotation = captureFrame.mCameraRotation;
            // A quarter-turn camera rotation exchanges the frame's sides: a 1280x720 format at
            // rotation 90 is sent as width 720, height 1280.
            boolean isSwapWidthAndHeight = (rotation == 90 || rotation == 270);

            consumer.consumeTextureFrame(captureFrame.mTextureId,
                    MediaIO.PixelFormat.TEXTURE_2D.intValue(),
                    isSwapWidthAndHeight ? captureFrame.mFormat.getHeight() : captureFrame.mFormat.getWidth(),
                    isSwapWidthAndHeight ? captureFrame.mFormat.getWidth() : captureFrame.mFormat.getHeight(),
                    captureFrame.mSurfaceRotation,
                    captureFrame.mTimeStamp, captureFrame.mTexMatrix);
        }

        return 0;
    }
}
