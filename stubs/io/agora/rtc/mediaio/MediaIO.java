// Stand-in for Agora RTC: the kinds of frame buffer, capture, content and pixel format the code names.
package io.agora.rtc.mediaio;

public class MediaIO {
    public enum BufferType {
        TEXTURE;

        /**
         * Gives ordinals, not the SDK's codes.
         */
        public int intValue() {
            return ordinal();
        }
    }

    public enum CaptureType {
        CAMERA;

        public int intValue() {
            return ordinal();
        }
    }

    public enum ContentHint {
        MOTION;

        public int intValue() {
            return ordinal();
        }
    }

    public enum PixelFormat {
        TEXTURE_2D;

        public int intValue() {
            return ordinal();
        }
    }
}
