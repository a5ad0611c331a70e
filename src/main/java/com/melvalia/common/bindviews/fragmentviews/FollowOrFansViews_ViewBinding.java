/*
 * Binds and clears the one RecyclerView field of a FollowOrFansViews. No listeners are attached,
 * so unbind() only nulls the field.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.calteria.app.R;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class FollowOrFansViews_ViewBinding implements Unbinder {
    public FollowOrFansViews target;

    @UiThread
    public FollowOrFansViews_ViewBinding(FollowOrFansViews target, View source) {
        this.target = target;

        target.mRvFollow = Utils.findRequiredViewAsType(source, R.id.rv_follow,
                "field 'mRvFollow'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FollowOrFansViews target = this.target;
        // A second unbind() throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvFollow = null;
    }
}
