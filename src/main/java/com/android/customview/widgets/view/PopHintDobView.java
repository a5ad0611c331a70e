/*
 * A date-of-birth field that opens a year/month/day picker when its row is tapped and shows the
 * chosen date as eight digits split by two separator strings. The picker is built on the first
 * tap, with a range and a start date taken from the account manager's server time, and is reused
 * on later taps. While the shown text contains an "x", the field counts as empty: the first date
 * chosen or set lifts the hint with an animation, getInput returns null until then, and a
 * registered DatePickListener hears each selection.
 */
package com.android.customview.widgets.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.calteria.app.AccountManager;
import com.calteria.app.R;
import com.calteria.app.DatePicker;
import com.calteria.app.DatePickerBuilder;
import com.calteria.app.TypefaceLoader;
import com.calteria.app.Logger2;
import androidx.annotation.Nullable;
import com.calteria.app.OnDateSelectListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * "Date of Birth" Custom View
 * 邏輯與 @link{PopHintInputView} 非常類似
 * 於日期選點後，更換內容文字
 *
 */
public class PopHintDobView extends FrameLayout {

    /**
     * Alpha 255 / 5 is integer division, so this is 51 of 255 (about 20% opacity), against 77
     * (about 30%) for the raised hint.
     */
    public final int dimColor = Color.argb(255 / 5, 51, 51, 51);
    public final int highlightColor = Color.argb(77, 51, 51, 51);
    public LinearLayout rootLayout;
    public FrameLayout flRoot;
    public TextView hintView;
    public TextView inputView;
    public Animation popupAnimation, resetAnimation;
    public Context context;
    public DatePicker picker;
    public DatePickListener datePickListener;
    /**
     * These four calendars are filled only on the first showPicker call, from server time rather
     * than device time.
     */
    public Calendar nowCalendar = Calendar.getInstance();
    public Calendar selectedDate = Calendar.getInstance();
    public Calendar minDate = Calendar.getInstance();
    public Calendar maxDate = Calendar.getInstance();

    public PopHintDobView(Context context) {
        this(context, null);
    }

