/*
 * Runs a two-stage rating dialog: the user first picks one to five stars, then either opens the
 * app's store listing (five stars) or switches the same views into a free-text feedback form whose
 * text goes to a FeedbackListener. The mode and rating fields hold the state; show resets them to
 * the rating stage, while setRating and the right button's handler move it forward. A TextWatcher
 * and an InputFilter created on entering feedback mode keep the send button's color and the typed
 * text in check.
 */
package com.calteria.app;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 评分和反馈对话框
 */
public class RatingDialog extends Dialog implements View.OnClickListener {

    /**
     * Filled once by bindViews in the constructor; the other methods assume they are non-null.
     */
    public TextView titleText, subtitleText;
    public TextView rightButton, leftButton;
    public EditText feedbackEditText;
    public ImageView starImage1, starImage2, starImage3, starImage4, starImage5;

    /** 评分模式标识 */
    public final int modeRating = 0;
    /** 反馈模式标识 */
    public final int modeFeedback = 1;
    /** 当前选中的星级 */
    public int rating = 0;
    /** 当前模式（0=评分，1=反馈） */
    public int mode = 0;
    /** 应用包名 */
    public String packageName;
    /** 反馈监听器 */
    public FeedbackListener feedbackListener;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public RatingDialog(Context context) {
        // The layout is set before bindViews, since findViewById needs the content view.
        super(context, R.style.RMDialogTheme);
        // 初始化包名
        packageName = getContext().getPackageName();
        setContentView(R.layout.dialog_rating_rm);
        bindViews();
    }

    /**
     * 绑定视图
     */
    private void bindViews() {
        // Taps outside the dialog do not dismiss it.
        setCanceledOnTouchOutside(false);

        // 绑定各个按钮和输入框
        titleText = findViewById(R.id.tv_title);
        subtitleText = findViewById(R.id.tv_sub_title);
        leftButton = findViewById(R.id.tv_left);
        rightButton = findViewById(R.id.tv_right);
        feedbackEditText = findViewById(R.id.et_content);

        // 绑定星级图标
        starImage1 = findViewById(R.id.iv_star_1);
        starImage2 = findViewById(R.id.iv_star_2);
        starImage3 = findViewById(R.id.iv_star_3);
        starImage4 = findViewById(R.id.iv_star_4);
        starImage5 = findViewById(R.id.iv_star_5);

        // 设置点击监听
        leftButton.setOnClickListener(this);
        // The right button is not wired here; it gets its listener from setRating or
        // enterFeedbackMode.
        starImage1.setOnClickListener(this);
        starImage2.setOnClickListener(this);
        starImage3.setOnClickListener(this);
        starImage4.setOnClickListener(this);
        starImage5.setOnClickListener(this);
    }

