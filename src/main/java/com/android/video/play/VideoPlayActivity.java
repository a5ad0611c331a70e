/*
 * An activity that shows a list of user videos, passed in through its intent, in a swipeable pager
 * with one dot indicator per video. It plays the selected page's clip in one reused player view.
 * When opened with the "more" entrance, a bottom sheet offers two actions: replacing the clip
 * through the cut screen, which needs storage permissions, or deleting it. videoDatas and
 * currentIndex are shared state for the pager callbacks, the menu actions and the EventBus
 * handlers. A deletion is posted on EventBus, and a finished cut arrives on EventBus and
 * overwrites the matching list entry.
 */
package com.android.video.play;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import com.android.video.cut.VideoCutActivity;
import com.melvalia.common.bindviews.activityviews.VideoPlayView;
import com.calteria.app.AppContext;
import com.calteria.app.AnalyticsHelper;
import com.calteria.app.BaseActivity;
import com.calteria.app.CutTask;
import com.calteria.app.DensityUtils;
import com.calteria.app.DialogUtils;
import org.greenrobot.eventbus.EventBus;
import com.calteria.app.Logger2;
import androidx.annotation.NonNull;
import com.calteria.app.PayloadHolder;
import com.calteria.app.PermissionCallback;
import com.calteria.app.PlayerListener;
import com.calteria.app.R;
import com.calteria.app.ReportPayload;
import com.calteria.app.ReportSheetDialog;
import org.greenrobot.eventbus.Subscribe;
import com.calteria.app.User;
import com.calteria.app.VideoCutFinishEvent;
import com.calteria.app.VideoPagerAdapter;
import com.calteria.app.VideoPlayerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class VideoPlayActivity extends BaseActivity<VideoPlayView> {
    public static final String TAG = "VideoPlayActivity";

    // 显示“更多”菜单的入口
    public static final int ENTRANCE_SHOW_MORE = 1;
    /**
     * Any entrance value other than ENTRANCE_SHOW_MORE hides the "more" button; this one is used
     * when the intent carries no entrance.
     */
    public static final int DEFAULT_ENTRANCE = 2;

    /**
     * These extra keys are written by start and read back by readIntent, so both sides must keep
     * using the same constants.
     */
    public static final String EXTRA_VIDEO_INDEX = "extra_video_index";
    public static final String EXTRA_VIDEO_ENTRANCE = "extra_video_entrance";
    public static final String EXTRA_VIDEO_DATAS = "extra_video_datas";

    // 权限申请请求码
    public static final int PERMISSION_REQUEST_CODE = 2375;

    /**
     * The list position of each entry is its page position in the pager; removeCurrentVideo and
     * updateVideoData change this same list, which the adapter was built from.
     */
    public ArrayList<User.UserVideo> videoDatas;

    public VideoPagerAdapter pagerAdapter;

    /**
     * Built on the first menu open and kept, so later opens show the same dialog instance.
     */
    public ReportSheetDialog morePopup;

    public ReportSheetDialog.ItemSelectListener<Integer, String, Integer> popupListener;

    /**
     * Updated from onPageSelected and after a deletion; readIntent gives -1 when the intent has no
     * index.
     */
    public int currentIndex;


    public int entrance;

    /**
     * Created on the first playback and then reset and reused for every later page; released in
     * onDestroy.
     */
    public VideoPlayerView player;

    @Override
    public void initViews() {
        // Registration must happen before any cut result can be delivered to VideoCutFinishEvent,
        // and it is undone in onDestroy.
        EventBus.getDefault().register(this);
        // readIntent must come first, because createIndicators and the adapter both read
        // videoDatas and currentIndex.
        readIntent();
        createIndicators(currentIndex);

        pagerAdapter = new VideoPagerAdapter(this, videoDatas);
        ((VideoPlayView) binding).video_pager.setOffscreenPageLimit(1);
        ((VideoPlayView) binding).video_pager.setAdapter(pagerAdapter);
        ((VideoPlayView) binding).video_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Order matters: the field is stored before the indicators are redrawn and before
                // playback, which reads the pager's own current item.
                currentIndex = position;
                updateIndicator(currentIndex);
                playCurrentVideo();

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Selecting page 0 while the pager is already on page 0 would not fire onPageSelected, so
        // playback starts directly; for any other index the listener starts it after
        // setCurrentItem.
        if (currentIndex == 0) {
            playCurrentVideo();
        } else {
            ((VideoPlayView) binding).video_pager.setCurrentItem(currentIndex);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.acitivity_video_play_layout;
    }

    @Override
    public VideoPlayView createBinding(View parent, View.OnClickListener listener) {
        return new VideoPlayView(parent, listener);
    }

    /**
     * Rebuilds every dot from scratch. For example, with 3 videos and selectIndex 1, dot 1 gets
     * the selected image, dots 0 and 2 the unselected one, and only dots 0 and 1 get a 5dp right
     * margin. With one video or none, the row is hidden.
     */
    private void createIndicators(int selectIndex) {
        ((VideoPlayView) binding).indicator_layout.removeAllViews();
        if (videoDatas.size() > 1) {
            ((VideoPlayView) binding).indicator_layout.setVisibility(View.VISIBLE);
            for (int i = 0; i < videoDatas.size(); i++) {
                LinearLayout.LayoutParams indicatorParam = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                indicatorParam.gravity = Gravity.CENTER_VERTICAL;
                ImageView indicatorView = new ImageView(this);
                indicatorView.setScaleType(ImageView.ScaleType.CENTER);

                if (i == selectIndex) {
                    indicatorView.setImageResource(R.drawable.home_select_index_circle_bg);
                } else {
                    indicatorView.setImageResource(R.drawable.home_unselect_index_circle_bg);
                }

                // The last dot gets no right margin, so the row stays centred without trailing
                // space.
                if (i != videoDatas.size() - 1) {
                    indicatorParam.rightMargin = DensityUtils.dp2px(this, 5.0F);
                }

                ((VideoPlayView) binding).indicator_layout.addView(indicatorView, indicatorParam);
            }
        } else {
            ((VideoPlayView) binding).indicator_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Also sets the visibility of the "more" button, so it must run after binding exists.
     */
    private void readIntent() {
        Intent intent = getIntent();
        currentIndex = intent.getIntExtra(EXTRA_VIDEO_INDEX, -1);
        entrance = intent.getIntExtra(EXTRA_VIDEO_ENTRANCE, DEFAULT_ENTRANCE);
        videoDatas = (ArrayList<User.UserVideo>) intent.getSerializableExtra(EXTRA_VIDEO_DATAS);
        ((VideoPlayView) binding).more.setVisibility((entrance == ENTRANCE_SHOW_MORE) ? View.VISIBLE : View.GONE);
    }

    /**
     * Only swaps images on the existing dots. An index with no matching dot leaves every dot
     * unselected.
     */
    private void updateIndicator(int currentIndex) {
        int indicatorCount = ((VideoPlayView) binding).indicator_layout.getChildCount();
        for (int i = 0; i < indicatorCount; i++) {
            ImageView indicator = (ImageView) ((VideoPlayView) binding).indicator_layout.getChildAt(i);
            if (i == currentIndex) {
                indicator.setImageResource(R.drawable.home_select_index_circle_bg);
            } else {
                indicator.setImageResource(R.drawable.home_unselect_index_circle_bg);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close) {
            finish();
        } else if (id == R.id.more) {
            showMoreMenu();
        }
    }

    /**
     * Item keys 0 (replace) and 1 (delete) are what the listener below switches on; any key other
     * than 0 is treated as delete.
     */
    private void showMoreMenu() {
        List<ReportPayload<Integer, String, Integer>> items = new ArrayList<>();
        items.add(new ReportPayload<>(0, getString(R.string.pick_video), R.drawable.personal_popup_icon_video));
        items.add(new ReportPayload<>(1, getString(R.string.text_delete), R.drawable.personal_popup_icon_delete));
        if (popupListener == null) {
            popupListener = new ReportSheetDialog.ItemSelectListener<Integer, String, Integer>() {

                @Override
                public void onItemSelected(ReportPayload<Integer, String, Integer> payload) {
                    if (payload.first == 0) {
                        AnalyticsHelper.onEvent(AppContext.get(), "video_replace");
                        requestReplaceVideo();
                    } else {
                        removeCurrentVideo();
                    }
                }

                @Override
                public void onCancel() {

                }
            };
        }
        if (morePopup == null) {
            morePopup = new ReportSheetDialog.ReportSheetBuilder(this)
                    .setItems(items, popupListener).create();
        }
        morePopup.show(getSupportFragmentManager(), morePopup.getTag());
    }

    /**
     * The removed entry's orderBy is set to its old position before it is posted, so subscribers
     * can tell which slot went away. With 3 videos, removing index 1 keeps index 1, so the next
     * clip slides in; removing index 2 gives 2 % 2 = 0, wrapping to the first clip. Removing the
     * last video finishes the activity, but the event is still posted.
     */
    private void removeCurrentVideo() {
        User.UserVideo removeVideo = videoDatas.get(currentIndex);
        removeVideo.setOrderBy(currentIndex);
        videoDatas.remove(currentIndex);
        if (videoDatas.size() > 0) {
            currentIndex = currentIndex % videoDatas.size();
            pagerAdapter.refresh();
            ((VideoPlayView) binding).video_pager.setCurrentItem(currentIndex);
            // Called explicitly because setCurrentItem may leave the pager on the same position,
            // in which case onPageSelected would not fire.
            playCurrentVideo();
            createIndicators(currentIndex);
        } else {
            finish();
        }
        EventBus.getDefault().post(new PayloadHolder(removeVideo));
    }

    /**
     * Both storage permissions must already be held to go straight to the cut screen; otherwise
     * both are requested and replaceVideo is handed over as the grant callback.
     */
    public void requestReplaceVideo() {
        if (getPermissionManager().hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                getPermissionManager().hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            replaceVideo();
        } else {
            String[] permissions = new String[2];
            permissions[0] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            permissions[1] = Manifest.permission.READ_EXTERNAL_STORAGE;

            getPermissionManager().requestPermissions(permissions, this::replaceVideo, PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Results go to the permission manager. A plain denial shows a toast. A permanent denial shows
     * the settings dialog only when one of the two storage permissions is in the rejected list,
     * since only that case yields a reason.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        getPermissionManager().handlePermissionsResult(requestCode, permissions, grantResults, new PermissionCallback() {
            @Override
            public void onDenied(List<String> deniedList) {
                showToastMessage(getString(R.string.please_grant_permissions_to_continue));
            }

            @Override
            public void onPermanentlyDenied(List<String> rejectList) {
                if (rejectList != null) {
                    String reason = "";
                    if (rejectList.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            || rejectList.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        reason = AppContext.get().getString(
                                R.string.editAccount_sd_permission_tip);
                    }
                    if (!TextUtils.isEmpty(reason)) {
                        DialogUtils.showOpenPermissionDialog(VideoPlayActivity.this, reason);
                    }
                }
            }
        });
    }

    /**
     * The current index is passed to the cut screen; updateVideoData later uses the returned
     * task's orderBy as the list slot to overwrite.
     */
    private void replaceVideo() {
        VideoCutActivity.launch(this, currentIndex);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the list and adapter can be changed
     * here directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VideoCutFinishEvent(VideoCutFinishEvent event) {
        CutTask task = event.getValue();
        updateVideoData(task);
    }

    /**
     * A null task is ignored. Otherwise a fresh entry with audit status 0 replaces the slot at
     * orderBy, and List.set throws if that slot is out of range. Playback is not restarted here.
     */
    private void updateVideoData(CutTask task) {
        if (task != null) {
            User.UserVideo userVideo = new User.UserVideo();
            userVideo.setAuditStatus(0);
            userVideo.setFirstFrame(task.getFirstFrame());
            userVideo.setVideo(task.getVideo());
            userVideo.setOrderBy(task.getOrderBy());

            videoDatas.set(task.getOrderBy(), userVideo);
            pagerAdapter.setData(videoDatas);
        }
    }

    /**
     * 播放当前页的视频，通过 post 在 ViewPager 处理完当前消息后执行
     */
    public void playCurrentVideo() {
        ((VideoPlayView) binding).video_pager.post(new Runnable() {
            @Override
            public void run() {
                // The runnable runs later, so the pager reference is checked again before use.
                if (((VideoPlayView) binding).video_pager == null) {
                    return;
                }
                // The pager's own current item is read, not the field; this local shadows
                // currentIndex inside the runnable.
                final int currentIndex = ((VideoPlayView) binding).video_pager.getCurrentItem();
                // Pages are found by a tag equal to their Integer position, so the adapter must
                // tag each page root that way; an untagged or not-yet-created page means nothing
                // is played.
                View rootView = ((VideoPlayView) binding).video_pager.findViewWithTag(currentIndex);
                if (rootView != null) {
                    LinearLayout videoView = (LinearLayout) rootView.findViewById(R.id.video_containner);
                    final ProgressBar loadingProgress = rootView.findViewById(R.id.loading_progress);

                    // The spinner stays visible until the first frame is rendered in onRender.
                    loadingProgress.setVisibility(View.VISIBLE);

                    if (player == null) {
                        player = new VideoPlayerView(VideoPlayActivity.this);
                    } else {
                        player.reset();
                    }
                    User.UserVideo currentVideo = videoDatas.get(currentIndex);
                    if (currentVideo != null) {
                        player.setVideoDataSource(currentVideo.getVideo());

                        player.setPlayerListener(new PlayerListener() {
                            @Override
                            public void onRender() {
                                loadingProgress.setVisibility(View.INVISIBLE);
                                Logger2.log(TAG, "onRender");
                            }

                            @Override
                            public void onComplete() {
                                Logger2.log(TAG, "onComplete");
                                if (player != null) {
                                    player.start();
                                }
                            }

                            @Override
                            public void onPrepared(MediaPlayer videoPlayer) {
                                // Fits the video inside the pager while keeping its aspect ratio.
                                // For a 1920x1080 video in a 1080x1920 pager, scale 1.78 > 0.56,
                                // so the size is 1080x607. For a 1080x1080 video in a 1200x800
                                // pager, scale 1 < 1.5, so the size is 800x800.
                                ViewGroup.LayoutParams lp = player.getLayoutParams();
                                int videoWidth = videoPlayer.getVideoWidth();
                                int videoHeight = videoPlayer.getVideoHeight();
                                float scale = (float) videoWidth / (float) videoHeight;
                                int containerWidth = ((VideoPlayView) binding).video_pager.getWidth();
                                int containerHeight = ((VideoPlayView) binding).video_pager.getHeight();
                                if (scale > (float) containerWidth / (float) containerHeight) {
                                    lp.width = containerWidth;
                                    lp.height = (int) (containerWidth / scale);
                                } else {
                                    lp.width = (int) (scale * containerHeight);
                                    lp.height = containerHeight;
                                }
                                player.setLayoutParams(lp);
                                player.start();
                                Logger2.log(TAG, "onPrepared");
                            }
                        });

                        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT
                        );
                        // The player fills the page's video container; its size is then narrowed
                        // in onPrepared.
                        videoView.addView(player, flp);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregistering here stops EventBus from keeping a reference to the finished activity, and
        // the player is released with it.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (player != null) {
            player.destroy();
        }
    }

    /**
     * Packs the list, start index and entrance under the keys readIntent expects; the list travels
     * as a Serializable extra.
     */
    public static void start(Activity activity,
                             ArrayList<User.UserVideo> videoDatas, int index, int entrance) {
        Intent intent = new Intent(activity, VideoPlayActivity.class);
        intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(EXTRA_VIDEO_INDEX, index);
        intent.putExtra(EXTRA_VIDEO_ENTRANCE, entrance);
        intent.putExtra(EXTRA_VIDEO_DATAS, videoDatas);
        activity.startActivity(intent);
    }

}
