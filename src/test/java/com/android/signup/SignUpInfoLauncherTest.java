package com.android.signup;

import static com.melvalia.lovu.Answers.click;
import static com.melvalia.lovu.Answers.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.android.home.HomeActivity;
import com.android.login.LoginWayActivity;
import com.android.onboarding.ThirdGuideActivity;
import com.calteria.app.AppConfig2;
import com.calteria.app.AppContext;
import com.calteria.app.PreferenceStore;
import com.calteria.app.R;
import com.calteria.app.UserUtils;
import com.melvalia.common.bean.SignUpParamBean;
import com.melvalia.lovu.Backend;
import com.melvalia.lovu.StartRun;
import com.melvalia.lovu.splash.LaunchActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** The email sign-up's info pages: photos, password, then registration and sign-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartRun.PlayServicesPresent.class)
public class SignUpInfoLauncherTest {
    /** Request bodies by path, as the backend received them. */
    final Map<String, String> received = new ConcurrentHashMap<>();
    /** What the backend answers to the registration. */
    String registerAnswer = "{\"code\":200,\"data\":{\"detail\":{\"id\":7}}}";
    /** What the backend answers to the sign-in that follows it. */
    String loginAnswer = "{\"code\":200,\"data\":{\"token_type\":\"Bearer\",\"access_token\":\"a\",\"refresh_token\":\"r\","
            + "\"user_id\":7,\"email\":\"new@example.com\",\"user\":{\"id\":7,\"login_by\":\"manual\","
            + "\"matchUseCount\":{},\"user_preferences\":{\"age_limit\":\"18-30\",\"distance\":50}}}}";
    /**
     * Built by setUp for the email flow; the Google test replaces it.
     */
    SignUpInfoLauncher activity;

