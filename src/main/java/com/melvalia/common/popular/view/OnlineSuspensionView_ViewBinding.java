/*
 * Binds the child views of an OnlineSuspensionView to its fields with ButterKnife helpers, and
 * clears them again on unbind. The constructor looks up each id in the source view and writes the
 * result into the target's field, so the target's layout must already be inflated when binding
 * runs. unbind then drops the back reference and nulls the same fields, and it may run only once
 * per binding.
 */
package com.melvalia.common.popular.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.android.customview.widgets.textView.AcromTextView;
import com.calteria.app.R;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class OnlineSuspensionView_ViewBinding implements Unbinder {
    public OnlineSuspensionView target;

    @UiThread
    public OnlineSuspensionView_ViewBinding(OnlineSuspensionView target) {
        // The single-argument form searches the target view itself for every id, which suits a
        // custom view that inflated its own layout.
        this(target, target);
    }

    @UiThread
    public OnlineSuspensionView_ViewBinding(OnlineSuspensionView target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent, and the quoted field text only feeds that error
        // message; the typed variant also casts, so a layout holding a different view class fails
        // here.
        target.suspensionSmallIcon = Utils.findRequiredViewAsType(source, R.id.suspension_small_icon,
                "field 'suspensionSmallIcon'", ImageView.class);
        // This one stays a plain View, so no cast is checked.
        target.suspension_line = Utils.findRequiredView(source, R.id.suspension_line,
                "field 'suspension_line'");
        target.suspensionTimeLeftTip = Utils.findRequiredViewAsType(source,
                R.id.suspension_time_left_tip, "field 'suspensionTimeLeftTip'", TextView.class);
        target.suspensionCoinEarnTip = Utils.findRequiredViewAsType(source,
                R.id.suspension_coin_earn_tip, "field 'suspensionCoinEarnTip'", AcromTextView.class);
        target.suspensionVideoSwitchBtn = Utils.findRequiredViewAsType(source,
                R.id.suspension_video_switch_btn, "field 'suspensionVideoSwitchBtn'", ImageView.class);
        target.suspensionVideoCallDetailLayout =
                Utils.findRequiredViewAsType(source, R.id.suspension_video_call_detail_layout,
                        "field 'suspensionVideoCallDetailLayout'", LinearLayout.class);
        target.suspensionVideoCallLayout = Utils.findRequiredViewAsType(source,
                R.id.suspension_video_call_layout, "field 'suspensionVideoCallLayout'",
                ConstraintLayout.class);

        target.smallIconLayout = Utils.findRequiredViewAsType(source, R.id.fl_suspension_small_icon,
                "field 'smallIconLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OnlineSuspensionView target = this.target;
        // A second unbind lands here, since the first one already set the reference to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.suspensionSmallIcon = null;
        target.suspension_line = null;
        target.suspensionTimeLeftTip = null;
        target.suspensionCoinEarnTip = null;
        target.suspensionVideoSwitchBtn = null;
        target.suspensionVideoCallDetailLayout = null;
        target.suspensionVideoCallLayout = null;

        target.smallIconLayout = null;
    }
}
