package com.calteria.app;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Readies the Firebase sign-in that the sign-up ends with; FirebaseApp must be set up first.
 */
public class FirebaseHelper {

    public static FirebaseAuth auth;

    public static void init() {
        // Fetched only once; later calls keep the same instance.
        if (auth == null) {
            auth = FirebaseAuth.getInstance();
        }
    }
}
