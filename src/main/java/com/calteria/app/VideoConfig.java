package com.calteria.app;

import io.agora.rtc.video.VideoEncoderConfiguration;

/**
 * The size and frame rate that the local camera is captured and sent at.
 */
public class VideoConfig {

    public static final int WIDTH = 640;
    public static final int HEIGHT = 480;
    public static final int FRAME_RATE = 15;

    /**
     * A new configuration on each call: 640 by 480 at 15 frames per second.
     */
    public static VideoEncoderConfiguration getEncoderConfiguration() {
        return new VideoEncoderConfiguration(new VideoEncoderConfiguration.VideoDimensions(WIDTH, HEIGHT), FRAME_RATE);
    }
}
