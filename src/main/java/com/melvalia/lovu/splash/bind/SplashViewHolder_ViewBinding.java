package com.melvalia.lovu.splash.bind;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvalia.lovu.R;

/**
 * Binds the four views of {@link SplashViewHolder} and the clicks of its close and retry buttons.
 */
public class SplashViewHolder_ViewBinding implements Unbinder {
    public SplashViewHolder target;

    public View closeView;
    public View retryView;

    @UiThread
    public SplashViewHolder_ViewBinding(final SplashViewHolder target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the layout lacks the id or the view has another type.
        target.splashIv = Utils.findRequiredViewAsType(source, R.id.splash_iv, "field 'splashIv'", ImageView.class);
        target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loadingProgress'", ProgressBar.class);
        target.netErrorLayout = Utils.findRequiredViewAsType(source, R.id.net_error__layout, "field 'netErrorLayout'", LinearLayout.class);
        target.titleLayout = Utils.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
        view = Utils.findRequiredView(source, R.id.ct, "method 'onViewClicked'");
        closeView = view;
        // Debounced, so a second tap that arrives before the debounce resets is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.a0o, "method 'onViewClicked'");
        retryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashViewHolder target = this.target;
        // Unbinding twice throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a second unbind hits the check above.
        this.target = null;

        target.splashIv = null;
        target.loadingProgress = null;
        target.netErrorLayout = null;
        target.titleLayout = null;

        // Removing the listeners drops their reference to target, so the holder can be collected.
        closeView.setOnClickListener(null);
        closeView = null;
        retryView.setOnClickListener(null);
        retryView = null;
    }
}
