/*
 * Holds a screen's title, email, tag and modify text views, all filled in by
 * BoundEmailActivityViews_ViewBinding. Taps on modify, and on a back view that has no field here,
 * reach one handler that defers to BaseViews.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calteria.app.BaseViews;

public class BoundEmailActivityViews extends BaseViews {

    @BindView(4993)
    public TextView title;
    @BindView(5067)
    public TextView email;
    @BindView(4945)
    public TextView tag;
    @BindView(5105)
    public TextView modify;

    public BoundEmailActivityViews(View view, View.OnClickListener listener) {
        super(view, listener);
    }

    @Override
    @OnClick({3648, 5105})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}
