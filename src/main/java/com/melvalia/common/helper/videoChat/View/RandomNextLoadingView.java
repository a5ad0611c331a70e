/*
 * Loading indicator of three views whose backgrounds rotate through three drawables every 500 ms.
 * start() sets running and posts rotateTask through AppContext. The task re-posts itself while
 * running. stop() clears the flag, removes the pending task and resets the counter.
 */
package com.melvalia.common.helper.videoChat.View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calteria.app.AppContext;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.calteria.app.R;

public class RandomNextLoadingView extends LinearLayout {
    public boolean running;

    public View loadingView1;
    public View loadingView2;
    public View loadingView3;

    public int index;

    public int[] backgroundResIds = new int[]{
            R.drawable.random_video_loading_view1_bg,
            R.drawable.random_video_loading_view2_bg,
            R.drawable.random_video_loading_view3_bg,
    };

    public RandomNextLoadingView(@NonNull Context context) {
        this(context, null);
    }

    public RandomNextLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setLayoutParams(new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        @SuppressLint("InflateParams") View rootView = LayoutInflater.from(getContext()).inflate(R.layout.random_loading_layout, null, false);
        loadingView1 = rootView.findViewById(R.id.loading_1);
        loadingView2 = rootView.findViewById(R.id.loading_2);
        loadingView3 = rootView.findViewById(R.id.loading_3);

        addView(rootView);
    }

    /**
     * Each tick assigns backgrounds index, index+1 and index+2 modulo 3 and leaves index two
     * higher. Ticks starting at 0, 2 and 4 give 0,1,2, then 2,0,1, then 1,2,0, so the pattern
     * repeats every three ticks.
     */
    public Runnable rotateTask = new Runnable() {
        @Override
        public void run() {
            // A queued tick that runs after stop() exits here without re-posting.
            if (!running) {
                return;
            }

            if (loadingView1 != null && loadingView2 != null && loadingView3 != null) {
                int loadingView1BgRes = index % backgroundResIds.length;
                loadingView1.setBackgroundResource(backgroundResIds[loadingView1BgRes]);

                int loadingView2BgRes = ++index % backgroundResIds.length;
                loadingView2.setBackgroundResource(backgroundResIds[loadingView2BgRes]);

                int loadingView3BgRes = ++index % backgroundResIds.length;
                loadingView3.setBackgroundResource(backgroundResIds[loadingView3BgRes]);
            }
            // Re-posts even if a view is missing, so only stop() ends the loop.
            AppContext.postDelayed(this, 500);
        }
    };

    public void start() {
        running = true;
        // The first change shows 500 ms after start, not at once.
        AppContext.postDelayed(rotateTask, 500);
    }

    public void stop() {
        // Resetting index makes the next start begin again at 0,1,2; the backgrounds currently
        // shown stay on screen.
        index = 0;
        running = false;
        AppContext.removeCallbacks(rotateTask);
    }
}
