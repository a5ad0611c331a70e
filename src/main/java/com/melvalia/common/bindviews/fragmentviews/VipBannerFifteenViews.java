/*
 * Holds a banner's title and bottom text views, with mContent bound to the text_bottom id. Both
 * stay null until VipBannerFifteenViews_ViewBinding fills them.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.calteria.app.BaseViews;
import com.calteria.app.R;

public class VipBannerFifteenViews extends BaseViews {

    @BindView(R.id.title)
    public TextView mTitle;

    @BindView(R.id.text_bottom)
    public TextView mContent;

    public VipBannerFifteenViews(View view, View.OnClickListener listener) {
        super(view, listener);
    }
}
