package com.calteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.android.randomchat.CallSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/** The app's answers are read whole into their beans: content after the JSON fails the call. */
@RunWith(RobolectricTestRunner.class)
public class GsonConverterFactoryTest {

    @Test
    public void anAnswerWithContentAfterItsJsonFailsTheCall() throws Exception {
        // Requests to a path in session.answers get the stored body back, so each test sets only
        // the answers it needs.
        CallSession session = new CallSession(7, 100);
        String constants = "{\"code\":200,\"data\":{\"countryCodes\":[{\"code\":\"US\",\"name\":\"USA\"}]}}";
        session.answers.put("/api/user/getCountryLanguage", constants);
        // The bare answer parses, so the failure below comes from the extra content alone.
        assertEquals("USA", ApiClient.apiService.getCountryLanguage(UserUtils.buildRequestHeaders(RuntimeEnvironment.getApplication()))
                .execute().body().getData().getCountryCodes().get(0).getName());

        // The same answer with a second JSON value after it. The call must fail rather than return
        // the first value.
        session.answers.put("/api/user/getCountryLanguage", constants + "{}");
        assertThrows(IOException.class, () -> ApiClient.apiService.getCountryLanguage(
                UserUtils.buildRequestHeaders(RuntimeEnvironment.getApplication())).execute());
    }
}
