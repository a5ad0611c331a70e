/*
 * Agora texture view that tracks its start and dispose lifecycle and feeds remote texture frames
 * into a video recorder. Each texture frame is rendered by the superclass. Then, for the
 * controller of type 2 from VideoRecordManager, it either starts recording from this view's
 * SurfaceTexture or advances the recording by one frame. Calling onStart after onDispose notifies
 * the DirtyListener. Byte frames pass straight to the superclass, and the two SurfaceTexture
 * callbacks have empty bodies, so the superclass handling of those events does not run.
 */
package com.melvalia.common.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;

import io.agora.kit.media.record.VideoRecordController;
import io.agora.kit.media.record.VideoRecordManager;
import io.agora.rtc.mediaio.AgoraTextureView;

import java.nio.ByteBuffer;

public class RemoteAgoraTextureView extends AgoraTextureView {

    /**
     * Texture id of the latest texture frame; it is -1 until the first one arrives.
     */
    public int textureId = -1;
    public boolean started = false;
    /**
     * Set by onDispose; only setDisposed clears it.
     */
    public boolean disposed = false;
    public DirtyListener dirtyListener;

    public RemoteAgoraTextureView(Context context) {
        super(context);
    }

    public RemoteAgoraTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void consumeByteArrayFrame(byte[] data, int format, int width, int height, int rotation, long timestamp) {
        super.consumeByteArrayFrame(data, format, width, height, rotation, timestamp);
    }

    @Override
    public void consumeByteBufferFrame(ByteBuffer buffer, int format, int width, int height, int rotation, long timestamp) {
        super.consumeByteBufferFrame(buffer, format, width, height, rotation, timestamp);
    }

    @Override
    public void consumeTextureFrame(int texId, int format, int width, int height, int rotation, long timestamp, float[] matrix) {
        this.textureId = texId;
        super.consumeTextureFrame(texId, format, width, height, rotation, timestamp, matrix);
        VideoRecordController controller = VideoRecordManager.getInstance().getVideoControllerByType(2);
        if (controller != null && this.getSurfaceTexture() != null) {
            // Recording starts only if the controller is neither recording nor stopped, so after a
            // stop, later frames don't restart it.
            if (!controller.isRecording() && !controller.hasStop()) {
                controller.startRecording(true, this.getSurfaceTexture(), textureId, false);
            } else if (controller.isRecording()) {
                controller.updateNextFram();
            }

        }
    }

    @Override
    public void onDispose() {
        setDisposed(true);
        super.onDispose();
    }

    @Override
    public boolean onStart() {
        // started is set even for a disposed view, and the listener runs before the superclass
        // start.
        setStarted(true);
        if (isDisposed()) {
            DirtyListener dirtyListener = getDirtyListener();
            if (dirtyListener != null) {
                dirtyListener.onDirty(this);
            }
        }
        return super.onStart();
    }

    @Override
    public void onStop() {
        setStarted(false);
        super.onStop();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture sfTexture, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture sfTexture) {

    }

    public boolean isStarted() {
        return started;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public DirtyListener getDirtyListener() {
        return dirtyListener;
    }

    public void setDirtyListener(DirtyListener dirtyListener) {
        this.dirtyListener = dirtyListener;
    }

    public boolean isDisposed() {
        return disposed;
    }

    public void setDisposed(boolean disposed) {
        this.disposed = disposed;
    }

    public interface DirtyListener {
        void onDirty(RemoteAgoraTextureView view);
    }

}
