/*
 * Binds a MatchSettingsActivityViews to its layout and later undoes it. The constructor fills the
 * target's sixteen fields in the order shown. Each of the three clickable image views is found
 * once, cast, kept in a field of this class and given a debounced listener that forwards to
 * target.onViewClicked. unbind must come after the constructor and can succeed only once: it nulls
 * every target field that was set, then detaches and forgets the three listeners.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.android.customview.widgets.RangeSlider.RangeSeekBar;
import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class MatchSettingsActivityViews_ViewBinding implements Unbinder {
    public MatchSettingsActivityViews target;

    /**
     * Held so unbind can remove the listeners; each one is the same object as the matching target
     * field.
     */
    public View backView;
    public View saveView;
    public View vipMaskView;

    /**
     * Must run on the main thread. Any required id that is missing, or that maps to the wrong view
     * type, throws IllegalStateException with the quoted description in its message.
     */
    @UiThread
    public MatchSettingsActivityViews_ViewBinding(MatchSettingsActivityViews target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        // DebouncingOnClickListener drops clicks that arrive before its re-enable step, which is
        // posted to the view, has run. So a fast double tap on back reaches onViewClicked only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
        target.save = Utils.castView(view, R.id.save, "field 'save'", ImageView.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The raw RangeSeekBar class is passed for both generic sliders, so their Integer type
        // argument is not checked at runtime.
        target.ageLimit = Utils.findRequiredViewAsType(source, R.id.age_limit, "field 'ageLimit'", RangeSeekBar.class);
        target.mTvGenderMin = Utils.findRequiredViewAsType(source, R.id.min_value, "field 'mTvGenderMin'", TextView.class);
        target.mTvGenderMax = Utils.findRequiredViewAsType(source, R.id.max_value, "field 'mTvGenderMax'", TextView.class);
        target.mRvGender = Utils.findRequiredViewAsType(source, R.id.rv_gender, "field 'mRvGender'", RecyclerView.class);
        target.mRvConstellation = Utils.findRequiredViewAsType(source, R.id.rv_constellation, "field 'mRvConstellation'", RecyclerView.class);
        target.mRvPurpose = Utils.findRequiredViewAsType(source, R.id.rv_purpose, "field 'mRvPurpose'", RecyclerView.class);
        target.distanceLimit = Utils.findRequiredViewAsType(source, R.id.distance_limit, "field 'distanceLimit'", RangeSeekBar.class);
        target.distanceValue = Utils.findRequiredViewAsType(source, R.id.distance_value, "field 'distanceValue'", TextView.class);
        target.heightEdit = Utils.findRequiredViewAsType(source, R.id.height_edit, "field 'heightEdit'", EditText.class);
        target.targetHeightLimit = Utils.findRequiredViewAsType(source, R.id.target_height_limit, "field 'targetHeightLimit'", RangeSeekBar.class);
        target.mTvTargetMin = Utils.findRequiredViewAsType(source, R.id.target_height_min_value, "field 'mTvTargetMin'", TextView.class);
        target.mTvTargetMax = Utils.findRequiredViewAsType(source, R.id.target_height_max_value, "field 'mTvTargetMax'", TextView.class);
        // The mask is bound last, so a missing earlier view throws before this listener is
        // created, while back and save already have theirs.
        view = Utils.findRequiredView(source, R.id.iv_vip_mask, "field 'mIvVipMask' and method 'onViewClicked'");
        target.mIvVipMask = Utils.castView(view, R.id.iv_vip_mask, "field 'mIvVipMask'", ImageView.class);
        vipMaskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MatchSettingsActivityViews target = this.target;
        // Setting target to null first makes a second unbind throw here, instead of calling
        // setOnClickListener on view fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.back = null;
        target.save = null;
        target.ageLimit = null;
        target.mTvGenderMin = null;
        target.mTvGenderMax = null;
        target.mRvGender = null;
        target.mRvConstellation = null;
        target.mRvPurpose = null;
        target.distanceLimit = null;
        target.distanceValue = null;
        target.heightEdit = null;
        target.targetHeightLimit = null;
        target.mTvTargetMin = null;
        target.mTvTargetMax = null;
        target.mIvVipMask = null;

        // These references are separate from the target's fields, so they are still set and their
        // listeners can be removed after the target's fields were cleared.
        backView.setOnClickListener(null);
        backView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        vipMaskView.setOnClickListener(null);
        vipMaskView = null;
    }
}
