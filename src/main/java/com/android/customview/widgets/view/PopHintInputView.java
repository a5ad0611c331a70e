/*
 * A text field with a floating hint. When the field gains focus while empty, the hint is animated
 * up and highlighted and an optional analytics event is logged; when it loses focus while empty,
 * the hint drops back to its configured color. XML attributes set the length limit, input type,
 * text sizes, and the hint and alarm texts and colors. In birth mode the EditText is made
 * invisible but still takes the keystrokes, and each edit redraws inputTextView as eight slots in
 * a 4-2-2 pattern, with placeholders for digits not yet typed. setAlarmVisible switches the alarm
 * line on and off and colors the divider to match.
 */
package com.android.customview.widgets.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calteria.app.AnalyticsHelper;
import com.calteria.app.R;
import androidx.annotation.Nullable;
import com.calteria.app.SimpleTextWatcher;

/**
 * Pop-hint 輸入控件
 *
 */
public class PopHintInputView extends FrameLayout {

    // default attributes
    public final String defaultHint = "Test here, please replace with yours";

    /**
     * 255 / 5 is integer division, giving alpha 51 for the resting hint and 77 for the raised one.
     */
    public final int hintColor = Color.argb(255 / 5, 51, 51, 51);
    public final int highlightColor = Color.argb(77, 51, 51, 51);
    public final int defaultHintSize = 14;
    public final int defaultHintTextSize = 14;
    public final String defaultAlarm = "Test here, please replace with yours";

    /**
     * These defaults are in dp-like units; applyAttributes multiplies them by density to get
     * pixels.
     */
    public final int defaultAlarmColor = Color.argb(255, 255, 0, 67);
    public final int defaultAlarmSize = 10;
    public int dividerColor = Color.argb(255, 240, 240, 240);

    public EditText editText;
    public TextView hintView, inputTextView, alarmView;
    public View dividerView;

    public Animation popupAnimation, resetAnimation;
    public Context context;
    /**
     * Field initializers run after the super constructor, so getContext() is already set here.
     */
    public final float density = getContext().getResources().getDisplayMetrics().density;

    // analytic params
    public String eventName;
    public String eventParam;

    public int alarmColor;
    /**
     * This is the color animateHintOut restores. It keeps the plain default unless the layout
     * gives PopHintInputView_Hint_Color.
     */
    private int configuredHintColor = hintColor;
    /**
     * This stays false for views built without attributes, so birth mode can be turned on only
     * from XML.
     */
    public boolean birthMode;

    public FocusChangeListener focusListener;

    public PopHintInputView(Context context) {
        this(context, null);
    }

