/*
 * ButterKnife binding for BarrageView: the constructor looks up barrageLayout and rootLayout by id
 * in the source view and fails if either is missing, and unbind nulls both fields. unbind may run
 * once only; a second call throws because target has been cleared.
 */
package com.melvalia.common.view;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import androidx.annotation.CallSuper;
import com.calteria.app.R;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class BarrageView_ViewBinding implements Unbinder {
    public BarrageView target;

    @UiThread
    public BarrageView_ViewBinding(BarrageView target) {
        // The view itself serves as the source, so ids are searched among its own children.
        this(target, target);
    }

    @UiThread
    public BarrageView_ViewBinding(BarrageView target, View source) {
        this.target = target;

        target.barrageLayout = Utils.findRequiredViewAsType(source, R.id.barrage_layout, "field 'barrageLayout'", FrameLayout.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BarrageView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.barrageLayout = null;
        target.rootLayout = null;
    }
}
