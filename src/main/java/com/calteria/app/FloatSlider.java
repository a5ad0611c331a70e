/*
 * Material slider that holds Float values and, when inflated from XML, reads an optional values
 * attribute pointing to an array resource and applies its entries as the initial values. The one-
 * and two-argument constructors chain down to the three-argument one, with the slider style
 * attribute as the default. That constructor reads the attribute, converts the referenced array
 * through parseFloatArray and then recycles the attributes. If the attribute is absent, the base
 * slider's values stay as they are. getValues and setValues only forward to the base slider.
 */
package com.calteria.app;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.slider.BaseSlider;

import java.util.ArrayList;
import java.util.List;

public class FloatSlider extends BaseSlider<FloatSlider, FloatSlider.OnSliderChangeListener, FloatSlider.OnSliderTouchListener> {    public interface OnSliderChangeListener extends OnSliderChangeListenerBase<FloatSlider> {
    }

    public interface OnSliderTouchListener extends OnSliderTouchListenerBase<FloatSlider> {
    }

    public FloatSlider(@NonNull Context context) {
        this(context, null);
    }

    public static List<Float> parseFloatArray(TypedArray attributes) {
        List<Float> list = new ArrayList();

        for (int index = 0; index < attributes.length(); ++index) {
            // An entry with no defined value is read as -1.0, so the list always has one Float per
            // array index, in order.
            list.add(attributes.getFloat(index, -1.0F));
        }

        return list;
    }

    public FloatSlider(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, R.attr.sliderStyle);
    }

    @Override
    @NonNull
    public List<Float> getValues() {
        return super.getValues();
    }

    @Override
    public void setValues(@NonNull Float... values) {
        super.setValues(values);
    }

    @Override
    public void setValues(@NonNull List<Float> values) {
        super.setValues(values);
    }

    public FloatSlider(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray attributes = context.obtainStyledAttributes(attrs, new int[]{R.attr.values});

        if (attributes.hasValue(0)) {
            int id = attributes.getResourceId(0, 0);
            this.setValues(parseFloatArray(attributes.getResources().obtainTypedArray(id)));
        }

        attributes.recycle();
    }
}
