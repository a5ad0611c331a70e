package com.calteria.app;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.List;

/**
 * A dialog that offers a list of options and reports the one picked, or the cancel.
 */
public class OptionPicker<T> {

    public interface OnPickListener<T> {
        void onCodeSelected(T value);

        void onCancel();
    }

    public final Activity activity;
    public final List<T> options;
    public final OnPickListener<T> listener;

    public OptionPicker(Activity activity, List<T> options, OnPickListener<T> listener) {
        this.activity = activity;
        this.options = options;
        this.listener = listener;
    }

    /**
     * Override to label options; the default String.valueOf gives "null" for a null option.
     */
    public CharSequence getLabel(T option) {
        return String.valueOf(option);
    }

    public void show() {
        // Labels are read when show runs; a pick reads options again by its index.
        CharSequence[] labels = new CharSequence[options.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = getLabel(options.get(i));
        }
        // listener must not be null. A pick dismisses without cancelling, so only one of its calls
        // runs.
        new AlertDialog.Builder(activity)
                .setItems(labels, (dialog, which) -> listener.onCodeSelected(options.get(which)))
                .setOnCancelListener(dialog -> listener.onCancel())
                .show();
    }
}
