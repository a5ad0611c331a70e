/*
 * Groups TransitionAnimators so they can be configured and started together, and reports to one
 * ViewCallback through a shared adapter. The duration, interpolator and listener setters, and
 * addAnimator, have no effect once start has run. start pushes these settings into each animator.
 * The listener is reset to not-started when the adapter has counted one onViewAttached call per
 * animator, or by cancel.
 */
package com.calteria.app;

import androidx.annotation.RestrictTo;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class TransitionSet {
    /**
     * -1 means unset; start applies any value of 0 or more, including 0.
     */
    public long duration = -1;
    public Interpolator interpolator;
    public ViewCallback listener;
    public boolean started = false;
    public void reset(){
        started = false;
    }
    public final TransitionAdapter adapter = new TransitionAdapter() {
        public boolean ended = false;
        public int count = 0;
        @Override
        public void onViewAttached(View view) {
            // Example: with 3 animators, the third call notifies the listener once, then resets
            // the count to 0 and clears started, so the set can be started again.
            count++;
            if(count == animators.size()){
                if(listener != null){
                    listener.onViewAttached(null);
                }
                resetState();
            }
            
        }
        @Override
        public void onViewDetached(View view) {
            // Passes only the first detach on to the listener until resetState clears ended.
            if(ended) return;
            ended = true;
            if(listener != null)
                listener.onViewDetached(null);
        }
        public void resetState(){
            count = 0;
            ended = false;
            reset();
        }
    };
    public final ArrayList<TransitionAnimator> animators = new ArrayList<TransitionAnimator>();
    public TransitionSet addAnimator(TransitionAnimator ga){
        if(!started) animators.add(ga); 
        return this;
    }
    public void cancel() {
        if(!started) return ;
        for(TransitionAnimator a:animators){
            a.cancel();
        }
        started = false;
    }
    public TransitionSet setListener(ViewCallback l) {
        if(!started) listener = l; 
        return this;
    }
    public void start() {
        if(started) return ;
        for(TransitionAnimator a:animators){
            if(duration>=0)
            a.setDuration(duration);
            if(interpolator!=null)
            a.setInterpolator(interpolator);
            // The adapter is attached only when a listener exists, so without one the adapter's
            // count and reset never run through it.
            if(listener!=null)
            a.setListener(adapter);
            a.start();
        }
        started = true;
    }
    public TransitionSet setInterpolator(Interpolator interpolator) {
        if(!started) this.interpolator = interpolator;
        return this;
    }
    /**
     * Unlike addAnimator, this adds even while started; the second animator is delayed by the
     * first animator's duration so that it follows the first.
     */
    public TransitionSet addSequence( 
            TransitionAnimator first,
            TransitionAnimator second) {
        animators.add(first);
        second.setStartDelay(first.getDuration()) ;
        animators.add(second);
        return this;
    }
    public TransitionSet setDuration(long duration) {
        if(!started) this.duration = duration;
        return this;
    }
}
