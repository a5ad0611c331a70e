package io.agora.kit.media.record.core;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Records what a RenderAdapter draws into an H.264 MP4 file. It draws on the caller's GL thread:
 * saveEGLState notes the caller's EGL state, each frame is drawn into the encoder's surface with a
 * context shared with the caller's (so the caller's textures can be drawn), and the caller's state
 * is made current again afterwards.
 */
public class AVRecorder {
    public static final String TAG = "AVRecorder";
    public static final String MIME_TYPE = "video/avc";
    /**
     * Frame rate and I-frame interval are hints to the encoder. With an interval of 1, it makes a
     * key frame each second. Timestamps come from System.nanoTime.
     */
    public static final int FRAME_RATE = 15;
    public static final int IFRAME_INTERVAL = 1;
    /**
     * The config must be recordable so the encoder's input surface accepts it.
     */
    public static final int EGL_RECORDABLE_ANDROID = 0x3142;

    public final SessionConfig mConfig;
    public final RenderAdapter mAdapter;

    public EGLDisplay mSavedDisplay = EGL14.EGL_NO_DISPLAY;
    public EGLContext mSavedContext = EGL14.EGL_NO_CONTEXT;
    public EGLSurface mSavedDrawSurface = EGL14.EGL_NO_SURFACE;
    public EGLSurface mSavedReadSurface = EGL14.EGL_NO_SURFACE;

    public EGLContext mEncoderContext = EGL14.EGL_NO_CONTEXT;
    public EGLSurface mEncoderSurface = EGL14.EGL_NO_SURFACE;
    public MediaCodec mEncoder;
    public Surface mInputSurface;
    public MediaMuxer mMuxer;
    public MediaCodec.BufferInfo mBufferInfo = new MediaCodec.BufferInfo();
    public int mTrackIndex = -1;
    public boolean mMuxerStarted;
    public boolean mRecording;
    /**
     * -1 means no frame has been drawn yet; the first frame's timestamp becomes 0.
     */
    public long mFirstFrameNanos = -1;

    public AVRecorder(SessionConfig config, RenderAdapter adapter) {
        mConfig = config;
        mAdapter = adapter;
    }

    /**
     * Notes the EGL display, context and surfaces current on this thread; the recorder shares
     * this context and restores this state after each frame.
     */
    public void saveEGLState() {
        // Must run on the caller's GL thread with its context current, before startRecording.
        // Otherwise there is no context to share, and the caller's textures cannot be drawn.
        mSavedDisplay = EGL14.eglGetCurrentDisplay();
        mSavedContext = EGL14.eglGetCurrentContext();
        mSavedDrawSurface = EGL14.eglGetCurrentSurface(EGL14.EGL_DRAW);
        mSavedReadSurface = EGL14.eglGetCurrentSurface(EGL14.EGL_READ);
    }

    private void restoreEGLState() {
        if (mSavedDisplay != EGL14.EGL_NO_DISPLAY) {
            EGL14.eglMakeCurrent(mSavedDisplay, mSavedDrawSurface, mSavedReadSurface, mSavedContext);
        }
    }

