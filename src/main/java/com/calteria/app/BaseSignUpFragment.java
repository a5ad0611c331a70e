package com.calteria.app;

import android.app.Activity;

/**
 * A page of the sign-up screen. It writes what the user entered into the host's SignUpParamBean
 * in saveData; the host moves on only while isCompleted is true and otherwise asks the page to
 * show why with showIncompleteTip. sourcePage, the login type, labels the page's events.
 */
public abstract class BaseSignUpFragment<T extends BaseViews> extends BaseFragment<T> {

    public SignUpHost host;
    public String sourcePage;
    /**
     * True once the page holds what it needs.
     */
    public boolean continueEnabled;

    public void setHost(SignUpHost host) {
        this.host = host;
        // A host that is an Activity also becomes the fragment's activity. Any other host leaves
        // it unset.
        if (host instanceof Activity) {
            setActivity((Activity) host);
        }
    }

    public void setLoginType(String loginType) {
        this.sourcePage = loginType;
    }

    public abstract void saveData();

    public boolean isCompleted() {
        // False until the subclass sets continueEnabled, so the host does not move on from a page
        // that never sets it.
        return continueEnabled;
    }

    public void showIncompleteTip() {
    }
}
