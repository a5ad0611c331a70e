package com.melvalia.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.SwitchCompat;

/**
 * An on/off switch of the settings screens. The listener hears the user's changes (a tap or a
 * drag), not setChecked's: the screens set the switches from what is stored without re-storing it.
 */
public class SlideButton extends SwitchCompat {

    public interface OnCheckedListener {
        void onCheckedChanged(SlideButton view, boolean isChecked);
    }

    public SlideButton(Context context) {
        super(context);
    }

    public SlideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCheckedListener(final OnCheckedListener listener) {
        // A null listener removes the change listener entirely.
        if (listener == null) {
            setOnCheckedChangeListener(null);
            return;
        }
        setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (byUser) {
                listener.onCheckedChanged(this, isChecked);
            }
        });
    }

    /**
     * True only while a touch or click is being handled, so changes made by setChecked don't reach
     * the listener.
     */
    private boolean byUser;

    @Override
    public boolean performClick() {
        // Restoring the previous value rather than false keeps the flag right when these calls
        // nest.
        boolean was = byUser;
        byUser = true;
        try {
            return super.performClick();
        } finally {
            byUser = was;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean was = byUser;
        byUser = true;
        try {
            return super.onTouchEvent(event);
        } finally {
            byUser = was;
        }
    }
}