    public void startRecording() throws IOException {
        MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, mConfig.getVideoWidth(), mConfig.getVideoHeight());
        // Surface color format: frames come through the input surface, not byte buffers.
        // createInputSurface has to be between configure and start.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, mConfig.getVideoBitrate());
        format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, IFRAME_INTERVAL);
        mEncoder = MediaCodec.createEncoderByType(MIME_TYPE);
        mEncoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        mInputSurface = mEncoder.createInputSurface();
        mEncoder.start();

        // The muxer is started only in drainEncoder, once the encoder reports its output format.
        mMuxer = new MediaMuxer(mConfig.getOutputPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        // Must be set before the muxer starts.
        mMuxer.setOrientationHint(mConfig.getVideoDegrees());

        EGLDisplay display = mSavedDisplay != EGL14.EGL_NO_DISPLAY ? mSavedDisplay : EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] attributes = {
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL_RECORDABLE_ANDROID, 1,
                EGL14.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        // On failure the encoder and muxer already made are left for release() to free.
        if (!EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, count, 0) || count[0] == 0) {
            throw new IOException("no recordable EGL config");
        }
        int[] contextAttributes = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
        // Sharing mSavedContext lets the encoder context draw the caller's textures.
        mEncoderContext = EGL14.eglCreateContext(display, configs[0], mSavedContext, contextAttributes, 0);
        mEncoderSurface = EGL14.eglCreateWindowSurface(display, configs[0], mInputSurface, new int[]{EGL14.EGL_NONE}, 0);
        // Kept so later frames and release use the same display.
        mSavedDisplay = display;
        mRecording = true;
    }

    public boolean isRecording() {
        return mRecording;
    }

    /**
     * Draws one frame into the file. A null texture means "draw what the adapter draws now".
     */
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        if (!mRecording || mEncoderSurface == EGL14.EGL_NO_SURFACE) {
            return;
        }
        // Must run on the thread saveEGLState ran on. The surfaceTexture argument is not used.
        EGL14.eglMakeCurrent(mSavedDisplay, mEncoderSurface, mEncoderSurface, mEncoderContext);
        mAdapter.drawFrame(false);
        long now = System.nanoTime();
        if (mFirstFrameNanos < 0) {
            mFirstFrameNanos = now;
        }
        // Presentation times are ns since the first frame: the first frame is 0, and one drawn
        // 66,700,000 ns later gets 66,700,000.
        EGLExt.eglPresentationTimeANDROID(mSavedDisplay, mEncoderSurface, now - mFirstFrameNanos);
        EGL14.eglSwapBuffers(mSavedDisplay, mEncoderSurface);
        // Does not block. Restoring afterwards leaves the caller's context current on return.
        drainEncoder(false);
        restoreEGLState();
    }

    private void drainEncoder(boolean endOfStream) {
        while (true) {
            // Waits 10000 µs (10 ms) per try at end of stream, and doesn't wait otherwise. At end
            // of stream, INFO_TRY_AGAIN_LATER loops until the end-of-stream buffer arrives.
            int index = mEncoder.dequeueOutputBuffer(mBufferInfo, endOfStream ? 10000 : 0);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!endOfStream) {
                    return;
                }
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // Happens before the first data buffer; the track is added and the muxer started
                // only then.
                mTrackIndex = mMuxer.addTrack(mEncoder.getOutputFormat());
                mMuxer.start();
                mMuxerStarted = true;
            } else if (index >= 0) {
                ByteBuffer data = mEncoder.getOutputBuffer(index);
                if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    // Codec config data is already in the output format, so it is not written as a
                    // sample.
                    mBufferInfo.size = 0;
                }
                // Samples that arrive before the muxer has started are dropped.
                if (mBufferInfo.size != 0 && mMuxerStarted && data != null) {
                    data.position(mBufferInfo.offset);
                    data.limit(mBufferInfo.offset + mBufferInfo.size);
                    mMuxer.writeSampleData(mTrackIndex, data, mBufferInfo);
                }
                mEncoder.releaseOutputBuffer(index, false);
                if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return;
                }
            }
        }
    }

    public void stopRecording() {
        // A second call does nothing. Freeing is left to release().
        if (!mRecording) {
            return;
        }
        mRecording = false;
        try {
            // Signals the end, then drains, so frames still in the encoder reach the file.
            mEncoder.signalEndOfInputStream();
            drainEncoder(true);
        } catch (RuntimeException e) {
            Log.e(TAG, "stop recording", e);
        }
    }

    /**
     * Frees the encoder, the file and the EGL objects, then tells the adapter the recorder is done.
     */
    public void release() {
        try {
            if (mEncoder != null) {
                mEncoder.stop();
                mEncoder.release();
            }
            if (mMuxer != null) {
                // MediaMuxer.stop throws when the muxer never started, so it runs only after a
                // start.
                if (mMuxerStarted) {
                    mMuxer.stop();
                }
                mMuxer.release();
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "release", e);
        }
        // Cleared even when stopping threw.
        mEncoder = null;
        mMuxer = null;
        mMuxerStarted = false;
        // EGL objects are destroyed only when a display is known.
        if (mSavedDisplay != EGL14.EGL_NO_DISPLAY) {
            if (mEncoderSurface != EGL14.EGL_NO_SURFACE) {
                EGL14.eglDestroySurface(mSavedDisplay, mEncoderSurface);
            }
            if (mEncoderContext != EGL14.EGL_NO_CONTEXT) {
                EGL14.eglDestroyContext(mSavedDisplay, mEncoderContext);
            }
        }
        mEncoderSurface = EGL14.EGL_NO_SURFACE;
        mEncoderContext = EGL14.EGL_NO_CONTEXT;
        if (mInputSurface != null) {
            mInputSurface.release();
            mInputSurface = null;
        }
        // The adapter is told last, after everything is freed.
        mAdapter.completeAndRealse();
    }
}
