/*
 * Holds a screen's title text and an email info row as public fields that
 * AccountActivityViews_ViewBinding fills in. Clicks from three bound views arrive at one handler,
 * which defers to BaseViews.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.customview.widgets.view.SingleInfoView;
import com.calteria.app.BaseViews;

public class AccountActivityViews extends BaseViews {

    @BindView(4993)
    public TextView title;
    @BindView(4821)
    public SingleInfoView mSivEmail;

    public AccountActivityViews(View view, View.OnClickListener listener) {
        super(view, listener);
    }
    @Override
    @OnClick({4824, 4821, 3648})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}