    /**
     * 重置为评分模式
     */
    private void resetToRatingMode() {
        // Called on each show, so a reopened dialog forgets the previous rating, mode and feedback
        // text.
        mode = modeRating;
        rating = 0;
        // 重置标题
        titleText.setText(getContext().getString(R.string.rm_dialog_rating_title));
        subtitleText.setVisibility(View.VISIBLE);
        // 重置按钮
        rightButton.setText(getContext().getString(R.string.rm_dialog_rating_txt_review));
        rightButton.setTextColor(getContext().getResources().getColor(R.color.rm_dialog_rating_text_unable));
        // Clearing the listener leaves the right button inert until a star is picked.
        rightButton.setOnClickListener(null);
        // 重置输入框
        if (contentWatcher != null) {
            feedbackEditText.removeTextChangedListener(contentWatcher);
        }
        feedbackEditText.setVisibility(View.GONE);
        feedbackEditText.setText("");
        // 重置星级
        starImage1.setImageResource(R.drawable.icon_rating_gray);
        starImage2.setImageResource(R.drawable.icon_rating_gray);
        starImage3.setImageResource(R.drawable.icon_rating_gray);
        starImage4.setImageResource(R.drawable.icon_rating_gray);
        starImage5.setImageResource(R.drawable.icon_rating_gray);
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    /**
     * 设置反馈监听器
     *
     * @param listener 反馈监听器
     * @return RatingDialog 返回自身以支持链式调用
     */
    public RatingDialog setFeedbackListener(FeedbackListener listener) {
        this.feedbackListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Dispatch by view id; the right button reaches here only after a listener has been set on
        // it.
        if (v.getId() == R.id.tv_left) {
            // 取消按钮
            cancel();
        } else if (v.getId() == R.id.tv_right) {
            // 右侧按钮（评分或发送反馈）
            handleRightClick();
        } else if (v.getId() == R.id.iv_star_1) {
            // 选择1星
            setRating(1);
        } else if (v.getId() == R.id.iv_star_2) {
            // 选择2星
            setRating(2);
        } else if (v.getId() == R.id.iv_star_3) {
            // 选择3星
            setRating(3);
        } else if (v.getId() == R.id.iv_star_4) {
            // 选择4星
            setRating(4);
        } else if (v.getId() == R.id.iv_star_5) {
            // 选择5星
            setRating(5);
        }
    }

    /**
     * 设置星级评分
     *
     * @param selectedRating 选中的星级
     */
    private void setRating(int selectedRating) {
        // Stars are ignored in feedback mode, so the rating chosen before switching is the one
        // submitted.
        if (mode == modeFeedback) {
            return;
        }
        // Registers the listener on the first star pick after a reset and skips it on later picks.
        if (!rightButton.hasOnClickListeners()) {
            rightButton.setOnClickListener(this);
        }
        // Stars fill cumulatively: a pick of 3 turns stars 1 to 3 yellow and leaves 4 and 5 gray.
        rating = selectedRating;
        // 更新星级图标
        starImage1.setImageResource(selectedRating >= 1 ?
                R.drawable.icon_rating_yellow : R.drawable.icon_rating_gray);
        starImage2.setImageResource(selectedRating >= 2 ?
                R.drawable.icon_rating_yellow : R.drawable.icon_rating_gray);
        starImage3.setImageResource(selectedRating >= 3 ?
                R.drawable.icon_rating_yellow : R.drawable.icon_rating_gray);
        starImage4.setImageResource(selectedRating >= 4 ?
                R.drawable.icon_rating_yellow : R.drawable.icon_rating_gray);
        starImage5.setImageResource(selectedRating >= 5 ?
                R.drawable.icon_rating_yellow : R.drawable.icon_rating_gray);

        // 更新按钮颜色
        rightButton.setTextColor(getContext().getResources().getColor(R.color.rm_dialog_title));
    }

    /**
     * 处理右侧按钮点击
     */
    private void handleRightClick() {
        // The five-star check comes before the mode check; five stars opens the store listing for
        // this dialog's own package and closes the dialog. Because stars are ignored in feedback
        // mode, being in feedback mode implies a rating of 1 to 4.
        if (rating == 5) {
            // 5星好评，跳转到应用商店
            AppStoreUtils.openMarket(getContext(), packageName, "com.android.vending");
            cancel();
            // 发送分析事件
            AnalyticsTracker.onEvent(AppContext.getAppContext(), "rate_five_star");
        } else {
            if (mode == modeFeedback) {
                // 反馈模式，发送反馈
                submitFeedback();
            } else {
                // 评分模式，进入反馈输入
                enterFeedbackMode();
            }
        }
    }

    /**
     * 进入反馈模式
     */
    private void enterFeedbackMode() {
        // A new watcher and filter are created on each entry; resetToRatingMode removes the
        // watcher, so repeated visits do not stack them.
        mode = modeFeedback;
        feedbackEditText.setVisibility(View.VISIBLE);
        titleText.setText(getContext().getString(R.string.rm_dialog_rating_feedback_title));
        subtitleText.setVisibility(View.GONE);
        rightButton.setText(getContext().getString(R.string.rm_dialog_rating_send_feedback));
        rightButton.setTextColor(getContext().getResources().getColor(R.color.rm_dialog_rating_text_unable));
        rightButton.setOnClickListener(this);
        contentWatcher = new TitleColorWatcher();
        whitespaceFilter = new WhitespaceFilter();
        feedbackEditText.addTextChangedListener(contentWatcher);
        // setFilters replaces any existing filters rather than adding to them.
        feedbackEditText.setFilters(new InputFilter[]{whitespaceFilter});
    }

    /**
     * 提交反馈
     */
    private void submitFeedback() {
        // 显示感谢或提示信息
        String message = !TextUtils.isEmpty(feedbackEditText.getText().toString()) ?
                getContext().getString(R.string.rm_dialog_rating_thx_4_feedback) :
                getContext().getString(R.string.rm_dialog_rating_pls_fill);
        // A thanks toast shows for non-empty text and a please-fill toast otherwise.
        Toast.makeText(AppContext.getAppContext(), message, Toast.LENGTH_SHORT).show();

        // 发送反馈
        if (!TextUtils.isEmpty(feedbackEditText.getText().toString().trim())) {
            // With empty trimmed text the dialog stays open; otherwise it closes even when no
            // listener is set.
            if (feedbackListener != null) {
                // The rating is sent as a string, e.g. 3 becomes "3", along with the trimmed text.
                feedbackListener.onFeedbackSubmitted(String.valueOf(rating),
                        feedbackEditText.getText().toString().trim());
            }
            cancel();
        }
    }

    @Override
    public void show() {
        // The reset happens before super.show so the views appear already in rating state.
        resetToRatingMode();
        super.show();
    }

    /** 内容文本监听器，用于自动切换按钮颜色 */
    public TitleColorWatcher contentWatcher;
    /** 空格过滤器，用于禁止输入空格和换行 */
    public WhitespaceFilter whitespaceFilter;

    /**
     * 文本变化监听器，控制发送按钮颜色
     */
    public class TitleColorWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the edit text through the static accessor instead of s; a trimmed length of 0
            // keeps the unable color, and anything longer switches to the title color.
            int len = RatingDialog.getFeedbackEditText(RatingDialog.this).getText().toString().trim().length();
            // 有内容时按钮变为可用颜色
            RatingDialog.getRightButton(RatingDialog.this).setTextColor(len > 0 ?
                    getContext().getResources().getColor(R.color.rm_dialog_title) :
                    getContext().getResources().getColor(R.color.rm_dialog_rating_text_unable));
        }
    }

    /**
     * 空格过滤器，禁止输入空格和换行符
     */
    public class WhitespaceFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // An insertion equal to a single space or a single newline is dropped by returning an
            // empty string; returning source keeps other input as typed.
            if (source.equals(" ") || source.equals("\n")) {
                return "";
            }
            return source;
        }
    }

    /**
     * 获取反馈编辑框（供监听器使用）
     */
    public static EditText getFeedbackEditText(RatingDialog dialog) {
        return dialog.feedbackEditText;
    }

    /**
     * 获取右侧按钮（供监听器使用）
     */
    public static TextView getRightButton(RatingDialog dialog) {
        return dialog.rightButton;
    }

    /**
     * 反馈提交监听器接口
     */
    public interface FeedbackListener {
        /**
         * 反馈提交回调
         *
         * @param rating 评分
         * @param content 反馈内容
         */
        void onFeedbackSubmitted(String rating, String content);
    }
}
