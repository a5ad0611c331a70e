/*
 * Exposes two circular icons, a tip text and two clickable custom text views as public fields for
 * FriendsViews_ViewBinding to fill; onViewClicked is the single entry for both buttons and passes
 * straight to BaseViews, so it carries no per-button logic of its own.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.customview.widgets.textView.AcromMediumTextView;
import com.calteria.app.BaseViews;

import de.hdodenhof.circleimageview.CircleImageView;

public class FriendsViews extends BaseViews {

    @BindView(3736)
    public AcromMediumTextView chatBtn;

    @BindView(4290)
    public AcromMediumTextView laterBtn;

    @BindView(4956)
    public AcromMediumTextView talkTipTv;

    @BindView(5187)
    public CircleImageView userFemaleIcon;

    @BindView(5194)
    public CircleImageView userMaleIcon;

    public FriendsViews(View view, View.OnClickListener onClickListener) {
        super(view, onClickListener);
    }

    @Override
    @OnClick({3736, 4290})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}
