package com.android.cashout.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calteria.app.R;
import com.melvalia.lovu.Answers;
import com.melvalia.lovu.Backend;
import com.melvalia.lovu.SignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** A signed-in user's cash-out application. */
@RunWith(RobolectricTestRunner.class)
public class CashOutApplyActivityTest {

    static MockWebServer serve(String body) {
        // Every request to this path gets HTTP 200; the outcome is carried by the code in the
        // body.
        return Backend.serve("/api/user/cash_out", 200, body);
    }

    /** What a successful sign-in writes: the tokens, the session with its user, the login flag. */
    static void signIn() {
        SignIn.withTokens();
    }

    /** The form filled in with a US number (the device's country presets code 1). */
    static CashOutApplyActivity fill(String telephone, String whatsApp) {
        signIn();
        CashOutApplyActivity activity = Robolectric.buildActivity(CashOutApplyActivity.class).setup().get();
        activity.binding.mEtName.setText("Ann Lee");
        activity.binding.mEtTelephone.setText(telephone);
        activity.binding.mEtEmail.setText("ann@example.com");
        activity.binding.mEtWhatsApp.setText(whatsApp);
        return activity;
    }

    @Test
    public void applicationIsSentWithItsFields() throws InterruptedException {
        MockWebServer server = serve("{\"code\":200,\"message\":\"ok\"}");
        CashOutApplyActivity activity = fill("2015550123", "2015550124");
        assertEquals("1", activity.binding.mTvCode.getText().toString());
        assertTrue(activity.binding.mTvConfirm.isEnabled());

        activity.binding.mTvConfirm.performClick();
        RecordedRequest request = Answers.take(server, "/api/user/cash_out");
        Answers.settle();

        assertEquals("POST", request.getMethod());
        assertEquals("Bearer tok", request.getHeader("Authorization"));
        String form = request.getBody().readUtf8();
        // URL-encoded: the space in "Ann Lee" is sent as "%20".
        assertTrue(form, form.contains("username=Ann%20Lee"));
        // The country code is put in front: "1" and "2015550123" give "+12015550123", sent as
        // "%2B12015550123".
        assertTrue(form, form.contains("mobile=%2B12015550123"));
        assertTrue(form, form.contains("email=ann%40example.com"));
        assertTrue(form, form.contains("whatsapp=%2B12015550124"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Compared by simple name, since the dialog class is not referenced here.
        assertEquals("ReportInputDialog", ShadowDialog.getLatestDialog().getClass().getSimpleName());
    }

    @Test
    public void invalidNumbersAreRefusedBeforeSending() throws InterruptedException {
        MockWebServer server = serve("{\"code\":200}");
        // "12345" is too short and WhatsApp is empty, so confirm stays disabled.
        CashOutApplyActivity activity = fill("12345", "");
        assertFalse(activity.binding.mTvConfirm.isEnabled());

        // a number valid under one country code, then another code picked without editing the text
        activity = fill("2015550123", "");
        // Points the picker at the phone field, so the new code replaces the phone's code.
        activity.codeTarget = activity.codeTypePhone;
        activity.onCodeSelected(33);
        // The text is unchanged, so the button stays enabled; the number is only refused on the
        // tap.
        activity.binding.mTvConfirm.performClick();
        Answers.settle();

        assertEquals(activity.getString(R.string.invalid_phone_number), ShadowToast.getTextOfLatestToast());
        assertNull(Answers.take(server, "/api/user/cash_out", 1));
    }

    @Test
    public void aSecondApplicationIsReportedAsAlreadySubmitted() throws InterruptedException {
        // HTTP 200 with a body code of 201 means an application already exists.
        MockWebServer server = serve("{\"code\":201,\"message\":\"exists\"}");
        CashOutApplyActivity activity = fill("2015550123", "");
        activity.binding.mTvConfirm.performClick();
        RecordedRequest request = Answers.take(server, "/api/user/cash_out");
        Answers.settle();

        // An empty WhatsApp field is left out of the form altogether.
        assertFalse(request.getBody().readUtf8().contains("whatsapp"));
        assertEquals(activity.getString(R.string.already_submitted_withdrawal), ShadowToast.getTextOfLatestToast());
    }
}
