/*
 * A bottom-anchored dialog that records audio to a file, toggled by taps on its record button.
 * Starting a recording creates an .amr file, starts AudioUtils and queues a one-second tick. Each
 * tick on RecordHandler adds to elapsed and redraws the mm:ss time, and it stops the recording
 * itself once maxDuration is reached. Stopping, whether by tap, timeout or dismissing the dialog,
 * removes pending ticks, stops the recorder, reports the file path and whole seconds to
 * RecordListener and resets the clock.
 */
package com.android.customview.widgets.voice;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.calteria.app.AppContext;
import com.calteria.app.AudioUtils;
import com.calteria.app.CacheManager;
import com.calteria.app.ImageFileUtils;
import com.calteria.app.Logger2;
import androidx.annotation.NonNull;
import com.calteria.app.PreferenceStore;
import com.calteria.app.R;
import com.calteria.app.UserUtils;
import com.melvalia.common.helper.videoChat.View.ThreeLineWaterView;

import java.io.File;
import java.lang.ref.WeakReference;

public class RecordAudioBottomDialog extends Dialog implements DialogInterface.OnDismissListener {

    /**
     * Each MSG_TICK advances elapsed by this amount.
     */
    public static final int TICK_INTERVAL_MS = 1000;
    public static final int MSG_TICK = 36;

    public ImageView recordButton;
    public ImageView recordingIcon;
    public ThreeLineWaterView waterView;
    public AudioUtils recorder;
    public boolean recording = false;
    public File recordFile;
    public String fileNamePrefix;

    public TextView timeView;
    /**
     * 3 × 60 × 1000 = 180000 ms, which is reached on the 180th tick.
     */
    public long maxDuration = 3 * 60 * 1000; // 三分钟
    public long elapsed = 0;
    public View.OnClickListener clickListener;
    public ValueAnimator animator;
    public RecordListener listener;

    /**
     * Drops the click and record listeners. A later stop then reports nothing.
     */
    public void release() {
        if (clickListener != null) {
            clickListener = null;
        }
        if (listener != null) {
            listener = null;
        }
    }

    public void setListener(RecordListener listener) {
        this.listener = listener;
    }

    /**
     * Static and holding the dialog only through a WeakReference, so a queued tick does not keep a
     * dismissed dialog in memory.
     */
    public static class RecordHandler extends Handler {

        public WeakReference<RecordAudioBottomDialog> dialogRef;

        public RecordHandler(RecordAudioBottomDialog dialog) {
            dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            RecordAudioBottomDialog dialog = dialogRef.get();
            // A tick that arrives after the dialog has been collected is ignored and not
            // rescheduled.
            if (dialog != null && dialog.timeView != null) {
                dialog.elapsed += TICK_INTERVAL_MS;
                dialog.updateTimeText();
                // The exact comparison relies on maxDuration being a multiple of TICK_INTERVAL_MS,
                // since elapsed moves from 0 in steps of 1000.
                if (dialog.elapsed == dialog.maxDuration) {
                    dialog.stopRecording();
                } else {
                    sendEmptyMessageDelayed(MSG_TICK, TICK_INTERVAL_MS);
                }
            }
        }
    }

    public interface RecordListener {

        /**
         * 录音结束
         */
        void onRecordFinished(String path, int duration);

        /**
         * 录音出错
         */
        void onRecordError();

        /**
         * 录音是否可点击
         *
         * @return true 允许，false 不允许
         */
        boolean canStartRecord();
    }

    public RecordHandler handler = new RecordHandler(this);

    public RecordAudioBottomDialog(@NonNull Context context) {
        super(context, R.style.DialogNotTitle);
        recorder = AudioUtils.getInstance();
        // The stored integer user id is turned into a string and used as the first part of every
        // recording's file name.
        fileNamePrefix = PreferenceStore.getIntValue(AppContext.getContext(), "user_id") + "";
        // Registered so that any dismissal runs stopRecording and finishes an unfinished
        // recording.
        setOnDismissListener(this);
        initView(context);
    }

