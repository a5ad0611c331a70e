package com.calteria.app;

import java.util.ArrayList;
import java.util.List;

/**
 * Sample users for the swipe guide, drawn from the bundled placeholder card image: users of the
 * other gender than the viewer.
 */
public class UserProvider {

    public static final int SAMPLE_COUNT = 3;

    public static List<User> getUsers(boolean male) {
        List<User> users = new ArrayList<>();
        for (int i = 0; i < SAMPLE_COUNT; i++) {
            User user = new User();
            user.setId(-(i + 1));
            user.setUsername("");
            user.setAge(20 + i);
            user.setGender(male ? "female" : "male");
            user.setResourceId(R.drawable.card_img_default);
            users.add(user);
        }
        return users;
    }
}
