/*
 * Sets up a surface-input video encoder tied to a muxer. It first rejects one device model. It
 * then tests MPEG-4 Part 2 by adding a track to a throwaway copy of the muxer, and switches to
 * H.264 if that fails. Codec creation is retried up to MAX_RETRY_TIMES times. The encoder is
 * enabled only if a codec was built, and the track index is left at -1.
 */
package io.agora.kit.media.record.core;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.view.Surface;

import androidx.annotation.RequiresApi;
import com.tendcloud.tenddata.TCAgent;

import io.agora.kit.media.analytics.Events;

import java.io.IOException;

@RequiresApi(18)
public class VideoEncoderCore extends AndroidEncoder {

    public static final String TAG = "VideoEncoderCore";
    public static final boolean VERBOSE = false;

    /**
     * Static and mutable: once switched to "video/avc", every later instance in the process starts
     * with H.264.
     */
    public static String MIME_TYPE = "video/mp4v-es"; // MPEG-4 Part 2, falls back to H.264
    public static final int FRAME_RATE = 10; // 10fps
    public static final int IFRAME_INTERVAL = 10; // 10 seconds between I-frames
    public static final float BPP = 0.25f;
    public static final int MAX_RETRY_TIMES = 50;

    public Surface mInputSurface;

    public VideoEncoderCore(int width, int height, int bitRate, Muxer muxer)
            throws IOException {
        mMuxer = muxer;
        mBufferInfo = new MediaCodec.BufferInfo();

        if(isNotSupportEncoder())//适配OPPO A33m
        {
            this.setEnable(false);
            mTrackIndex = -1;
            return;
        }

        MediaFormat format = initMediaFormat(MIME_TYPE, width, height);

        // Probing uses deepCopy so the caller's muxer never receives the test track; tryToAddTrack
        // releases the copy either way.
        if(!tryToAddTrack(mMuxer.deepCopy(), format))
        {
            MIME_TYPE = "video/avc";
            format = initMediaFormat(MIME_TYPE, width, height);
            if(!tryToAddTrack(mMuxer.deepCopy(), format))
            {
                TCAgent.onEvent(Events.sAppContext,"add_track_error_model", Build.MODEL);
                TCAgent.onEvent(Events.sAppContext,"add_track_error_version", String.valueOf(Build.VERSION.SDK_INT));
                this.setEnable(false);
                mTrackIndex = -1;
                return;
            }
        }

        for(int i=0;i<MAX_RETRY_TIMES;i++)
        {
            try {
                initEncoder(width, height);
                break;
            } catch (Throwable e) {
                e.printStackTrace();
                try {
                    if(mEncoder != null) {
                        mEncoder.release();
                    }
                    mEncoder = null;
                }catch (Throwable e2){
                    e2.printStackTrace();
                    mEncoder = null;
                }
            }
        }

        this.setEnable(mEncoder != null);
        mTrackIndex = -1;
    }

    private void initEncoder(int width, int height) {
        MediaFormat format = initMediaFormat(MIME_TYPE, width, height);

        // If creation throws, only MIME_TYPE changes. The configure call below then fails, and the
        // constructor's next retry builds an H.264 format and codec.
        try{
            mEncoder = MediaCodec.createEncoderByType(MIME_TYPE);
        }catch (Throwable e){
            MIME_TYPE = "video/avc";
        }

        // The order is required: configure, then createInputSurface, then start.
        mEncoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        mInputSurface = mEncoder.createInputSurface();
        mEncoder.start();
    }

    private MediaFormat initMediaFormat(String mimeType, int width, int height) {
        MediaFormat format = MediaFormat.createVideoFormat(mimeType, width, height);
        format.setInteger(MediaFormat.KEY_WIDTH, width);
        format.setInteger(MediaFormat.KEY_HEIGHT, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, calcBitRate(width, height));
        format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, IFRAME_INTERVAL);
        return format;
    }

    public static boolean isNotSupportEncoder()
    {
        return ("OPPO A33m".equals(Build.MODEL));
    }

    /**
     * Returns false when addTrack throws. The muxer passed in is released in every case, so
     * callers must pass a disposable copy.
     */
    private boolean tryToAddTrack(Muxer muxer, MediaFormat format) {
        boolean result = true;
        try {
            muxer.addTrack(format);
        } catch (Throwable e){
            e.printStackTrace();
            result = false;
        }finally {
            try {
                muxer.release();
            }catch (Throwable e){
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Returns the encoder's input surface.
     */
    public Surface getInputSurface() {
        return mInputSurface;
    }

    @Override
    public boolean isSurfaceInputEncoder() {
        return true;
    }

    private int calcBitRate(int width, int height) {
        // Scales BPP by frame rate and pixel count; for example, 1280x720 gives 0.25 * 10 * 1280 *
        // 720 = 2,304,000 bits per second.
        final int bitRate = (int) (BPP * FRAME_RATE * width * height);
        return bitRate;
    }
}
