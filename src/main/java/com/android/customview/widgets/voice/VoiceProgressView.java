/*
 * A playback bar with a progress bar, a current-position text and a total-length text, inflated in
 * the constructor. Callers push both strings and the 0–100 percentage directly.
 */
package com.android.customview.widgets.voice;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calteria.app.Logger2;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.calteria.app.R;

public class VoiceProgressView extends FrameLayout {

    public ProgressBar progressBar;
    public TextView progressText;
    public TextView totalText;


    public VoiceProgressView(@NonNull Context context) {
        this(context, null);
    }

    public VoiceProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceProgressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.voice_progress, this);
        progressBar = (ProgressBar) findViewById(R.id.pb_progress);
        progressText = findViewById(R.id.tv_progress);
        totalText = findViewById(R.id.tv_total);
    }

    public void updateProgress(String text, int progress){
        // Only values from 0 to 100 inclusive are applied. Any other value is logged and leaves
        // both the bar and the text unchanged.
        if (progress < 0 || progress > 100){
            Logger2.e("音频","设置进度越限");
            return;
        }
        progressBar.setProgress(progress);
        progressText.setText(text);
    }

    public void resetProgress(){
        // Sets the bar to 0 and the text to the app's "zero" time string.
        updateProgress(getContext().getString(R.string.text_record_zero),0);
    }

    public void setTotal(String text){
        totalText.setText(text);
    }

}
