package com.calteria.app;

import static org.junit.Assert.assertEquals;

import com.melvalia.lovu.Backend;
import com.melvalia.lovu.SignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;

/** The report of what an edit of the signed-in user's profile changed. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileManagerTest {

    /** Renaming a user with one saved photo reports the name, and no photo change. */
    @Test
    public void renamingReportsTheNameAndNoPhotoChange() {
        Backend.serve(Collections.<String, String>emptyMap());
        SignIn.as("{\"id\":7,\"username\":\"Ann\",\"picture\":\"http://x/p.jpg\",\"interest\":\"a\","
                + "\"user_images\":[{\"url\":\"http://x/1.jpg\"}],\"questions\":{\"answers\":[]}}");
        UserProfileManager.loadCurrentUser().setUsername("Bea");
        UserProfileManager.setPhotoUrls(Collections.singletonList("http://x/1.jpg"));
        ShadowLog.clear();
        UserProfileManager.createModifyReporter(new ArrayList<>(Collections.singletonList("a"))).run();
        ArrayList<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TCAgent")) {
            events.add(item.msg);
        }
        assertEquals(Collections.singletonList("event me_modify_item name null"), events);
    }
}
