package com.calteria.app;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * A dialog made from a layout: the views whose ids are listed report their clicks to the
 * OnViewClickListener, with the dialog; setText fills a text view of the layout.
 */
public class ReportInputDialog extends Dialog implements View.OnClickListener {

    public interface OnViewClickListener {
        void onViewClick(ReportInputDialog dialog, View view);
    }

    public OnViewClickListener onViewClickListener;

    /**
     * The layout is set and the clicks are bound during construction. Clicks that come before
     * setOnViewClickListener are dropped.
     */
    public ReportInputDialog(@NonNull Context context, int layoutId, @NonNull List<Integer> clickIds) {
        super(context);
        init(layoutId, clickIds);
    }

    public ReportInputDialog(@NonNull Context context, int themeResId, int layoutId, @NonNull List<Integer> clickIds) {
        super(context, themeResId);
        init(layoutId, clickIds);
    }

    private void init(int layoutId, List<Integer> clickIds) {
        setContentView(layoutId);
        // Ids that are not in the layout are skipped rather than causing a failure.
        for (Integer id : clickIds) {
            View view = findViewById(id);
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    public View findView(int id) {
        return findViewById(id);
    }

    /**
     * Does nothing when the id is absent or its view is not a TextView.
     */
    public void setText(int id, CharSequence text) {
        View view = findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        onViewClickListener = listener;
    }

    @Override
    public void onClick(View view) {
        // With no listener set, a click is ignored.
        if (onViewClickListener != null) {
            onViewClickListener.onViewClick(this, view);
        }
    }
}
