/*
 * Static helpers that hide, toggle or show the soft keyboard through InputMethodManager. The hide
 * methods take the window token from the view that currently has focus in an activity, its window
 * or a dialog. They do nothing if the service is not active, nothing is focused, or the focused
 * view has no token yet. The show methods first give a view focus and then ask for the keyboard;
 * showKeyboardForView falls back to toggleKeyboard when the request reports the keyboard hidden.
 */
package com.melvalia.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.calteria.app.AppContext;
import androidx.annotation.NonNull;

public class SoftInputUtil {


    /**
     * Finds focus through the activity's Window; HIDE_NOT_ALWAYS leaves a keyboard that was opened
     * with a forced request on screen.
     */
    public static void hideKeyboardInWindow(Activity mActivity) {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()
                && mActivity.getWindow().getCurrentFocus() != null
                && mActivity.getWindow().getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(mActivity.getWindow().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Same checks as hideKeyboardInWindow but uses Activity.getCurrentFocus, and flag 0 hides the
     * keyboard however it was opened.
     */
    public static void hideKeyboard(Activity mActivity) {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()
                && mActivity.getCurrentFocus() != null
                && mActivity.getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), 0);
        }

    }

    /**
     * Takes the service from the application context in AppContext rather than from the dialog, so
     * a null dialog is skipped instead of dereferenced.
     */
    public static void hideKeyboardInDialog(Dialog dialog) {
        InputMethodManager inputManager =
                (InputMethodManager) AppContext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null && inputManager.isActive()
                && dialog != null
                && dialog.getCurrentFocus() != null
                && dialog.getCurrentFocus().getWindowToken() != null) {
            inputManager.hideSoftInputFromWindow(dialog.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * toggleSoftInput with no flags shows the keyboard if it is hidden and hides it if it is
     * shown.
     */
    public static void toggleKeyboard(Activity mActivity) {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.toggleSoftInput(0, 0);
    }

    public static void showKeyboard(Context context, EditText editText) {
        if (editText == null || context == null) {
            return;
        }
        EditText finalEditText = editText;
        InputMethodManager inputManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (finalEditText != null) {
            finalEditText.requestFocus();
            // Showing is deferred to the view's message queue so it runs after the focus request
            // has been processed; the keyboard only opens for a focused view.
            finalEditText.post(new Runnable() {
                @Override
                public void run() {
                    inputManager.showSoftInput(finalEditText, 0);
                }
            });
        }
    }

    public static void showKeyboardForView(@NonNull View view, Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // Making the view focusable in touch mode lets requestFocus succeed on views that are not
        // focusable by default.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // The ResultReceiver's Handler is bound to the calling thread's looper, so onReceiveResult
        // runs on that thread.
        imm.showSoftInput(view, 0, new ResultReceiver(new Handler()) {
            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) {
                // Keyboard stayed or became hidden: toggle it open
                if (resultCode == InputMethodManager.RESULT_UNCHANGED_HIDDEN || resultCode == InputMethodManager.RESULT_HIDDEN) {
                    toggleKeyboard(activity);
                }
            }
        });
    }
}
