/*
 * Populates all 21 view fields of VideoViews from the source view and hooks eight views to
 * VideoViews.onViewClicked through debouncing listeners, which collapse rapid repeat clicks into
 * one call. Each clickable view is kept in a view-prefixed field of this binding so that unbind
 * can detach its listener. unbind first nulls target so that a second call throws, then clears
 * every target field and every listener. Binding must run on the UI thread.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.android.customview.widgets.textView.AcromMediumTextView;
import com.melvalia.common.view.vip.DiscountView;
import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class VideoViews_ViewBinding implements Unbinder {
    public VideoViews target;

    /**
     * These view-prefixed fields exist only to detach click listeners in unbind, and viewIvRank
     * has no matching field on VideoViews.
     */
    public View viewCivHeader;

    public View viewFuncStart;

    public View viewFuncMiddle;

    public View viewFuncEnd;

    public View viewRandomCommissionIv;

    public View viewVideoCardLayout;

    public View viewVipLayout;

    public View viewIvRank;

    /**
     * Each lookup throws IllegalStateException with its description if the id is absent, and the
     * AsType and castView variants also throw on the wrong class. A layout mismatch therefore
     * stops binding partway, with the earlier target fields already assigned.
     */
    @UiThread
    public VideoViews_ViewBinding(final VideoViews target, View source) {
        this.target = target;

        View view;
        // mRoot, toolBar, selectShadow and mFlVip are plain View fields, so they skip the type
        // check.
        target.mRoot = Utils.
                findRequiredView(source, R.id.root, "field 'mRoot'");
        target.mDiscountView = Utils.
                findRequiredViewAsType(source, R.id.discount_view, "field 'mDiscountView'", DiscountView.class);
        // Clickable fields are found once with findRequiredView and then cast, so the same View
        // instance gets both the field and the listener. The description names both uses for the
        // error message.
        view = Utils.
                findRequiredView(source, R.id.civ_header, "field 'mCivHeader' and method 'onViewClicked'");
        target.mCivHeader = Utils.
                castView(view, R.id.civ_header, "field 'mCivHeader'", CircleImageView.class);
        viewCivHeader = view;
        // The anonymous listener captures the constructor's target parameter, which is why that
        // parameter is declared final.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvVip = Utils.
                findRequiredViewAsType(source, R.id.iv_vip_nav, "field 'mIvVip'", ImageView.class);
        target.mTvHot = Utils.
                findRequiredViewAsType(source, R.id.hot, "field 'mTvHot'", TextView.class);
        target.toolBar = Utils.
                findRequiredView(source, R.id.toolBar, "field 'toolBar'");
        target.selectShadow = Utils.
                findRequiredView(source, R.id.select_shadow, "field 'selectShadow'");
        // funcStart, funcMiddle and funcEnd all receive the same handler, so only the View
        // argument passed to onViewClicked distinguishes which one was tapped.
        view = Utils.
                findRequiredView(source, R.id.func_start, "field 'funcStart' and method 'onViewClicked'");
        target.funcStart = Utils.
                castView(view, R.id.func_start, "field 'funcStart'", ImageView.class);
        viewFuncStart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.
                findRequiredView(source, R.id.func_middle, "field 'funcMiddle' and method 'onViewClicked'");
        target.funcMiddle = Utils.
                castView(view, R.id.func_middle, "field 'funcMiddle'", ImageView.class);
        viewFuncMiddle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.
                findRequiredView(source, R.id.func_end, "field 'funcEnd' and method 'onViewClicked'");
        target.funcEnd = Utils.
                castView(view, R.id.func_end, "field 'funcEnd'", ImageView.class);
        viewFuncEnd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.
                findRequiredView(source, R.id.random_commission_iv, "field 'randomCommissionIv' and method 'onViewClicked'");
        target.randomCommissionIv = Utils.
                castView(view, R.id.random_commission_iv, "field 'randomCommissionIv'", ImageView.class);
        viewRandomCommissionIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mViewPager = Utils.
                findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.videoCardCount = Utils.
                findRequiredViewAsType(source, R.id.video_card_count, "field 'videoCardCount'", AcromMediumTextView.class);
        // videoCardLayout is a plain View, so the found view is assigned directly with no castView
        // step, and the same reference is kept for unbind.
        view = Utils.
                findRequiredView(source, R.id.video_card_layout, "field 'videoCardLayout' and method 'onViewClicked'");
        target.videoCardLayout = view;
        viewVideoCardLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // mFlVip is bound for display only, and no listener is attached to it.
        target.mFlVip = Utils.
                findRequiredView(source, R.id.fl_vip, "field 'mFlVip'");
        // The listener field for this view is named viewVipLayout after the layout id, while the
        // target field is mLlVip, and unbind uses the former.
        view = Utils.
                findRequiredView(source, R.id.vip_layout, "field 'mLlVip' and method 'onViewClicked'");
        target.mLlVip = Utils.
                castView(view, R.id.vip_layout, "field 'mLlVip'", LinearLayout.class);
        viewVipLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvVipMask = Utils.
                findRequiredViewAsType(source, R.id.iv_vip_mask, "field 'mIvVipMask'", ImageView.class);
        target.vipDetail = Utils.
                findRequiredViewAsType(source, R.id.vip_state_detail, "field 'vipDetail'", TextView.class);
        target.vipMemberBtn = Utils.
                findRequiredViewAsType(source, R.id.vip_member, "field 'vipMemberBtn'", TextView.class);
        target.ivVipMore = Utils.
                findRequiredViewAsType(source, R.id.iv_vip_more, "field 'ivVipMore'", ImageView.class);
        target.ivHat = Utils.
                findRequiredViewAsType(source, R.id.iv_hat, "field 'ivHat'", ImageView.class);
        // iv_rank is bound for its click only: it gets a listener and a viewIvRank reference, but
        // no field on VideoViews.
        view = Utils.
                findRequiredView(source, R.id.iv_rank, "method 'onViewClicked'");
        viewIvRank = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target into a local lets this.target be nulled first, which marks the binding as
        // released before its fields are cleared.
        VideoViews target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Field clearing follows the binding order, so adding a @BindView field means adding a
        // null assignment here too, or the target keeps holding that view after unbind.
        target.mRoot = null;
        target.mDiscountView = null;
        target.mCivHeader = null;
        target.mIvVip = null;
        target.mTvHot = null;
        target.toolBar = null;
        target.selectShadow = null;
        target.funcStart = null;
        target.funcMiddle = null;
        target.funcEnd = null;
        target.randomCommissionIv = null;
        target.mViewPager = null;
        target.videoCardCount = null;
        target.videoCardLayout = null;
        target.mFlVip = null;
        target.mLlVip = null;
        target.mIvVipMask = null;
        target.vipDetail = null;
        target.vipMemberBtn = null;
        target.ivVipMore = null;
        target.ivHat = null;

        // Each stored view has its listener removed before the reference is dropped, so the views
        // no longer hold the anonymous listener and, through it, the VideoViews target.
        viewCivHeader.setOnClickListener(null);
        viewCivHeader = null;
        viewFuncStart.setOnClickListener(null);
        viewFuncStart = null;
        viewFuncMiddle.setOnClickListener(null);
        viewFuncMiddle = null;
        viewFuncEnd.setOnClickListener(null);
        viewFuncEnd = null;
        viewRandomCommissionIv.setOnClickListener(null);
        viewRandomCommissionIv = null;
        viewVideoCardLayout.setOnClickListener(null);
        viewVideoCardLayout = null;
        viewVipLayout.setOnClickListener(null);
        viewVipLayout = null;
        viewIvRank.setOnClickListener(null);
        viewIvRank = null;
    }
}
