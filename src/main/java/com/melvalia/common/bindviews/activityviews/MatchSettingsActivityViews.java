/*
 * Holds a settings screen's views: three range sliders with text views for their values, three
 * recycler views, a text input, a title, and back, save and mask image views. Clicks on the three
 * image views go to the BaseViews handler.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.customview.widgets.RangeSlider.RangeSeekBar;
import com.calteria.app.BaseViews;

public class MatchSettingsActivityViews extends BaseViews {
    /**
     * ageLimit and distanceLimit are typed RangeSeekBar<Integer>, while targetHeightLimit uses the
     * raw type.
     */
    @BindView(3605) public RangeSeekBar<Integer> ageLimit;
    @BindView(3648) public ImageView back;
    @BindView(3914) public RangeSeekBar<Integer> distanceLimit;
    @BindView(3916) public TextView distanceValue;
    @BindView(4098) public EditText heightEdit;
    @BindView(4271) public ImageView mIvVipMask;
    @BindView(4427) public TextView mTvGenderMax;
    @BindView(4448) public TextView mTvGenderMin;
    @BindView(4739) public RecyclerView mRvConstellation;
    @BindView(4742) public RecyclerView mRvGender;
    @BindView(4751) public RecyclerView mRvPurpose;
    @BindView(4958) public TextView mTvTargetMax;
    @BindView(4959) public TextView mTvTargetMin;
    @BindView(4762) public ImageView save;
    @BindView(4957) public RangeSeekBar targetHeightLimit;
    @BindView(4993) public TextView title;

    public MatchSettingsActivityViews(View source, View.OnClickListener listener) {
        super(source, listener);
    }

    /**
     * The three listed ids are the ones bound to back, save and mIvVipMask.
     */
    @Override
    @OnClick({3648, 4762, 4271})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}
