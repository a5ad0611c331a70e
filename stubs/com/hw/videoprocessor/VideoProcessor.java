// Stand-in for the video processor: cuts a video by copying its samples in the time range into a new MP4, without re-encoding (so no compression or scaling).
package com.hw.videoprocessor;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;

import com.hw.videoprocessor.util.IErrorListner;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class VideoProcessor {
    /** The source's width and height, which a copy keeps; {0, 0} when unreadable. */
    public static int[] getScaleOutputWidthAndHeight(String path) {
        try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
            retriever.setDataSource(path);
            return new int[]{
                    Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)),
                    Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT))};
        } catch (Exception unreadable) {
            return new int[]{0, 0};
        }
    }

    /** Copies each track from the key frame at or before startMs up to endMs; each track's times start at 0. */
    public static void cutAndComPressVideo(Context context, String input, String output, int outWidth, int outHeight,
                                           int startMs, int endMs, IErrorListner listener) {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(input);
            muxer = new MediaMuxer(output, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int[] tracks = new int[extractor.getTrackCount()];
            long[] firstUs = new long[tracks.length];
            Arrays.fill(firstUs, -1);
            for (int i = 0; i < tracks.length; i++) {
                extractor.selectTrack(i);
                tracks[i] = muxer.addTrack(extractor.getTrackFormat(i));
            }
            muxer.start();
            extractor.seekTo(startMs * 1000L, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            ByteBuffer buffer = ByteBuffer.allocate(4 << 20);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int track;
            while ((track = extractor.getSampleTrackIndex()) >= 0 && extractor.getSampleTime() <= endMs * 1000L) {
                if (firstUs[track] < 0) {
                    firstUs[track] = extractor.getSampleTime();
                }
                int size = extractor.readSampleData(buffer, 0);
                if (size < 0) {
                    // no more samples (an extractor may still name the track)
                    break;
                }
                boolean key = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0;
                info.set(0, size, extractor.getSampleTime() - firstUs[track],
                        key ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
                muxer.writeSampleData(tracks[track], buffer, info);
                extractor.advance();
            }
            muxer.stop();
        } catch (Exception e) {
            if (listener != null) {
                listener.onError(e);
            }
        } finally {
            extractor.release();
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (IllegalStateException alreadyFailed) {
                    // the error was reported above
                }
            }
        }
    }
}
