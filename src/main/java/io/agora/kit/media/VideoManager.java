package io.agora.kit.media;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.Log;

import io.agora.kit.media.capture.VideoCaptureFormat;
import io.agora.kit.media.capture.VideoCaptureFrame;
import io.agora.kit.media.connector.SinkConnector;
import io.agora.kit.media.gles.core.GlUtil;
import io.agora.kit.media.record.core.GPUImageFilter;
import io.agora.kit.media.record.core.OpenGlUtils;
import io.agora.kit.media.transmit.VideoSource;
import io.agora.kit.media.transmit.VideoTransmitter;
import io.agora.kit.media.util.OnRendererStatusListener;
import io.agora.rtc.RtcEngine;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The camera pipeline: the camera previews into an external texture on the render view's GL
 * thread; each frame goes through the effect handler, is drawn on the view and, once attached to
 * the RTC engine, is sent to it.
 */
public class VideoManager implements GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener,
        Camera.PreviewCallback {
    public static final String TAG = "VideoManager";

    public static final String OES_VERTEX_SHADER = ""
            + "uniform mat4 uTexMatrix;\n"
            + "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main() {\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = (uTexMatrix * inputTextureCoordinate).xy;\n"
            + "}";
    public static final String OES_FRAGMENT_SHADER = ""
            + "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform samplerExternalOES inputImageTexture;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "}";

    public Context mContext;
    public VideoCaptureFormat mFormat;
    public int mFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    public Camera mCamera;
    public int mCameraRotation;
    public byte[] mLastImage;
    public boolean mStarted;
    public boolean mLocalRemoteDifferent;

    public GLSurfaceView mRenderView;
    public OnRendererStatusListener mRenderListener;
    public SinkConnector<VideoCaptureFrame> mEffectHandler;
    public VideoSource mSource;
    public VideoTransmitter mTransmitter;

    public SurfaceTexture mSurfaceTexture;
    public int mOesTextureId = -1;
    public int mOesProgram;
    public GPUImageFilter mTextureFilter;
    public int mViewWidth;
    public int mViewHeight;
    public final float[] mTexMatrix = new float[16];
    public FloatBuffer mCubeBuffer;
    public FloatBuffer mTextureBuffer;

    public static VideoManager createInstance(Context context) {
        // Stores the application context when there is one, so the manager never holds on to the
        // context it was handed; otherwise the given context is kept.
        return new VideoManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public VideoManager(Context context) {
        mContext = context;
        mCubeBuffer = toBuffer(GlUtil.CUBE);
        mTextureBuffer = toBuffer(GlUtil.TEXTURE_NO_ROTATION);
    }

    private static FloatBuffer toBuffer(float[] data) {
        // Vertex data must be a direct buffer in native byte order, 4 bytes per float. CUBE has 8
        // floats, so its buffer is 32 bytes. The position is reset to 0 so a draw reads from the
        // first vertex.
        FloatBuffer buffer = ByteBuffer.allocateDirect(data.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(data).position(0);
        return buffer;
    }

    /**
     * Sets the capture size, frame rate and camera (0 front, 1 back).
     */
    public synchronized void allocate(int width, int height, int frameRate, int facing) {
        mFormat = new VideoCaptureFormat(width, height, frameRate);
        // Any value other than 0 selects the back camera.
        mFacing = facing == 0 ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    public synchronized void deallocate() {
        // Clearing mStarted after stopping keeps a later onSurfaceCreated or
        // checkIsShouldReOpenCamera from opening the camera again.
        stopCapture();
        mStarted = false;
        mEffectHandler = null;
        mRenderListener = null;
    }

    public void setRenderView(GLSurfaceView view, OnRendererStatusListener listener) {
        mRenderView = view;
        mRenderListener = listener;
        // The client version must be set before setRenderer. The render mode only works after it.
        view.setEGLContextClientVersion(2);
        view.setRenderer(this);
        // Draws only when onFrameAvailable requests a render, so there is one draw per camera
        // frame.
        view.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    public void connectEffectHandler(SinkConnector<VideoCaptureFrame> handler) {
        mEffectHandler = handler;
    }

    /**
     * Makes this pipeline the engine's video source, so every processed frame is sent.
     */
    public void attachToRTCEngine(RtcEngine rtcEngine) {
        // Source and transmitter are made once; attaching to another engine reuses them.
        if (mSource == null) {
            mSource = new VideoSource();
            mTransmitter = new VideoTransmitter(mSource);
        }
        rtcEngine.setVideoSource(mSource);
    }

    public synchronized void startCapture() {
        mStarted = true;
        // Without a surface texture or a format this does nothing yet. onSurfaceCreated opens the
        // camera later, because mStarted stays true.
        openCameraIfReady();
    }

    public synchronized void stopCapture() {
        if (mCamera != null) {
            try {
                // The callback is cleared before stopping so no preview frame arrives during
                // teardown. release runs even when stopPreview throws.
                mCamera.setPreviewCallbackWithBuffer(null);
                mCamera.stopPreview();
            } catch (RuntimeException e) {
                Log.e(TAG, "stopPreview", e);
            }
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * Reopens the camera after stopCapture when capture had been started, once a surface is there.
     */
    public synchronized void checkIsShouldReOpenCamera() {
        if (mStarted) {
            openCameraIfReady();
        }
    }

    public synchronized void switchCamera() {
        mFacing = mFacing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        // When no camera is open, only the facing changes; it is used at the next open.
        if (mCamera != null) {
            stopCapture();
            openCameraIfReady();
        }
    }

    /**
     * Whether the local preview and what the remote side sees are mirrored differently.
     */
    public void setLocalRomotePreViewDifferent(boolean different) {
        mLocalRemoteDifferent = different;
    }

    /**
     * Drops the external texture and programs; a new render view makes them again.
     */
    public synchronized void destroyGLResource() {
        // The surface texture is released on the calling thread. GL deletions are queued to the
        // render thread, because GL calls need that thread's context.
        if (mSurfaceTexture != null) {
            mSurfaceTexture.setOnFrameAvailableListener(null);
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
        if (mRenderView != null) {
            // The ids are copied before the fields are reset below, so the queued task deletes
            // these objects and not ones made later.
            final int texture = mOesTextureId;
            final int program = mOesProgram;
            final GPUImageFilter filter = mTextureFilter;
            final OnRendererStatusListener listener = mRenderListener;
            mRenderView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    // -1 and 0 mean the object was never made.
                    if (texture != -1) {
                        GLES20.glDeleteTextures(1, new int[]{texture}, 0);
                    }
                    if (program != 0) {
                        GLES20.glDeleteProgram(program);
                    }
                    if (filter != null) {
                        filter.destroy();
                    }
                    if (listener != null) {
                        listener.onSurfaceDestroy();
                    }
                }
            });
        }
        mOesTextureId = -1;
        mOesProgram = 0;
        mTextureFilter = null;
    }

    private void openCameraIfReady() {
        // Opens only when all of these hold: no camera is open, a surface texture exists, and
        // allocate has set a format. Otherwise a later call opens it.
        if (mCamera != null || mSurfaceTexture == null || mFormat == null) {
            return;
        }
        try {
            mCamera = Camera.open(findCamera(mFacing));
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setPreviewSize(mFormat.getWidth(), mFormat.getHeight());
            mCamera.setParameters(parameters);
            // The format takes the size the camera reports back and keeps the frame rate.
            Camera.Size size = mCamera.getParameters().getPreviewSize();
            if (size != null) {
                mFormat = new VideoCaptureFormat(size.width, size.height, mFormat.getFrameRate());
            }
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(findCamera(mFacing), info);
            mCameraRotation = info.orientation;
            // 12 bits per pixel: 1280 x 720 x 3 / 2 = 1,382,400 bytes.
            int bufferSize = mFormat.getWidth() * mFormat.getHeight() * 3 / 2;
            // Only one buffer is queued here; onPreviewFrame queues a new one after each frame.
            mCamera.addCallbackBuffer(new byte[bufferSize]);
            mCamera.setPreviewCallbackWithBuffer(this);
            mCamera.setPreviewTexture(mSurfaceTexture);
            mCamera.startPreview();
        } catch (Exception e) {
            Log.e(TAG, "open camera", e);
            // On any failure the camera is released and set to null, so a later call can try
            // again.
            if (mCamera != null) {
                mCamera.release();
                mCamera = null;
            }
        }
    }

    /**
     * Falls back to camera 0 when no camera faces the requested way.
     */
    private static int findCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // A fresh array is queued for the next frame, so the camera never refills the array kept
        // here.
        mLastImage = data;
        camera.addCallbackBuffer(new byte[data.length]);
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        if (mRenderView != null) {
            // Only asks for a draw; updateTexImage must happen on the GL thread.
            mRenderView.requestRender();
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Runs on the GL thread each time the view makes a new EGL context. An external texture
        // takes only clamp-to-edge wrapping.
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        mOesTextureId = textures[0];
        mOesProgram = OpenGlUtils.loadProgram(OES_VERTEX_SHADER, OES_FRAGMENT_SHADER);
        mTextureFilter = new GPUImageFilter();
        mTextureFilter.init();
        synchronized (this) {
            // Made under the lock because startCapture and stopCapture read mSurfaceTexture from
            // other threads. If capture started before the surface existed, the camera opens here.
            mSurfaceTexture = new SurfaceTexture(mOesTextureId);
            mSurfaceTexture.setOnFrameAvailableListener(this);
            if (mStarted) {
                openCameraIfReady();
            }
        }
        if (mRenderListener != null) {
            mRenderListener.onSurfaceCreated();
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        mViewWidth = width;
        mViewHeight = height;
        GLES20.glViewport(0, 0, width, height);
        if (mTextureFilter != null) {
            mTextureFilter.onOutputSizeChanged(width, height);
        }
        if (mRenderListener != null) {
            mRenderListener.onSurfaceChanged(width, height);
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Local copy, because destroyGLResource may clear the field from another thread.
        SurfaceTexture surfaceTexture = mSurfaceTexture;
        if (surfaceTexture == null || mFormat == null) {
            return;
        }
        // Latches the newest camera image into mOesTextureId. The matrix read next belongs to that
        // image.
        surfaceTexture.updateTexImage();
        surfaceTexture.getTransformMatrix(mTexMatrix);
        boolean front = mFacing == Camera.CameraInfo.CAMERA_FACING_FRONT;
        // The matrix is cloned because mTexMatrix is refilled on every frame. The timestamp goes
        // from ns to ms: 33,366,000,000 / 1,000,000 = 33,366. Mirror is front XOR different: front
        // with different false gives true.
        VideoCaptureFrame frame = new VideoCaptureFrame(mFormat, mOesTextureId, mTexMatrix.clone(), mLastImage,
                surfaceTexture.getTimestamp() / 1000000, mCameraRotation, 0, front != mLocalRemoteDifferent);
        // 0 means no handler result. The camera texture is then drawn and nothing is transmitted.
        int texture = 0;
        SinkConnector<VideoCaptureFrame> handler = mEffectHandler;
        if (handler != null) {
            texture = handler.onDataAvailable(frame);
        }
        if (mRenderListener != null) {
            mRenderListener.onDrawFrame();
        }
        // Set again because the handler may have left its own viewport.
        GLES20.glViewport(0, 0, mViewWidth, mViewHeight);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (texture > 0) {
            // The effect handler hands back a 2D texture: draw and send that one.
            mTextureFilter.onDraw(texture, mCubeBuffer, mTextureBuffer);
            // The transmitted frame carries the handler's texture instead of the camera's.
            frame.mTextureId = texture;
            if (mTransmitter != null) {
                mTransmitter.onDataAvailable(frame);
            }
        } else {
            drawOes();
        }
    }

    /**
     * Samples the external texture through the SurfaceTexture's matrix. Attribute locations are
     * looked up on every draw.
     */
    private void drawOes() {
        GLES20.glUseProgram(mOesProgram);
        int position = GLES20.glGetAttribLocation(mOesProgram, "position");
        int coordinate = GLES20.glGetAttribLocation(mOesProgram, "inputTextureCoordinate");
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(mOesProgram, "uTexMatrix"), 1, false, mTexMatrix, 0);
        mCubeBuffer.position(0);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, mCubeBuffer);
        GLES20.glEnableVertexAttribArray(position);
        mTextureBuffer.position(0);
        GLES20.glVertexAttribPointer(coordinate, 2, GLES20.GL_FLOAT, false, 0, mTextureBuffer);
        GLES20.glEnableVertexAttribArray(coordinate);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mOesTextureId);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mOesProgram, "inputImageTexture"), 0);
        // The four CUBE corners as a strip form two triangles covering the view.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(coordinate);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
    }
}
