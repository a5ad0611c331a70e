package com.android.report.evidence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.calteria.app.AppConfig2;
import com.calteria.app.LoginSession;
import com.calteria.app.R;
import com.calteria.app.UserUtils;
import com.google.gson.Gson;
import com.melvalia.common.bean.ReportParamsBean;
import com.melvalia.lovu.Answers;
import com.melvalia.lovu.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The last step of reporting a user: what happened, sent with the reason chosen before. */
@RunWith(RobolectricTestRunner.class)
public class UploadEvidenceActivityTest {

    static MockWebServer serve(int status) {
        return Backend.serve(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/api/user/user_report")) {
                    return new MockResponse().setResponseCode(status).setBody("{\"code\":200,\"data\":\"ok\"}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
    }

    /** Signed in, then the report screen opened as the user card does after a reason is chosen. */
    static UploadEvidenceActivity open() {
        Context context = RuntimeEnvironment.getApplication();
        UserUtils.saveTokens(context, "Bearer tok", "Bearer ref");
        AppConfig2.setProfile(new Gson().fromJson("{\"user\":{\"id\":7}}", LoginSession.class));
        UserUtils.setLoginFlag(context, true);
        Activity card = Robolectric.buildActivity(Activity.class).setup().get();
        ReportParamsBean bean = new ReportParamsBean();
        bean.setReportUserId("55");
        bean.setType("2");
        UploadEvidenceActivity.start(card, bean);
        return Robolectric.buildActivity(UploadEvidenceActivity.class, shadowOf(card).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theReportIsSentWithWhatHappened() throws Exception {
        MockWebServer server = serve(200);
        UploadEvidenceActivity activity = open();
        activity.binding.content.setText(" rude in chat ");
        assertEquals("12", activity.binding.count.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.submit).performClick();
        RecordedRequest report = Answers.take(server, "/api/user/user_report");
        Answers.settle();

        String form = URLDecoder.decode(report.getBody().readUtf8(), "UTF-8");
        assertEquals("Bearer tok", report.getHeader("Authorization"));
        assertTrue(form, form.contains("report_user_id=55") && form.contains("type=2") && form.contains("report_content=rude in chat"));
        // no photos were added: none is named
        assertFalse(form, form.contains("report_images"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedReportStaysToBeSentAgain() throws Exception {
        MockWebServer server = serve(500);
        UploadEvidenceActivity activity = open();
        activity.binding.content.setText("spam");
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.submit).performClick();
        assertNotNull(Answers.take(server, "/api/user/user_report"));
        Answers.settle();

        assertFalse(activity.isFinishing());
        assertTrue(activity.binding.submit.isEnabled());
        assertEquals(activity.getString(R.string.net_error_tip), ShadowToast.getTextOfLatestToast());
    }
}
