/*
 * Pauses an ImageLoader while a list view scrolls and resumes it when scrolling stops, then passes
 * every scroll callback on to an optional delegate listener. The two flags choose which states
 * pause loading: touch scrolling, flinging, or both. Reaching the idle state always resumes.
 */
package com.calteria.app;

import android.widget.AbsListView;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * A convenience {@link AbsListView} scrolling listener which accepts pauseOnTouch, pauseOnFling and a
 * custom {@link AbsListView.OnScrollListener} instance. During scrolling can pause {@link ImageLoader}
 * tasks and resume them in idle state.
 */
public class PauseOnScrollListener implements AbsListView.OnScrollListener {

    public ImageLoader requestManager;
    public final boolean pauseOnTouch;
    public final boolean pauseOnFling;
    public final AbsListView.OnScrollListener delegate;

    /**
     * Passes a null delegate, so no callbacks are forwarded.
     */
    public PauseOnScrollListener(ImageLoader requestManager, boolean pauseOnTouch, boolean pauseOnFling) {
        this(requestManager, pauseOnTouch, pauseOnFling, null);
    }

    public PauseOnScrollListener(ImageLoader requestManager, boolean pauseOnTouch, boolean pauseOnFling,
                                 AbsListView.OnScrollListener customListener) {
        this.requestManager = requestManager;
        this.pauseOnTouch = pauseOnTouch;
        this.pauseOnFling = pauseOnFling;
        delegate = customListener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only these three states are handled. Any other value changes nothing here but is still
        // forwarded below.
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                requestManager.resume();
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                if (pauseOnTouch) {
                    requestManager.pause();
                }
                break;
            case SCROLL_STATE_FLING:
                if (pauseOnFling) {
                    requestManager.pause();
                }
                break;
        }
        // The delegate runs after the pause or resume, so it sees the loader already in its new
        // state.
        if (delegate != null) {
            delegate.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // This listener does nothing itself on position changes; it only forwards them.
        if (delegate != null) {
            delegate.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
