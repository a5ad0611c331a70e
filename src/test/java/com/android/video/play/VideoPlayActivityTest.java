package com.android.video.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.calteria.app.CutTask;
import com.calteria.app.R;
import com.calteria.app.User;
import com.calteria.app.VideoCutFinishEvent;
import com.calteria.app.VideoPlayerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The user's own videos, opened from the profile's video list. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {

    /** Opens the player at the given video as the profile's video list does for its own videos. */
    static VideoPlayActivity open(int index) {
        ArrayList<User.UserVideo> videos = new Gson().fromJson("[{\"id\":1,\"video\":\"http://x/a.mp4\",\"order_by\":0},"
                + "{\"id\":2,\"video\":\"http://x/b.mp4\",\"order_by\":1}]", new TypeToken<ArrayList<User.UserVideo>>() {
        }.getType());
        Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
        VideoPlayActivity.start(profile, videos, index, VideoPlayActivity.DEFAULT_ENTRANCE);
        VideoPlayActivity activity = Robolectric.buildActivity(VideoPlayActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The video the player on the shown page plays. */
    static String playing(VideoPlayActivity activity) {
        View page = activity.binding.video_pager.findViewWithTag(activity.binding.video_pager.getCurrentItem());
        VideoPlayerView player = (VideoPlayerView) ((ViewGroup) page.findViewById(R.id.video_containner)).getChildAt(0);
        return player.dataSource;
    }

    @Test
    public void theChosenVideoPlaysOnItsPage() {
        VideoPlayActivity activity = open(1);

        assertEquals(1, activity.binding.video_pager.getCurrentItem());
        assertEquals("http://x/b.mp4", playing(activity));
        assertEquals(2, activity.binding.indicator_layout.getChildCount());
        // opened from the profile's list: no menu to replace or delete
        assertEquals(View.GONE, activity.binding.more.getVisibility());

        activity.binding.video_pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://x/a.mp4", playing(activity));
    }

    @Test
    public void aCutVideoTakesItsSlotAndClosingEndsTheScreen() {
        VideoPlayActivity activity = open(0);
        EventBus.getDefault().post(new VideoCutFinishEvent(new CutTask("http://x/new.mp4", "http://x/new.jpg", 1)));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("http://x/new.mp4", activity.videoDatas.get(1).getVideo());
        assertEquals("http://x/new.jpg", activity.videoDatas.get(1).getFirstFrame());
        assertEquals("http://x/a.mp4", activity.videoDatas.get(0).getVideo());
        activity.findViewById(R.id.close).performClick();
        // lets the next click through (clicks are debounced until the main looper runs)
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
