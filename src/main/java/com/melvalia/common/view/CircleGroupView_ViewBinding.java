/*
 * ButterKnife binding for CircleGroupView that assigns circleCountDownView, imageView and
 * circleTextView from the source view by id, failing when any is absent or of another type. unbind
 * clears the target reference first and then all three fields; calling it again throws
 * IllegalStateException.
 */
package com.melvalia.common.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import androidx.annotation.CallSuper;
import com.calteria.app.R;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class CircleGroupView_ViewBinding implements Unbinder {
    public CircleGroupView target;

    @UiThread
    public CircleGroupView_ViewBinding(CircleGroupView target) {
        // The view itself serves as the source, so ids are searched among its own children.
        this(target, target);
    }

    @UiThread
    public CircleGroupView_ViewBinding(CircleGroupView target, View source) {
        this.target = target;

        target.circleCountDownView = Utils.findRequiredViewAsType(source, R.id.circle_countdown_view, "field 'circleCountDownView'", CircleCountDownView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.bg_image, "field 'imageView'", AppCompatImageView.class);
        target.circleTextView = Utils.findRequiredViewAsType(source, R.id.circle_text_view, "field 'circleTextView'", CircleTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CircleGroupView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.circleCountDownView = null;
        target.imageView = null;
        target.circleTextView = null;
    }
}
