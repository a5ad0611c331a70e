/*
 * A form row that shows a title, a subtitle, a content value with an optional unit and either an
 * arrow or a switch. The three-argument constructor reads the custom attributes into the public
 * flag fields, then initViews inflates the row and applies those flags, and only after that are
 * the title, content, unit and subtitle texts written. In check mode the content text and arrow
 * are hidden and the switch is shown. Switch changes pass through onCheckedChanged to whatever
 * OnCheckChangeListener was set.
 */
package com.android.customview.widgets.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.calteria.app.R;

/**
 * 输入项
 */
public class SingleInfoView extends FrameLayout implements CompoundButton.OnCheckedChangeListener {

    public ViewGroup rootView;
    public TextView titleView;
    public TextView contentView;
    public TextView requireView;
    public TextView unitView;
    public ImageView arrowView;
    public SwitchCompat checkSwitch;

    /**
     * These flags hold the attribute values read in the constructor; initViews applies them once,
     * and each setIs... setter updates both the flag and the matching view.
     */
    public Boolean isEnabled;
    public Boolean isSub;
    public Boolean arrow;
    public Boolean checked;

    /**
     * Shown as the subtitle when no subtitle attribute is given.
     */
    public String requiredText = "(Required)";

    public Context context;
    public Boolean checkMode;
    public String unit;
    public OnCheckChangeListener checkChangeListener;

    public SingleInfoView(@NonNull Context context) {
        this(context, null);
    }

    public SingleInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Every boolean attribute defaults to false when it is absent. The array is recycled
        // before initViews because each value it needs has already been copied into a field.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SingleInfoView, defStyleAttr, 0);
        isSub = a.getBoolean(R.styleable.SingleInfoView_isSub, false);
        isEnabled = a.getBoolean(R.styleable.SingleInfoView_isEnabled, false);
        checkMode = a.getBoolean(R.styleable.SingleInfoView_isCheckMode, false);
        checked = a.getBoolean(R.styleable.SingleInfoView_isCheck, false);
        arrow = a.getBoolean(R.styleable.SingleInfoView_isArrow, false);
        unit = a.getString(R.styleable.SingleInfoView_unit);
        String title = a.getString(R.styleable.SingleInfoView_singleInfoView_title);
        String sub = a.getString(R.styleable.SingleInfoView_singleInfoView_subtitle);
        String content = a.getString(R.styleable.SingleInfoView_singleInfoView_content);
        a.recycle();
        // Must run after the attribute fields are filled, since initViews unboxes isSub,
        // isEnabled, arrow and checkMode when applying them.
        initViews();
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            // Goes through setContent so that the unit follows the content. With no content
            // attribute, the unit keeps whatever visibility the layout gives it.
            setContent(content);
        }
        if (!TextUtils.isEmpty(unit)) {
            unitView.setText(unit);
        }
        // A missing or empty subtitle attribute falls back to requiredText, so the subtitle view
        // always has text even while setSubVisible hides it.
        if (!TextUtils.isEmpty(sub)) {
            requireView.setText(sub);
        } else {
            requireView.setText(requiredText);
        }
    }

    /**
     * 是否显示箭头
     */
    private void setArrowVisible(boolean show) {
        // INVISIBLE keeps the arrow's space in the row, unlike check mode, which removes it with
        // GONE.
        arrowView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 选择模式
     */
    private void applyCheckMode() {
        // Does nothing outside check mode, so the content and arrow stay as initViews set them.
        if (!checkMode) return;
        contentView.setVisibility(GONE);
        arrowView.setVisibility(GONE);
        checkSwitch.setVisibility(VISIBLE);
        checkSwitch.setChecked(checked);
    }

    private void initViews() {

        rootView = (ViewGroup) inflate(context, R.layout.item_single_info, this);
        titleView = rootView.findViewById(R.id.tv_title);
        contentView = rootView.findViewById(R.id.tv_content);
        requireView = rootView.findViewById(R.id.tv_require);
        unitView = rootView.findViewById(R.id.unit);
        arrowView = rootView.findViewById(R.id.iv_arrow);
        checkSwitch = rootView.findViewById(R.id.check);
        // The listener is registered before applyCheckMode sets the initial state. Any callback
        // this causes finds checkChangeListener still null during construction.
        checkSwitch.setOnCheckedChangeListener(this);
        setSubVisible(isSub);
        setEnabledState(isEnabled);
        setArrowVisible(arrow);
        applyCheckMode();
    }

    /**
     * 设置是否可以点击
     */
    private void setEnabledState(Boolean isEnabled) {
        rootView.setEnabled(isEnabled);
    }

    /**
     * 是否显示子标题
     */
    private void setSubVisible(boolean show) {
        requireView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public boolean getCheck() {
        return checkSwitch.isChecked();
    }

    public String getContent() {
        // Returns the displayed text trimmed, e.g. "  5 kg " becomes "5 kg".
        return contentView.getText().toString().trim();
    }

    public String getTitle() {
        return titleView.getText().toString().trim();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Fires for taps and for setCheck alike, because both change the switch state.
        if (null != checkChangeListener) checkChangeListener.onCheckChanged(buttonView, isChecked);
    }

    public void setCheck(boolean isChecked) {
        checkSwitch.setChecked(isChecked);
    }

    public void setCheckChangeListner(OnCheckChangeListener checkChangeListner) {
        this.checkChangeListener = checkChangeListner;
    }

    public void setContent(String content) {
        // An empty or null content hides the unit: "" gives GONE, "12" gives VISIBLE.
        unitView.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        this.contentView.setText(content);
    }

    public void setIsArrow(boolean isArrow) {
        this.arrow = isArrow;
        setArrowVisible(isArrow);
    }

    public void setIsEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
        setEnabledState(isEnabled);
    }

    public void setIsSub(boolean isSub) {
        this.isSub = isSub;
        setSubVisible(isSub);
    }

    public void setTitle(TextView titleView) {
        this.titleView = titleView;
    }

    public interface OnCheckChangeListener {
        void onCheckChanged(CompoundButton buttonView, boolean isChecked);
    }
}
