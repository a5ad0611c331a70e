package com.android.editaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.android.answer.AnswerEditActivity;
import com.android.questionchoose.QuestionChooseActivity;
import com.android.singleoption.SingleOptionalEditActivity;
import com.android.video.cut.VideoCutActivity;
import com.android.video.play.VideoPlayActivity;
import com.calteria.app.AppConfig2;
import com.calteria.app.CutTask;
import com.calteria.app.R;
import com.calteria.app.VideoCutFinishEvent;
import com.melvalia.lovu.Answers;
import com.melvalia.lovu.Backend;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import com.melvalia.lovu.SignIn;

/** Editing the signed-in user's own profile: the fields and the "my daily life" answers. */
@RunWith(RobolectricTestRunner.class)
public class EditAccountInfoActivityTest {

    static final String USER = "{\"id\":7,\"username\":\"Ann\",\"work\":\"clerk\",\"school\":\"Elm\",\"height\":170,"
            + "\"picture\":\"http://x/p.jpg\",\"user_images\":[{\"url\":\"http://x/1.jpg\"}],\"myDaily\":[{\"id\":41,\"order_by\":0,\"contents\":\"tea\"}],"
            + "\"questions\":{\"questions\":[],\"answers\":[]}}";

    /** The server stores the form it is sent and answers with the profile as it now stands. */
    static MockWebServer serve(String savedUser) {
        return Backend.serve(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/api/user/update_profile")) {
                    return new MockResponse().setBody("{\"code\":200,\"data\":{\"user\":" + savedUser + "}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
    }

    /** What a successful sign-in writes: the tokens, the session with its user, the login flag. */
    static void signIn(String user) {
        SignIn.as(user);
    }

    static String form(RecordedRequest request) throws Exception {
        return URLDecoder.decode(request.getBody().readUtf8(), "UTF-8");
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anEditedFieldIsSentAndTheStoredProfileShowsIt() throws Exception {
        MockWebServer server = serve(USER.replace("clerk", "pilot"));
        signIn(USER);
        EditAccountInfoActivity activity = Robolectric.buildActivity(EditAccountInfoActivity.class).setup().get();
        assertEquals("clerk", activity.binding.occupationEdit.getText().toString());
        activity.binding.occupationEdit.setText("pilot");
        click(activity, R.id.ok);
        RecordedRequest update = Answers.take(server, "/api/user/update_profile");
        Answers.settle();

        String form = form(update);
        assertEquals("Bearer tok", update.getHeader("Authorization"));
        assertTrue(form, form.contains("work=pilot") && form.contains("username=Ann") && form.contains("school=Elm")
                && form.contains("height=170") && form.contains("image1=http://x/1.jpg"));
        // the photo and the answers are unchanged: neither is sent
        assertFalse(form, form.contains("picture=") || form.contains("myDaily"));
        assertEquals("pilot", AppConfig2.getProfile().getUser().getWork());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anAnswerWrittenInTheAnswerEditorIsSentAsAnAddition() throws Exception {
        MockWebServer server = serve(USER);
        signIn(USER);
        EditAccountInfoActivity activity = Robolectric.buildActivity(EditAccountInfoActivity.class).setup().get();
        click(activity, R.id.daily_life_add);
        Intent opened = shadowOf(activity).getNextStartedActivityForResult().intent;

        ActivityController<SingleOptionalEditActivity> editor = Robolectric.buildActivity(SingleOptionalEditActivity.class, opened).setup();
        assertEquals(SingleOptionalEditActivity.MY_DAILY_LIFE, editor.get().binding.mTvTitle.getText().toString());
        editor.get().binding.mEtContent.setText("running");
        click(editor.get(), R.id.save);
        assertTrue(editor.get().isFinishing());
        shadowOf(activity).receiveResult(opened, shadowOf(editor.get()).getResultCode(), shadowOf(editor.get()).getResultIntent());
        assertEquals("2/" + EditAccountInfoActivity.MAX_ADDITIONS, activity.binding.mTvDailyCount.getText().toString());
        click(activity, R.id.ok);

        String form = form(Answers.take(server, "/api/user/update_profile"));
        Answers.settle();
        assertTrue(form, form.contains("myDaily=") && form.contains("running") && !form.contains("tea"));
    }

    /** A profile question chosen and answered from the profile editor: the answer is sent with the profile. */
    @Test
    public void aQuestionAnsweredFromTheProfileIsSentAsItsAnswer() throws Exception {
        String user = USER.replace("\"questions\":[]", "\"questions\":[{\"question_id\":3,\"answer_type_id\":3,"
                + "\"question\":\"Best trip?\",\"answer\":{\"answer_type_id\":3,\"contents\":\"\"}}]");
        MockWebServer server = serve(user);
        signIn(user);
        EditAccountInfoActivity activity = Robolectric.buildActivity(EditAccountInfoActivity.class).setup().get();
        click(activity, R.id.question_add);
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(QuestionChooseActivity.class.getName(), opened.intent.getComponent().getClassName());

        QuestionChooseActivity chooser = Robolectric.buildActivity(QuestionChooseActivity.class, opened.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        chooser.binding.mRvQuestion.getChildAt(0).findViewById(R.id.more).performClick();
        Intent answering = shadowOf(chooser).getNextStartedActivity();
        // the chooser hands its caller on to the answer editor, whose answer goes there
        assertTrue((answering.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        assertTrue(chooser.isFinishing());
        AnswerEditActivity editor = Robolectric.buildActivity(AnswerEditActivity.class, answering).setup().get();
        assertEquals("Best trip?", editor.binding.mTvQuestion.getText().toString());
        editor.binding.mEtAnswer.setText("Lisbon");
        click(editor, R.id.save);
        shadowOf(activity).receiveResult(opened.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        click(activity, R.id.ok);

        String form = form(Answers.take(server, "/api/user/update_profile"));
        Answers.settle();
        assertTrue(form, form.contains("myAnswer=[{\"answer_type_id\":3,\"contents\":\"Lisbon\""));
    }

    @Test
    public void anEmptyNameIsRefused() throws Exception {
        MockWebServer server = serve(USER);
        signIn(USER);
        EditAccountInfoActivity activity = Robolectric.buildActivity(EditAccountInfoActivity.class).setup().get();
        activity.binding.usernameEdit.setText("  ");
        click(activity, R.id.ok);

        assertEquals(activity.getString(R.string.text_input_not_allow_empty), ShadowToast.getTextOfLatestToast());
        assertNull(Answers.take(server, "/api/user/update_profile", 1));
        assertFalse(activity.isFinishing());
    }

    static final String WITH_VIDEO = USER.replace("\"height\":170,",
            "\"height\":170,\"user_videos\":[{\"id\":3,\"video\":\"http://x/a.mp4\",\"first_frame\":\"http://x/a.jpg\",\"order_by\":0}],");

    /** The add button opens the cutter for the next slot; the video it hands back is saved with the profile. */
    @Test
    public void aVideoCutFromTheAddButtonIsSentWithTheProfile() throws Exception {
        MockWebServer server = serve(WITH_VIDEO);
        signIn(WITH_VIDEO);
        ActivityController<EditAccountInfoActivity> screen = Robolectric.buildActivity(EditAccountInfoActivity.class).setup();
        click(screen.get(), R.id.video_add);
        Intent cut = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(VideoCutActivity.class.getName(), cut.getComponent().getClassName());
        assertEquals(1, cut.getIntExtra(VideoCutActivity.EXTRA_POSITION, -1));
        // what the cut screen posts once the video and its first frame are uploaded
        EventBus.getDefault().post(new VideoCutFinishEvent(new CutTask("http://x/new.mp4", "http://x/new.jpg", 1)));
        assertEquals("2/" + EditAccountInfoActivity.MAX_VIDEOS, screen.get().binding.videoCount.getText().toString());
        click(screen.get(), R.id.ok);

        String form = form(Answers.take(server, "/api/user/update_profile"));
        Answers.settle();
        screen.destroy();
        assertTrue(form, form.contains("video_1=http://x/a.mp4") && form.contains("video_2=http://x/new.mp4")
                && form.contains("first_frame_2=http://x/new.jpg"));
    }

    /** A tap on an own video opens the player with its menu; the video deleted there is no longer saved. */
    @Test
    public void aVideoDeletedInThePlayerLeavesTheProfile() throws Exception {
        MockWebServer server = serve(USER);
        signIn(WITH_VIDEO);
        ActivityController<EditAccountInfoActivity> screen = Robolectric.buildActivity(EditAccountInfoActivity.class).setup();
        screen.get().binding.videoRv.measure(0, 0);
        screen.get().binding.videoRv.layout(0, 0, 900, 900);
        screen.get().binding.videoRv.getChildAt(0).performClick();
        Intent opened = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(VideoPlayActivity.ENTRANCE_SHOW_MORE, opened.getIntExtra(VideoPlayActivity.EXTRA_VIDEO_ENTRANCE, 0));

        ActivityController<VideoPlayActivity> player = Robolectric.buildActivity(VideoPlayActivity.class, opened).setup();
        shadowOf(Looper.getMainLooper()).idle();
        click(player.get(), R.id.more);
        RecyclerView items = player.get().morePopup.views.items;
        items.measure(0, 0);
        items.layout(0, 0, 900, 900);
        // the menu's second item deletes the shown video
        items.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.get().isFinishing());
        assertEquals("0/" + EditAccountInfoActivity.MAX_VIDEOS, screen.get().binding.videoCount.getText().toString());
        click(screen.get(), R.id.ok);

        String form = form(Answers.take(server, "/api/user/update_profile"));
        Answers.settle();
        player.destroy();
        screen.destroy();
        assertTrue(form, form.contains("video_1=&") || form.endsWith("video_1="));
        assertFalse(form, form.contains("a.mp4"));
    }

    /** A video the cutter opened from the add button refuses for being too short is told on the profile editor. */
    @Test
    public void aTooShortVideoPickedFromTheAddButtonIsTold() throws Exception {
        serve(USER);
        signIn(USER);
        ActivityController<EditAccountInfoActivity> screen = Robolectric.buildActivity(EditAccountInfoActivity.class).setup();
        click(screen.get(), R.id.video_add);
        ActivityController<VideoCutActivity> cutter = Robolectric.buildActivity(VideoCutActivity.class, shadowOf(screen.get()).getNextStartedActivity()).setup();
        // the user's own two-second video, as the system's media reader sees it
        File video = new File(screen.get().getCacheDir(), "short.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[64]);
        }
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(video.getPath()), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        Intent picker = shadowOf(cutter.get()).getNextStartedActivityForResult().intent;
        shadowOf(cutter.get()).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(cutter.get().isFinishing());
        assertEquals(screen.get().getString(R.string.video_length_tip), ShadowToast.getTextOfLatestToast());
        assertEquals("0/" + EditAccountInfoActivity.MAX_VIDEOS, screen.get().binding.videoCount.getText().toString());
        cutter.destroy();
        screen.destroy();
    }
}
