/*
 * On the UI thread, finds the container view under source, checks that it is a FrameLayout and
 * stores it in mFlContainer. unbind clears that field once and throws if it is called again.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.calteria.app.R;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class VideoConsumeRecordViews_ViewBinding implements Unbinder {
    public VideoConsumeRecordViews target;

    @UiThread
    public VideoConsumeRecordViews_ViewBinding(VideoConsumeRecordViews target, View source) {
        this.target = target;

        // A missing container, or a view of another type, throws IllegalStateException at bind
        // time.
        target.mFlContainer = Utils.
                findRequiredViewAsType(source, R.id.container, "field 'mFlContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoConsumeRecordViews target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFlContainer = null;
    }
}
