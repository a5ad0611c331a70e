/*
 * Edits one free-text profile answer and returns it to the caller that opened it through start.
 * initViews reads the id, order, title, hint and initial content from the intent. On save, the
 * trimmed text goes into a SingleAdditionParamBean that is passed with a type code to
 * EditAccountInfoActivity.setResultAndFinish. Back, from the button or the system key, closes at
 * once when the text is blank and otherwise asks for confirmation.
 */
package com.android.singleoption;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.android.editaccount.EditAccountInfoActivity;
import com.melvalia.common.bean.SingleAdditionParamBean;
import com.melvalia.common.bindviews.activityviews.SingleOptionalViews;
import com.calteria.app.BaseActivity;
import com.calteria.app.ConfirmDialog;
import com.calteria.app.ConfirmDialog.ConfirmDialogBuilder;
import com.calteria.app.ConfirmDialog.ConfirmDialogBuilder.ConfirmDialogListener;
import com.calteria.app.R;

public class SingleOptionalEditActivity extends BaseActivity<SingleOptionalViews> {

    public static final String ARG_ID = "args_id";
    public static final String ARG_TITLE = "args_title";
    public static final String ARG_CONTENT = "args_content";
    public static final String ARG_HINT = "args_hint";
    public static final String ARG_ORDER_BY = "args_order_by";

    /**
     * Compared with the title extra in saveAnswer: "My daily life" maps to type 2, and any other
     * title, including "My dream", maps to 3.
     */
    public static final String MY_DREAM = "My dream";
    public static final String MY_DAILY_LIFE = "My daily life";

    /**
     * Both default to -1 when the extra is missing, and an orderBy of -1 leaves order_by unset in
     * the saved bean.
     */
    public int id;
    public int orderBy;
    public SingleAdditionParamBean answerParam;

    public static void start(Activity activity, int requestCode, int id, String title, String hint, String content, int orderBy) {
        Intent intent = new Intent(activity, SingleOptionalEditActivity.class);
        intent.putExtra(ARG_ID, id);
        intent.putExtra(ARG_TITLE, title);
        intent.putExtra(ARG_HINT, hint);
        intent.putExtra(ARG_CONTENT, content);
        intent.putExtra(ARG_ORDER_BY, orderBy);

        activity.startActivityForResult(intent, requestCode);
    }

    private void saveAnswer() {
        // validateInput returns true when the input fails, so a blank or whitespace-only answer
        // stops here with a toast.
        if (validateInput()) {
            return;
        }
        answerParam = new SingleAdditionParamBean();
        // The id is sent as a string, so 7 becomes "7" and a missing extra becomes "-1".
        answerParam.setAnswer_id(id + "");
        if (orderBy != -1) {
            answerParam.setOrder_by(orderBy);
        }
        answerParam.setContents(binding.mEtContent.getText().toString().trim());

        // For example, the title "My daily life" gives type 2, while "My dream" or a missing title
        // gives 3.
        EditAccountInfoActivity.setResultAndFinish(this, MY_DAILY_LIFE
                .equals(getIntent().getStringExtra(ARG_TITLE)) ? 2 : 3, answerParam);
    }


    private void confirmExit() {
        // Text that is only whitespace counts as empty, so the screen closes without the dialog.
        if (TextUtils.isEmpty(binding.mEtContent.getText().toString().trim())) {
            finish();
            return;
        }
        new ConfirmDialogBuilder(this)
                .setTitle(getString(R.string.text_confirm_exit))
                .setMessage(getString(R.string.text_are_you_sure_want_to_exit))
                .setListener(new ConfirmDialogListener() {
                    @Override
                    public void onConfirm(ConfirmDialog dialog) {
                        finish();
                    }

                    @Override
                    public void onCancel() {

                    }
                })
                .build().show();
    }

    // returns true when the input is empty
    private boolean validateInput() {
        if (TextUtils.isEmpty(binding.mEtContent.getText().toString().trim())) {
            showToastMessage(getString(R.string.text_input_not_allow_empty));
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {    // back
            onBackPressed();
        } else if (v.getId() == R.id.save) {
            saveAnswer();
        }
    }

    @Override
    public void initViews() {
        id = getIntent().getIntExtra(ARG_ID, -1);
        orderBy = getIntent().getIntExtra(ARG_ORDER_BY, -1);
        binding.mTvTitle.setText(getIntent().getStringExtra(ARG_TITLE));
        binding.mEtContent.setHint(getIntent().getStringExtra(ARG_HINT));
        String content = getIntent().getStringExtra(ARG_CONTENT);
        // When the content is null or empty the field stays blank and shows its hint.
        if (!TextUtils.isEmpty(content)) {
            binding.mEtContent.setText(content);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_single_optional;
    }

    @Override
    public SingleOptionalViews createBinding(View resourceView,
                                             View.OnClickListener clickListener) {
        return new SingleOptionalViews(resourceView, clickListener);
    }

    @Override
    public String getPageName() {
        return "profile_edit_single";
    }
}
