/*
 * Holds a screen's title text and ok image as fields that AllMatchView_ViewBinding fills in; its
 * single click handler, reached only from the back view, defers to BaseViews.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calteria.app.BaseViews;

public class AllMatchView extends BaseViews {
    @BindView(4993)
    public TextView mTitle;
    @BindView(4546)
    public ImageView mOk;

    public AllMatchView(View view, View.OnClickListener listener) {
        super(view, listener);
    }

    @Override
    @OnClick(3648)
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}