    public PopHintDobView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PopHintDobView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        // Animations are loaded first and views inflated next; setupClick must follow initViews
        // because it needs rootLayout to be set.
        loadAnimations();
        initViews(attrs);
        setupClick();
    }

    private void setupClick() {
        // The listener sits on the whole root row, so a tap anywhere on it opens the picker.
        rootLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger2.info("Dob 控件", "OnClick");
                showPicker();
            }
        });
    }

    private void loadAnimations() {
        popupAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_popup_hint);
        resetAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_reset_hint);
    }

    private void initViews(@Nullable AttributeSet attrs) {
        View view = inflate(context, R.layout.item_pop_hint_dob_view, this);
        rootLayout = view.findViewById(R.id.root);
        flRoot = view.findViewById(R.id.fl_root);
        hintView = view.findViewById(R.id.tv_hint);
        inputView = view.findViewById(R.id.tv_input);
    }

    // 選點日曆
    private void showPicker() {
        // The picker is built once and kept, so the server time, range and start date are fixed at
        // the first tap, and later taps only reshow it.
        if (picker == null) {
            nowCalendar.setTimeInMillis(AccountManager.getInstance().getServerTime());
            // The earliest date is 100 years back and one day later. For a current day of month 10
            // in year Y, this gives day 11 in year Y-100. Calendar is lenient by default, so day
            // 31 plus one rolls into the next month.
            minDate.set(nowCalendar.get(Calendar.YEAR) - 100, nowCalendar.get(java.util.Calendar.MONTH), nowCalendar.get(java.util.Calendar.DATE) + 1);
            // The latest date and the start date are exactly 18 years back, so no later birth date
            // can be picked.
            maxDate.set(nowCalendar.get(Calendar.YEAR) - 18, nowCalendar.get(java.util.Calendar.MONTH), nowCalendar.get(java.util.Calendar.DATE));
            selectedDate.set(nowCalendar.get(Calendar.YEAR) - 18, nowCalendar.get(java.util.Calendar.MONTH), nowCalendar.get(java.util.Calendar.DATE));
            picker = new DatePickerBuilder(context, new OnDateSelectListener() {

                @Override
                public void onDateSelected(Date date, View v) {
                    // An "x" in the shown text means no date is displayed yet, so the hint is
                    // raised only before the first value appears.
                    if (inputView.getText().toString().contains("x")) {
                        playPopupAnimation();
                    }

                    // yyyyMMdd always yields the eight characters that setFormattedText reads.
                    setFormattedText(formatDate(date));

                    // The listener is told after the new text is set, so getInput already returns
                    // the new value inside onDatePicked.
                    if (datePickListener != null) {
                        datePickListener.onDatePicked();
                    }
                }
            })
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setCancelText(context.getString(R.string.text_cancel))
                    .setSubmitText(context.getString(R.string.text_confirm))
                    .setCancelColor(context.getResources().getColor(R.color.color_9))
                    .setSubmitColor(context.getResources().getColor(R.color.colorAccent))
                    .setContentTextSize(18)
                    .setTitleSize(20)
                    .setCyclic(true)
                    .setRangeDate(minDate, maxDate)
                    .setDate(selectedDate)
                    .setLayoutRes(R.layout.pv_time_custom, v -> {
                        // The custom layout supplies its own buttons and wheels. Their lambdas
                        // read the picker field when clicked, after build() has returned and
                        // assigned it.
                        final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                        final TextView ivCancel = v.findViewById(R.id.tv_cancel);
                        final WheelView year = v.findViewById(R.id.year);
                        final WheelView month = v.findViewById(R.id.month);
                        final WheelView day = v.findViewById(R.id.day);
                        year.setTypeface(TypefaceLoader.create(context, "fonts/The.Northern.Block_Acrom.otf"));
                        month.setTypeface(TypefaceLoader.create(context, "fonts/The.Northern.Block_Acrom.otf"));
                        day.setTypeface(TypefaceLoader.create(context, "fonts/The.Northern.Block_Acrom.otf"));
                        // Submit calls returnData before dismiss. Cancel only dismisses and does
                        // not call returnData.
                        tvSubmit.setOnClickListener(v1 -> {
                            picker.returnData();
                            picker.dismiss();
                        });
                        ivCancel.setOnClickListener(v12 -> picker.dismiss());
                    })
                    .setLabel(context.getString(R.string.text_year_label), context.getString(R.string.text_month_label), context.getString(R.string.text_day_label),
                            context.getString(R.string.text_hour_label), context.getString(R.string.text_minute_label), context.getString(R.string.text_second_label))
                    .setDialog(true).build();
        }
        // The check keeps a second tap from calling show while the dialog is already up.
        if (!picker.isShowing()) {
            picker.show();
        }
    }

    public void setOnDatePickListener(DatePickListener datePickListener) {
        this.datePickListener = datePickListener;
    }

    public void setClickEnable(boolean isEnable) {
        // A disabled row does not deliver clicks, so the picker cannot be opened, but the shown
        // date stays.
        rootLayout.setEnabled(isEnable);
    }

    public String getInput() {
        // Returns the formatted text, separators included, not the raw yyyyMMdd digits.
        if (inputView.getText().toString().contains("x")) {
            return null;
        }
        return inputView.getText().toString();
    }

    public void setContent(String input) {
        // The hint is lifted only when going from the empty "x" state to a value, as in
        // onDateSelected. input must have at least eight characters, or charAt throws.
        if (this.inputView.getText().toString().contains("x")) {
            playPopupAnimation();
        }

        setFormattedText(input);
    }

    private void playPopupAnimation() {
        // The 200 ms set here overrides any duration in the animation resource on every call.
        popupAnimation.setDuration(200);
        // Setting the listener replaces the one from the previous call. The date text is shown and
        // the hint recolored only when the animation ends.
        popupAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                inputView.setVisibility(View.VISIBLE);
                hintView.setTextColor(highlightColor);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        hintView.startAnimation(popupAnimation);
    }

    // 將輸入數值轉換為正確顯示方式
    private void setFormattedText(String input) {
        // Reads exactly the first eight characters, so shorter input throws
        // StringIndexOutOfBoundsException and extra characters are dropped.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < 8; i++) {
            builder.append(createCharSpan(input.charAt(i)));
        }
        // With a one-character separator S, inserting at 4 and then at 7 turns 12345678 into
        // 1234S56S78. The second index counts the first insert.
        builder.insert(4, createUnderlineSpan());
        builder.insert(7, createUnderlineSpan());
        inputView.setText(builder.toString());
    }

    private SpannableString createCharSpan(char c) {
        SpannableString sString = new SpannableString(String.valueOf(c));
        // The span covers index 0 to 1, the single character of the string.
        ForegroundColorSpan color = new ForegroundColorSpan(getContext().getResources()
                .getColor(R.color.color_3));
        sString.setSpan(color, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return sString;
    }

    private SpannableString createUnderlineSpan() {
        SpannableString sString = new SpannableString(getContext().getString(R.string.text_underline));
        ForegroundColorSpan color = new ForegroundColorSpan(
                getContext().getResources().getColor(R.color.color_3));
        sString.setSpan(color, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return sString;
    }

    private String formatDate(Date date) {
        // 格式化日期
        Logger2.debug("Dob 控件", "choice date millis: " + date.getTime());
        // Locale.US keeps the digits ASCII whatever the device locale is.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
        return sdf.format(date);
    }

    private void resetHint() {
        // This is the reverse of playPopupAnimation: the date text is hidden at once and the hint
        // drops back and is dimmed to dimColor.
        inputView.setVisibility(View.GONE);
        resetAnimation.setDuration(200);
        hintView.startAnimation(resetAnimation);
        hintView.setTextColor(dimColor);
    }

    public interface DatePickListener {
        void onDatePicked();
    }
}
