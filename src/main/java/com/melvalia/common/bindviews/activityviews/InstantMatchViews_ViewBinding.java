/*
 * Fills three fields of an InstantMatchViews and puts debounced listeners on three views, the
 * switch image, a back view and a match setting view, each forwarding to onViewClicked. Only the
 * switch is both a field and a click target; the other two are held by the binding alone. unbind
 * reverses all of this and may run only once.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class InstantMatchViews_ViewBinding implements Unbinder {
    public InstantMatchViews target;

    public View viewBack;

    public View viewInstantMatchSwitch;

    /**
     * Held only so unbind can remove the listener; the target has no field for this view.
     */
    public View viewMatchSetting;

    @UiThread
    public InstantMatchViews_ViewBinding(InstantMatchViews target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        View view;
        // The switch is found untyped first because the same view is both cast into a field and
        // given a listener.
        view = Utils.findRequiredView(source, R.id.instant_match_switch, "field 'instantMatchSwitch' and method 'onViewClicked'");
        target.instantMatchSwitch = Utils.castView(view, R.id.instant_match_switch, "field 'instantMatchSwitch'", ImageView.class);
        viewInstantMatchSwitch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Found without a type because nothing casts it; a missing view still throws, with only
        // the method named in the message.
        view = Utils.findRequiredView(source, R.id.match_setting, "method 'onViewClicked'");
        viewMatchSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InstantMatchViews target = this.target;
        // target doubles as the bound flag: it is non-null from construction until the first
        // unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.instantMatchSwitch = null;
        target.flContainer = null;

        viewInstantMatchSwitch.setOnClickListener(null);
        viewInstantMatchSwitch = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewMatchSetting.setOnClickListener(null);
        viewMatchSetting = null;
    }
}
