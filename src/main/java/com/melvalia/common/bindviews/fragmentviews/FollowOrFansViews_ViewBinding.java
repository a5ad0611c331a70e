package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.calteria.app.R;
import com.calteria.app.CallSuper;
import com.calteria.app.UiThread;
import com.calteria.app.ViewUtils;

public class FollowOrFansViews_ViewBinding implements Unbinder {
    public FollowOrFansViews target;

    @UiThread
    public FollowOrFansViews_ViewBinding(FollowOrFansViews target, View source) {
        this.target = target;

        target.mRvFollow = ViewUtils.findRequiredViewAsType(source, R.id.rv_follow,
                "field 'mRvFollow'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FollowOrFansViews target = this.target;
        // A second unbind fails here. mRvFollow is the only field cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvFollow = null;
    }
}
