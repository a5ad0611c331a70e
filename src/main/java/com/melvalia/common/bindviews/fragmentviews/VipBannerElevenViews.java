/*
 * Holds one banner layout's title text, round avatar and bottom text. The fields stay null until
 * the matching binding class looks them up in the root view.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.calteria.app.BaseViews;
import com.calteria.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VipBannerElevenViews extends BaseViews {

    @BindView(R.id.title)
    public TextView   mTvTitle;
    @BindView(R.id.center)
    public CircleImageView mAvatar;
    @BindView(R.id.text_bottom)
    public TextView mTvBottom;

    public VipBannerElevenViews(View view, View.OnClickListener listener) {
        super(view, listener);
    }
}
