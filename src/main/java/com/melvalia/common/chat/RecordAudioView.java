/*
 * A press-and-hold text button that records audio through the shared AudioUtils instance. A press
 * starts recording if the listener allows it, and sliding up far enough marks the take for
 * cancelling. Release then either finishes the take and hands the file path to the listener, or
 * cancels it. willCancel and isRecording carry state between touch events, and the recording steps
 * do nothing until setRecordAudioListener is called.
 */
package com.melvalia.common.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.calteria.app.AppContext;
import com.calteria.app.R;
import com.calteria.app.AudioUtils;

public class RecordAudioView extends AppCompatTextView {

    /**
     * Upward travel in pixels from the press position at which the take is marked for cancelling.
     */
    public static final float CANCEL_DISTANCE = 150f;
    public AudioUtils recorder;
    public RecordAudioListener listener;
    public long downTime;
    public boolean isRecording;
    public String audioFilePath;
    public float startY;
    public boolean willCancel;

    public RecordAudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRecorder();
    }

    private void startRecording() throws RuntimeException {
        // isRecording is set only after the recorder starts, so a refused or failed start turns
        // the later finish and cancel steps into no-ops.
        if (listener.canStartRecord()) {
            audioFilePath = listener.createFilePath();
            try {
                recorder.setOutputFile(audioFilePath);
                recorder.startRecord();
                isRecording = true;
            } catch (Exception e) {
                listener.onRecordError();
            }
        }
    }


    private void stopRecording() throws RuntimeException {
        if (!isRecording) {
            return;
        }

        try {
            // Cleared before stopping, so a throw from stopRecord does not leave the view
            // believing it is still recording.
            isRecording = false;
            recorder.stopRecord();
            listener.onRecordFinished(audioFilePath);
        } catch (Exception e) {
            listener.onRecordError();
        }
    }


    private void initRecorder() {
        recorder = AudioUtils.getInstance();
    }

    private boolean isCancelDistance(float cuurentY) {
        // Y grows downward, so moving up gives a positive difference. Example: start 400 and
        // current 240 give 160, which reaches the 150 limit.
        return startY - cuurentY >= CANCEL_DISTANCE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // Failures from the superclass are logged and ignored so the recording steps below
            // still run.
            super.onTouchEvent(event);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (listener == null) {
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setSelected(true);
                startY = event.getY();
                willCancel = false;
                listener.onRecordStart();
                downTime = System.currentTimeMillis();
                startRecording();
                break;
            case MotionEvent.ACTION_CANCEL:
                willCancel = true;
                finishOrCancel();
                break;
            case MotionEvent.ACTION_MOVE:
                handleMove(event);
                break;
            case MotionEvent.ACTION_UP:
                // A release less than 500 ms after the press counts as too short: the take is
                // cancelled and a hint is shown, even when recording never started.
                if (System.currentTimeMillis() - downTime < 500) {
                    willCancel = true;
                    Toast.makeText(AppContext.getContext(), R.string.short_time_tip, Toast.LENGTH_SHORT).show();
                }
                setSelected(false);
                finishOrCancel();
                break;
            default:
                break;
        }
        return true;
    }

    private void handleMove(MotionEvent event) {
        // Recomputed on every move, so sliding back below the limit clears the cancel mark.
        willCancel = isCancelDistance(event.getY());
        if (willCancel) {
            listener.onCancelHint();
        }
    }

    private void finishOrCancel() {
        if (isRecording) {
            if (willCancel) {
                isRecording = false;
                // A cancelled take is reported through onRecordError, the same callback used for a
                // failure.
                recorder.cancel();
                listener.onRecordError();
            } else {
                stopRecording();
            }
        }
    }

    public void setRecordAudioListener(final RecordAudioListener l) {
        listener = l;
    }

    public interface RecordAudioListener {
        void onRecordStart();

        boolean canStartRecord();

        String createFilePath();

        boolean onRecordError();

        boolean onRecordFinished(String audioPath);

        void onCancelHint();
    }

}
