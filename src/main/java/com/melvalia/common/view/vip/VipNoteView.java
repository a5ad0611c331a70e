/*
 * Inflates one subscription-option card and keeps public references to its labels, icons, divider
 * and root layout. Every setter returns this, so a caller can configure a card in one chained
 * expression. Some setters toggle groups of views by their input rather than only setting text.
 * The chosen flag and the chosen look are independent: setChosen only records the flag and
 * setChosenStyle only changes the background and check icon, so a caller that wants both in step
 * calls both.
 */
package com.melvalia.common.view.vip;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calteria.app.AppContext;
import com.calteria.app.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class VipNoteView extends FrameLayout{

    public TextView periodCount,periodUnit,price,priceOrigin,
            discountNormal,priceAverage,discountSpecial,saveText,discountSpecialBanner,noteText;
    public ImageView selectImage,discountSpecialIcon;
    public View divider;
    public ConstraintLayout rootLayout;
    /**
     * Written only by setChosen and never read inside this class; it stays false until a caller
     * sets it.
     */
    public boolean chosen = false;
    public VipNoteView(@NonNull Context context) {
        this(context,null);
    }

    public VipNoteView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // The one-argument constructor delegates here, so both paths inflate the same layout.
        super(context, attrs);
        initViews(context);
    }

    /**
     * 初始化视图
     * @param context 上下文
     */
    private void initViews(Context context) {
        // Passing this as root makes inflate attach the layout to this view and return this view,
        // so every lookup below searches the inflated children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_note_vip, this);

        periodCount = rootView.findViewById(R.id.period_count);
        periodUnit = rootView.findViewById(R.id.period_unit);
        price = rootView.findViewById(R.id.price);
        priceOrigin = rootView.findViewById(R.id.price_origin);
        discountNormal = rootView.findViewById(R.id.discount_normal);
        priceAverage = rootView.findViewById(R.id.price_average);
        discountSpecial = rootView.findViewById(R.id.discount_special);

        saveText = rootView.findViewById(R.id.tv_save);
        selectImage = rootView.findViewById(R.id.iv_select);

        discountSpecialIcon  = rootView.findViewById(R.id.iv_discount_special);
        discountSpecialBanner = rootView.findViewById(R.id.discount_special_banner);
        // setChosenStyle swaps this layout's background, so the layout must contain a view with
        // this id.
        rootLayout = rootView.findViewById(R.id.root);

        // setDividerVisible depends on this reference.
        divider = rootView.findViewById(R.id.div);
    }

    /**
     * 设置选中样式
     * @param chosen 是否选中
     */
    public VipNoteView setChosenStyle(boolean chosen) {

        // Selected cards get the selected drawable background and a visible check icon; unselected
        // cards go back to plain white with the icon removed from layout.
        if (chosen){
            rootLayout.setBackgroundResource(R.drawable.shape_bg_vip_sub_selected);
            selectImage.setVisibility(VISIBLE);
        }else{
            rootLayout.setBackgroundColor(AppContext.get().getResources().getColor(R.color.white));
            selectImage.setVisibility(View.GONE);
        }
        return this;
    }

    public VipNoteView setDiscountNormal(String discountNormalText) {

        // Only the exact string "0%" counts as no discount, so "5%" is shown while "0.0%" would
        // also be shown.
        if (TextUtils.isEmpty(discountNormalText) || discountNormalText.equals("0%")){
            discountNormal.setVisibility(GONE);
        }else{
            discountNormal.setVisibility(VISIBLE);
            discountNormal.setText(discountNormalText);
        }
        return this;
    }
    public VipNoteView setDiscountSpecial(String discountSpecialText) {

        // The special discount text, the save label, its icon and its banner always appear or
        // disappear together.
        if (TextUtils.isEmpty(discountSpecialText)){
            discountSpecial.setVisibility(View.GONE);
            saveText.setVisibility(View.GONE);
            discountSpecialIcon.setVisibility(View.GONE);
            discountSpecialBanner.setVisibility(View.GONE);
        }else {
            // Text is replaced only in the visible branch, so a hidden label keeps whatever text
            // it held before.
            discountSpecial.setText(discountSpecialText);
            discountSpecial.setVisibility(View.VISIBLE);
            saveText.setVisibility(View.VISIBLE);
            discountSpecialIcon.setVisibility(View.VISIBLE);
            discountSpecialBanner.setVisibility(View.VISIBLE);
        }
        return this;
    }


    public VipNoteView setPriceAverage(String priceAverage) {
        this.priceAverage.setText(priceAverage);
        return this;
    }

    /**
     * Takes a string resource id rather than text.
     */
    public VipNoteView setPeriodUnit(int periodUnitRes) {
        periodUnit.setText(periodUnitRes);
        return this;
    }

    public VipNoteView setPrice(String price) {
        this.price.setText(price);
        return this;
    }

    /**
     * Accepts a CharSequence, so styled or spanned text can be passed; setPriceOriginText writes
     * the same label from a plain String.
     */
    public VipNoteView setPriceOrigin(CharSequence priceOrigin) {
        this.priceOrigin.setText(priceOrigin);
        return this;
    }

    public VipNoteView setPeriodCount(String periodCount) {
        this.periodCount.setText(periodCount);
        return this;
    }

    public VipNoteView setPriceOriginText(String priceOriginText) {
        priceOrigin.setText(priceOriginText);
        return this;
    }

    public VipNoteView setDividerVisible(boolean visible){
        // GONE rather than INVISIBLE, so a hidden divider takes no space.
        divider.setVisibility(visible? VISIBLE:GONE);
        return this;
    }

    public VipNoteView setChosen(boolean chosen) {
        this.chosen = chosen;
        return this;
    }
}
