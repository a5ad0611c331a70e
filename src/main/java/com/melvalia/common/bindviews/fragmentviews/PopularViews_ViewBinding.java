/*
 * Fills a PopularViews holder from its layout, assigning all seven fields and attaching debounced
 * listeners to the small icon and the video switch button, both calling target.onViewClicked. The
 * two View fields mirror those clickable views so unbind can remove the listeners after the holder
 * fields are nulled. A missing view or wrong type makes the constructor throw, and a second unbind
 * throws IllegalStateException.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.android.customview.widgets.textView.AcromTextView;
import com.melvalia.common.popular.view.OnlineSuspensionView;
import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class PopularViews_ViewBinding implements Unbinder {

    public PopularViews target;

    /**
     * Same object as target.suspensionSmallIcon, held separately because unbind nulls the holder
     * field before detaching the listener.
     */
    public View suspensionSmallIconView;
    public View suspensionVideoSwitchBtnView;

    @UiThread
    public PopularViews_ViewBinding(final PopularViews target, View source) {
        this.target = target;

        target.mRvPopular = Utils.findRequiredViewAsType(source, R.id.rv_popular, "field 'mRvPopular'", RecyclerView.class);

        View view;
        // A single lookup feeds both the field and the click binding, and its description names
        // both for the error raised when the view is absent.
        view = Utils.findRequiredView(source, R.id.suspension_small_icon, "field 'suspensionSmallIcon' and method 'onViewClicked'");

        // castView throws with this field's name if the view is not an ImageView, before any
        // listener is attached to it.
        target.suspensionSmallIcon = Utils.castView(
                view,
                R.id.suspension_small_icon,
                "field 'suspensionSmallIcon'", ImageView.class);
        suspensionSmallIconView = view;
        // The debouncing listener ignores a click that follows another before the main thread
        // re-enables clicks, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.suspensionTimeLeftTip = Utils.findRequiredViewAsType(source, R.id.suspension_time_left_tip, "field 'suspensionTimeLeftTip'", TextView.class);
        target.suspensionCoinEarnTip = Utils.findRequiredViewAsType(source, R.id.suspension_coin_earn_tip, "field 'suspensionCoinEarnTip'", AcromTextView.class);

        view = Utils.findRequiredView(source, R.id.suspension_video_switch_btn, "field 'suspensionVideoSwitchBtn' and method 'onViewClicked'");

        target.suspensionVideoSwitchBtn = Utils.castView(
                view,
                R.id.suspension_video_switch_btn,
                "field 'suspensionVideoSwitchBtn'", ImageView.class);
        suspensionVideoSwitchBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.suspensionVideoCallDetailLayout = Utils.findRequiredViewAsType(source, R.id.suspension_video_call_detail_layout, "field 'suspensionVideoCallDetailLayout'", LinearLayout.class);
        // Looked up last, so if this view is missing, every other field has already been assigned
        // when the exception propagates.
        target.mOnlineSuspensionView = Utils.findRequiredViewAsType(source, R.id.online_suspension_view, "field 'mOnlineSuspensionView'", OnlineSuspensionView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PopularViews target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvPopular = null;
        target.suspensionSmallIcon = null;
        target.suspensionTimeLeftTip = null;
        target.suspensionCoinEarnTip = null;
        target.suspensionVideoSwitchBtn = null;
        target.suspensionVideoCallDetailLayout = null;
        target.mOnlineSuspensionView = null;

        // Clearing the listeners drops their captured reference to the holder.
        suspensionSmallIconView.setOnClickListener(null);
        suspensionSmallIconView = null;
        suspensionVideoSwitchBtnView.setOnClickListener(null);
        suspensionVideoSwitchBtnView = null;
    }
}
