/*
 * Holds the login-method screen's views as bound fields and sends clicks from its two
 * ConstraintLayouts to the BaseViews handler.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.calteria.app.BaseViews;

public class LoginWayActivityViews extends BaseViews {
    @BindView(3778) public ConstraintLayout mClFacebook;
    @BindView(3780) public ConstraintLayout mClGoogle;
    @BindView(5101) public TextView mTvLoginWithMeetUAccount;
    @BindView(5150) public TextView mTvTerms;

    public LoginWayActivityViews(View source, View.OnClickListener listener) {
        super(source, listener);
    }

    /**
     * The two text views are only bound and get no click listener.
     */
    @Override
    @OnClick({3778, 3780})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}