    private void bindClickListener() {
        if (clickListener == null) {
            clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap first asks the listener whether recording may start or stop. A
                    // false answer leaves the state unchanged.
                    if (!listener.canStartRecord()) return;
                    toggleRecording();
                }
            };
        }
        recordButton.setOnClickListener(clickListener);
    }

    private void animateRecordingState(boolean isRecording) {
        if (isRecording) {
            waterView.startWave();
        } else {
            waterView.stopWave();
        }
        // Starting animates the wave range from 0 to 10 over 300 ms, and stopping animates it from
        // 10 back to 0.
        int startRange = isRecording ? 0 : 10;
        int endRange = isRecording ? 10 : 0;
        ValueAnimator animator = ValueAnimator.ofInt(startRange, endRange);
        animator.setDuration(300);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                waterView.setRange((int) animation.getAnimatedValue());
            }
        });
        animator.start();
        recordingIcon.setVisibility(isRecording ? View.VISIBLE : View.GONE);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_personal_record, null);
        waterView = view.findViewById(R.id.wv);
        recordButton = view.findViewById(R.id.iv_recorder);
        recordingIcon = view.findViewById(R.id.iv_recording);
        timeView = view.findViewById(R.id.time);
        bindClickListener();
        setContentView(view);
        // Read after setContentView, because only once the view is attached does it carry layout
        // params. The width is then forced to the full screen width.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.RecordDialogAnimation);
        }
        setCanceledOnTouchOutside(true);
    }

    private void updateTimeText() {
        timeView.setText(formatDuration(elapsed));
    }

    private void stopRecording() {
        try {
            // Guarded so that dismissing an idle dialog does nothing.
            if (recording) {
                // Outside taps may dismiss the dialog again once recording ends.
                setCanceledOnTouchOutside(true);
                recording = false;
                // Pending ticks are removed before anything else so that no tick can advance
                // elapsed after the recording is stopped.
                handler.removeCallbacksAndMessages(null);
                recordButton.setImageResource(R.drawable.personal_popup_record);
                animateRecordingState(recording);
                recorder.stopRecord();
                if (listener != null) {
                    // Reports whole seconds taken from elapsed before it is cleared, e.g. 45000 ms
                    // becomes 45.
                    listener.onRecordFinished(recordFile.getAbsolutePath(), (int) (elapsed / 1000));
                }
                timeView.setText(AppContext.getContext().getString(R.string.text_record_zero));
                elapsed = 0;
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onRecordError();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        stopRecording();
    }

    private String formatDuration(long millis) {
        StringBuilder sb = new StringBuilder();
        // For 75000 ms: 75 % 60 gives 15 seconds and 75 / 60 gives 1 minute, so the result is
        // "01:15".
        int second = (int) (millis / 1000 % 60);
        int min = (int) (millis / 1000 / 60);
        if (min < 10) {
            sb.append("0");
        }
        sb.append(min);
        sb.append(":");
        if (second < 10) {
            sb.append("0");
        }
        sb.append(second);
        Logger2.d("音频", "时长: " + sb);
        return String.valueOf(sb);
    }

    private void startRecording() {
        // While recording, tapping outside the dialog cannot dismiss it.
        setCanceledOnTouchOutside(false);
        recording = true;
        elapsed = 0;
        timeView.setText(AppContext.getContext().getString(R.string.text_record_zero));
        // The path is the user id, the user status and the current time in milliseconds, so each
        // recording gets a new file.
        recordFile = ImageFileUtils.getOrCreateFile(CacheManager.VIDEO_CACHE_DIR + File.separator + fileNamePrefix +
                "_personal_" + UserUtils.getCurrentUserStatus() + "_" + System.currentTimeMillis() + "_sound.amr");
        recorder.setOutputFile(recordFile.getAbsolutePath());
        recorder.startRecord();
        recordButton.setImageResource(R.drawable.personal_popup_stop);
        animateRecordingState(recording);
        // The first tick comes one second after the start, matching the "zero" text shown until
        // then.
        handler.sendEmptyMessageDelayed(MSG_TICK, TICK_INTERVAL_MS);
    }

    public void toggleRecording() {
        if (recording) {
            stopRecording();
        } else {
            startRecording();
        }
    }
}
