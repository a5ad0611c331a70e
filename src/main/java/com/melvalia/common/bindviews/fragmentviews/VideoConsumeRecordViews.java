/*
 * Holds the container FrameLayout set by VideoConsumeRecordViews_ViewBinding, and passes the
 * source and listener straight to BaseViews.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.calteria.app.BaseViews;

public class VideoConsumeRecordViews extends BaseViews {
    @BindView(3846)
    public FrameLayout mFlContainer;

    public VideoConsumeRecordViews(View source, View.OnClickListener listener) {
        super(source, listener);
    }
}
