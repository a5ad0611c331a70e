/*
 * Holds a SuperlikeViews screen's count label, SwipeCardView and GuideViewHome, filled in by
 * SuperlikeViews_ViewBinding, which also routes three clickable views that have no fields here to
 * onViewClicked.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.customview.widgets.SwipeCardView.SwipeCardView;
import com.android.customview.widgets.textView.AcromMediumTextView;
import com.melvalia.common.view.guide.GuideViewHome;
import com.calteria.app.BaseViews;

public class SuperlikeViews extends BaseViews {
    @BindView(4896)
    public AcromMediumTextView superlikeCount;

    @BindView(4920)
    public SwipeCardView swipeView;

    @BindView(4084)
    public GuideViewHome guideViewHome;

    public SuperlikeViews(View contentView, View.OnClickListener listener) {
        super(contentView, listener);
    }


    /**
     * None of these three ids has a field in this class, and onViewClicked only defers to
     * BaseViews, so telling the clicks apart must use the view's id.
     */
    @OnClick({3909, 4305, 3800})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}
