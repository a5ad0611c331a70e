/*
 * Shows a live camera preview whose frames pass through a FURenderer, inside a GLSurfaceView
 * placed in a container the caller supplies, and attaches the capture to the RTC engine. A lazily
 * created singleton holds the VideoManager, the renderer, the surface view and the running flag.
 * Each start builds a fresh renderer and surface view. The running flag decides whether start
 * reopens an existing capture or allocates and starts a new one. Accelerometer readings choose one
 * of four angles that are handed to the renderer.
 */
package com.calteria.app;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.view.ViewGroup;

import com.faceunity.FURenderer;

import io.agora.kit.media.VideoManager;
import io.agora.kit.media.capture.VideoCaptureFrame;
import io.agora.kit.media.connector.SinkConnector;
import io.agora.rtc.video.VideoEncoderConfiguration;

public class BeautyCameraManager implements SensorEventListener {

    public VideoManager videoManager;
    public static BeautyCameraManager instance;
    public SensorManager sensorManager;
    public Sensor accelerometer;
    public FURenderer renderer;
    public GLSurfaceView surfaceView;
    public boolean running;

    /**
     * Synchronized so that concurrent first calls share a single instance.
     */
    public static synchronized BeautyCameraManager getInstance() {
        if (instance == null) {
            instance = new BeautyCameraManager();
        }
        return instance;
    }

    public BeautyCameraManager() {
        // AppContext must already hold a context, because the sensor service is read from it here.
        sensorManager = (SensorManager) AppContext.getContext().getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    //本地预览和远端的镜像状态是否不一致
    public void setLocalPreviewDifferent(boolean different) {
        if (videoManager != null) {
            videoManager.setLocalRomotePreViewDifferent(different);
        }
    }

    private void initRenderer() {
        // carry the previous renderer's state over to the new one
        FURenderer.gj faceBeautyInit = null;
        // On the first call there is no renderer yet, so the new one starts from the builder
        // options alone.
        if (renderer != null) {
            faceBeautyInit = renderer.lg();
        }
        renderer = new FURenderer.hl(AppContext.getContext()).zm(BeautyConfig.getRendererOption())
                .qv(1).he();
        if (null != faceBeautyInit) {
            renderer.xt(faceBeautyInit);
        }
    }

    public void stop() {
        // Clearing the flag first means the next start takes the allocate-and-startCapture path;
        // videoManager is kept, so that start reuses it.
        running = false;
        if (videoManager != null) {
            videoManager.stopCapture();
            videoManager.deallocate();
        }
        sensorManager.unregisterListener(this);
    }

    public void start(ViewGroup container) {
        initRenderer();
        // The sensor listener is registered whenever not running; the VideoManager is set up only the first time.
        if (!running) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
        if (videoManager == null) {
            videoManager = VideoManager.createInstance(AppContext.getContext());
        }


        // The previous GL resources are released before a new GLSurfaceView replaces the old one.
        videoManager.destroyGLResource();

        // When already running, the old view is detached from its parent and capture is stopped,
        // and checkIsShouldReOpenCamera is called instead of allocating again.
        if (running) {
            if (surfaceView != null) {
                ViewGroup parent = (ViewGroup) surfaceView.getParent();
                if (parent != null) {
                    parent.removeView(surfaceView);
                }
            }
            videoManager.stopCapture();
            videoManager.checkIsShouldReOpenCamera();
        } else {
            // Allocation uses the encoder's width, height and frame rate, so captured frames match
            // the encoded size.
            VideoEncoderConfiguration config = VideoConfig.getEncoderConfiguration();
            videoManager.allocate(config.dimensions.width, config.dimensions.height, config.frameRate, 0);
        }

        surfaceView = new GLSurfaceView(AppContext.getContext());

        // Emptying the container leaves the new surface view as its only child.
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        videoManager.setRenderView(surfaceView, new BeautyRenderHandler(renderer));
        // -1 equals ViewGroup.LayoutParams.MATCH_PARENT, for both width and height.
        container.addView(surfaceView, -1, -1);
        videoManager.connectEffectHandler(frameConnector);

        AppInitializer.getRtcManager().attachToRTCEngine(videoManager);
        // In the running branch capture was stopped above, and this call is skipped.
        if (!running) {
            videoManager.startCapture();
        }
        running = true;
    }

    /**
     * Reads the renderer field on each frame, so frames go to the renderer rebuilt by the latest
     * start. It returns the renderer's int result for the image, texture id, size and
     * default-beauty flag.
     */
    public SinkConnector<VideoCaptureFrame> frameConnector = new SinkConnector<VideoCaptureFrame>() {
        @Override
        public int onDataAvailable(VideoCaptureFrame frame) {
            return renderer.cw(frame.mImage, frame.mTextureId, frame.mFormat.getWidth(), frame.mFormat.getHeight(),
                    frame.isShouldUserDefaultBeautyValue());
        }
    };

    @Override
    public void onSensorChanged(SensorEvent event) {
        int type = event.sensor.getType();
        if (type == Sensor.TYPE_ACCELEROMETER) {
            float x = event.values[0];
            float y = event.values[1];
            // Readings where neither axis exceeds 3 leave the last angle in place. Examples: x=8,
            // y=2 gives 0; x=-1, y=-9 gives 270; x=2, y=1 changes nothing.
            if (Math.abs(x) > 3 || Math.abs(y) > 3) {
                if (renderer != null) {
                    if (Math.abs(x) > Math.abs(y)) {
                        if (x > 0) {
                            renderer.wc(0);
                        } else {
                            renderer.wc(180);
                        }
                    } else {
                        if (y > 0) {
                            renderer.wc(90);
                        } else {
                            renderer.wc(270);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public void setFaceShape(float faceShape) {
        renderer.fi(faceShape);
    }

    public void setSkinSmoothing(float skinSmoothing) {
        renderer.ug(skinSmoothing);
    }

    public void switchCamera() {
        videoManager.switchCamera();
    }

    public void setColorLevel(float colorLevel) {
        renderer.ig(colorLevel);
    }

    public void setFilter(StickerMessage sticker) {
        renderer.pf(sticker);
    }

    /**
     * The renderer is replaced on every start, so callers get whichever one is current.
     */
    public static FURenderer getRenderer(BeautyCameraManager manager) {
        return manager.renderer;
    }
}
