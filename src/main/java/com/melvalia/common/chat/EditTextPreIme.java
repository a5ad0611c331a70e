/*
 * An edit field that reports the back key to a listener before the input method sees it, and that
 * keeps the caret and selection out of a fixed leading prefix. The back-key behavior stays off
 * until setOnStateListener is called, and the prefix behavior stays off until setPrefix is given a
 * non-empty string.
 */
package com.melvalia.common.chat;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.android.customview.widgets.edittext.AcromEditText;

public class EditTextPreIme extends AcromEditText {
    public OnBackPressedListener stateListener;
    public String prefix;
    public interface OnBackPressedListener {
        void onBackPressed();
    }

    public EditTextPreIme(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // The key action is not checked, so the listener fires on both the press and the release
        // of back. The event still goes on to the superclass.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (stateListener != null) {
                stateListener.onBackPressed();
            }
        }
        return super.dispatchKeyEventPreIme(event);
    }

    public void setOnStateListener(OnBackPressedListener listener) {
        this.stateListener = listener;
    }


    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        // Clamping runs only when a non-empty prefix is set and the text is longer than it. Text
        // equal to the prefix is left alone.
        if (!TextUtils.isEmpty(prefix) && prefix.length() < getText().length()) {
            if (selStart == selEnd) {
                // Example with a 5-character prefix: a caret at 2 is moved to 5.
                if (selStart < prefix.length()) {
                    setSelection(prefix.length());
                }

            } else {
                // Selection 1..3 clamps to 5..5 and is collapsed to the prefix end. Selection 2..8
                // becomes 5..8, but only the values passed to super change; the widget's own
                // selection is not moved.
                if (selStart < prefix.length()) {
                    selStart = prefix.length();
                }
                if (selEnd < prefix.length()) {
                    selEnd = prefix.length();
                }
                if (selStart == selEnd) {
                    setSelection(prefix.length());
                }
            }
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }
}
