// Stand-in for Firebase Auth: no sign-in service is reached; a custom token from the app's server signs in a local user.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** The token is the app server's word for who signs in; an empty one fails. */
    public Task<AuthResult> signInWithCustomToken(String token) {
        if (token == null || token.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("empty custom token"));
        }
        // Uid is the token's hash, not Firebase's token claim.
        return Tasks.forResult(new AuthResult(new FirebaseUser(Integer.toHexString(token.hashCode()))));
    }

    /** Nothing keeps the user after sign-in, so there is nothing to drop. */
    public void signOut() {
    }
}
