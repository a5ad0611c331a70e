package com.calteria.app;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.melvalia.common.bean.videochat.GlobalGiftBean;

/**
 * The one-line views a global gift scrolls by in: "giver → receiver: gift".
 */
public class GiftBarrageViews {

    public static View createHeaderView(Context context, GlobalGiftBean gift) {
        // 13sp, with no shadow.
        TextView view = createLine(context, gift);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        return view;
    }

    public static View createBarrageView(Context context, GlobalGiftBean gift) {
        TextView view = createLine(context, gift);
        // 15sp with a black shadow: 2px radius, offset 1px down.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setShadowLayer(2, 0, 1, Color.BLACK);
        return view;
    }

    private static TextView createLine(Context context, GlobalGiftBean gift) {
        TextView view = new TextView(context);
        // One line, ellipsized at the end, so long names are cut off instead of wrapping.
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setTextColor(Color.WHITE);
        // A missing giver, receiver or gift becomes an empty part. With no giver the line reads "
        // → u1: rose".
        String giver = gift.getGiver() != null ? gift.getGiver().getUsername() : "";
        String receiver = gift.getReceiver() != null ? gift.getReceiver().getUsername() : "";
        String name = gift.getGift() != null ? gift.getGift().getName() : "";
        view.setText(giver + " \u2192 " + receiver + ": " + name);
        return view;
    }
}
