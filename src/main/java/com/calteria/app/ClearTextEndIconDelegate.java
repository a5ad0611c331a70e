/*
 * Drives the clear-text end icon of a TextInputLayout, which shows only while its EditText has
 * focus and holds text. setUp installs the icon, its description and a click that empties the
 * field, hands endIconListener and endIconChangedListener to the layout through zm and qv, and
 * builds the animators. On attach, the EditText gets this class's focus listener and text watcher.
 * Both call animateEndIcon, which fades and scales the icon in or fades it out. When the layout
 * switches away from the clear-text icon, the watcher is removed, and so is the focus listener if
 * it is still this class's. animateEndIcon uses the animators from setUp, so setUp must run before
 * any text or focus change.
 */
package com.calteria.app;

import androidx.annotation.NonNull;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * 文本输入框末尾的清空图标
 */
public class ClearTextEndIconDelegate extends EndIconDelegateBase {

    public static final int ALPHA_DURATION = 100; /// 动画时长
    public static final int SCALE_DURATION = 150; /// 缩放动画时长
    public static final float START_SCALE = 0.8f; /// 开始的缩放比例

    /**
     * Built in setupAnimators: a 100 ms fade from 0 to 1 played together with a 150 ms scale from
     * 0.8 to 1.
     */
    public AnimatorSet showAnimator; /// 动画集合
    /**
     * A 100 ms fade from 1 to 0 that hides the icon when it finishes.
     */
    public ValueAnimator hideAnimator;
    /// 文本变化监听
    public final TextWatcher textWatcher =
            new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Not used.
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Not used.
                }

                @Override
                public void afterTextChanged(@NonNull Editable s) {
                    // Text changes drive the icon only when there is no suffix text.
                    // onEditTextFocusChanged covers the opposite case.
                    if (textInputLayout.getSuffixText() != null) {
                        return;
                    }
                    animateEndIcon(isNotEmpty(s));
                }
            };

    /// 焦点变化监听
    public final View.OnFocusChangeListener focusListener =
            new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    // The cast holds because this listener is set only on the layout's EditText
                    // during attach.
                    boolean isEmpty = TextUtils.isEmpty(((EditText) view).getText());
                    animateEndIcon(hasFocus && !isEmpty);
                }
            };

    /// 输入框绑定监听
    public final TextInputLayout.OnEditTextAttachedListener endIconListener =
            new TextInputLayout.OnEditTextAttachedListener() {
                @Override
                public void onEditTextAttached(@NonNull TextInputLayout textInputLayout) {
                    EditText editText = textInputLayout.getEditText();

                    // Sets the starting state directly, with no animation, from focus and current
                    // content.
                    boolean shouldBeVisible = editText.hasFocus() && isNotEmpty(editText.getText());
                    textInputLayout.setEndIconVisible(shouldBeVisible);
                    // Don't show persistent pressed state.
                    textInputLayout.setEndIconCheckable(false);

                    // Replaces any focus listener the EditText already had.
                    editText.setOnFocusChangeListener(focusListener);

                    // Remove previously added text listeners before adding a new one.
                    editText.removeTextChangedListener(textWatcher);
                    editText.addTextChangedListener(textWatcher);
                }
            };

    /// 结尾图标变化监听
    public final TextInputLayout.OnEndIconChangedListener endIconChangedListener =
            new TextInputLayout.OnEndIconChangedListener() {
                @Override
                public void onEndIconChanged(
                        @NonNull TextInputLayout textInputLayout,
                        int previousIcon) {
                    EditText editText = textInputLayout.getEditText();
                    // Cleans up only when the icon being replaced was the clear-text icon.
                    if (editText != null && previousIcon == TextInputLayout.END_ICON_CLEAR_TEXT) {
                        editText.removeTextChangedListener(textWatcher);
                        // Only remove the focus listener if it's ours.
                        View.OnFocusChangeListener currentListener = editText.getOnFocusChangeListener();
                        if (currentListener == focusListener) {
                            editText.setOnFocusChangeListener(null);
                        }
                    }
                }
            };

    public ClearTextEndIconDelegate(@NonNull TextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    @Override
    public void setUp() {
        textInputLayout.setEndIconDrawable(DrawableUtils.getDrawable(context, R.drawable.mtrl_ic_cancel));
        textInputLayout.setEndIconContentDescription(
                textInputLayout.getResources().getText(R.string.clear_text_end_icon_content_description));
        textInputLayout.setEndIconOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Editable text = textInputLayout.getEditText().getText();
                        if (text != null) {
                            // Clearing the text fires afterTextChanged with an empty Editable.
                            // With no suffix text, this hides the icon again.
                            text.clear();
                        }
                    }
                });
        textInputLayout.zm(endIconListener);
        textInputLayout.qv(
                endIconChangedListener);
        setupAnimators();
    }

    @Override
    public void onEditTextFocusChanged(boolean hasFocus) {
        // Acts only when suffix text is set. Without a suffix, the text watcher and focus listener
        // handle visibility.
        if (textInputLayout.getSuffixText() == null) {
            return;
        }
        animateEndIcon(hasFocus);
    }

    public static boolean isNotEmpty(@NonNull Editable e) {
        return e.length() > 0;
    }

    private void setupAnimators() {
        ValueAnimator alphaAnimator = createAlphaAnimator(0f, 1f); /// 透明动画
        ValueAnimator scaleAnimator = createScaleAnimator(); /// 缩放动画
        showAnimator = new AnimatorSet();
        showAnimator.playTogether(scaleAnimator, alphaAnimator);
        showAnimator.addListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        // The icon is made visible as the fade-in begins. The hide animator makes
                        // it invisible only after the fade-out ends, so both fades can be seen.
                        textInputLayout.setEndIconVisible(true);
                    }
                });

        hideAnimator = createAlphaAnimator(1f, 0f);
        hideAnimator.addListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        textInputLayout.setEndIconVisible(false);
                    }
                });
    }

    private void animateEndIcon(boolean isVisible) {
        // True when gj() already matches the requested state. The newly started animator is then
        // ended at once, jumping to its final values instead of animating.
        boolean wasVisible = textInputLayout.gj() == isVisible;
        if (isVisible) {
            // Cancel comes before start. A cancelled Android animator still runs its end
            // listeners, so the hide animator's end callback (icon invisible) runs before the show
            // animator makes the icon visible again.
            hideAnimator.cancel();
            showAnimator.start();
            if (wasVisible) {
                showAnimator.end();
            }
        } else {
            showAnimator.cancel();
            hideAnimator.start();
            if (wasVisible) {
                hideAnimator.end();
            }
        }
    }

    /// 创建透明度动画
    private ValueAnimator createAlphaAnimator(float... values) {
        // Each value in values becomes a keyframe, so (0f, 1f) fades in and (1f, 0f) fades out.
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(values);
        alphaAnimator.setInterpolator(Interpolators.ALPHA_INTERPOLATOR);
        alphaAnimator.setDuration(ALPHA_DURATION);
        alphaAnimator.addUpdateListener( /// 监听动画进度
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(@NonNull ValueAnimator animator) {
                        // ofFloat animators yield Float values, so this cast holds.
                        float alpha = (float) animator.getAnimatedValue();
                        endIconView.setAlpha(alpha);
                    }
                });
        return alphaAnimator;
    }

    /// 创建缩放动画
    private ValueAnimator createScaleAnimator() {
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(START_SCALE, 1f);
        scaleAnimator.setInterpolator(Interpolators.SCALE_INTERPOLATOR);
        scaleAnimator.setDuration(SCALE_DURATION);
        scaleAnimator.addUpdateListener( /// 监听动画进度
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(@NonNull ValueAnimator animator) {
                        float scale = (float) animator.getAnimatedValue();
                        endIconView.setScaleX(scale);
                        endIconView.setScaleY(scale);
                    }
                });

        return scaleAnimator;
    }
}
