/*
 * Binds a GiftRankViews to its layout. Five tab texts are looked up, cast to TextView, stored in
 * the target and given debounced listeners that forward to target.onViewClicked. Twelve further
 * views are stored without listeners. The clickable views are also kept in this binding's own
 * fields, so unbind() can remove their listeners after it has nulled every target field. unbind()
 * runs once; a second call throws.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.android.customview.widgets.AvatarView;
import com.google.android.material.appbar.AppBarLayout;
import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class GiftRankViews_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(). Null afterwards marks the binding as cleared.
     */
    public GiftRankViews target;

    /**
     * receiverView and senderView hold the views under the ids charm and rich, the same instances
     * as target.mTvReceiver and target.mTvSender. The other three fields follow their ids
     * directly.
     */
    public View receiverView;
    public View senderView;
    public View dailyView;
    public View totalView;
    public View weeklyView;

    @UiThread
    public GiftRankViews_ViewBinding(final GiftRankViews target, View
            source) {
        this.target = target;


        // Each clickable tab goes through the same three steps: find the view once, cast it into
        // the target's field, then store it here and attach the listener. The field and the
        // listener therefore share one view instance.
        View view;
        // findRequiredView throws if the charm id is absent. castView then throws if the view is
        // not a TextView, naming mTvReceiver in the message.
        view = Utils.findRequiredView(source, R.id.charm,
                "field 'mTvReceiver' and method 'onViewClicked'");
        target.mTvReceiver = Utils.castView(view,
                R.id.charm, "field 'mTvReceiver'", TextView.class);
        receiverView = view;
        // The debounce flag is shared by all of Butter Knife's debouncing listeners. Quick taps on
        // two different tabs before the main thread re-enables it yield a single onViewClicked
        // call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rich,
                "field 'mTvSender' and method 'onViewClicked'");
        target.mTvSender = Utils.castView(view
                , R.id.rich, "field 'mTvSender'", TextView.class);
        senderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.daily,
                "field 'mTvDaily' and method 'onViewClicked'");
        target.mTvDaily = Utils.castView(view
                , R.id.daily, "field 'mTvDaily'", TextView.class);
        dailyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The period companion views are plain View fields, so no cast is needed. Each is bound
        // right after its tab but gets no listener.
        target.mVDaily = Utils.findRequiredView(source, R.id.v_daily,
                "field 'mVDaily'");
        view = Utils.findRequiredView(source, R.id.total,
                "field 'mTvTotal' and method 'onViewClicked'");
        target.mTvTotal = Utils.castView(view,
                R.id.total, "field 'mTvTotal'", TextView.class);
        totalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mVTotal = Utils.findRequiredView(source, R.id.v_total,
                "field 'mVTotal'");
        view = Utils.findRequiredView(source, R.id.weekly,
                "field 'mTvWeekly' and method 'onViewClicked'");
        target.mTvWeekly = Utils.castView(view,
                R.id.weekly, "field 'mTvWeekly'", TextView.class);
        weeklyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mVWeekly = Utils.findRequiredView(source, R.id.v_weekly,
                "field 'mVWeekly'");
        // The remaining views carry no click handling. Each still throws at bind time if its id is
        // absent or the view is of another class.
        target.mTvMyRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mTvMyRank'", TextView.class);
        target.mTvMyName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvMyName'", TextView.class);
        target.mTvMyCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mTvMyCoin'", TextView.class);
        target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'mAvatarView'", AvatarView.class);
        target.mRvTopThree = Utils.findRequiredViewAsType(source, R.id.rv_top_three, "field 'mRvTopThree'", RecyclerView.class);
        target.mClMyRankRoot = Utils.findRequiredViewAsType(source, R.id.my_rank_root, "field 'mClMyRankRoot'", ConstraintLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mRvGiftRank = Utils.findRequiredViewAsType(source, R.id.rv_gift_rank, "field 'mRvGiftRank'", RecyclerView.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GiftRankViews target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields, so a second unbind() hits the guard above and throws
        // instead of clearing again.
        this.target = null;

        target.mTvReceiver = null;
        target.mTvSender = null;
        target.mTvDaily = null;
        target.mVDaily = null;
        target.mTvTotal = null;
        target.mVTotal = null;
        target.mTvWeekly = null;
        target.mVWeekly = null;
        target.mTvMyRank = null;
        target.mTvMyName = null;
        target.mTvMyCoin = null;
        target.mAvatarView = null;
        target.mRvTopThree = null;
        target.mClMyRankRoot = null;
        target.mProgressBar = null;
        target.mRvGiftRank = null;
        target.appBar = null;


        // Listeners are detached through this binding's own references, because the matching
        // target fields were just set to null.
        receiverView.setOnClickListener(null);
        receiverView = null;
        senderView.setOnClickListener(null);
        senderView = null;
        dailyView.setOnClickListener(null);
        dailyView = null;
        totalView.setOnClickListener(null);
        totalView = null;
        weeklyView.setOnClickListener(null);
        weeklyView = null;
    }
}
