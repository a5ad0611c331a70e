/*
 * Wraps the Material BaseSlider so that it holds one value: getValue reads the first entry of the
 * values list, and setValue replaces the whole list with one entry. The constructors chain down to
 * the three-argument one, which also takes an initial value from android:value in XML. The je
 * override keeps a thumb active.
 */
package com.calteria.app;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.slider.BaseSlider;

public class SingleSlider extends BaseSlider<SingleSlider,
        SingleSlider.ValueChangeListener,
        SingleSlider.TouchListener> {

    public interface ValueChangeListener extends OnSliderChangeListenerBase<SingleSlider> {
    }

    public interface TouchListener extends OnSliderTouchListenerBase<SingleSlider> {
    }

    public SingleSlider(@NonNull  Context context) {
        this(context, null);
    }

    public SingleSlider(@NonNull  Context context, @Nullable  AttributeSet attrs) {
        // Falls back to the theme's sliderStyle attribute when no style is given.
        this(context, attrs, R.attr.sliderStyle);
    }

    public SingleSlider(
            @NonNull  Context context, @Nullable  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The array asks for one attribute, so index 0 below refers to android:value.
        TypedArray thumbAttributes =
                context.obtainStyledAttributes(attrs, new int[]{android.R.attr.value});
        // Without the attribute, the value the base class set from its own attributes is kept.
        if (thumbAttributes.hasValue(0)) {
            setValue(thumbAttributes.getFloat(0, 0));
        }
        thumbAttributes.recycle();
    }

    public float getValue() {
        // Assumes the values list is non-empty.
        return getValues().get(0);
    }

    public void setValue(float value) {
        setValues(value);
    }

    @Override
    public boolean je() {
        // Returns true in both branches.
        if (getActiveThumbIndex() != -1) {
            return true;
        }
        // Thumb should always be active on SingleSlider so force the first thumb to be activated if
        // unable to get the active thumb from the super implementation.
        setActiveThumbIndex(0);
        return true;
    }
}
