package com.calteria.app;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The tip ChatActivity shows when a message goes to a partner who is offline; its button closes it.
 */
public class OnlineTipDialog extends Dialog {

    /**
     * The whole layout is built in code: a centred message above an OK button on white.
     */
    public OnlineTipDialog(Activity activity) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        // 16 dp in pixels, e.g. 32 px at density 2.0.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);

        TextView content = new TextView(activity);
        content.setTextColor(Color.BLACK);
        content.setGravity(Gravity.CENTER);
        content.setText(R.string.online_tip);
        root.addView(content);

        Button ok = new Button(activity);
        ok.setText(R.string.text_ok);
        ok.setOnClickListener(v -> dismiss());
        root.addView(ok);

        setContentView(root);
    }
}
