/*
 * Assigns the three view fields of VerticalAudienceFragmentViews from the source view and sets
 * them back to null in unbind. No click listeners are attached, so only the field references need
 * releasing.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.calteria.app.R;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class VerticalAudienceFragmentViews_ViewBinding implements Unbinder {
    public VerticalAudienceFragmentViews target;

    @UiThread
    public VerticalAudienceFragmentViews_ViewBinding(VerticalAudienceFragmentViews target, View source) {
        this.target = target;

        target.audienceRv = Utils.
                findRequiredViewAsType(source, R.id.audience_rv, "field 'audienceRv'", RecyclerView.class);
        target.audienceCount = Utils.
                findRequiredViewAsType(source, R.id.audience_count, "field 'audienceCount'", TextView.class);
        // rootLayout is declared as a plain View, so findRequiredView is enough and no type check
        // or cast is needed.
        target.rootLayout = Utils.
                findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        VerticalAudienceFragmentViews target = this.target;
        // Throws on a second unbind, since the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.audienceRv = null;
        target.audienceCount = null;
        target.rootLayout = null;
    }
}
