/*
 * Holds the widgets of a video card screen as public fields tagged with numeric view IDs for
 * Butter Knife, and declares which IDs route clicks to onViewClicked. The constructor passes
 * rootView and listener straight to BaseViews.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.customview.widgets.textView.AcromMediumTextView;
import com.calteria.app.BaseViews;

public class FeatureVideoCardViews extends BaseViews {

										@BindView(5292)
					public TextView vip_random_card_count;

										@BindView(5293)
					public TextView vip_random_card_count_tip;

										@BindView(5083)
					public TextView mTvHead;

										@BindView(5154)
					public TextView mTvTitle;

										@BindView(5144)
					public TextView mTvSubTitle;

											@BindView( 3648 )
									public ImageView back;

											@BindView( 5248 )
									public AcromMediumTextView videoCardCount;

											@BindView( 4668 )
									public AcromMediumTextView receiveBtn;

											@BindView( 5206 )
									public AcromMediumTextView userTipSecondTv;

											@BindView( 5207 )
									public AcromMediumTextView userTipTv3;

							
						public FeatureVideoCardViews(View rootView, View.OnClickListener listener) {
            super( rootView, listener );
    }

			/**
			 * Three click IDs are listed. 3648 and 4668 match back and receiveBtn; 4560 has no
			 * field here, so that view is bound for clicks only. The body just calls BaseViews.
			 */
			@Override
			@OnClick({3648,4668,4560})
		public void onViewClicked(android.view.View view) {
        super.onViewClicked(view);
    }

}
