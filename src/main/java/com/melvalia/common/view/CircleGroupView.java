/*
 * Countdown widget that ticks once a second on a background HandlerThread and flips between an
 * image and a CircleTextView. Each tick raises progress and a step counter and pushes the new
 * progress to both child views through mainHandler. It then either schedules the next tick or
 * resets everything once progress reaches total. Every STEP_LIMIT ticks a flip is posted to the
 * main thread. Fields are written from the worker thread, and views are touched only on the main
 * thread.
 */
package com.melvalia.common.view;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.calteria.app.R;
import com.calteria.app.ViewPoster;

public class CircleGroupView extends FrameLayout {
    public static final int STEP_LIMIT = 5 ;
    public Handler mainHandler = null;
    public HandlerThread bgThread = null ;
    public Handler workHandler = null ;
    public int progress;
    public int total;
    /**
     * Ticks since the last flip; reset to 0 on each flip and on finish.
     */
    public int counter = 0 ;
    public boolean frontIsImage = true ;
    public boolean running = false;

    @BindView(R.id.circle_countdown_view)
    public CircleCountDownView circleCountDownView;

    @BindView(R.id.bg_image)
    public AppCompatImageView imageView;

    @BindView(R.id.circle_text_view)
    public CircleTextView circleTextView;

    public CircleGroupView(@NonNull Context context) {
        super(context);
        init(context);
    }


    public CircleGroupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CircleGroupView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.circle_group_view_layout, this);
        ButterKnife.bind(this);

        // Consumes clicks so they don't reach views below
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // mainHandler uses the constructing thread's looper and carries every view update.
        this.mainHandler = new Handler();
        this.bgThread = new HandlerThread("bgThread", 10);
        bgThread.start();
        this.workHandler = new Handler(bgThread.getLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Each handled tick queues the following one, forming a chain that ends when
                // progress reaches total.
                if(msg.what == 1){
                    postIncrementProgress();
                    incrementCounter();
                    setProgressOf(getProgressOf());
                    // The final tick skips the flip check, so with total 10 a flip is posted after
                    // tick 5 and tick 10 only resets.
                    if(getProgressOf() < getTotalOf()){
                        checkCounter();
                        getWorkHandler().sendEmptyMessageDelayed(1,1000);
                    }else{
                        finishCountdown();
                    }

                }

            }
        };
    }

    private void finishCountdown() {

        resetViews();
    }

    private void resetViews() {
        progress = 0 ;
        counter = 0 ;
        running = false ;
        // Counters reset at once on the calling thread; the image is restored as the front face,
        // with rotation and alpha reset, on the main thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                circleCountDownView.setVisibility(GONE);

                imageView.setVisibility(VISIBLE);
                imageView.setAlpha(1f);
                imageView.setRotationY(0f);

                circleTextView.setVisibility(GONE);
                frontIsImage = true ;
            }
        });
    }

    private void checkCounter() {
        checkStepAndPost();
    }

    private void checkStepAndPost() {
        if (STEP_LIMIT == counter){
            mainHandler.post(this::flipCard);
            resetCounter();
        }
    }

    private void resetCounter() {
        this.counter = 0;
    }


    public boolean isRunning(){
        return this.running;
    }


    public void flipCard() {
        final View front = frontIsImage ? imageView : circleTextView;
        final View back = frontIsImage ? circleTextView : imageView;


        // A large camera distance keeps the rotating view from being distorted or clipped by
        // perspective during the turn.
        front.setCameraDistance(16000 * getResources().getDisplayMetrics().density);

        ViewPoster.animate(front)
                .toRotationY(180)
                .fromRotationY(0)
                .setDuration(1200)
                .withEndAction(new Runnable() {
                    // Only the front rotates; at the end it is hidden, the back is shown, and the
                    // front's rotation and alpha are reset so it can turn again later.
                    @Override
                    public void run() {
                        front.setVisibility(GONE);
                        back.setVisibility(VISIBLE);
                        frontIsImage = !frontIsImage;
                        front.setAlpha(1.0f);
                        front.setRotationY(0f);
                    }
                });
    }

    public void startCountdown() {
        this.running = true ;
        circleCountDownView.setVisibility(VISIBLE);
        // The first tick runs a second later and needs total set; with total 0, that first tick
        // already ends the countdown.
        workHandler.sendEmptyMessageDelayed(1,1000);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After quitSafely the worker looper delivers no more messages, so no tick runs once the
        // view is detached.
        bgThread.quitSafely();
    }

    private int getTotalOf() {
        return total ;
    }

    private int getProgressOf() {
        return progress;
    }

    private Handler getWorkHandler(){
        return workHandler ;
    }

    private void setProgressOf(int progress) {
        updateProgress(progress);
    }

    private void updateProgress(int progress) {
        this.progress = progress ;
        mainHandler.post(()->{
            circleCountDownView.setProgress(progress);
            circleTextView.setProgress(progress);
        });
    }

    private void postIncrementProgress() {
        this.progress ++;
    }

    private void incrementCounter() {
        this.counter ++ ;
    }

    public void setTotal(int total){
        applyTotal(total);
    }

    private void applyTotal(int total){
        this.total = total;
        circleCountDownView.setTotal(this.total);
        circleTextView.setTotal(this.total);
    }

    public void setProgress(int progress){
        updateProgress(progress);
    }

    /**
     * Continues a countdown with left seconds remaining; e.g. total 60 and left 20 start at
     * progress 40 and run 20 more ticks, while a left of 0 or less does nothing.
     */
    public void resumeCountdown(int total, int left) {
        if(left>0){
            setTotal(total);
            setProgress(total-left);
            startCountdown();
        }
    }
}
