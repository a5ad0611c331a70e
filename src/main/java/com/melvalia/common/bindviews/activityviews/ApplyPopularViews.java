/*
 * Holds the 26 view references of a screen laid out as a header, an apply section, a submit
 * button, and processing and failed panels with a reapply button. The apply section has avatar,
 * name, birthday, other-photo and two further photo rows, each with its counts.
 * ApplyPopularViews_ViewBinding fills every field, and eight of these views route clicks into
 * onViewClicked, which defers to BaseViews.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.calteria.app.BaseViews;

public class ApplyPopularViews extends BaseViews {

    /**
     * back is exposed as a field and is also a click source, so code that uses the field sees the
     * same view object that reports taps.
     */
    @BindView(3648)
    public ImageView back;
    @BindView(4993)
    public TextView title;
    @BindView(4546)
    public ImageView ok;
    @BindView(4715)
    public ConstraintLayout rootApply;
    @BindView(3656)
    public TextView baseCount;
    @BindView(4339)
    public LinearLayout llAvatar;
    @BindView(5032)
    public TextView tvAddAvatar;
    @BindView(3639)
    public ImageView avatar;
    @BindView(4366)
    public LinearLayout llName;
    @BindView(5112)
    public TextView tvNickName;
    @BindView(4342)
    public LinearLayout llBirthday;
    @BindView(5043)
    public TextView tvBirthday;
    @BindView(4367)
    public LinearLayout llOtherPhoto;
    @BindView(4574)
    public ImageView otherPhoto;
    @BindView(5034)
    public TextView tvAddOtherPhoto;
    @BindView(4804)
    public TextView selfieCount;
    @BindView(4352)
    public LinearLayout llFirstOne;
    @BindView(4215)
    public ImageView ivFirstOne;
    @BindView(5033)
    public TextView tvAddFirstOne;
    @BindView(4374)
    public LinearLayout llSecondOne;
    @BindView(4253)
    public ImageView ivSecondOne;
    @BindView(5035)
    public TextView tvAddSecondOne;
    @BindView(4892)
    public TextView submit;
    @BindView(4724)
    public LinearLayout rootProcessing;
    @BindView(4719)
    public LinearLayout rootFailed;
    @BindView(4667)
    public TextView reapply;

    public ApplyPopularViews(View view, View.OnClickListener listener) {
        super(view, listener);
    }
    /**
     * The binding class attaches listeners to eight views, one for each id listed here, so the two
     * must be kept in step.
     */
    @Override
    @OnClick({3648, 4892, 4667, 4339, 4366, 4367, 4352, 4374})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}
