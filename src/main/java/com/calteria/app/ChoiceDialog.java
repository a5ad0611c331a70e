package com.calteria.app;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A dialog that lists choices as rows of text; a tap on a row hands its position to the listener.
 */
public class ChoiceDialog extends Dialog {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public final LinearLayout container;

    public ChoiceDialog(Context context) {
        super(context);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        // The container is set as the content here, and setItems fills it later.
        setContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setItems(List<String> items, final OnItemClickListener listener) {
        // Calling setItems again replaces the earlier rows instead of adding to them.
        container.removeAllViews();
        // 16 dp truncated to whole pixels: 48 at density 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getContext().getResources().getDisplayMetrics());
        for (int i = 0; i < items.size(); i++) {
            // Each row captures its own final copy of the index, so a tap reports that row's
            // position.
            final int position = i;
            TextView row = new TextView(getContext());
            row.setText(items.get(i));
            row.setGravity(Gravity.CENTER);
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(v -> {
                // With a null listener the rows still show, but taps do nothing. A tap never
                // dismisses the dialog here.
                if (listener != null) {
                    listener.onItemClick(position);
                }
            });
            container.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
