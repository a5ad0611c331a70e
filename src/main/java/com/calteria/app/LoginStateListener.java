package com.calteria.app;

/**
 * A listener of {@link LoginState}: told when the signed-in user's profile has loaded, when the
 * request failed, and when the session is no longer valid and the user must sign in again.
 * getHostId tells listeners apart, so one host is registered once.
 */
public interface LoginStateListener {

    int getHostId();

    void onLoginSuccess(User user);

    void dismissLoading();

    void navigateLoginWay();
}
