package com.melvalia.lovu;

import android.content.Context;

import com.calteria.app.AppConfig2;
import com.calteria.app.AppConfigManager;
import com.calteria.app.LoginSession;
import com.calteria.app.PreferenceStore;
import com.calteria.app.TimeUtils;
import com.calteria.app.User;
import com.calteria.app.UserUtils;
import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;

/**
 * Signs a user in for a test, writing what the app's own successful login writes: the tokens, the
 * session, the login flag and the user id. The app's statics that outlive a test in the sandbox
 * start again here, as in a fresh process: the tap debounce's clock, the shown popup, the cached app setting, the picture audit state.
 */
public final class SignIn {

    /** This session, as the server sends it (its user id is its user's). */
    public static Context as(LoginSession session) {
        Context context = RuntimeEnvironment.getApplication();
        // These statics live for the whole sandbox. Each is reset here so one test's taps, popup,
        // setting and audit state do not carry into the next.
        TimeUtils.reset();
        AppConfigManager.hasShownPopup = false;
        UserUtils.appSetting = null;
        UserUtils.switchState = 1;
        UserUtils.saveTokens(context, "Bearer tok", "Bearer ref");
        // The session must hold a user, because the session's user id is taken from that user.
        session.setUserId(session.getUser().getId());
        AppConfig2.setProfile(session);
        // The login flag is set after the profile, and "user_id" is written last, from the session
        // that was just set.
        UserUtils.setLoginFlag(context, true);
        PreferenceStore.setInt(context, "user_id", UserUtils.getCurrentUserStatus());
        return context;
    }

    /** The session with this user. */
    public static Context as(User user) {
        LoginSession session = new LoginSession();
        session.setUser(user);
        return as(session);
    }

    /** The session with this user (its JSON as the server sends it). */
    public static Context as(String user) {
        // Wraps the user JSON in a session whose access token is "t". The user JSON must be a
        // complete object.
        return as(new Gson().fromJson("{\"access_token\":\"t\",\"user\":" + user + "}", LoginSession.class));
    }

    /** The session with an empty user. */
    public static Context withTokens() {
        return as(new User());
    }

    /**
     * User 7, "Me", with match counters and these JSON fields (each led by a comma), and the app
     * setting that the sign-in screen fetched.
     */
    public static Context asMe(String userFields) {
        // userFields is pasted after the last field, so it must be empty or start with a comma,
        // e.g. ",\"gender\":\"male\"".
        Context context = as("{\"id\":7,\"username\":\"Me\",\"matchUseCount\":{},"
                + "\"userMatchSetting\":{\"vipConfig\":{},\"normalConfig\":{}}" + userFields + "}");
        // Comes after as(), which clears UserUtils.appSetting.
        UserUtils.setAppSetting(UserUtils.createDefaultAppSetting(), true);
        return context;
    }

    private SignIn() {
    }
}
