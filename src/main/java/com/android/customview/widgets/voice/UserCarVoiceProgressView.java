/*
 * A playback bar for a voice clip: a progress bar, the current position text, the total length
 * text and a play or pause icon. The layout is inflated in the constructor. Callers then push
 * position and length strings and switch the icon with setPlayState.
 */
package com.android.customview.widgets.voice;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calteria.app.Logger2;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.calteria.app.R;

/**
 * 个人首页语音播放进度条
 */
public class UserCarVoiceProgressView extends FrameLayout {

    public ProgressBar progressBar;
    public TextView progressText;
    public TextView totalText;
    public ImageView playIcon;

    /**
     * The states setPlayState understands; any other value leaves the icon unchanged.
     */
    public static final int STATE_PAUSED = 1;
    public static final int STATE_PLAYING = 2;

    public UserCarVoiceProgressView(@NonNull Context context) {
        this(context, null);
    }

    public UserCarVoiceProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserCarVoiceProgressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.usercard_voice_progress, this);
        progressBar = (ProgressBar) findViewById(R.id.pb_progress);
        progressText = findViewById(R.id.tv_progress);
        totalText = findViewById(R.id.tv_total);
        playIcon = findViewById(R.id.audio_play_iv);
    }

    public void showPlayIcon() {
        playIcon.setImageResource(R.drawable.card_btn_play);
    }

    public void updateProgress(String text, int progress) {
        // Only values from 0 to 100 inclusive are applied. An out-of-range value is logged and
        // changes neither the bar nor the text.
        if (progress < 0 || progress > 100) {
            Logger2.e("音频", "设置进度越限");
            return;
        }
        progressBar.setProgress(progress);
        progressText.setText(text);
    }

    public void resetProgress() {
        // Sets the bar to 0 and shows the app's "zero" time string.
        updateProgress(getContext().getString(R.string.text_record_zero), 0);
    }

    public void setPlayState(int state) {
        switch (state) {
            case STATE_PAUSED:
                playIcon.setImageResource(R.drawable.card_btn_play);
                break;
            case STATE_PLAYING:
                playIcon.setImageResource(R.drawable.card_btn_pause);
                break;
        }
    }

    public void setTotal(String text) {
        totalText.setText(text);
    }

}
