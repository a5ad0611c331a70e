/*
 * Holds a sign-up screen's skip text, pager and dots container, filled in by
 * SignUpInfoViews_ViewBinding; clicks on the skip view reach onViewClicked, which only defers to
 * BaseViews.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.customview.widgets.view.SignUpViewPager;
import com.calteria.app.BaseViews;

public class SignUpInfoViews extends BaseViews {
    @BindView(4826)
    public TextView               mSkip;
    /**
     * Typed as SignUpViewPager, so the layout must use that class or binding fails with a cast
     * error.
     */
    @BindView(5311)
    public SignUpViewPager     mVp;
    @BindView(4828)
    public LinearLayout           mLlDots;

    public SignUpInfoViews(View contentView, View.OnClickListener listener) {
        super(contentView, listener);
    }

    @OnClick({4826})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);

    }
}
