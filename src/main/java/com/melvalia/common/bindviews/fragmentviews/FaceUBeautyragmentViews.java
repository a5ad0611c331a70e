/*
 * Holds the widgets of a beauty-adjustment panel: three seek bars with icons and progress labels,
 * a tip, a save button and their container layout. FaceUBeautyragmentViews_ViewBinding fills the
 * public fields, and taps on the save button reach onViewClicked.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.customview.widgets.textView.AcromMediumTextView;
import com.android.customview.widgets.textView.AcromTextView;
import com.calteria.app.BaseViews;
import com.melvalia.common.R;

public class FaceUBeautyragmentViews extends BaseViews {

    /**
     * Fields are public so the binding class in this package can assign and clear them. Each one
     * is null until that binding runs, and null again after unbind.
     */
    @BindView(R.id.beauty_contriller_layout)
    public ConstraintLayout beautyContrillerLayout;
    @BindView(R.id.beauty_eye_seekBar)
    public AppCompatSeekBar beautyEyeSeekBar;
    @BindView(R.id.beauty_facefit_seekBar)
    public AppCompatSeekBar beautyFacefitSeekBar;
    @BindView(R.id.beauty_smooth_seekBar)
    public AppCompatSeekBar beautySmoothSeekBar;
    @BindView(R.id.beauty_tip)
    public AcromMediumTextView beautyTip;
    @BindView(R.id.beauty_value_save)
    public AcromMediumTextView beautyValueSave;
    @BindView(R.id.enlarge_icon)
    public ImageView enlargeIcon;
    @BindView(R.id.eye_process)
    public AcromTextView eyeProcess;
    @BindView(R.id.facefit_process)
    public AcromTextView facefitProcess;
    @BindView(R.id.facelift_icon)
    public ImageView faceliftIcon;
    @BindView(R.id.smooth_icon)
    public ImageView smoothIcon;
    @BindView(R.id.smooth_seekbar_process)
    public AcromTextView smoothSeekbarProcess;

    /**
     * The root view and listener are handed straight to BaseViews. This class looks up no views
     * itself.
     */
    public FaceUBeautyragmentViews(View rootView, View.OnClickListener listener) {
        super(rootView, listener);
    }

    @Override
    @OnClick({R.id.beauty_value_save})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}
