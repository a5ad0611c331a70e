package com.android.answer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calteria.app.AnswerContent;
import com.calteria.app.BaseActivity;
import com.calteria.app.QuestionAnswer;
import com.calteria.app.R;
import com.melvalia.common.bindviews.activityviews.AnswerViews;

/**
 * Edits the answer to one profile question. Save hands the question back with the typed answer
 * as the activity result, to the screen that opened the question chooser.
 */
public class AnswerEditActivity extends BaseActivity<AnswerViews> {

    public static final String EXTRA_QUESTION = "extra_question";

    public QuestionAnswer question;

    /**
     * The activity passed in is the question chooser. It is finished here, so back leads past it.
     */
    public static void start(Activity activity, QuestionAnswer question) {
        Intent intent = new Intent(activity, AnswerEditActivity.class);
        intent.putExtra(EXTRA_QUESTION, question);
        // The chooser steps aside: the answer goes to the screen that opened the chooser.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public AnswerViews createBinding(View rootView, View.OnClickListener listener) {
        return new AnswerViews(rootView, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_answer_edit;
    }

    @Override
    public String getPageName() {
        return "profile_edit_answer";
    }

    @Override
    public void initViews() {
        question = (QuestionAnswer) getIntent().getSerializableExtra(EXTRA_QUESTION);
        // Without a question there is nothing to edit or return, so the screen closes with no
        // result.
        if (question == null) {
            finish();
            return;
        }
        binding.mTvTitle.setText(getString(R.string.text_q_a));
        binding.mTvQuestion.setText(question.getQuestion());
        if (question.getAnswerContent() != null) {
            binding.mEtAnswer.setText(question.getAnswerContent().getContents());
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            // Back returns no data, so the screen that opened the chooser keeps its old answer.
            onBackPressed();
        } else if (id == R.id.save) {
            // An existing answer is updated in place, so its other fields carry over. A new one is
            // made only when the question has none.
            AnswerContent answer = question.getAnswerContent() != null ? question.getAnswerContent() : new AnswerContent();
            answer.setAnswerTypeId(question.getAnswerTypeId());
            // The typed text is trimmed. An empty answer is still returned.
            answer.setContents(binding.mEtAnswer.getText().toString().trim());
            question.setAnswerContent(answer);
            Intent data = new Intent();
            data.putExtra(EXTRA_QUESTION, question);
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
