package com.calteria.app;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.melvalia.common.bean.SignUpParamBean;

import java.util.Arrays;

/**
 * Facebook and Google sign-in on the sign-in choice screen. Each turns the provider's answer into
 * the SignUpParamBean that the screen posts to the backend's oauth endpoint, or reports failure
 * (cancelled, refused or failed) through SignUpCallback.onFailure.
 */
public class SocialLoginHelper {

    public static final int REQUEST_GOOGLE_SIGN_IN = 9001;

    public interface SignUpCallback<T> {
        void onSuccess2(T result);

        void onFailure();
    }

    /**
     * Registers the callback on the Facebook callback manager, which the activity hands every
     * activity result, and starts the Facebook login.
     */
    public static void loginWithFacebook(Activity activity, CallbackManager callbackManager,
                                         final SignUpCallback<SignUpParamBean> callback) {
        LoginManager loginManager = LoginManager.getInstance();
        loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                AccessToken token = loginResult.getAccessToken();
                SignUpParamBean bean = new SignUpParamBean();
                bean.setLogin_by("facebook");
                bean.setSocial_unique_id(token.getUserId());
                bean.setAccess_token(token.getToken());
                callback.onSuccess2(bean);
            }

            @Override
            public void onCancel() {
                callback.onFailure();
            }

            @Override
            public void onError(FacebookException error) {
                Logger2.e("SocialLoginHelper", error);
                callback.onFailure();
            }
        });
        loginManager.logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
    }

    /**
     * Opens Google's account picker; the answer comes back through the activity's
     * onActivityResult and handleGoogleSignInResult. Without a client one is made with the
     * email-requesting options that sign-out uses.
     */
    public static void startGoogleSignIn(Activity activity, GoogleSignInClient client) {
        if (client == null) {
            client = GoogleSignIn.getClient(activity, new GoogleSignInOptions
                    .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail().build());
        }
        activity.startActivityForResult(client.getSignInIntent(), REQUEST_GOOGLE_SIGN_IN);
    }

    /**
     * Ignores results of other requests.
     */
    public static void handleGoogleSignInResult(int requestCode, Intent data,
                                                SignUpCallback<SignUpParamBean> callback) {
        if (requestCode != REQUEST_GOOGLE_SIGN_IN) {
            return;
        }
        GoogleSignInAccount account = null;
        try {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            if (task.isSuccessful()) {
                account = task.getResult();
            }
        } catch (Throwable t) {
            Logger2.e("SocialLoginHelper", t);
        }
        if (account == null) {
            callback.onFailure();
            return;
        }
        SignUpParamBean bean = new SignUpParamBean();
        bean.setLogin_by("google");
        bean.setSocial_unique_id(account.getId());
        bean.setAccess_token(account.getIdToken());
        bean.setEmail(account.getEmail());
        callback.onSuccess2(bean);
    }
}
