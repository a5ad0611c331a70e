package com.calteria.app;

import android.view.View;

import java.util.Date;

/**
 * Receives the date that a DatePicker hands back on returnData.
 */
public interface OnDateSelectListener {
    /**
     * v comes with the date so one listener can tell its views apart.
     */
    void onDateSelected(Date date, View v);
}
