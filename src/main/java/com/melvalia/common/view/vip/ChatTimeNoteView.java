/*
 * A single chat-time package tile that inflates its own layout and colours its price and bonus
 * badge for the valentine activity (value 1) or the default theme. Callers fill it through
 * chainable setters for the count, bonus minutes and price, and mark it selected with
 * applySelected.
 */
package com.melvalia.common.view.vip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calteria.app.AppContext;
import com.calteria.app.R;
import com.calteria.app.MarketingActivityManager;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.calteria.app.ResourceUtils;

/**
 * 连麦时长购买套餐
 */
public class ChatTimeNoteView extends FrameLayout {

    public TextView priceText;
    public TextView coinsCountText;
    public TextView additionText;
    public ImageView additionIcon;
    public ImageView selectedIcon;
    public ConstraintLayout rootLayout;

    public ChatTimeNoteView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public ChatTimeNoteView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater from = LayoutInflater.from(context);
        // Inflated with this view as parent, so the layout's children are attached directly to
        // this frame.
        View root = from.inflate(R.layout.view_note_chat_time, this);
        coinsCountText = root.findViewById(R.id.coins_count);
        priceText = root.findViewById(R.id.price);
        rootLayout = root.findViewById(R.id.root);
        additionText = root.findViewById(R.id.tv_addition);
        additionIcon = root.findViewById(R.id.iv_addition);
        selectedIcon = root.findViewById(R.id.iv_selected);
        // The theme is read once here; later changes to the activity value do not recolour the
        // price or badge, though applySelected reads it again.
        int activityValue = MarketingActivityManager.getInstance().getActivityValue();
        int textColor = R.color.color_3;
        int additionIconRes = R.drawable.recharge_add_img_corner;
        int additionBgRes = R.drawable.shape_bg_coin_recharge_addition;
        if (activityValue == 1) {
            textColor = R.color.color_valentine;
            additionIconRes = R.drawable.img_chat_corner;
            additionBgRes = R.drawable.shape_bg_chat_recharge_addition;
        }
        priceText.setTextColor(ResourceUtils.getColor(AppContext.get(), textColor));
        additionIcon.setImageResource(additionIconRes);
        additionText.setBackgroundResource(additionBgRes);
    }

    /**
     * Each setter returns this so an adapter can chain calls while binding one tile.
     */
    public ChatTimeNoteView setCoinsCount(String coins) {
        coinsCountText.setText(coins);
        return this;
    }

    public ChatTimeNoteView setAdditionMinutes(int additionMinutes) {
        // Zero or negative minutes hide both the bonus text and its icon; 5 shows "+" followed by
        // the d_min string formatted with 5.
        boolean hide = additionMinutes <= 0;
        additionText.setText(hide ? "" : "+" + AppContext.get().getString(
                R.string.d_min, additionMinutes));
        additionText.setVisibility(hide ? GONE : VISIBLE);
        additionIcon.setVisibility(hide ? GONE : VISIBLE);
        return this;
    }

    public ChatTimeNoteView setPrice(String price) {
        priceText.setText(price);
        return this;
    }

    /**
     * The selected background follows the current activity value, and every unselected tile uses
     * the same sub-unselected background.
     */
    public ChatTimeNoteView applySelected(boolean isSelected) {
        int activityValue = MarketingActivityManager.getInstance().getActivityValue();
        int res = R.drawable.shape_bg_coin_selected;
        if (activityValue == 1) {
            res = R.drawable.shape_bg_coin_selected_valentine;
        }
        // The check icon appears only for a selected tile during the valentine activity; otherwise
        // only the background marks the selection.
        selectedIcon.setVisibility((isSelected && activityValue == 1)? VISIBLE : GONE);
        rootLayout.setBackgroundResource(isSelected ? res : R.drawable.shape_bg_coin_sub_unselected);
        return this;
    }
}
