/*
 * Records a GL texture into a video file through an AVRecorder, drawing each frame with a
 * GPUImageFilter. startRecording builds one recorder per session, sized from the low-quality
 * camcorder profile of camera 1. It hands the recorder a render adapter that sets up the filter on
 * the first kept frame and then draws the texture. Callers push frames with updateNextFram until
 * stopRecording releases the recorder. The adapter's completion callback tells a weakly held
 * listener whether the output file came out non-empty. Public methods synchronize on the instance,
 * which guards the shared recorder and state flags.
 */
package io.agora.kit.media.record;

import android.graphics.SurfaceTexture;
import android.media.CamcorderProfile;
import android.opengl.GLES20;

import io.agora.kit.media.gles.core.GlUtil;
import io.agora.kit.media.record.core.AVRecorder;
import io.agora.kit.media.record.core.GPUImageFilter;
import io.agora.kit.media.record.core.OpenGlUtils;
import io.agora.kit.media.record.core.RecordingListner;
import io.agora.kit.media.record.core.RenderAdapter;
import io.agora.kit.media.record.core.SessionConfig;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class VideoRecordController {
    public static final String TAG = "VideoRecordController";
    /**
     * Single-element arrays let OpenGlUtils.bindFrameBufferToTexture write the generated
     * framebuffer and texture names back; -1 means not yet created.
     */
    public int[] mTemFramBuffer = new int[]{-1};
    public int[] mTemTexture = new int[]{-1};
    public SurfaceTexture surfaceTexture1;
    public final GPUImageFilter gpuImageFilter;
    public WeakReference<RecordingListner> mRecordingListnerWeakReference;
    public int mType;
    public File outputFile;
    public boolean hasStop;
    public AVRecorder mRecorder;
    public FloatBuffer mVideoTextureBuffer;
    public FloatBuffer mGLCubeBuffer;
    public boolean mIsRecording = false;

    public VideoRecordController(int type, File outFile) {
        this.outputFile = outFile;
        this.mType = type;
        gpuImageFilter = new GPUImageFilter();
    }

    public synchronized boolean hasStop() {
        return hasStop;
    }

    public synchronized boolean isRecording() {
        return mIsRecording;
    }

    public synchronized void setRecordingListener(WeakReference<RecordingListner> recordingListner) {
        this.mRecordingListnerWeakReference = recordingListner;
    }

    public synchronized void startRecording(boolean isFrontStream, final SurfaceTexture textureSurface, final int textureId, boolean isLocal) {
        this.surfaceTexture1 = textureSurface;
        // While a session runs a recorder already exists, so a repeated call only swaps in the
        // surface texture that the adapter returns.
        if (mRecorder == null) {
            // camera 1, low quality profile
            CamcorderProfile mProfile = CamcorderProfile.get(1, CamcorderProfile.QUALITY_LOW);
            final int width = mProfile.videoFrameWidth;
            final int height = mProfile.videoFrameHeight;
            float[]  TEXTURE = GlUtil.TEXTURE_NO_ROTATION;
            // GL reads this direct buffer in native byte order; each float takes 4 bytes, so the
            // buffer holds TEXTURE.length * 4 bytes.
            ByteBuffer byteBuffer = ByteBuffer.allocateDirect(TEXTURE.length * 4);
            byteBuffer.order(ByteOrder.nativeOrder());
            mVideoTextureBuffer = byteBuffer.asFloatBuffer();
            mVideoTextureBuffer.clear();
            mVideoTextureBuffer.put(TEXTURE).position(0);
            OpenGlUtils.bindFrameBufferToTexture(width, height, mTemFramBuffer, mTemTexture);
            float[] cube = GlUtil.CUBE;
            ByteBuffer byteBuffer2 = ByteBuffer.allocateDirect(cube.length * 4);
            byteBuffer2.order(ByteOrder.nativeOrder());
            mGLCubeBuffer = byteBuffer2.asFloatBuffer();
            mGLCubeBuffer.put(cube).position(0);
            // Rotation passed to the session: 270 degrees by default, 180 for a front stream.
            int degrees = 270;
            if (isFrontStream) {
                degrees = 180;
            }
            SessionConfig mConfig = new SessionConfig.Builder(outputFile.getAbsolutePath(), isLocal)
                    .withVideoResolution(width, height)
                    .withVideoDegrees(degrees)
                    .withVideoBitrate(mProfile.videoBitRate)
                    .build();
            try {
                // The adapter captures width, height and textureId from this call, so a later call
                // with another texture id does not change what this recorder draws.
                mRecorder = new AVRecorder(mConfig, new RenderAdapter() {

                    // Each adapter starts false, so every new session initialises the filter on
                    // the drawing thread once, at its first kept frame.
                    private boolean mIsInited;

                    @Override
                    public void completeAndRealse() {
                        if (mRecordingListnerWeakReference != null) {
                            RecordingListner recordingListner = mRecordingListnerWeakReference.get();
                            if (recordingListner != null) {
                                // A missing or zero-length file counts as a failed recording.
                                if (outputFile.exists() && outputFile.length() > 0) {
                                    recordingListner.recordComplete(mType);
                                } else {
                                    recordingListner.recordFail(mType);
                                }
                            }
                        } else {
                            // When no listener reference was ever set, the output file is only
                            // scheduled for deletion at JVM exit.
                            outputFile.deleteOnExit();
                        }
                        // The final filter is destroyed after each session; a later session on
                        // this controller gets a fresh adapter whose first frame calls init again.
                        gpuImageFilter.destroy();
                    }

                    @Override
                    public void drawFrame(boolean drop) {
                        if (drop) {//丢弃该帧
                            return;
                        }
                        if (!mIsInited) {
                            mIsInited = true;
                            gpuImageFilter.init();
                            gpuImageFilter.onOutputSizeChanged(width, height);
                        }

                        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
                        // draw image from testure
                        gpuImageFilter.onDraw(textureId, mGLCubeBuffer, mVideoTextureBuffer);
                    }

                    @Override
                    public SurfaceTexture getSurfaceTexture() {
                        return surfaceTexture1;
                    }
                });
                mRecorder.saveEGLState();
                mRecorder.startRecording();
                // The flags change only after both calls return, so on a failure isRecording stays
                // false and hasStop keeps its old value.
                mIsRecording = true;
                hasStop = false;
            } catch (Throwable e) {
                String error = e.getMessage();
                // Any Throwable from building or starting the recorder is reported to the listener
                // as recordFail for this type, not rethrown.
                if (mRecordingListnerWeakReference != null) {
                    RecordingListner recordingListner = mRecordingListnerWeakReference.get();
                    if (recordingListner != null) {
                        recordingListner.recordFail(mType);
                    }
                }
            }
        }
    }

    public synchronized void stopRecording() {
        // hasStop stays set until a new recorder is started, so updateNextFram is a no-op until
        // then.
        this.hasStop = true;
        // With no recorder, or one that has already stopped, only the flags change here.
        if (mRecorder != null && mRecorder.isRecording()) {
            mRecorder.stopRecording();
            mRecorder.onFrameAvailable(null);
            mRecorder.release();
            // Clearing the field lets the next startRecording build a new recorder.
            mRecorder = null;
        }
        this.mIsRecording = false;
    }

    /**
     * Forwards a frame-available signal to the recorder; it is ignored before the first start and
     * after a stop.
     */
    public synchronized void updateNextFram() {
        if (mRecorder != null && !hasStop) {
            mRecorder.onFrameAvailable(null);
        }
    }
}
