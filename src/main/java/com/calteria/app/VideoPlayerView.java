package com.calteria.app;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;

/**
 * A view that plays one video source with a MediaPlayer. A source set before the view's surface
 * exists is prepared once the surface is there. reset() stops playback and takes the view out of
 * its parent, so it can be put into another page and given a new source.
 */
public class VideoPlayerView extends TextureView implements TextureView.SurfaceTextureListener {
    public static final String TAG = "VideoPlayerView";

    public MediaPlayer mediaPlayer;
    public Surface surface;
    public String dataSource;
    public PlayerListener playerListener;

    public VideoPlayerView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    public void setPlayerListener(PlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    /**
     * Prepares at once if the surface exists; otherwise onSurfaceTextureAvailable prepares it.
     */
    public void setVideoDataSource(String dataSource) {
        this.dataSource = dataSource;
        if (surface != null) {
            prepare();
        }
    }

    private void prepare() {
        // Drops any earlier player first, so the view never holds two.
        releasePlayer();
        if (dataSource == null) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setSurface(surface);
        mediaPlayer.setOnPreparedListener(mp -> {
            if (playerListener != null) {
                playerListener.onPrepared(mp);
            }
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && playerListener != null) {
                playerListener.onRender();
            }
            // Only the first rendered frame is reported. Returning false marks the info as not
            // handled.
            return false;
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            if (playerListener != null) {
                playerListener.onComplete();
            }
        });
        try {
            mediaPlayer.setDataSource(dataSource);
            // Preparation is asynchronous; playback can start only after onPrepared. A failure
            // here is only logged, and no listener is called.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Logger2.error(TAG, "prepare failed: " + e.getMessage());
        }
    }

    /**
     * Works only after onPrepared; before that, MediaPlayer rejects start.
     */
    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    /**
     * Keeps the surface, so the view can go into another page. The listener is cleared so the old
     * page hears nothing more.
     */
    public void reset() {
        releasePlayer();
        dataSource = null;
        playerListener = null;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /**
     * Also releases the surface; use this when the view will not be shown again.
     */
    public void destroy() {
        reset();
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        if (dataSource != null) {
            prepare();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The player goes first, since it draws into the surface released next.
        releasePlayer();
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // True lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
