/*
 * Holds a banner's title and content TextViews. VipBannerFourViews_ViewBinding fills both from the
 * root view, and they are null before that.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.calteria.app.BaseViews;
import com.calteria.app.R;

public class VipBannerFourViews extends BaseViews {

    @BindView(R.id.title)
    public TextView mTitle;
    @BindView(R.id.content)
    public TextView mContent;

    public VipBannerFourViews(View view, View.OnClickListener listener) {
        super(view, listener);
    }
}
