/*
 * A RecyclerView that treats a quick touch on its own surface as an outer click. It records the
 * time of each down, and an up within 300 ms of that down notifies the listener. Every event is
 * still passed to the RecyclerView's normal handling.
 */
package com.melvalia.common.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NoInterruptClickRecyclerView extends RecyclerView {
    public OnOuterClickListener outerClickListener;
    public long lastDownTime;

    public NoInterruptClickRecyclerView(@NonNull Context context) {
        super(context);
    }

    public NoInterruptClickRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // getAction is compared unmasked, so multi-touch pointer-down and pointer-up events fall
        // through to default.
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastDownTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                long time = System.currentTimeMillis();
                // Example: a down at 1000 ms and an up at 1250 fires the listener; an up at 1300
                // does not.
                if (time - lastDownTime < 300) {
                    if (null != outerClickListener) {
                        outerClickListener.onOuterClick();

                    }
                }
                break;
            default:

                break;
        }

        return super.onTouchEvent(ev);
    }

    public void setOuterClickListner(OnOuterClickListener listner) {
        outerClickListener = listner;
    }

    public interface OnOuterClickListener {
        void onOuterClick();
    }
}