    @Before
    public void setUp() throws IOException {
        // Every request's body is recorded by path, a later one on the same path overwriting it.
        // registerAnswer and loginAnswer are read when the request arrives, so a test may change
        // them up to the tap that sends it. Paths not listed answer 404.
        Backend.serve(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                received.put(path, request.getBody().readUtf8());
                String body = null;
                if (path.endsWith("/getBasicData")) body = "{\"status\":true,\"interest\":[]}";
                else if (path.endsWith("/upload_picture")) body = "{\"code\":200,\"url\":\"http://pic/1.webp\"}";
                else if (path.endsWith("/register")) body = registerAnswer;
                else if (path.endsWith("/firebase_token")) body = "{\"code\":200,\"data\":\"custom-token\"}";
                else if (path.endsWith("/login")) body = loginAnswer;
                else if (path.endsWith("/get_profile")) body = "{\"code\":200,\"data\":{\"user\":{\"id\":8,\"login_by\":\"google\","
                        + "\"about\":\"Hi\",\"questions\":{\"answers\":[{}]}}}}";
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
            }
        });
        // the push token the app stores once Firebase Messaging hands it one
        PreferenceStore.setString(AppContext.getContext(), PreferenceStore.KEY_DEVICE_TOKEN, "push-token");
        // An email sign-up as the code step hands it over: the address and the code it checked.
        SignUpParamBean bean = new SignUpParamBean();
        bean.setLogin_by("manual");
        bean.setEmail("new@example.com");
        bean.setCode("123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignUpInfoLauncher.class)
                .putExtra(SignUpInfoLauncher.ARGS_PARAMS_KEY, bean);
        activity = Robolectric.buildActivity(SignUpInfoLauncher.class, intent).setup().get();
    }

    @Test
    public void newUserFillsThePagesSignsUpAndMovesOnToTheGuide() throws IOException {
        fillPagesUpToPassword();
        activity.manualFragment.password.getEditText().setText("secret1");
        activity.manualFragment.confirmPassword.getEditText().setText("secret1");
        click(activity.manualFragment.continueText);
        // peek leaves the start recorded, so the assertion below can still take it.
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);

        // The at-sign is form-encoded as %40; gender=male comes from the tap in fillPhotoPages.
        String register = received.get("/api/user/register");
        assertTrue(register, register.contains("email=new%40example.com") && register.contains("code=123456")
                && register.contains("password=secret1") && register.contains("gender=male"));
        // The sign-in that follows uses the password just registered.
        assertTrue(received.get("/api/user/login").contains("password=secret1"));
        assertTrue(UserUtils.isLoggedIn(activity));
        // the session's token, as the later requests send it
        assertEquals("Bearer a", UserUtils.getAccessToken(activity));
        // The id comes from the sign-in answer's user.
        assertEquals(7, AppConfig2.getProfile().getUser().getId());
        assertEquals("new@example.com", PreferenceStore.getString2(activity, "key_user_email"));
        // a new user has written no introduction yet: the first-run guide comes next
        assertEquals(ThirdGuideActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void incompletePagesHoldTheUserAndARefusedRegistrationSignsNobodyIn() throws IOException {
        // no avatar yet: continue keeps the first page
        click(activity.profileFragment.male);
        // With no avatar, the pager stays on page 0 despite the gender tap.
        click(activity.profileFragment.continueText);
        assertEquals(0, activity.binding.mVp.getCurrentItem());

        // Now with an avatar, the same pages move on to the password page.
        fillPagesUpToPassword();
        // passwords that differ keep the last page and send nothing
        activity.manualFragment.password.getEditText().setText("secret1");
        activity.manualFragment.confirmPassword.getEditText().setText("secret2");
        click(activity.manualFragment.continueText);
        // Nothing reached the backend while the passwords differ.
        assertNull(received.get("/api/user/register"));
        assertEquals(View.VISIBLE, activity.manualFragment.confirmPassword.alarmView.getVisibility());

        // the server refuses the registration (age check): no sign-in, no next screen, and the page is usable again
        registerAnswer = "{\"code\":202,\"message\":\"age\"}";
        activity.manualFragment.confirmPassword.getEditText().setText("secret1");
        click(activity.manualFragment.continueText);
        String refused = activity.getString(R.string.text_age_inconformity);
        until(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        // until's result is not checked, so the same condition is asserted here.
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        // the user can try again: no spinner is left over the page
        assertFalse(activity.messageDialog.isShowing());
        // The refusal stops the flow before the sign-in request.
        assertFalse(received.containsKey("/api/user/login"));
        assertFalse(UserUtils.isLoggedIn(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aRefusedSignInAfterRegistrationGoesBackToTheSignInChoice() throws IOException {
        // A body code of 401 on the sign-in after a successful registration.
        loginAnswer = "{\"code\":401,\"message\":\"no\"}";
        fillPagesUpToPassword();
        activity.manualFragment.password.getEditText().setText("secret1");
        activity.manualFragment.confirmPassword.getEditText().setText("secret1");
        click(activity.manualFragment.continueText);
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertTrue(received.containsKey("/api/user/login"));
        assertFalse(UserUtils.isLoggedIn(activity));
        assertEquals(LoginWayActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The sign-up screen is finished, not kept under the sign-in choice.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNewGoogleUserStaysSignedInForTheNextStart() throws IOException {
        // A Google sign-up carries no email or code and has no password page; the photo pages
        // alone lead to registration.
        registerAnswer = "{\"code\":200,\"data\":{\"social_unique_id\":\"g-8\"}}";
        SignUpParamBean bean = new SignUpParamBean();
        bean.setLogin_by("google");
        bean.setSocial_unique_id("g-8");
        activity = Robolectric.buildActivity(SignUpInfoLauncher.class, new Intent(RuntimeEnvironment.getApplication(),
                SignUpInfoLauncher.class).putExtra(SignUpInfoLauncher.ARGS_PARAMS_KEY, bean)).setup().get();
        fillPhotoPages();
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The profile answer has an introduction and answers, so home comes next instead of the
        // guide.
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // For a Google user the social id, not a password, goes with the Firebase token request.
        assertTrue(received.get("/api/user/firebase_token").contains("social_unique_id=g-8"));
        assertTrue(UserUtils.isLoggedIn(activity));
        // 8 comes from the get_profile answer; the sign-up's own answers name 7.
        assertEquals(Integer.valueOf(8), PreferenceStore.getIntValue(activity, "user_id"));
        // the next start goes past the sign-in choice
        assertEquals(HomeActivity.class.getName(), LaunchActivityTest.screenAfterSplash());
    }

    /** Avatar and gender, live photo, the photo guide: as the user fills them, up to the password page. */
    void fillPagesUpToPassword() throws IOException {
        fillPhotoPages();
        // Index 3 is the password page: avatar 0, live photo 1, photo guide 2.
        assertEquals(3, activity.binding.mVp.getCurrentItem());
    }

    /** Avatar and gender, live photo, the photo guide, each continued. */
    void fillPhotoPages() throws IOException {
        // A real 30 by 40 PNG on disk, so the picture the result points to can be read and
        // uploaded.
        File picture = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the cropper hands back the picked picture
        Intent cropped = new Intent().putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(picture));
        // The same result is delivered twice: here for the avatar on page 0, and after continuing,
        // for the live photo on page 1.
        activity.onActivityResult(6709, Activity.RESULT_OK, cropped);
        // avatarUrl is set only once the upload has answered.
        until(() -> activity.profileFragment.avatarUrl != null);
        click(activity.profileFragment.male);
        click(activity.profileFragment.continueText);
        activity.onActivityResult(6709, Activity.RESULT_OK, cropped);
        until(() -> activity.livePhotoFragment.isCompleted());
        click(activity.livePhotoFragment.continueText);
        // The photo guide's continue is found by id inside its view.
        click(activity.photoFragment.getView().findViewById(R.id.tv_continue));
    }
}
