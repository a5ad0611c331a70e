/*
 * Holds four TextViews for one banner: title, sub title, bottom text and
 * vip_random_card_btn_count. VipBannerSixteenViews_ViewBinding assigns them from the root view,
 * and mContent maps to text_bottom.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.calteria.app.BaseViews;
import com.calteria.app.R;

public class VipBannerSixteenViews extends BaseViews {

    @BindView(R.id.title)
    public TextView mTitle;
    @BindView(R.id.tv_sub_title)
    public TextView mSubTitle;

    @BindView(R.id.text_bottom)
    public TextView mContent;

    @BindView(R.id.vip_random_card_btn_count)
    public TextView vip_random_card_btn_count;

    public VipBannerSixteenViews(View view, View.OnClickListener listener) {
        super(view, listener);
    }
}
