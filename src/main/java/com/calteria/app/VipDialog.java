package com.calteria.app;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tells the user that VIP is now active; OK closes it.
 */
public class VipDialog extends Dialog {

    /**
     * Built in code with no layout file. Cancel stays at the Dialog default, so back also closes
     * it.
     */
    public VipDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = DensityUtils.dpToPx(context, 24.0F);
        root.setPadding(padding, padding, padding, padding);
        TextView message = new TextView(context);
        message.setText(R.string.mine_vip_detail);
        root.addView(message);
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        // OK only dismisses; nothing else follows.
        ok.setOnClickListener(v -> dismiss());
        root.addView(ok);
        setContentView(root);
    }
}
