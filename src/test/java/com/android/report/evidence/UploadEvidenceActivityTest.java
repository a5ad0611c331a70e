package com.android.report.evidence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.usercard.UserCardActivity;
import com.calteria.app.R;
import com.calteria.app.User;
import com.google.gson.Gson;
import com.melvalia.lovu.Answers;
import com.melvalia.lovu.Backend;
import com.melvalia.lovu.SignIn;
import com.melvalia.lovu.StartRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.net.URLDecoder;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Reporting a user: from the user's card, a reason, then what happened; the report is sent. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartRun.PlayServicesPresent.class)
public class UploadEvidenceActivityTest {
    /**
     * Set by serve or by the test itself; Answers.take reads requests from this server.
     */
    MockWebServer server;

    /**
     * Only the report path gets the given status, and its body says code 200 either way, so a
     * refused report rests on the HTTP status alone. Every other path answers an empty object.
     */
    void serve(int status) {
        server = Backend.serve(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().startsWith("/api/user/user_report")
                        ? new MockResponse().setResponseCode(status).setBody("{\"code\":200,\"data\":\"ok\"}")
                        : new MockResponse().setBody("{}");
            }
        });
    }

    /** Opens user 55's card as the match list does, taps its report button and picks the reason. */
    UploadEvidenceActivity reportFromCard(int reason) {
        SignIn.asMe(",\"picture\":\"me.jpg\"");
        // Any activity can open the card; only the intent it records is used.
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        // Started through the card's own start method, so the intent carries the user as the match
        // list sends it.
        UserCardActivity.start(opener, new Gson().fromJson("{\"id\":55,\"username\":\"Elsa\"}", User.class),
                UserCardActivity.MODE_SWIPE, false);
        // Robolectric records the start without launching it, so the card is built from the
        // recorded intent.
        UserCardActivity card = Robolectric.buildActivity(UserCardActivity.class, shadowOf(opener).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        card.findViewById(R.id.report_rl_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The last dialog fragment found is taken as the sheet; if none is shown, sheet stays null
        // and the lookup below throws.
        DialogFragment sheet = null;
        for (Fragment f : card.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                sheet = (DialogFragment) f;
            }
        }
        RecyclerView reasons = sheet.getDialog().findViewById(R.id.items);
        // reason is a position among the list's laid-out children; position 1 is sent as type=1.
        reasons.getChildAt(reason).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The evidence screen is started by the card, not by the opener.
        Intent evidence = shadowOf(card).getNextStartedActivity();
        UploadEvidenceActivity screen = Robolectric.buildActivity(UploadEvidenceActivity.class, evidence).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void aReportSendsTheUserTheReasonAndWhatHappened() throws Exception {
        serve(200);
        UploadEvidenceActivity screen = reportFromCard(1);
        // The counter shows the trimmed length: " sells things " is 14 characters, "sells things"
        // is 12, and the trimmed text is what gets sent.
        screen.binding.content.setText(" sells things ");
        assertEquals("12", screen.binding.count.getText().toString());
        screen.binding.submit.performClick();

        // The form body is URL-encoded, so it is decoded before matching.
        String sent = URLDecoder.decode(Answers.take(server, "/api/user/user_report").getBody().readUtf8(), "UTF-8");
        assertTrue(sent, sent.contains("report_user_id=55") && sent.contains("type=1") && sent.contains("report_content=sells things"));
        // Lets the answer be handled on the main thread before the screen's state is checked.
        Answers.settle();
        assertTrue(screen.isFinishing());
    }

    /** A refused report keeps the screen, says so, and lets the user send it again. */
    @Test
    public void aRefusedReportStaysToBeSentAgain() throws Exception {
        serve(500);
        UploadEvidenceActivity screen = reportFromCard(5);
        screen.binding.submit.performClick();
        // The button is off while the report is in flight, so it can't be sent twice.
        assertFalse(screen.binding.submit.isEnabled());
        Answers.take(server, "/api/user/user_report");
        Answers.settle();

        assertFalse(screen.isFinishing());
        assertTrue(screen.binding.submit.isEnabled());
        assertEquals(screen.getString(R.string.net_error_tip), ShadowToast.getTextOfLatestToast());
    }

    /** A picture added as evidence is uploaded as the app uploads pictures, and its address goes with the report. */
    @Test
    public void anAddedPictureIsUploadedAndSentWithTheReport() throws Exception {
        // Picture uploads answer with the address; everything else, the report included, answers
        // code 200.
        server = Backend.serve(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().startsWith("/api/user/upload_picture")
                        ? new MockResponse().setBody("{\"code\":200,\"url\":\"http://x/e1.jpg\"}")
                        : new MockResponse().setBody("{\"code\":200,\"data\":\"ok\"}");
            }
        });
        UploadEvidenceActivity screen = reportFromCard(1);
        // The first cell of the photo list opens the picker.
        Answers.click(screen.binding.photos.getChildAt(0));
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/9");
        // The screen reads the picked picture through the content resolver; three bytes are enough
        // to upload.
        shadowOf(screen.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

        assertTrue(Answers.take(server, "/api/user/upload_picture") != null);
        // The photo counter changes only once the upload has answered.
        assertTrue(Answers.until(() -> "1".equals(screen.binding.count_photo.getText().toString())));
        // Two items after one picture: the list holds one item besides the pictures.
        assertEquals(2, screen.binding.photos.getAdapter().getItemCount());
        Answers.click(screen.binding.submit);
        String sent = URLDecoder.decode(Answers.take(server, "/api/user/user_report").getBody().readUtf8(), "UTF-8");
        Answers.settle();
        assertTrue(sent, sent.contains("report_images=http://x/e1.jpg") && sent.contains("report_user_id=55"));
    }
}
