/*
 * a medium Acrom text view used as a resend button: startCountdown() disables it and posts a tick
 * to its own LooperHandler, each tick shows the seconds left and reposts itself one second later,
 * and the final tick re-enables it with the resend text. Enabled and disabled looks are resource
 * ids defaulted in the constructor and overridable from XML.
 */
package com.android.customview.widgets.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import com.android.customview.widgets.textView.AcromMediumTextView;
import com.calteria.app.R;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * counts down once per second from countdownSeconds after startCountdown(), stays disabled while counting,
 * then shows the resend text and re-enables
 */
public class CountDownTextView extends AcromMediumTextView {
    /**
     * doubles as the cancel flag: tick() and setUIEnable() do nothing once it is null.
     */
    public Context context;
    /**
     * these four hold resource ids, not colors; colors are resolved through
     * getResources().getColor() at each switch.
     */
    public int enableBackground;
    public int unableBackground;
    public int enableTextColor;
    public int unableTextColor;

    /**
     * true from startCountdown() until the last tick; while true, setUIEnable(true) is ignored.
     */
    public boolean isCounting;

    public CountDownTextView(Context context) {
        this(context, null);
    }

    public CountDownTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        enableBackground = R.drawable.shape_count_down_enable;
        unableBackground = R.drawable.shape_count_down_unable;
        enableTextColor = R.color.colorAccent;
        unableTextColor = R.color.color_e6;
        isCounting = false;
        this.context = context;
        // runs after the defaults above, so an attribute missing from XML keeps its default id.
        loadAttributes(context, attrs, defStyleAttr);

        handler = new LooperHandler(this);
        setBackgroundResource(enableBackground);
        setTextColor(context.getResources().getColor(enableTextColor));
    }

    private void loadAttributes(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CountDownTextView, defStyleAttr, 0);
        enableBackground = array.getResourceId(R.styleable.CountDownTextView_enableGround, enableBackground);
        unableBackground = array.getResourceId(R.styleable.CountDownTextView_unableGround, unableBackground);
        enableTextColor = array.getResourceId(R.styleable.CountDownTextView_enableTextColor, enableTextColor);
        unableTextColor = array.getResourceId(R.styleable.CountDownTextView_unableTextColor, unableTextColor);
        array.recycle();
    }

    /**
     * holds the view weakly so queued tick messages do not keep it alive; built with the
     * no-argument Handler constructor, it runs ticks on the looper of the thread that created the
     * view.
     */
    public static class LooperHandler extends Handler {
        public WeakReference<CountDownTextView> viewRef;

        public LooperHandler(CountDownTextView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CountDownTextView view = viewRef.get();
            if (view == null) return;

            final int what = msg.what;
            switch (what) {
                // same value as MSG_TICK
                case 999:
                    view.tick();
                    break;
                default:
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void tick() {
        // ends the chain once cancelCountdown() nulled the context or the activity is finishing; the
        // finishing check applies only to an Activity context
        boolean skipTick = context == null || (context instanceof Activity && ((Activity) context).isFinishing());
        if (skipTick) return;

        // e.g. with countdownSeconds 3 the text reads 3, 2, 1 at one-second steps and the resend
        // text appears about 3 s after start; the count is decremented after the next tick is
        // queued.
        if (remainingSeconds > 0) {
            setText(String.valueOf(remainingSeconds));
            // schedule next
            handler.sendEmptyMessageDelayed(MSG_TICK, 1000);
            remainingSeconds--;
        } else {
            // isCounting must be cleared first, or setUIEnable(true) would return without
            // enabling.
            isCounting = false;
            setUIEnable(true);
            setText(context.getString(R.string.text_resend));
        }
    }

    public LooperHandler handler;
    public final int MSG_TICK = 999;
    public int countdownSeconds = 60;
    /**
     * initialised from the field above, so 60 until startCountdown() copies the current
     * countdownSeconds.
     */
    public int remainingSeconds = countdownSeconds;

    /**
     * takes effect only at the next startCountdown()
     */
    public CountDownTextView setCountdownSeconds(int countdownSeconds) {
        this.countdownSeconds = countdownSeconds;
        return this;
    }

    public void startCountdown() {
        remainingSeconds = countdownSeconds;
        isCounting = true;
        setUIEnable(false);
        // zero delay, so the first number appears on the handler's next pass rather than a second
        // later.
        handler.sendEmptyMessageDelayed(MSG_TICK, 0);
    }

    public void cancelCountdown() {
        // nothing in this class sets context again, so after this the pending tick ends the chain
        // and later ticks and setUIEnable() calls return early.
        context = null;
    }

    public void setUIEnable(boolean enable) {
        // disabling always goes through; only enabling is refused mid-count.
        boolean cancel = enable && isCounting;
        if (cancel) return;

        final Context context = this.context;
        if (context == null) return;

        setTextColor(context.getResources().getColor(enable ? enableTextColor : unableTextColor));
        setBackgroundResource(enable ? enableBackground : unableBackground);
        setEnabled(enable);
    }
}
