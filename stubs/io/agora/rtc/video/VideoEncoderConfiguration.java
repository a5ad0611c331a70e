// Stand-in for Agora RTC: the size and frame rate that local video is captured and sent at.
package io.agora.rtc.video;

public class VideoEncoderConfiguration {
    public VideoDimensions dimensions;
    public int frameRate;

    public VideoEncoderConfiguration(VideoDimensions dimensions, int frameRate) {
        this.dimensions = dimensions;
        this.frameRate = frameRate;
    }

    public static class VideoDimensions {
        public int width;
        public int height;

        public VideoDimensions(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
