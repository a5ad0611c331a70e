package com.calteria.app;

import android.content.Context;
import android.view.View;

import java.util.Calendar;

/**
 * Collects a DatePicker's options; build() makes the picker.
 */
public class DatePickerBuilder {

    public Context context;
    public OnDateSelectListener listener;
    /**
     * Year, month and day are shown. DatePicker reads only the first three entries.
     */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public String cancelText;
    public String submitText;
    public int cancelColor;
    public int submitColor;
    /**
     * This size is handed to every wheel's setTextSize.
     */
    public int contentTextSize = 18;
    public int titleSize = 20;
    public boolean cyclic;
    public Calendar startDate;
    public Calendar endDate;
    public Calendar date;
    /**
     * build() inflates this layout, so it must be set first. Any wheel id missing from the layout
     * is skipped.
     */
    public int layoutRes;
    public CustomListener customListener;
    /**
     * Indexed like type. The entries stay null until setLabel is called.
     */
    public String[] labels = new String[6];
    public boolean dialog;

    /**
     * Called with the picker's inflated layout, so the caller can wire its own buttons.
     */
    public interface CustomListener {
        void customLayout(View v);
    }

    public DatePickerBuilder(Context context, OnDateSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Which of year, month, day, hour, minute and second are shown.
     */
    public DatePickerBuilder setType(boolean[] type) {
        // The array needs at least three entries, because DatePicker reads indexes 0 to 2.
        this.type = type;
        return this;
    }

    public DatePickerBuilder setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public DatePickerBuilder setSubmitText(String submitText) {
        this.submitText = submitText;
        return this;
    }

    public DatePickerBuilder setCancelColor(int cancelColor) {
        this.cancelColor = cancelColor;
        return this;
    }

    public DatePickerBuilder setSubmitColor(int submitColor) {
        this.submitColor = submitColor;
        return this;
    }

    public DatePickerBuilder setContentTextSize(int contentTextSize) {
        this.contentTextSize = contentTextSize;
        return this;
    }

    public DatePickerBuilder setTitleSize(int titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    public DatePickerBuilder setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        return this;
    }

    /**
     * Either bound may be null. A null start begins the years 100 before the shown date, and a
     * null end stops them at the shown year.
     */
    public DatePickerBuilder setRangeDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    /**
     * null shows today.
     */
    public DatePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public DatePickerBuilder setLayoutRes(int layoutRes, CustomListener customListener) {
        this.layoutRes = layoutRes;
        this.customListener = customListener;
        return this;
    }

    public DatePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        this.labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    /**
     * true centres the picker; false puts it at the bottom of the screen.
     */
    public DatePickerBuilder setDialog(boolean dialog) {
        this.dialog = dialog;
        return this;
    }

    public DatePicker build() {
        return new DatePicker(this);
    }
}
