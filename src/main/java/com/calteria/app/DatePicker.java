package com.calteria.app;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.contrarywind.view.WheelView;

import java.util.Calendar;
import java.util.Date;

/**
 * A year, month and day picker in a dialog. Each wheel lists numbers; returnData reads the wheels,
 * keeps the date inside the range and hands it to the listener.
 */
public class DatePicker {

    public DatePickerBuilder options;
    public View contentView;
    public Dialog dialog;
    public WheelView yearWheel;
    public WheelView monthWheel;
    public WheelView dayWheel;
    public int startYear;

    public DatePicker(DatePickerBuilder options) {
        this.options = options;
        contentView = LayoutInflater.from(options.context).inflate(options.layoutRes, null);
        yearWheel = contentView.findViewById(R.id.year);
        monthWheel = contentView.findViewById(R.id.month);
        dayWheel = contentView.findViewById(R.id.day);

        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        startYear = options.startDate != null ? options.startDate.get(Calendar.YEAR) : date.get(Calendar.YEAR) - 100;
        int endYear = options.endDate != null ? options.endDate.get(Calendar.YEAR) : date.get(Calendar.YEAR);
        setUpWheel(yearWheel, startYear, endYear, date.get(Calendar.YEAR) - startYear, 0);
        setUpWheel(monthWheel, 1, 12, date.get(Calendar.MONTH), 1);
        setUpWheel(dayWheel, 1, 31, date.get(Calendar.DAY_OF_MONTH) - 1, 2);

        TextView cancel = contentView.findViewById(R.id.tv_cancel);
        TextView submit = contentView.findViewById(R.id.tv_finish);
        if (cancel != null && options.cancelText != null) {
            cancel.setText(options.cancelText);
            cancel.setTextColor(options.cancelColor);
        }
        if (submit != null && options.submitText != null) {
            submit.setText(options.submitText);
            submit.setTextColor(options.submitColor);
        }
        if (options.customListener != null) {
            options.customListener.customLayout(contentView);
        }

        dialog = new Dialog(options.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // As a dialog it sits in the middle; otherwise at the bottom of the screen.
            window.setGravity(options.dialog ? Gravity.CENTER : Gravity.BOTTOM);
        }
    }

    private void setUpWheel(WheelView wheel, int min, int max, int current, int column) {
        if (wheel == null) {
            return;
        }
        wheel.setVisibility(options.type[column] ? View.VISIBLE : View.GONE);
        wheel.setRange(min, max);
        wheel.setCurrentItem(current);
        wheel.setCyclic(options.cyclic);
        wheel.setLabel(options.labels[column]);
        wheel.setTextSize(options.contentTextSize);
    }

    /**
     * A day past the month's end becomes the month's last day.
     */
    public void returnData() {
        Calendar calendar = Calendar.getInstance();
        int year = yearWheel != null ? startYear + yearWheel.getCurrentItem() : (options.date != null ? options.date : calendar).get(Calendar.YEAR);
        calendar.clear();
        int month = monthWheel != null ? monthWheel.getCurrentItem() : 0;
        calendar.set(year, month, 1);
        int day = dayWheel != null ? dayWheel.getCurrentItem() + 1 : 1;
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (options.startDate != null && calendar.before(options.startDate)) {
            calendar.setTimeInMillis(options.startDate.getTimeInMillis());
        }
        if (options.endDate != null && calendar.after(options.endDate)) {
            calendar.setTimeInMillis(options.endDate.getTimeInMillis());
        }
        Date date = calendar.getTime();
        if (options.listener != null) {
            options.listener.onDateSelected(date, contentView);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
