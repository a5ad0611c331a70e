/*
 * Lets the user pick a video, previews it on a looping player, and lets them choose a clip of 3 to
 * 20 seconds on a scrollable strip of frame thumbnails under a two-thumb range bar. After a video
 * is picked, initVideo checks and measures it and builds the strip and range bar, and the player
 * is created only once the surface exists. Range-bar drags and strip scrolls both write the shared
 * window selectedStartMs/selectedEndMs (range value plus scrollOffsetMs) and seek the player. A
 * once-a-second runnable and a ValueAnimator loop playback and a position marker inside that
 * window. Saving grabs the start frame, cuts and compresses the clip in the background, uploads
 * video and frame in parallel, and posts a finish event once both upload callbacks have arrived.
 */
package com.android.video.cut;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import android.os.AsyncTask;
import com.melvalia.common.bindviews.activityviews.VideoCutView;
import com.hw.videoprocessor.VideoProcessor;
import com.hw.videoprocessor.util.IErrorListner;
import com.calteria.app.AdManager;
import com.calteria.app.AdSettings;
import com.calteria.app.AnalyticsHelper;
import com.calteria.app.AppContext;
import com.calteria.app.R;
import com.calteria.app.BaseActivity;
import com.calteria.app.BitmapUtils;
import com.calteria.app.CutTask;
import com.calteria.app.DensityUtils;
import com.calteria.app.DialogUtils;
import org.greenrobot.eventbus.EventBus;
import com.calteria.app.FileUtils;
import com.calteria.app.FrameResult;
import com.calteria.app.FrameThumbnailThread;
import com.calteria.app.Logger2;
import androidx.annotation.Nullable;
import com.calteria.app.RangeSeekBar2;
import com.calteria.app.MatchRepository;
import com.calteria.app.ImageFileUtils;
import com.calteria.app.ThumbnailAdapter;
import com.calteria.app.UriUtils;
import com.calteria.app.VideoFrameSource;
import com.calteria.app.VideoParseFailEvent;
import com.calteria.app.VideoCutFinishEvent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VideoCutActivity extends BaseActivity<VideoCutView>
        implements SurfaceHolder.Callback {

    public static final String TAG = "VideoCutActivity";
    /**
     * Shortest allowed clip and shortest accepted video in ms; initVideo rejects shorter sources
     * and the range bar is told not to let its thumbs close tighter than this.
     */
    public static final long MIN_CLIP_MS = 3_000;
    /**
     * Longest clip in ms; a video longer than this gets a range bar fixed at 0..20000 over one
     * screen of a wider, scrollable thumbnail strip.
     */
    public static final long MAX_CLIP_MS = 20_000;
    /**
     * Videos over 300000 ms (five minutes) are rejected by initVideo.
     */
    public static final long MAX_VIDEO_MS = 5 * 60_000;

    /**
     * Left and right inset of the timeline in pixels, resolved once when the class loads; the
     * scroll listener treats a computed scroll of -SIDE_PADDING as the strip's leftmost position.
     */
    public static final int SIDE_PADDING =
            DensityUtils.dpToPx(AppContext.getContext(), 15.0f);
    /**
     * Number of thumbnails that fill timelineWidth; every thumbnail is timelineWidth / 20 wide, so
     * for long videos one screen of strip covers MAX_CLIP_MS.
     */
    public static final int SEGMENT_COUNT = 20;

    public MediaPlayer mediaPlayer;
    /**
     * Read from EXTRA_POSITION (-1 when absent) and handed back unchanged inside the CutTask.
     */
    public int videoPosition;
    public long videoDurationMs;
    /**
     * Start and end of the chosen clip in absolute video milliseconds; used for seeking, looping,
     * the marker and the cut itself.
     */
    public long selectedStartMs;
    public long selectedEndMs;
    /**
     * Milliseconds of video scrolled off the left edge of the strip; the range bar's values are
     * relative to the visible screen, so this is added to them.
     */
    public long scrollOffsetMs = 0;
    public ValueAnimator progressAnimator;

    public RangeSeekBar2 rangeBar;
    public String sourcePath;
    public VideoFrameSource videoInfo;
    /**
     * Request code for the video picker, matched in onActivityResult.
     */
    public final int initialValue = 1;
    /**
     * Set in initViews before the picker opens; initVideo and all thumbnail sizing depend on it.
     */
    public int timelineWidth;

    public String outputPath;
    public String firstFramePath;
    public String videoUrl;
    public String imageUrl;
    public ThumbnailAdapter thumbnailAdapter;
    /**
     * Makes only the first surfaceCreated create and prepare a player.
     */
    public boolean needPlayerSetup = true;
    public Dialog loadingDialog;

    /**
     * Counts upload callbacks; once it exceeds 1, both the video and the image result have
     * arrived.
     */
    public long uploadDoneCount;
    /**
     * Marker scale in pixels per millisecond, fixed in initVideo from the initial window length.
     */
    public float pixelsPerMs;
    /**
     * True while a drag or scroll is under way, which stops onSeekComplete from restarting
     * playback; false lets the next completed seek resume it.
     */
    public boolean isPlaying = false;

    public final RangeSeekBar2.RangeChangeListener rangeChangeListener =
            new RangeSeekBar2.RangeChangeListener() {
                @Override
                public void onRangeChanged(RangeSeekBar2 seekBar, long leftValue,
                                           long rightValue,
                                           int action,
                                           boolean isMin,
                                           RangeSeekBar2.Thumb pressedThumb) {

                    // Range values are relative to the visible strip, so the offset turns them
                    // into absolute positions, e.g. left 2000 with 15000 scrolled off gives 17000.
                    selectedStartMs = leftValue + scrollOffsetMs;
                    selectedEndMs = rightValue + scrollOffsetMs;

                    Logger2.debug(TAG, "-----leftProgress----->>>>>>" + selectedStartMs);
                    Logger2.debug(TAG, "-----rightProgress----->>>>>>" + selectedEndMs);
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            Logger2.debug(TAG, "-----ACTION_DOWN---->>>>>>");
                            // A touch on either thumb pauses playback and hides the marker.
                            isPlaying = false;
                            pausePlayback();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            Logger2.debug(TAG, "-----ACTION_MOVE---->>>>>>");
                            // Marks a drag in progress so the seeks below do not restart playback;
                            // the preview follows whichever thumb is being moved.
                            isPlaying = true;
                            mediaPlayer.seekTo(pressedThumb == RangeSeekBar2.Thumb.MIN ? (int) selectedStartMs : (int) selectedEndMs);
                            break;
                        case MotionEvent.ACTION_UP:
                            Logger2.debug(TAG, "-----ACTION_UP--leftProgress--->>>>>>" + selectedStartMs);
                            // Clearing the flag before this seek lets onSeekComplete restart
                            // playback from the new start of the window.
                            isPlaying = false;
                            mediaPlayer.seekTo((int) selectedStartMs);
                            break;
                    }
                }
            };


    // ======================== 滚动 ====================================
    public boolean isScrolling;
    /**
     * System minimum movement in pixels before a scroll counts, read in initVideo.
     */
    public int touchSlop;
    /**
     * Milliseconds of video per pixel of strip width, set in initVideo.
     */
    public float msPerPixel;
    /**
     * Last scroll position that passed the touch slop; small moves are measured from it.
     */
    public int scrollX;

    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            isPlaying = false;
            int computedScrollX = computeScrollX();
            //只有大于系统的触屏判定距离就才进行滑动
            if (Math.abs(scrollX - computedScrollX) < touchSlop) {
                // Moves smaller than the slop leave scrollX unchanged, so several small moves add
                // up until together they pass the slop.
                isScrolling = false;
            } else {
                isScrolling = true;
                Logger2.debug(TAG, "-------scrollX:>>>>>" + computedScrollX);
                // At the leftmost position the offset is zero and the window is just the range
                // bar's own values.
                if (computedScrollX == -SIDE_PADDING) {
                    scrollOffsetMs = 0;
                    selectedStartMs = rangeBar.getSelectedMinValue();
                    selectedEndMs = rangeBar.getSelectedMaxValue();
                } else {
                    pausePlayback();
                    isPlaying = true;
                    // Pixels scrolled past the start times msPerPixel, e.g. 50 ms/px with
                    // SIDE_PADDING 45 and a computed scroll of 155 gives 50 * 200 = 10000 ms.
                    scrollOffsetMs = (long) (msPerPixel * (SIDE_PADDING + computedScrollX));
                    Logger2.debug(TAG, "-------scrollPos:>>>>>" + scrollOffsetMs);
                    selectedStartMs = rangeBar.getSelectedMinValue() + scrollOffsetMs;
                    selectedEndMs = rangeBar.getSelectedMaxValue() + scrollOffsetMs;
                    Logger2.debug(TAG, "-------leftProgress:>>>>>" + selectedStartMs);
                    // isPlaying is true here, so this seek does not restart playback while the
                    // strip moves.
                    mediaPlayer.seekTo((int) selectedStartMs);

                }
                scrollX = computedScrollX;
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            Logger2.debug(TAG, "-------newState:>>>>>" + newState);
            // When scrolling stops the flag clears, so the next completed seek resumes playback.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                //停止滚动
                isPlaying = false;
            } else {
                //开始滚动
                isPlaying = true;
                // Pauses only when the last onScrolled passed the touch slop.
                if (isScrolling) {
                    pausePlayback();
                }
            }
        }
    };

    //===================== 缩略图  ==============================
    private int computeScrollX() {
        // Derives the strip's horizontal scroll from the first visible thumbnail: its index times
        // its width minus its left edge, e.g. index 3, width 20, left -5 gives 65. Needs
        // equal-width items and at least one visible item.
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.mRecyclerView.getLayoutManager();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleView = layoutManager.findViewByPosition(firstVisibleItemPosition);
        int itemWidth = firstVisibleView.getWidth();
        return firstVisibleItemPosition * itemWidth - firstVisibleView.getLeft();
    }

    /**
     * Thumbnail workers started by buildThumbnails, kept so onDestroy can cancel them.
     */
    public ArrayList<FrameThumbnailThread> threads = new ArrayList<>();

    private static final int MSG_THUMBNAIL = 0;

    /**
     * Created with the activity on the main thread, so thumbnails sent by worker threads are
     * handled on the UI thread.
     */
    public final MainHandler mainHandler = new MainHandler(this);


    /**
     * Static and holding only a weak reference, so queued thumbnail messages do not keep a
     * finished activity alive.
     */
    public static class MainHandler extends Handler {
        public final WeakReference<VideoCutActivity> activityRef;

        public MainHandler(VideoCutActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoCutActivity activity = activityRef.get();
            // Messages arriving after the activity is gone are dropped.
            if (activity == null)
                return;
            if (msg.what == MSG_THUMBNAIL) {
                // Thumbnails arriving before the adapter exists are dropped.
                if (activity.thumbnailAdapter == null)
                    return;
                FrameResult frameResult = (FrameResult) msg.obj;
                // Hands the decoded frame to the adapter, which puts it in the strip in place of a
                // placeholder.
                activity.thumbnailAdapter.replaceItem(frameResult);
            }
        }
    }


    private String createOutputPath() {
        // Output goes to a video_cut folder on external storage, named by the current time to the
        // second; the path is also kept in outputPath for onCutResult and for deletion in
        // onDestroy.
        String outputDir = Environment.getExternalStorageDirectory() + File.separator + "video_cut";
        outputPath = outputDir + File.separator + new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.US).format(new Date()) + ".mp4";
        FileUtils.createParentDirs(outputPath);
        return outputPath;
    }

    /**
     * Main-thread handler that runs the once-a-second loop check.
     */
    public Handler handler = new Handler();
    /**
     * Reposts itself every second for as long as a player exists, so it stops only through
     * removeCallbacks.
     */
    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null) {
                onPlaybackReachedEnd();
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Loops the selection: once the player reaches selectedEndMs it jumps back to selectedStartMs
     * and restarts the marker from the window's start. Checked only as often as progressRunnable
     * runs.
     */
    private void onPlaybackReachedEnd() {
        if (mediaPlayer == null) return;
        long currentPosition = mediaPlayer.getCurrentPosition();
        if (currentPosition >= selectedEndMs) {
            mediaPlayer.seekTo((int) selectedStartMs);
            binding.mIvPosition.clearAnimation();
            if (progressAnimator != null && progressAnimator.isRunning()) {
                progressAnimator.cancel();
            }
            animateIndicator();
        }
    }

    private void startPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
            // Any running marker animation is cancelled first so two animators never move the
            // marker at once.
            binding.mIvPosition.clearAnimation();
            if (progressAnimator != null && progressAnimator.isRunning()) {
                progressAnimator.cancel();
            }
            animateIndicator();
            // Removing before posting keeps a single polling chain even when playback is restarted
            // repeatedly.
            handler.removeCallbacks(progressRunnable);
            handler.post(progressRunnable);
        }
    }

    /**
     * Stops playback, the loop polling and the marker; animateIndicator makes the marker visible
     * again on the next start.
     */
    private void pausePlayback() {
        if (mediaPlayer == null) return;
        isPlaying = false;
        // The polling is removed only when the player was actually playing.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            handler.removeCallbacks(progressRunnable);
        }
        Logger2.debug(TAG, "----videoPause----->>>>>>>");
        if (binding.mIvPosition.getVisibility() == View.VISIBLE) {
            binding.mIvPosition.setVisibility(View.GONE);
        }
        binding.mIvPosition.clearAnimation();
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
    }


    /**
     * Called from the cut's error callback and from onPostExecute; posts to the UI thread. Success
     * needs both the flag and an existing output file, then uploads begin; otherwise the dialog
     * closes, an error toast shows and the screen finishes.
     */
    private void onCutResult(Boolean success) {
        if (binding.mRecyclerView != null)
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (success && new File(outputPath).exists()) {
                        Logger2.debug(TAG, "视频剪成功，输出文件为 ： " + outputPath);
                        Logger2.debug(TAG, "开始上传视频 到自己服务器： " + outputPath);
                        uploadCutResults(new File(outputPath), new File(firstFramePath));
                    } else {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        Toast.makeText(AppContext.getContext(),
                                R.string.text_error, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            });
    }

    /**
     * Starts the video upload and the cover-image upload on a cached pool so both run in parallel;
     * each callback reports to onUploadResult, which acts only after the second one arrives.
     */
    private void uploadCutResults(File videoFile, File firstFrameFile) {
        // Reset before either upload starts so the count reaches 2 only for this pair.
        uploadDoneCount = 0;
        long loadStartTime = System.currentTimeMillis();
        ExecutorService singleThreadPool = Executors.newCachedThreadPool();
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                MatchRepository.uploadCutVideo(videoFile, new MatchRepository.ResultCallback2<String>() {
                    @Override
                    public void onResult(boolean isSuccess, @Nullable String data) {
                        Logger2.debug(TAG, "上传视频是否成功： " + isSuccess + "  data : " + data);
                        Logger2.debug(TAG, "上传视频 到自己服务器总耗时 ： " + (System.currentTimeMillis() - loadStartTime));
                        // The URL is judged later in onUploadResult by whether it is empty.
                        onUploadResult(true, data);
                    }
                });
            }
        });
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                MatchRepository.uploadChatImage(firstFrameFile, new MatchRepository.ResultCallback2<String>() {
                    @Override
                    public void onResult(boolean isSuccess, @Nullable String data) {
                        Logger2.debug(TAG, "上传第一张图片是否成功： " + isSuccess + "  data : " + data);
                        Logger2.debug(TAG, "上传第一张图片 到自己服务器总耗时 ： " + (System.currentTimeMillis() - loadStartTime));
                        onUploadResult(false, data);
                    }
                });
            }
        });
    }

    /**
     * Collects the two upload results. On the second call it dismisses the dialog and, when both
     * URLs are non-empty, posts a VideoCutFinishEvent carrying them and videoPosition; it finishes
     * the screen either way.
     */
    private void onUploadResult(boolean isVideo, String url) {
        if (binding.mRecyclerView != null) {
            if (isVideo) {
                uploadDoneCount += 1;
                videoUrl = url;
            } else {
                uploadDoneCount += 1;
                imageUrl = url;
            }
            if (uploadDoneCount > 1) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (TextUtils.isEmpty(videoUrl) || TextUtils.isEmpty(imageUrl)) {
                    Toast.makeText(getApplicationContext(),
                            R.string.net_error_tip, Toast.LENGTH_SHORT).show();
                } else {
                    CutTask task = new CutTask(videoUrl,
                            imageUrl,
                            videoPosition);
                    EventBus.getDefault().post(new VideoCutFinishEvent(task));
                }
                finish();
            }

        }
    }

    /**
     * Opens the source, rejects lengths outside 3 s to 5 min, sizes the strip and range bar,
     * starts thumbnail extraction and seeds the selection. Returns false with videoInfo null when
     * the source cannot be opened, or with videoInfo set when the length is out of range;
     * onActivityResult uses that to pick its message.
     */
    private boolean initVideo(String path) {
        //1. 创建VideoInfo
        try {
            videoInfo = new VideoFrameSource(path);
        } catch (Exception e) {
            e.printStackTrace();
            videoInfo = null;
            return false;
        }
        // The duration arrives as a string of milliseconds; a non-numeric value throws here.
        videoDurationMs = Long.parseLong(videoInfo.getDuration());
        if (videoDurationMs < MIN_CLIP_MS || videoDurationMs > MAX_VIDEO_MS) {
            return false;
        }


        touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        // 检查是否需要动态计算段数
        boolean isDynamicSegments = false;
        int dynamicSegments = SEGMENT_COUNT;
        int dynamicDisplayWidth = timelineWidth;
        if (videoDurationMs > MAX_CLIP_MS) {
            isDynamicSegments = true;
            // 动态计算: (视频时长/20秒) * 20段
            dynamicSegments = (int) ((videoDurationMs * 1.0f / MAX_CLIP_MS) * SEGMENT_COUNT);
            //段宽
            int dynamicSectionWidth = (int) timelineWidth / SEGMENT_COUNT;
            // Thumbnails keep their one-screen width, so the strip grows to segments *
            // (timelineWidth / 20) pixels and scrolls.
            dynamicDisplayWidth = dynamicSectionWidth * dynamicSegments;
        }
        setupThumbnailList(dynamicSegments);
        if (isDynamicSegments) {
            //固定20秒
            rangeBar = new RangeSeekBar2(this, 0L, MAX_CLIP_MS);
            rangeBar.setSelectedMinValue(0L);
            rangeBar.setSelectedMaxValue(MAX_CLIP_MS);
        } else {
            //少于或等于20秒
            rangeBar = new RangeSeekBar2(this, 0L, videoDurationMs);
            rangeBar.setSelectedMinValue(0L);
            rangeBar.setSelectedMaxValue(videoDurationMs);
        }

        rangeBar.setMin_cut_time(MIN_CLIP_MS);        // 3秒起
        rangeBar.setNotifyWhileDragging(true);
        rangeBar.setOnRangeSeekBarChangeListener(rangeChangeListener);
        binding.seekBarLayout.addView(rangeBar);

        // e.g. 60000 ms over a 1200 px strip gives 50 ms per pixel; for short videos the strip is
        // just timelineWidth.
        msPerPixel = videoDurationMs * 1.0f / dynamicDisplayWidth * 1.0f;
        buildThumbnails(path, 0, videoDurationMs, dynamicSegments);
        selectedStartMs = 0;
        if (isDynamicSegments) {
            selectedEndMs = MAX_CLIP_MS;
        } else {
            selectedEndMs = videoDurationMs;
        }
        // Pixels per ms over the bar's full span, e.g. 400 px / 20000 ms = 0.02; the value is not
        // recomputed when the thumbs later move.
        pixelsPerMs = timelineWidth * 1.0f / (selectedEndMs - selectedStartMs);
        return true;
    }


    /**
     * Fills the strip with empty placeholders that arriving thumbnails replace; the layout
     * manager, adapter and scroll listener are installed only the first time.
     */
    private void setupThumbnailList(int sections) {
        ArrayList<FrameResult> thumbnailList = new ArrayList<>(sections);
        for (int i = 0; i < sections; i++) {
            thumbnailList.add(new FrameResult());
        }
        if (thumbnailAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            binding.mRecyclerView.setLayoutManager(layoutManager);
            thumbnailAdapter = new ThumbnailAdapter(this, thumbnailList, timelineWidth / SEGMENT_COUNT);
            binding.mRecyclerView.setAdapter(thumbnailAdapter);
            binding.mRecyclerView.addOnScrollListener(scrollListener);
        }
    }

    /**
     * Spreads sample times evenly from scrollPosition to rightMs and deals them round-robin to
     * four worker threads; each thread sends its frames back through mainHandler.
     */
    private void buildThumbnails(String videoPath, long scrollPosition, long rightMs, int sections) {
        int sectionWidth = timelineWidth / SEGMENT_COUNT;
        int targetHeight = DensityUtils.dpToPx(AppContext.getContext(), 49.0f);

        ArrayList<FrameResult.ThumbnailPoint> extractTasks1 = new ArrayList<>();
        ArrayList<FrameResult.ThumbnailPoint> extractTasks2 = new ArrayList<>();
        ArrayList<FrameResult.ThumbnailPoint> extractTasks3 = new ArrayList<>();
        ArrayList<FrameResult.ThumbnailPoint> extractTasks4 = new ArrayList<>();

        // Integer spacing over sections - 1 gaps, e.g. 0 to 60000 over 60 sections gives 60000 /
        // 59 = 1016 ms.
        long timeInterval = (rightMs - scrollPosition) / (sections - 1);
        for (int j = 0; j < sections; j++) {
            // Sample time in milliseconds for thumbnail j.
            long mextractTasksUs = scrollPosition + j * timeInterval;
            if (j == sections - 1) {
                // The last sample sits 800 ms before the end when the spacing exceeds 1000 ms,
                // e.g. 59200 for 60000 ms; with tighter spacing, as in 3000 ms over 19 gaps (157),
                // it is the exact end.
                mextractTasksUs = timeInterval > 1000 ? rightMs - 800 : rightMs;
            }
            // Index mod 4 picks the worker list, e.g. j = 5 goes to the second list.
            int i = j % 4;
            FrameResult.ThumbnailPoint point = new FrameResult.ThumbnailPoint(j, mextractTasksUs);
            if (i == 0) {
                extractTasks1.add(point);
            } else if (i == 1) {
                extractTasks2.add(point);
            } else if (i == 2) {
                extractTasks3.add(point);
            } else {
                extractTasks4.add(point);
            }
        }

        FrameThumbnailThread thread1 = new FrameThumbnailThread(sectionWidth, targetHeight,
                mainHandler, videoPath, extractTasks1);
        thread1.start();
        threads.add(thread1);

        FrameThumbnailThread thread2 = new FrameThumbnailThread(sectionWidth, targetHeight,
                mainHandler, videoPath, extractTasks2);
        thread2.start();
        threads.add(thread2);

        FrameThumbnailThread thread3 = new FrameThumbnailThread(sectionWidth, targetHeight,
                mainHandler, videoPath, extractTasks3);
        thread3.start();
        threads.add(thread3);

        FrameThumbnailThread thread4 = new FrameThumbnailThread(sectionWidth, targetHeight,
                mainHandler, videoPath, extractTasks4);
        thread4.start();
        threads.add(thread4);

    }


    /**
     * Shows a loading dialog, stops thumbnail delivery, the loop polling and the player, then in
     * an AsyncTask saves the start frame and cuts and compresses selectedStartMs..selectedEndMs to
     * a new file.
     */
    private void startCutting() {
        loadingDialog = DialogUtils.showFullscreenLoadingDialog(this, false,
                false,
                "cutting... please wait!");
        // Pending thumbnail messages are dropped.
        mainHandler.removeCallbacksAndMessages(null);

        handler.removeCallbacksAndMessages(null);
        handler.removeCallbacks(progressRunnable);

        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }

        new AsyncTask<Void, Void, Boolean>() {
            // Set by the error listener so onPostExecute does not report a second result after
            // onError already did.
            private volatile boolean cutFailed;

            @Override
            public Boolean doInBackground(Void... params) {
                try {
                    //保存第一帧图片
                    Logger2.debug(TAG, "开始保存第一帧图片 : ");
                    long startTime = System.currentTimeMillis();
                    // The frame at the clip's start becomes the cover image uploaded with the
                    // video.
                    Bitmap frame = videoInfo.getFrame(selectedStartMs);
                    saveFirstFrameImage(frame);
                    Logger2.debug(TAG, "保存第一帧图片完成 耗时: " + (System.currentTimeMillis() - startTime));
                    if (frame != null && !frame.isRecycled()) {
                        frame.recycle();
                    }

                    //开始剪切和压缩
                    int[] scaleOutputWidthAndHeight = VideoProcessor.getScaleOutputWidthAndHeight(sourcePath);

                    startTime = System.currentTimeMillis();
                    String outPath = createOutputPath();
                    Logger2.debug(TAG, "开始裁剪和压缩视频 : ");
                    // The selection is passed as int milliseconds.
                    VideoProcessor.cutAndComPressVideo(getApplicationContext(),
                            sourcePath, outPath,
                            scaleOutputWidthAndHeight[0],
                            scaleOutputWidthAndHeight[1],
                            (int) selectedStartMs,
                            (int) selectedEndMs,
                            new IErrorListner() {
                                @Override
                                public void onError(Exception e) {
                                    Logger2.debug(TAG, "裁剪异常 Exception : " + (e == null ? " " : e.getMessage()));
                                    AnalyticsHelper.onEventWithLabel(AppContext.getContext(), "video_cut_error", e == null ? " " : e.getMessage());
                                    cutFailed = true;
                                    onCutResult(false);
                                }
                            });
                    Logger2.debug(TAG, "裁剪和压缩花费  耗时 : " + (System.currentTimeMillis() - startTime));
                    // True whenever the call returns; failures inside it are reported through
                    // onError.
                    return true;
                } catch (Exception e) {
                    // Any exception from frame capture, saving or cutting yields false.
                    return false;
                }
            }

            @Override
            public void onPostExecute(Boolean success) {
                if (!cutFailed) {
                    onCutResult(success);
                }
                super.onPostExecute(success);
            }
        }.execute();
    }

    /**
     * Shrinks frames wider than a third of the screen's short side, keeping the aspect ratio, e.g.
     * shortSidePixels 1080 gives 360, so 1920x1080 becomes 360x202. Stores the path in
     * firstFramePath for upload and later deletion.
     */
    private String saveFirstFrameImage(Bitmap curBitmap) {
        float scaleMaxSize = 1.0f / 3.0f;
        int maxSize = (int) (ImageFileUtils.shortSidePixels * 1.0f * scaleMaxSize);
        if (curBitmap.getWidth() > maxSize) {
            curBitmap = BitmapUtils.scale(curBitmap, maxSize,
                    (int) (curBitmap.getHeight() * 1.0f * (maxSize * 1.0f / curBitmap.getWidth())));
        }
        String firstFrameDir = Environment.getExternalStorageDirectory() +
                File.separator + "video_cut" + File.separator + "firstFrame";
        firstFramePath = BitmapUtils.saveBitmap(curBitmap,
                firstFrameDir,
                new SimpleDateFormat("yyyyMMdd_HHmmss",
                        Locale.US).format(new Date()) + ".jpg");
        return firstFramePath;
    }

    /**
     * Opens the system document picker for videos; the choice returns in onActivityResult under
     * request code initialValue.
     */
    private void pickVideo() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("video/*");
        startActivityForResult(intent, initialValue);
    }

    /**
     * The player is not created here; preparePlayer runs from surfaceCreated once the surface
     * exists.
     */
    private void setupSurface() {
        binding.surfaceView.setZOrderOnTop(false);
        binding.surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        binding.surfaceView.getHolder().addCallback(this);
    }

    /**
     * Prepares asynchronously; when ready, the surface is sized to the video's aspect ratio and
     * playback starts at position 0.
     */
    private void preparePlayer(SurfaceHolder holder) {
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(sourcePath);
            mediaPlayer.setLooping(true);
            mediaPlayer.setDisplay(holder);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    ViewGroup.LayoutParams layoutParams = binding.surfaceView.getLayoutParams();
                    int videoWidth = mp.getVideoWidth();
                    int videoHeight = mp.getVideoHeight();
                    // Fits the video inside mRlVideo, e.g. 1920x1080 (ratio 1.78) in a 1080x1200
                    // box is relatively wider, so it becomes 1080 wide and 607 tall.
                    float ratio = videoWidth * 1f / videoHeight;
                    int mWidth = binding.mRlVideo.getWidth();
                    int mHeight = binding.mRlVideo.getHeight();
                    if (ratio > mWidth * 1f / mHeight) {
                        layoutParams.width = mWidth;
                        layoutParams.height = (int) (mWidth * 1f / ratio);
                    } else {
                        layoutParams.height = mHeight;
                        layoutParams.width = (int) (mHeight * ratio);
                    }
                    binding.surfaceView.setLayoutParams(layoutParams);
                    startPlayback();
                    // Registered after the first start; after any later seek, playback resumes
                    // unless a drag or scroll is under way.
                    mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                        @Override
                        public void onSeekComplete(MediaPlayer mp) {
                            if (!isPlaying) {
                                startPlayback();
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the marker linearly across the visible window for its length in ms, e.g. window 17000
     * to 27000 with offset 15000 at 0.02 px/ms moves from SIDE_PADDING + 40 to SIDE_PADDING + 240
     * over 10000 ms.
     */
    private void animateIndicator() {
        if (binding.mIvPosition.getVisibility() == View.GONE) {
            binding.mIvPosition.setVisibility(View.VISIBLE);
        }
        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.mIvPosition.getLayoutParams();
        int startX = (int) (SIDE_PADDING + (selectedStartMs - scrollOffsetMs) * pixelsPerMs);
        int endX = (int) (SIDE_PADDING + (selectedEndMs - scrollOffsetMs) * pixelsPerMs);

        // The offsets cancel, so the duration is selectedEndMs - selectedStartMs.
        progressAnimator = ValueAnimator.ofInt(startX, endX).setDuration(selectedEndMs - scrollOffsetMs - (selectedStartMs - scrollOffsetMs));
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (binding.mIvPosition != null) {
                    params.leftMargin = (int) animation.getAnimatedValue();
                    binding.mIvPosition.setLayoutParams(params);
                }
            }
        });
        progressAnimator.start();
    }

    @Override
    public VideoCutView createBinding(View contentView, View.OnClickListener clickProxy) {
        return new VideoCutView(contentView, clickProxy);
    }

    @Override
    public void initViews() {
        videoPosition = getIntent().getIntExtra(EXTRA_POSITION, -1);
        // Must be set before pickVideo, since initVideo sizes everything from it.
        timelineWidth = ImageFileUtils.shortSidePixels - SIDE_PADDING * 2;
        pickVideo();
    }


    /**
     * Preloads an ad, then opens this screen carrying the caller's position, which comes back in
     * the CutTask.
     */
    public static void launch(Activity activity, int position) {
        AdManager.getInstance().loadAd();
        Intent intent = new Intent(activity, VideoCutActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(EXTRA_POSITION, position);
        activity.startActivity(intent);
    }

    public static final String EXTRA_POSITION = "extra_video_position";

    @Override
    public int getLayoutId() {
        return R.layout.activity_videocut_layout;
    }


    // ================== Activity Result(选择视频) ==============
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, another request code or missing data finishes the screen.
        if (requestCode == initialValue && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            // Resolves the picked content URI to a file path, since the player, frame source and
            // processor take paths.
            sourcePath = UriUtils.getFilePath(this, uri);
            if (!TextUtils.isEmpty(sourcePath)) {
                File fileCheck = new File(sourcePath);
                // A path that does not exist returns without finishing, leaving this screen open.
                if (!fileCheck.exists()) {
                    return;
                }
                if (initVideo(sourcePath)) {
                    setupSurface();
                } else {
                    // A non-null videoInfo means the video opened but its length was out of range,
                    // which gets a parse-fail event; a video that could not be opened gets a retry
                    // toast.
                    if (videoInfo != null) {
                        VideoParseFailEvent parseFailEvent = new VideoParseFailEvent();
                        EventBus.getDefault().post(parseFailEvent);
                    } else
                        Toast.makeText(AppContext.getContext(),
                                R.string.try_again, Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // The back and save buttons are told apart by view id.
        int id = v.getId();
        if (id == R.id.back) {
            AnalyticsHelper.onEvent(AppContext.getContext(), "video_edit_back_click");
            finish();
        } else if (id == R.id.save) {
            AnalyticsHelper.onEvent(AppContext.getContext(), "video_edit_save_click");
            startCutting();
        }
    }

    @Override
    public void onDestroy() {
        // Animations and the player stop first, then the frame source and thumbnail workers, so no
        // callback touches released objects.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

        if (videoInfo != null) {
            videoInfo.release();
        }
        if (threads != null) {
            for (FrameThumbnailThread obj : threads) {
                obj.cancel();
            }
        }
        binding.mRecyclerView.removeOnScrollListener(scrollListener);
        mainHandler.removeCallbacksAndMessages(null);

        handler.removeCallbacksAndMessages(null);
        handler.removeCallbacks(progressRunnable);
        // The local cut video and cover image are deleted on exit; only their uploaded URLs leave
        // this screen.
        if (!TextUtils.isEmpty(outputPath)) {
            FileUtils.deleteFile(outputPath);
        }
        if (!TextUtils.isEmpty(firstFramePath)) {
            FileUtils.deleteFile(firstFramePath);
        }
        // Ads are torn down only for users who are not ad-free.
        if (!AdSettings.isAdFree())
            AdManager.getInstance().destroyAd();
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // surfaceCreated can fire again when the surface is recreated; only the first call
        // prepares a player.
        if (needPlayerSetup) {
            needPlayerSetup = false;
            preparePlayer(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
