/*
 * Connects a FaceUBeautyragmentViews to its layout. The constructor looks up every bound id under
 * the source view and stores the result in the target's public fields. It also gives the save
 * button a debounced click listener that calls back into target.onViewClicked. unbind() reverses
 * all of this, leaves the target's view fields null, and may run only once per binding.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.android.customview.widgets.textView.AcromMediumTextView;
import com.android.customview.widgets.textView.AcromTextView;
import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class FaceUBeautyragmentViews_ViewBinding implements Unbinder {
    /**
     * Holds the target so unbind() can reach it. Setting it to null in unbind() also marks the
     * binding as cleared.
     */
    public FaceUBeautyragmentViews target;

    /**
     * Kept apart from target.beautyValueSave because unbind() nulls that field but must still
     * remove the listener from the same view.
     */
    public View beautyValueSaveView;

    @UiThread
    public FaceUBeautyragmentViews_ViewBinding(final FaceUBeautyragmentViews target, View
            source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent
        // or the view is of another class, so a layout without beauty_tip fails here and not on
        // first use.
        target.beautyTip = Utils.findRequiredViewAsType(source, R.id.beauty_tip,
                "field 'beautyTip'", AcromMediumTextView.class);
        View view;
        // The save button is both a field and a click target. It is looked up once and cast into
        // the field, and that same instance then gets the listener.
        view = Utils.findRequiredView(source, R.id.beauty_value_save,
                "field 'beautyValueSave' and method 'onViewClicked'");
        target.beautyValueSave = Utils.castView(view,
                R.id.beauty_value_save, "field 'beautyValueSave'", AcromMediumTextView.class);
        beautyValueSaveView = view;
        // Butter Knife's debouncing listener ignores a click that arrives while an earlier
        // debounced click is still pending on the main thread, so double taps produce one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.smoothIcon = Utils.findRequiredViewAsType(source, R.id.smooth_icon,
                "field 'smoothIcon'", ImageView.class);
        target.beautySmoothSeekBar = Utils.findRequiredViewAsType(source,
                R.id.beauty_smooth_seekBar,"field 'beautySmoothSeekBar'", AppCompatSeekBar.class);
        target.smoothSeekbarProcess = Utils.findRequiredViewAsType(source,
                R.id.smooth_seekbar_process,"field 'smoothSeekbarProcess'", AcromTextView.class);
        target.enlargeIcon = Utils.findRequiredViewAsType(source, R.id.enlarge_icon,
                "field 'enlargeIcon'", ImageView.class);
        target.beautyEyeSeekBar = Utils.findRequiredViewAsType(source, R.id.beauty_eye_seekBar,
                "field 'beautyEyeSeekBar'", AppCompatSeekBar.class);
        target.eyeProcess = Utils.findRequiredViewAsType(source, R.id.eye_process,
                "field 'eyeProcess'", AcromTextView.class);
        target.faceliftIcon = Utils.findRequiredViewAsType(source, R.id.facelift_icon,
                "field 'faceliftIcon'", ImageView.class);
        target.beautyFacefitSeekBar = Utils.findRequiredViewAsType(source,
                R.id.beauty_facefit_seekBar,"field 'beautyFacefitSeekBar'", AppCompatSeekBar.class);
        target.facefitProcess = Utils.findRequiredViewAsType(source,
                R.id.facefit_process,
                 "field 'facefitProcess'", AcromTextView.class);
        target.beautyContrillerLayout = Utils.findRequiredViewAsType(source,
                R.id.beauty_contriller_layout,
                "field 'beautyContrillerLayout'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FaceUBeautyragmentViews target = this.target;
        // A second unbind() finds target already null and throws, so callers must unbind exactly
        // once.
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


        // Clearing the listener removes the view's reference to the anonymous listener, which in
        // turn holds the target.
        beautyValueSaveView.setOnClickListener(null);
        beautyValueSaveView = null;
    }
}
