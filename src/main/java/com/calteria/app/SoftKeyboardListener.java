package com.calteria.app;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes over an activity, by watching how much of the
 * window its content is left with.
 */
public class SoftKeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * A window shrunk by less than this many pixels is taken as a bar, not a keyboard.
     */
    public static final int MIN_KEYBOARD_HEIGHT = 200;

    public interface KeyboardCallback {
        void onKeyboardShown(int height);

        void onKeyboardHidden(int height);
    }

    public final View rootView;
    public final KeyboardCallback callback;
    public int visibleHeight;

    public SoftKeyboardListener(View rootView, KeyboardCallback callback) {
        this.rootView = rootView;
        this.callback = callback;
    }

    public static SoftKeyboardListener register(Activity activity, KeyboardCallback callback) {
        SoftKeyboardListener listener = new SoftKeyboardListener(activity.getWindow().getDecorView(), callback);
        listener.rootView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        return listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        int height = rect.height();
        if (visibleHeight == 0) {
            visibleHeight = height;
            return;
        }
        if (visibleHeight - height > MIN_KEYBOARD_HEIGHT) {
            callback.onKeyboardShown(visibleHeight - height);
            visibleHeight = height;
        } else if (height - visibleHeight > MIN_KEYBOARD_HEIGHT) {
            callback.onKeyboardHidden(height - visibleHeight);
            visibleHeight = height;
        }
    }

    public void release() {
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
