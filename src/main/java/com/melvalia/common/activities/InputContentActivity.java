/*
 * Generic single-field text editor that is launched for a result. start packs a title, an initial
 * value, an optional InputRule and a length limit into the intent, and initViews unpacks them. A
 * TextWatcher keeps the counter and the OK button in step with each edit. submit returns the
 * trimmed text under VALUE_KEY. Pressing back or the back button closes the screen without a
 * result.
 */
package com.melvalia.common.activities;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.melvalia.common.bindviews.activityviews.InputContentViews;
import com.calteria.app.R;
import com.calteria.app.BaseActivity;
import com.calteria.app.InputRule;
import com.calteria.app.Logger2;
import androidx.annotation.Nullable;
import com.calteria.app.SimpleTextWatcher;
import com.calteria.app.TextCounter;
import com.calteria.app.ViewUtils;

public class InputContentActivity extends BaseActivity<InputContentViews> {

    public static final String TITLE_KEY = "const_title";
    public static final String LIMIT_KEY = "const_limit";
    public static final String RULE_KEY = "const_rule";
    public static final String VALUE_KEY = "const_value";

    /**
     * An empty title or content and a null rule are left out of the intent, so initViews treats
     * them as absent. The limit is always added; a value of 0 or less turns off both the counter
     * and the length filter.
     */
    public static void start(Activity activity, String title, String content, @Nullable InputRule rules, int requestCode, int limit) {
        Intent intent = new Intent(activity, InputContentActivity.class);
        intent.putExtra(LIMIT_KEY, limit);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(TITLE_KEY, title);
        }
        if (!TextUtils.isEmpty(content)) {
            intent.putExtra(VALUE_KEY, content);
        }

        if (null != rules) {
            intent.putExtra(RULE_KEY, rules);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Static accessors that the anonymous watcher uses to read this instance's limit and rule.
     */
    public static int getLimit(InputContentActivity activity) {
        return activity.limit;
    }

    public static InputRule getRule(InputContentActivity activity) {
        return activity.rule;
    }


    public int limit;

    @Nullable
    public InputRule rule;


    /**
     * Runs after each edit. With a positive limit it refreshes the counter, then it disables OK
     * when a rule is set and rejects the trimmed text; otherwise it enables OK.
     */
    public TextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (binding.editContent == null
                    || binding.editContent.getText() == null
                    || binding.ok == null) {
                Logger2.e("mHolder.editContent == null " +
                        "|| mHolder.editContent.getText() == null " +
                        "|| mHolder.ok == null");
                return;
            }
            int limit = getLimit(InputContentActivity.this);
            if (limit > 0) {
                // The count comes from TextCounter applied to the trimmed text, while the
                // LengthFilter set in initViews caps the raw character length.
                int count = TextCounter.count(binding.editContent.getText().toString().trim());
                binding.count.setText(String.format(getString(R.string.text_format_limit_d), "" + count, getLimit(InputContentActivity.this)));
            }
            String roomName = binding.editContent.getText().toString().trim();
            if (getRule(InputContentActivity.this) != null
                    && !getRule(InputContentActivity.this).isValid(roomName)) {
                ViewUtils.setEnabled(binding.ok, false);
            } else {
                ViewUtils.setEnabled(binding.ok, true);
            }
        }
    };

    @Override
    public void finish() {
        super.finish();
        // Every close, including back and submit, plays the bottom_in/bottom_out transition.
        overridePendingTransition(R.anim.bottom_in, R.anim.bottom_out);
    }

    @Override
    public InputContentViews createBinding(View root, View.OnClickListener basisClick) {
        return new InputContentViews(root, basisClick);
    }

    @Override
    public void onBackPressed() {
        // Back skips submit, so no RESULT_OK is set and the caller gets the default cancelled
        // result.
        finish();
    }

    private void submit() {
        if (binding.editContent == null
                || binding.editContent.getText() == null) {
            Logger2.e("mHolder.editContent == null " +
                    "|| mHolder.editContent.getText() == null");
            return;
        }
        String roomName = binding.editContent.getText().toString().trim();
        // The launching intent is reused as the result, so alongside the new value it still
        // carries the title, limit and rule extras.
        setResult(RESULT_OK, getIntent()
                .putExtra(VALUE_KEY, roomName));
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding.editContent != null && textWatcher != null) {
            // Detaches the watcher that initViews attached.
            binding.editContent.removeTextChangedListener(textWatcher);
        }
    }

    @Override
    public void initViews() {
        String title = getIntent().getStringExtra(TITLE_KEY);
        String content = getIntent().getStringExtra(VALUE_KEY);
        // A missing limit extra defaults to -1, which counts as no limit.
        limit = getIntent().getIntExtra(LIMIT_KEY, -1);
        rule = (InputRule) getIntent().getSerializableExtra(RULE_KEY);
        if (!TextUtils.isEmpty(title)) {
            binding.title.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            binding.editContent.setText(content);
        }
        // The watcher is attached after the initial setText, so the first counter and OK state are
        // computed by hand below rather than by the watcher.
        binding.editContent.addTextChangedListener(textWatcher);
        if (limit > 0) {
            int count = TextCounter.count(binding.editContent.getText().toString().trim());
            binding.count.setText(String.format(getString(R.string.text_format_limit_d), "" + count, limit));
            binding.count.setVisibility(View.VISIBLE);
            // For example, a limit of 20 stops input at 20 characters and shows the count against
            // 20.
            binding.editContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(limit)});
        }
        // This first check uses the content exactly as passed, which is null when none was given.
        // Later checks in the watcher use the trimmed text.
        if (rule != null && !rule.isValid(content)) {
            ViewUtils.setEnabled(binding.ok, false);
        } else {
            ViewUtils.setEnabled(binding.ok, true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_input_content;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.ok) {
            submit();
        }
    }
}
