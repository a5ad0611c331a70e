/*
 * Holds four bound views, including a countdown view and a code-input view, and routes clicks on
 * three ids to the BaseViews handler.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.customview.widgets.view.CountDownTextView;
import com.android.customview.widgets.view.OtpViewV2;
import com.calteria.app.BaseViews;

public class OtpViews extends BaseViews {

    @BindView(3649)
    public TextView mTvBackToGetCode;
    @BindView(5038)
    public TextView mTvAlarm;
    @BindView(4691)
    public CountDownTextView mCount;
    @BindView(4582)
    public OtpViewV2 mOtp;

    public OtpViews(View source, View.OnClickListener onClickListener) {
        super(source, onClickListener);
    }

    @Override
    @OnClick({3649, 3648, 4691})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}
