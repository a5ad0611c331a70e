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
import com.calteria.app.CallSuper;
import com.calteria.app.DebouncingClickListener;
import com.calteria.app.UiThread;
import com.calteria.app.ViewUtils;

/**
 * Binds seven fields and forwards clicks from two of them. unbind reverses both and works only
 * once.
 */
public class PopularViews_ViewBinding implements Unbinder {

    public PopularViews target;

    /**
     * Click sources are kept apart from the target fields so unbind can reach them after those
     * fields are nulled.
     */
    public View suspensionSmallIconView;
    public View suspensionVideoSwitchBtnView;

    @UiThread
    public PopularViews_ViewBinding(final PopularViews target, View source) {
        this.target = target;

        target.mRvPopular = ViewUtils.findRequiredViewAsType(source, R.id.rv_popular, "field 'mRvPopular'", RecyclerView.class);

        View view;
        // One lookup feeds both the typed field and the click listener.
        view = ViewUtils.findRequiredView(source, R.id.suspension_small_icon, "field 'suspensionSmallIcon' and method 'onViewClicked'");

        target.suspensionSmallIcon = ViewUtils.castView(
                view,
                R.id.suspension_small_icon,
                "field 'suspensionSmallIcon'", ImageView.class);
        suspensionSmallIconView = view;
        // The anonymous listener captures target, so it keeps the target reachable until unbind
        // removes it.
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.suspensionTimeLeftTip = ViewUtils.findRequiredViewAsType(source, R.id.suspension_time_left_tip, "field 'suspensionTimeLeftTip'", TextView.class);
        target.suspensionCoinEarnTip = ViewUtils.findRequiredViewAsType(source, R.id.suspension_coin_earn_tip, "field 'suspensionCoinEarnTip'", AcromTextView.class);

        // Same pattern as suspensionSmallIcon: the view is cast for the field and the raw view is
        // kept for the listener.
        view = ViewUtils.findRequiredView(source, R.id.suspension_video_switch_btn, "field 'suspensionVideoSwitchBtn' and method 'onViewClicked'");

        target.suspensionVideoSwitchBtn = ViewUtils.castView(
                view,
                R.id.suspension_video_switch_btn,
                "field 'suspensionVideoSwitchBtn'", ImageView.class);
        suspensionVideoSwitchBtnView = view;
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.suspensionVideoCallDetailLayout = ViewUtils.findRequiredViewAsType(source, R.id.suspension_video_call_detail_layout, "field 'suspensionVideoCallDetailLayout'", LinearLayout.class);
        target.mOnlineSuspensionView = ViewUtils.findRequiredViewAsType(source, R.id.online_suspension_view, "field 'mOnlineSuspensionView'", OnlineSuspensionView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PopularViews target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled first so a second call fails at the check above instead of repeating the cleanup.
        this.target = null;

        target.mRvPopular = null;
        target.suspensionSmallIcon = null;
        target.suspensionTimeLeftTip = null;
        target.suspensionCoinEarnTip = null;
        target.suspensionVideoSwitchBtn = null;
        target.suspensionVideoCallDetailLayout = null;
        target.mOnlineSuspensionView = null;

        // Listeners are removed last, through the saved views, because the target fields are
        // already null.
        suspensionSmallIconView.setOnClickListener(null);
        suspensionSmallIconView = null;
        suspensionVideoSwitchBtnView.setOnClickListener(null);
        suspensionVideoSwitchBtnView = null;
    }
}
