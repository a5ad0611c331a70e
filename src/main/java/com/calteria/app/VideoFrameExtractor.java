/*
 * Pulls frames from a video file with MediaMetadataRetriever, scales each one to a target width,
 * and posts each result to a Handler as message 0. The result is a FrameResult that carries the
 * bitmap and its time. The extract methods run synchronously on the calling thread. They check the
 * volatile stopped flag before each frame, so stop can be called from another thread. stopped is
 * never cleared, so after stop every later extraction returns without grabbing a frame.
 */
package com.calteria.app;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;

public class VideoFrameExtractor {

	public Handler handler;
	
	public int width;
	public int height;
	
	public volatile boolean stopped;
	
	public VideoFrameExtractor(int width, int height, Handler handler) {
		this.handler = handler;
		this.width = width;
		this.height = height;
	}
	
	/**
	 * Extracts the sync frame closest to given time and scales it.
	 */
	private Bitmap grabFrame(MediaMetadataRetriever mmr, long timeMs) {
		long start = System.currentTimeMillis();
		// The time is given in milliseconds and converted to microseconds; CLOSEST_SYNC returns
		// the nearest key frame, not the exact time.
		Bitmap tempBitmap = mmr.getFrameAtTime(timeMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
		Log.d("asdfasfd","time ： " +(System.currentTimeMillis()-start));
		if (tempBitmap != null)
			return scaleBitmap(tempBitmap);
		return null;
	}

	/**
	 * Scales given Bitmap proportionally to the defined width.
	 */
	private Bitmap scaleBitmap(Bitmap bitMap){
		if(bitMap==null)
			return null;
		int bitmapWidth = bitMap.getWidth();
		int bitmapHieght = bitMap.getHeight();
		// Scales uniformly from the width alone: with width 320, a 1280x720 frame gets a scale of
		// 0.25 and becomes 320x180.
		float scale = width*1.0f/bitmapWidth;
		Matrix matrix = new Matrix();
		matrix.postScale(scale,scale);
		Bitmap retBitmap = Bitmap.createBitmap(bitMap, 0, 0, bitmapWidth, bitmapHieght, matrix, true);
		// The full-size source is recycled after copying, so callers receive only the scaled
		// bitmap.
		if (!bitMap.isRecycled()) {
			bitMap.recycle();
		}
		return retBitmap;
	}
	
	/**
	 * Posts result back to handler.
	 */
	private void postFrame(Bitmap bitmap, long timeMs){
		// Sent even when the bitmap is null, so a receiver must handle a missing frame.
		FrameResult result = new FrameResult();
		result.bitmap = bitmap;
		result.time = timeMs;
		Message message = handler.obtainMessage(0);
		message.obj = result;
		handler.sendMessage(message);
	}
	
	/**
	 * Extracts the frame at the given time numFrames times.
	 */
	public void extractFrames(String videoPath, long timeMs, int numFrames) throws IOException {
		MediaMetadataRetriever mmr = new MediaMetadataRetriever();
		mmr.setDataSource(videoPath);
		for (int i = 0; i < numFrames; i++) {
			if (stopped) {
				Log.d("ExtractFrame", "-------ok-stop-stop-->>>>>>>>>");
				mmr.release();
				break;
			}
			// Each pass fetches the same time, so this posts numFrames results of the same frame
			// time.
			Bitmap bitmap = grabFrame(mmr, timeMs);
			postFrame(bitmap, timeMs);
		}
		mmr.release();
	}

	/**
	 * Extracts frames from given video from startTimeMs to endTimeMs. Frames are extracted at
	 * equal time intervals.
	 */
	public void extractFramesBetween(String videoPath, long startTimeMs, long endTimeMs,
			int numberOfFrames) throws IOException {
		MediaMetadataRetriever mmr = new MediaMetadataRetriever();
		mmr.setDataSource(videoPath);
		long maxN = numberOfFrames - 1;
		// Uses integer division over numberOfFrames-1 gaps: from 0 to 10000 with 5 frames, the
		// increment is 2500.
		long timeIncrement = (endTimeMs - startTimeMs) / maxN;
		for (int i = 0; i < numberOfFrames; i++) {
			if (stopped) {
				Log.d("ExtractFrame", "-------ok-stop-stop-->>>>>>>>>");
				mmr.release();
				break;
			}
			long currentTimeMs = startTimeMs + i * timeIncrement;
			if (i == maxN) {
				// When frames are more than a second apart, the last one is taken 800 ms before
				// the end (9200 in the example above); otherwise it is taken exactly at endTimeMs.
				if (timeIncrement > 1000) {
					currentTimeMs = endTimeMs - 800;
					Bitmap bitmap = grabFrame(mmr, currentTimeMs);
					postFrame(bitmap, currentTimeMs);
				} else {
					Bitmap bitmap = grabFrame(mmr, endTimeMs);
					postFrame(bitmap, endTimeMs);
				}

			} else {
				Bitmap bitmap = grabFrame(mmr, currentTimeMs);
				postFrame(bitmap, currentTimeMs);
			}

		}
		mmr.release();
	}
	
	/**
	 * Stops the extraction process.
	 */
	public void stop(){
		stopped = true;
	}

}
