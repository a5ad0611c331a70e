/*
 * a one-time-code input that shows otpCount underlined boxes and keeps the real digits in a
 * transparent numeric EditText laid over them. Typing goes to that hidden field; its
 * OtpTextWatcher mirrors each digit as a dot, moves the selected underline to the next empty box
 * and, when the field is full, hands the code to the OtpCompleteListener and drops focus. Gaining
 * focus also logs an analytics event from setTexts(), and onSizeChanged spreads the boxes evenly
 * across the width.
 */
package com.android.customview.widgets.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.customview.widgets.textView.AcromMediumTextView;
import com.calteria.app.AnalyticsHelper;
import com.calteria.app.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class OtpViewV2 extends FrameLayout {
    public int otpCount;
    public int boxSize;
    /**
     * initialised after super(), so getContext() is already available; it scales the default box
     * size.
     */
    public final float density = (int) getContext().getResources().getDisplayMetrics().density;
    /**
     * analytics event name sent when the hidden field gains focus; nothing is sent while it is
     * empty.
     */
    public String primaryText;
    /**
     * optional label; when empty the event is sent without one.
     */
    public String secondaryText;
    public Context context;

    public OtpViewV2(@NonNull Context context) {
        this(context, null);
    }

    public OtpViewV2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.OtpViewV2);
        // 4 boxes and a square of 40 × density px by default, e.g. 120 px at density 3.
        otpCount = typedArray.getInt(R.styleable.OtpViewV2_OtpView_Count, 4);
        boxSize = (int) typedArray.getDimension(R.styleable.OtpViewV2_OtpView_WidthHeight, 40 * density);
        typedArray.recycle();

        initViews();
    }

    /**
     * the transparent field that owns the digits; the boxes only mirror it.
     */
    public EditText inputField;
    public List<TextView> boxes = new ArrayList<>();
    /**
     * left margin in px given to every box, recomputed in onSizeChanged.
     */
    public int spacing;
    public OtpCompleteListener listener;

    private void initViews() {
        removeAllViews();

        LinearLayout boxesLayout = new LinearLayout(context);
        FrameLayout.LayoutParams boxesParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        boxesLayout.setFocusable(true);
        boxesLayout.setFocusableInTouchMode(true);
        boxesLayout.setLayoutParams(boxesParams);
        boxesLayout.setOrientation(LinearLayout.HORIZONTAL);
        boxesLayout.removeAllViews();

        boxes.clear();

        createBoxes(boxesLayout);
        // the row is added before the field, so the field lies on top in the FrameLayout and
        // receives taps and key input.
        addView(boxesLayout);
        createInputField();
    }

    private void createInputField() {
        inputField = new EditText(context);

        // full width and one box tall, so it covers the whole row.
        FrameLayout.LayoutParams inputParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, boxSize);
        inputField.setBackground(null);
        inputField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // fully transparent: typed digits never show, only the dots in the boxes.
        inputField.setAlpha(0);
        // caps the text at otpCount characters, which keeps the index in refreshUnderlines() in
        // range.
        inputField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(otpCount)});
        inputField.setCursorVisible(false);
        inputField.setLayoutParams(inputParams);

        inputField.addTextChangedListener(new OtpTextWatcher());

        inputField.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    refreshUnderlines();

                    if (!TextUtils.isEmpty(primaryText)) {
                        if (TextUtils.isEmpty(secondaryText)) {
                            AnalyticsHelper.onEvent(context, primaryText);
                        } else {
                            AnalyticsHelper.onEventWithLabel(context, primaryText, secondaryText);
                        }
                    }
                } else {
                    // no box looks selected while the field is unfocused.
                    for (TextView box : boxes) {
                        box.setBackgroundResource(R.drawable.layer_list_underline_unselected);
                    }
                }
            }
        });

        addView(inputField);
    }

    private void createBoxes(LinearLayout linearLayout) {
        for (int i = 0; i < otpCount; i++) {
            AcromMediumTextView textView = new AcromMediumTextView(context);
            // LinearLayout.addView converts these into LinearLayout.LayoutParams of the same size,
            // which is what onSizeChanged casts to.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(boxSize, boxSize);
            textView.setLayoutParams(params);
            textView.setGravity(Gravity.CENTER);
            textView.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
            textView.setTextColor(context.getResources().getColor(R.color.color_3));
            textView.setBackgroundResource(R.drawable.layer_list_underline_unselected);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            boxes.add(textView);
            linearLayout.addView(textView);
        }
    }

    private void refreshUnderlines() {
        // the next box to fill has the index equal to the number of digits entered.
        int inputLength = TextUtils.isEmpty(inputField.getText().toString()) ? 0 : inputField.getText().toString().length();
        for (TextView box : boxes) {
            box.setBackgroundResource(R.drawable.layer_list_underline_unselected);
        }

        // a full input keeps the last box selected
        if (inputLength == otpCount) {
            inputLength = otpCount - 1;
        }

        // e.g. with 4 boxes, 2 digits select index 2 and 4 digits select index 3; with otpCount 0
        // the list is empty and this call throws.
        boxes.get(inputLength).setBackgroundResource(R.drawable.layer_list_underline_selected);
        invalidate();
    }

    public EditText getEditText() {
        return inputField;
    }

    public void setTexts(String primary, String secondary) {
        this.primaryText = primary;
        this.secondaryText = secondary;
    }

    /**
     * setText("") runs the watcher, which afterwards marks box 0 as selected and reports no
     * completion.
     */
    public void clear() {
        for (TextView box : boxes) {
            box.setText("");
            box.setBackgroundResource(R.drawable.layer_list_underline_unselected);
        }

        inputField.setText("");
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int boxWidth = boxes.get(0).getLayoutParams().width;
        int totalBoxWidth = boxWidth * otpCount;
        // e.g. width 400 px and 4 boxes of 80 px give (400 - 320) / 5 = 16 px before each box,
        // leaving 16 px after the last; integer division drops any remainder.
        spacing = (getMeasuredWidth() - totalBoxWidth) / (otpCount + 1);

        for (TextView box : boxes) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) box.getLayoutParams();
            lp.leftMargin = spacing;
            box.setLayoutParams(lp);
        }
    }

    /**
     * may be null; then a full code is neither reported nor followed by clearFocus().
     */
    public void setListener(OtpCompleteListener listener) {
        this.listener = listener;
    }

    /**
     * receives the complete code as typed, otpCount characters long.
     */
    public interface OtpCompleteListener {
        void onComplete(String otp);
    }

    public class OtpTextWatcher implements TextWatcher {
        public int previousLength = 0;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            int currentLength = s.length();
            refreshUnderlines();

            // boxes below currentLength show a dot and the rest are cleared, e.g. "12" to "1"
            // clears box 1
            for (int i = 0; i < boxes.size(); i++) {
                boxes.get(i).setText(i < currentLength ? context.getString(R.string.text_big_dot) : "");
            }

            // records the length for the next change
            previousLength = currentLength;

            if (currentLength == otpCount && listener != null) {
                listener.onComplete(s.toString());
                // clearing focus fires the focus listener, which resets every underline to
                // unselected.
                inputField.clearFocus();
            }
        }
    }
}
