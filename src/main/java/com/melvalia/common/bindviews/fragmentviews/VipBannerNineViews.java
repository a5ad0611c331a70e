/*
 * Holds three AcromTextView fields, one for each of the vip_content_1 to vip_content_3 ids.
 * VipBannerNineViews_ViewBinding assigns them from the root view, and they are null until then.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;

import butterknife.BindView;

import com.android.customview.widgets.textView.AcromTextView;
import com.calteria.app.BaseViews;
import com.calteria.app.R;

public class VipBannerNineViews extends BaseViews {

    @BindView(R.id.vip_content_1)
    public AcromTextView mContent1;
    @BindView(R.id.vip_content_2)
    public AcromTextView mContent2;
    @BindView(R.id.vip_content_3)
    public AcromTextView mContent3;

    public VipBannerNineViews(View view, View.OnClickListener listener) {
        super(view, listener);
    }
}