    public PopHintInputView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PopHintInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        loadAnimations();
        initViews(attrs);
    }

    private void loadAnimations() {
        popupAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_popup_hint);
        resetAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_reset_hint);
    }

    private void initViews(@Nullable AttributeSet attrs) {
        View view = inflate(context, R.layout.item_pop_hint_input_view, this);
        hintView = view.findViewById(R.id.tv_hint);
        editText = view.findViewById(R.id.et_input);
        inputTextView = view.findViewById(R.id.tv_input);
        alarmView = view.findViewById(R.id.tv_alarm);
        dividerView = view.findViewById(R.id.v_line);
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Both branches fire only while the field is empty, so focus changes with text
                // present leave the hint raised. The focus listener is told in every case.
                if (hasFocus && editText.getText().toString().length() == 0) {
                    startPopupAnimation();
                    trackEvent();
                } else if (!hasFocus && editText.getText().toString().length() == 0) {
                    animateHintOut();
                }
                if (focusListener != null) {
                    focusListener.onFocusChanged(hasFocus);
                }
            }
        });

        // This runs last because it needs the child views found above.
        applyAttributes(attrs);
    }

    public void setFocusChangeListener(FocusChangeListener focusListener) {
        this.focusListener = focusListener;
    }

    public void clearFocusListener() {
        if (focusListener != null) {
            this.focusListener = null;
        }
    }

    private void applyAttributes(@Nullable AttributeSet attrs) {
        // With no attributes, no filter, input type, sizes, hint or alarm text is applied, and
        // alarmColor stays 0.
        if (attrs == null) {
            return;
        }

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.PopHintInputView);
        // Without android:maxLength the limit is 30 characters, and without android:inputType the
        // type is plain text.
        int maxLength = attributes.getInt(R.styleable.PopHintInputView_android_maxLength, 30);
        int inputType = attributes.getInt(R.styleable.PopHintInputView_android_inputType, InputType.TYPE_CLASS_TEXT);

        // Default sizes are multiplied by density to give px; layout sizes are read as px. For
        // example, the default 14 becomes 42 px at density 3.
        int inputSize = attributes.getDimensionPixelOffset(R.styleable.PopHintInputView_PopHintInputView_Input_Input_Size, (int) (defaultHintTextSize * density));

        String hint = attributes.getString(R.styleable.PopHintInputView_PopHintInputView_Hint);
        // The chained assignment stores the color in both the local and configuredHintColor, so
        // animateHintOut later restores the same color.
        int hintColor = configuredHintColor = attributes.getColor(R.styleable.PopHintInputView_PopHintInputView_Hint_Color, this.hintColor);
        // getDimensionPixelSize rounds the value and keeps a non-zero size at least 1 px, while
        // getDimensionPixelOffset above truncates.
        int hintSize = attributes.getDimensionPixelSize(R.styleable.PopHintInputView_PopHintInputView_Hint_Size, (int) (defaultHintSize * density));

        String alarm = attributes.getString(R.styleable.PopHintInputView_PopHintInputView_Alarm);
        alarmColor = attributes.getColor(R.styleable.PopHintInputView_PopHintInputView_Alarm_Color, defaultAlarmColor);
        int alarmSize = attributes.getDimensionPixelSize(R.styleable.PopHintInputView_PopHintInputView_Alarm_Size, (int) (defaultAlarmSize * density));

        birthMode = attributes.getBoolean(R.styleable.PopHintInputView_PopHintInputView_Birth, false);

        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        editText.setInputType(inputType);
        // The sizes are already pixels, so PX units keep them from being scaled again as sp.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, inputSize);
        hintView.setText(TextUtils.isEmpty(hint) ? defaultHint : hint);
        hintView.setTextColor(hintColor);
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_PX, hintSize);
        alarmView.setText(TextUtils.isEmpty(alarm) ? defaultAlarm : alarm);
        alarmView.setTextColor(alarmColor);
        alarmView.setTextSize(TypedValue.COMPLEX_UNIT_PX, alarmSize);
        if (birthMode) {
            // This replaces the LengthFilter set above, capping input at the eight digits that
            // updateDisplayedText shows.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
            // Zero alpha and no cursor leave the EditText focusable and typing into it, while
            // inputTextView shows the formatted digits in its place.
            editText.setAlpha(0);
            editText.setCursorVisible(false);
            // The display is redrawn after each change, including changes from setContent's
            // setText.
            editText.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    updateDisplayedText();
                }
            });

            editText.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus && editText.getText().toString().length() == 0) {
                        startPopupAnimation();
                        trackEvent();
                    } else if (!hasFocus && editText.getText().toString().length() == 0) {
                        animateHintOut();
                    }
                    if (focusListener != null) {
                        focusListener.onFocusChanged(hasFocus);
                    }
                }
            });
            // This draws the pattern before any typing, so the field first shows eight
            // placeholders with two separators.
            updateDisplayedText();
        }

        // The array is released only on this path; the early return above happens before one is
        // obtained.
        attributes.recycle();
    }

    public EditText getEditText() {
        return editText;
    }

    public String getInput() {
        String input = editText.getText().toString();
        // Unlike the date-of-birth view, this never returns null: an empty field gives "". In
        // birth mode it gives the raw digits without separators.
        if (TextUtils.isEmpty(input)) {
            input = "";
        }
        return input;
    }

    public void setContent(String input) {
        // The hint is lifted on every call, even when it is already up. setText does not change
        // focus, so the focus listener does not fire.
        startPopupAnimation();
        editText.setText(input);
    }

    public void setClickEnable(boolean isEnable) {
        editText.setEnabled(isEnable);
    }

    @Override
    public void clearFocus() {
        // Only the EditText's focus is cleared; super.clearFocus is not called.
        editText.clearFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the context is an Activity, using the decor view's
        // window token. peekDecorView returns null if the decor view has not been created yet.
        if (context instanceof Activity && imm != null) {
            // 取得 DecorView，強制收起鍵盤
            View view = ((Activity) context).getWindow().peekDecorView();
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * 外部添加不為空之提示字眼，例如: 電話號碼 未填寫
     */
    public void setAlarmVisible(boolean isVisible) {
        if (isVisible) {
            alarmView.setVisibility(VISIBLE);
            dividerView.setBackgroundColor(alarmColor);
        } else {
            // INVISIBLE keeps the alarm line's space in the layout, so nearby views do not shift
            // when it appears.
            alarmView.setVisibility(INVISIBLE);
            dividerView.setBackgroundColor(dividerColor);
        }
    }

    /**
     * 外部可添加事件追蹤參數
     *
     * @param eventName  事件名稱
     * @param eventParam 事件標籤
     */
    public void setAnalyticParams(String eventName, String eventParam) {
        this.eventName = eventName;
        this.eventParam = eventParam;
    }

    public void setAnalyticString(String eventString) {
        // A null parameter makes trackEvent log the event without a label.
        setAnalyticParams(eventString, null);
    }

    private void startPopupAnimation() {
        popupAnimation.setDuration(200);
        popupAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // In birth mode the formatted digits appear only once the hint has moved up. In
                // plain mode the EditText already shows its own text.
                if (birthMode) {
                    inputTextView.setVisibility(View.VISIBLE);
                }
                hintView.setTextColor(highlightColor);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        hintView.startAnimation(popupAnimation);
    }

    private void animateHintOut() {
        if (birthMode) {
            inputTextView.setVisibility(View.GONE);
        }
        resetAnimation.setDuration(200);
        hintView.startAnimation(resetAnimation);
        // The color is restored at once, while the reset animation is still running.
        hintView.setTextColor(configuredHintColor);
    }

    private void trackEvent() {
        // No event is logged without an event name, and a label is sent only when eventParam is
        // not empty.
        if (!TextUtils.isEmpty(eventName)) {
            if (TextUtils.isEmpty(eventParam)) {
                AnalyticsHelper.onEvent(context, eventName);
            } else {
                AnalyticsHelper.onEventWithLabel(context, eventName, eventParam);
            }
        }
    }

    private void updateDisplayedText() {
        String input = getInput();
        int len = input.length();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Slots past the typed length get placeholders. With input 1234 and separator S, the
        // result is 1234SPPSPP, where P is the placeholder.
        for (int i = 0; i < 8; i++) {
            if (i < len) {
                builder.append(createCharSpan(input.charAt(i)));
            } else {
                builder.append(createPlaceholderSpan());
            }
        }
        builder.insert(4, createUnderlineSpan());
        builder.insert(7, createUnderlineSpan());
        // The builder itself is set, so the typed digits (color_3) and the placeholders
        // (color_3_10) keep their colors.
        inputTextView.setText(builder);
    }

    private SpannableString createCharSpan(char c) {
        SpannableString sString = new SpannableString(String.valueOf(c));
        ForegroundColorSpan color = new ForegroundColorSpan(getContext().getResources()
                .getColor(R.color.color_3));
        sString.setSpan(color, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return sString;
    }

    private SpannableString createPlaceholderSpan() {
        // The span ends at index 1, so the text_x string must have at least one character.
        SpannableString sString = new SpannableString(getContext().getString(R.string.text_x));
        ForegroundColorSpan color = new ForegroundColorSpan(getContext().getResources()
                .getColor(R.color.color_3_10));
        sString.setSpan(color, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return sString;
    }

    private SpannableString createUnderlineSpan() {
        SpannableString sString = new SpannableString(getContext().getString(R.string.text_underline));
        ForegroundColorSpan color = new ForegroundColorSpan(getContext().getResources()
                .getColor(R.color.color_3));
        sString.setSpan(color, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return sString;
    }

    public interface FocusChangeListener {
        void onFocusChanged(boolean isFocus);
    }
}
