package com.melvalia.lovu;

import android.content.Context;

import com.calteria.app.AppConfig2;
import com.calteria.app.LoginSession;
import com.calteria.app.PreferenceStore;
import com.calteria.app.User;
import com.calteria.app.UserUtils;
import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;

/** Signs a user in for a test, writing what the app's own successful login writes. */
public final class SignIn {

    /** The tokens, the session with an empty user, the login flag. */
    public static Context withTokens() {
        Context context = RuntimeEnvironment.getApplication();
        UserUtils.saveTokens(context, "Bearer tok", "Bearer ref");
        LoginSession session = new LoginSession();
        session.setUser(new User());
        AppConfig2.setProfile(session);
        UserUtils.setLoginFlag(context, true);
        return context;
    }

    /** The session with this user (its JSON as the server sends it), the login flag, the user id. */
    public static Context as(String user) {
        Context context = RuntimeEnvironment.getApplication();
        AppConfig2.setProfile(new Gson().fromJson("{\"access_token\":\"t\",\"user\":" + user + "}", LoginSession.class));
        UserUtils.setLoginFlag(context, true);
        PreferenceStore.setInt(context, "user_id", UserUtils.getCurrentUserStatus());
        return context;
    }

    private SignIn() {
    }
}
