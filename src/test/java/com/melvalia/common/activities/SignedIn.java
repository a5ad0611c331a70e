package com.melvalia.common.activities;

import android.content.Context;

import com.calteria.app.AppConfig2;
import com.calteria.app.LoginSession;
import com.calteria.app.User;
import com.calteria.app.UserUtils;
import com.google.gson.Gson;
import com.melvalia.lovu.Backend;

import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** For the ME and popular tests: signs a user in as a login leaves it, and serves the backend. */
public final class SignedIn {
    /**
     * Saves the tokens, the profile of the user (the JSON's fields added to an id, name and
     * match counters) and the login flag; the backend answers each path prefix with its JSON, the rest "{}".
     */
    public static MockWebServer as(String userFields, Map<String, String> answers) {
        MockWebServer server = Backend.serve(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                for (Map.Entry<String, String> answer : answers.entrySet()) {
                    if (request.getPath().startsWith(answer.getKey())) {
                        return new MockResponse().setBody(answer.getValue());
                    }
                }
                return new MockResponse().setBody("{}");
            }
        });
        Context context = RuntimeEnvironment.getApplication();
        UserUtils.saveTokens(context, "Bearer a", "Bearer r");
        LoginSession session = new LoginSession();
        session.setUserId(7);
        session.setUser(new Gson().fromJson("{\"id\":7,\"username\":\"Me\",\"matchUseCount\":{},"
                + "\"userMatchSetting\":{\"vipConfig\":{},\"normalConfig\":{}}" + userFields + "}", User.class));
        AppConfig2.setProfile(session);
        UserUtils.setLoginFlag(context, true);
        UserUtils.setAppSetting(UserUtils.createDefaultAppSetting(), true);
        return server;
    }

    private SignedIn() {
    }
}
