package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.android.customview.widgets.textView.AcromMediumTextView;
import com.android.customview.widgets.textView.AcromTextView;
import com.calteria.app.R;
import com.calteria.app.CallSuper;
import com.calteria.app.DebouncingClickListener;
import com.calteria.app.UiThread;
import com.calteria.app.ViewUtils;

/**
 * Fills every view field of a FaceUBeautyragmentViews from source and wires the save button.
 * unbind reverses both and may run only once per instance.
 */
public class FaceUBeautyragmentViews_ViewBinding implements Unbinder {
    public FaceUBeautyragmentViews target;

    /**
     * Kept so unbind can detach the listener, since the target's own field is already null by
     * then.
     */
    public View beautyValueSaveView;

    /**
     * The target is final so the anonymous listener can call back into it after the constructor
     * returns.
     */
    @UiThread
    public FaceUBeautyragmentViews_ViewBinding(final FaceUBeautyragmentViews target, View
            source) {
        this.target = target;

        target.beautyTip = ViewUtils.findRequiredViewAsType(source, R.id.beauty_tip,
                "field 'beautyTip'", AcromMediumTextView.class);
        View view;
        // The view is looked up once as a plain View and then cast, so the field and the click
        // source are the same object.
        view = ViewUtils.findRequiredView(source, R.id.beauty_value_save,
                "field 'beautyValueSave' and method 'onViewClicked'");
        target.beautyValueSave = ViewUtils.castView(view,
                R.id.beauty_value_save, "field 'beautyValueSave'", AcromMediumTextView.class);
        beautyValueSaveView = view;
        // Each click that reaches doClick goes to target.onViewClicked with the clicked view. The
        // handler tells views apart by id.
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.smoothIcon = ViewUtils.findRequiredViewAsType(source, R.id.smooth_icon,
                "field 'smoothIcon'", ImageView.class);
        target.beautySmoothSeekBar = ViewUtils.findRequiredViewAsType(source,
                R.id.beauty_smooth_seekBar,"field 'beautySmoothSeekBar'", AppCompatSeekBar.class);
        target.smoothSeekbarProcess = ViewUtils.findRequiredViewAsType(source,
                R.id.smooth_seekbar_process,"field 'smoothSeekbarProcess'", AcromTextView.class);
        target.enlargeIcon = ViewUtils.findRequiredViewAsType(source, R.id.enlarge_icon,
                "field 'enlargeIcon'", ImageView.class);
        target.beautyEyeSeekBar = ViewUtils.findRequiredViewAsType(source, R.id.beauty_eye_seekBar,
                "field 'beautyEyeSeekBar'", AppCompatSeekBar.class);
        target.eyeProcess = ViewUtils.findRequiredViewAsType(source, R.id.eye_process,
                "field 'eyeProcess'", AcromTextView.class);
        target.faceliftIcon = ViewUtils.findRequiredViewAsType(source, R.id.facelift_icon,
                "field 'faceliftIcon'", ImageView.class);
        target.beautyFacefitSeekBar = ViewUtils.findRequiredViewAsType(source,
                R.id.beauty_facefit_seekBar,"field 'beautyFacefitSeekBar'", AppCompatSeekBar.class);
        target.facefitProcess = ViewUtils.findRequiredViewAsType(source,
                R.id.facefit_process,
                 "field 'facefitProcess'", AcromTextView.class);
        target.beautyContrillerLayout = ViewUtils.findRequiredViewAsType(source,
                R.id.beauty_contriller_layout,
                "field 'beautyContrillerLayout'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FaceUBeautyragmentViews target = this.target;
        // The target is read and the field cleared before anything else, so a second unbind fails
        // here with IllegalStateException instead of touching the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.beautyTip = null;
        target.beautyValueSave = null;
        target.smoothIcon = null;
        target.beautySmoothSeekBar = null;
        target.smoothSeekbarProcess = null;
        target.enlargeIcon = null;
        target.beautyEyeSeekBar = null;
        target.eyeProcess = null;
        target.faceliftIcon = null;
        target.beautyFacefitSeekBar = null;
        target.facefitProcess = null;
        target.beautyContrillerLayout = null;


        // Removing the listener breaks the path from this view to the target through the anonymous
        // class.
        beautyValueSaveView.setOnClickListener(null);
        beautyValueSaveView = null;
    }
}
