package com.calteria.app;

import android.app.Activity;

import java.util.List;

/** Picks a country calling code, shown as "+86". */
public class CountryCodePicker extends OptionPicker<Integer> {

    public CountryCodePicker(Activity activity, List<Integer> codes, OnPickListener<Integer> listener) {
        super(activity, codes, listener);
    }

    @Override
    public CharSequence getLabel(Integer code) {
        // No padding or grouping: code 86 shows as "+86" and code 1 as "+1".
        return "+" + code;
    }
}
