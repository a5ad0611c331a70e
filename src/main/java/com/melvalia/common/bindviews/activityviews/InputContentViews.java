/*
 * Exposes a title, a counter text, a ContentEditText and a clickable ok image as public fields for
 * InputContentViews_ViewBinding to fill; two ids reach onViewClicked, one of them with no field
 * here, and the method passes the view to BaseViews unchanged.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calteria.app.BaseViews;
import com.calteria.app.ContentEditText;

public class InputContentViews extends BaseViews {

    @BindView(3855)
    public TextView count;

    @BindView(3948)
    public ContentEditText editContent;

    @BindView(4546)
    public ImageView ok;

    @BindView(4993)
    public TextView title;

    public InputContentViews(View view, View.OnClickListener onClickListener) {
        super(view, onClickListener);
    }

    @Override
    @OnClick({3648, 4546})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}
