package io.agora.kit.media.capture;

/**
 * One captured camera frame: its texture with the texture transform, the NV21 bytes it came from,
 * and the rotations of camera and surface.
 */
public class VideoCaptureFrame {
    public VideoCaptureFormat mFormat;
    public int mTextureId;
    /**
     * Transform for mTextureId's coordinates. VideoManager gives each frame its own copy.
     */
    public float[] mTexMatrix;
    /**
     * Null until the first preview callback.
     */
    public byte[] mImage;
    /**
     * Milliseconds, from the SurfaceTexture timestamp divided by 1,000,000.
     */
    public long mTimeStamp;
    public int mCameraRotation;
    public int mSurfaceRotation;
    public boolean mMirror;
    /**
     * Not set by the constructor, so false unless a caller sets it.
     */
    public boolean mShouldUserDefaultBeautyValue;

    public VideoCaptureFrame(VideoCaptureFormat format, int textureId, float[] texMatrix, byte[] image,
                             long timeStamp, int cameraRotation, int surfaceRotation, boolean mirror) {
        mFormat = format;
        mTextureId = textureId;
        mTexMatrix = texMatrix;
        mImage = image;
        mTimeStamp = timeStamp;
        mCameraRotation = cameraRotation;
        mSurfaceRotation = surfaceRotation;
        mMirror = mirror;
    }

    public boolean isShouldUserDefaultBeautyValue() {
        return mShouldUserDefaultBeautyValue;
    }
}
