package io.agora.kit.media.record.core;

/**
 * Settings of one recording: output file, video size, rotation hint and bit rate.
 */
public class SessionConfig {
    /**
     * Public and final, so direct field reads and the getters always give the same values.
     */
    public final String mOutputPath;
    public final boolean mIsLocal;
    public final int mVideoWidth;
    public final int mVideoHeight;
    public final int mVideoDegrees;
    public final int mVideoBitrate;

    /**
     * Nothing is checked here: a null path and zero or negative sizes, degrees or bitrate are kept
     * as given.
     */
    public SessionConfig(String outputPath, boolean isLocal, int width, int height, int degrees, int bitrate) {
        mOutputPath = outputPath;
        mIsLocal = isLocal;
        mVideoWidth = width;
        mVideoHeight = height;
        mVideoDegrees = degrees;
        mVideoBitrate = bitrate;
    }

    public String getOutputPath() {
        return mOutputPath;
    }

    public boolean isLocal() {
        return mIsLocal;
    }

    public int getVideoWidth() {
        return mVideoWidth;
    }

    public int getVideoHeight() {
        return mVideoHeight;
    }

    public int getVideoDegrees() {
        return mVideoDegrees;
    }

    public int getVideoBitrate() {
        return mVideoBitrate;
    }

    public static class Builder {
        public String mOutputPath;
        public boolean mIsLocal;
        /**
         * Defaults used when the matching setter is not called: 1280x720 and a bitrate of 2 * 1000
         * * 1000 = 2,000,000.
         */
        public int mWidth = 1280;
        public int mHeight = 720;
        /**
         * No default is written, so a Builder without withVideoDegrees builds with 0.
         */
        public int mDegrees;
        public int mBitrate = 2 * 1000 * 1000;

        public Builder(String outputPath, boolean isLocal) {
            mOutputPath = outputPath;
            mIsLocal = isLocal;
        }

        public Builder withVideoResolution(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        public Builder withVideoDegrees(int degrees) {
            mDegrees = degrees;
            return this;
        }

        public Builder withVideoBitrate(int bitrate) {
            mBitrate = bitrate;
            return this;
        }

        public SessionConfig build() {
            return new SessionConfig(mOutputPath, mIsLocal, mWidth, mHeight, mDegrees, mBitrate);
        }
    }
}
