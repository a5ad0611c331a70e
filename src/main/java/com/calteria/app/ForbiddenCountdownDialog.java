/*
 * Shows a full-screen countdown of days, hours, minutes and seconds that follows
 * ForbiddenCountdownEvent posts. The dialog registers itself with the default EventBus when shown
 * and unregisters when dismissed, so updates arrive only while it is open. Events are filtered by
 * videoType, which showForVideoType sets, and a finished event closes the dialog after 500 ms.
 */
package com.calteria.app;

import org.greenrobot.eventbus.EventBus;
import androidx.annotation.NonNull;
import android.content.Context;
import android.content.DialogInterface;

import com.melvalia.common.view.TimeCountTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class ForbiddenCountdownDialog extends ReportInputDialog implements DialogInterface.OnShowListener, DialogInterface.OnDismissListener {
    /**
     * Four digit views filled from the countdown; the constructor labels each one with its unit
     * string.
     */
    public TimeCountTextView dayCountdown;
    public TimeCountTextView hourCountdown;
    public TimeCountTextView minuteCountdown;
    public TimeCountTextView secondCountdown;
    /**
     * While this is -1, which matches no TYPE_ constant, the constructor's lookup picks no time
     * and forbiddenCountdownEvent filters out no event.
     */
    public int videoType = -1;
    public final static int TYPE_RANDOM = 145;
    public final static int TYPE_FEATURE = 146;
    public final static int TYPE_PARTY = 147;

    /**
     * Delegates with an empty list; the next constructor passes fixed style and layout resources
     * on.
     */
    public ForbiddenCountdownDialog(@NonNull Context context, int themeResId) {
        this(context, R.layout.dialog_forbidden, new ArrayList());
    }

    public ForbiddenCountdownDialog(@NonNull Context context, int themeResId, @NonNull List<Integer> list) {
        this(context, R.style.LoadingDialogFullscreen, R.layout.dialog_forbidden, list);
    }

    public ForbiddenCountdownDialog(@NonNull Context context, int themeResId, int layoutId, @NonNull List<Integer> list) {
        super(context, R.style.LoadingDialogFullscreen, R.layout.dialog_forbidden, list);
        dayCountdown = (TimeCountTextView) findView(R.id.day);
        hourCountdown = (TimeCountTextView) findView(R.id.hour);
        minuteCountdown = (TimeCountTextView) findView(R.id.min);
        secondCountdown = (TimeCountTextView) findView(R.id.sec);
        dayCountdown.setSubContent(AppContext.getContext().getString(R.string.text_days));
        hourCountdown.setSubContent(AppContext.getContext().getString(R.string.text_hrs));
        minuteCountdown.setSubContent(AppContext.getContext().getString(R.string.text_mnts));
        secondCountdown.setSubContent(AppContext.getContext().getString(R.string.text_secs));
        // The dialog is its own show and dismiss listener, and those callbacks drive its EventBus
        // registration.
        this.setOnShowListener(this);
        this.setOnDismissListener(this);
        // Stays 0 when no branch applies, and a 0 leaves the views untouched.
        long remainTime = 0;
        if (videoType == TYPE_FEATURE && CountDownManager.getInstance().getRemainingMap().get("video_type_feature") != null) {
            remainTime = CountDownManager.getInstance().getRemainingMap().get("video_type_feature");
        } else if (videoType == TYPE_RANDOM && CountDownManager.getInstance().getRemainingMap().get("video_type_random") != null) {
            remainTime = CountDownManager.getInstance().getRemainingMap().get("video_type_random");
        } else if (videoType == TYPE_PARTY) {
            remainTime = CountDownManager.getInstance().getRemainingMap().get("video_type_party");
        }
        if (remainTime != 0) {
            // Splits milliseconds into whole units, each minus what the larger units took:
            // 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1 second.
            long day = remainTime / (1000 * 3600 * 24);
            long hour = remainTime / (3600 * 1000) - day * 24;
            long minute = remainTime / (60 * 1000) - day * 24 * 60 - hour * 60;
            long second = remainTime / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60;
            dayCountdown.setContent(CountDownManager.padTime(String.valueOf(day)));
            hourCountdown.setContent(CountDownManager.padTime(String.valueOf(hour)));
            minuteCountdown.setContent(CountDownManager.padTime(String.valueOf(minute)));
            secondCountdown.setContent(CountDownManager.padTime(String.valueOf(second)));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void forbiddenCountdownEvent(ForbiddenCountdownEvent event) {
        // Each check drops events meant for another video type; an unset videoType skips all three
        // checks.
        if (videoType == TYPE_RANDOM && !"video_type_random".equals(event.getVideoType())) {
            return;
        }
        if (videoType == TYPE_FEATURE && !"video_type_feature".equals(event.getVideoType())) {
            return;
        }
        if (videoType == TYPE_PARTY && !"video_type_party".equals(event.getVideoType())) {
            return;
        }
        // Views update only while visible, but the finish check below still runs.
        if (isShowing()) {
            dayCountdown.setContent(event.getDay());
            hourCountdown.setContent(event.getHour());
            minuteCountdown.setContent(event.getMinute());
            secondCountdown.setContent(event.getSecond());
        }
        // Closes after 500 ms, and only if the dialog is still showing then, so an earlier dismiss
        // is not repeated.
        if (event.isFinished()) {
            AppContext.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isShowing()) {
                        dismiss();
                    }
                }
            }, 500L);
        }
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // Stops event delivery once closed; the dialog passed in is this dialog, since it
        // registered itself as the listener.
        EventBus.getDefault().unregister(dialog);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The isRegistered check keeps a second show from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(dialog)) {
            EventBus.getDefault().register(dialog);
        }
    }

    /**
     * The type is set before show, so the registration in onShow and every later event use it.
     */
    public void showForVideoType(int videoType) {
        this.videoType = videoType;
        show();
    }
}
