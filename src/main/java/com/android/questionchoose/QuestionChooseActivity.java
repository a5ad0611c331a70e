/*
 * Shows the questions of a User that the caller passes in as a serialized intent extra, in a
 * vertical list, and opens the answer editor for the question the user taps. start() puts the User
 * into the intent, and initViews sets the title and then calls loadQuestions. loadQuestions reads
 * the User back and builds the adapter once, registering this activity as the adapter's click
 * listener so taps arrive in onQuestionClick.
 */
package com.android.questionchoose;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.answer.AnswerEditActivity;
import com.melvalia.common.bindviews.activityviews.QuestionChooseViews;
import com.calteria.app.User;
import com.calteria.app.QuestionAnswer;
import com.calteria.app.BaseActivity;
import com.calteria.app.Logger2;
import com.calteria.app.R;
import com.calteria.app.QuestionAdapter;

import java.util.List;

public class QuestionChooseActivity extends BaseActivity<QuestionChooseViews> implements QuestionAdapter.OnQuestionClickListener {

    public static final String EXTRA_USER = "args_user";

    public QuestionAdapter questionAdapter;

    public static void start(Context context, User user) {
        Intent intent = new Intent(context, QuestionChooseActivity.class);
        intent.putExtra(EXTRA_USER, user);
        context.startActivity(intent);
    }

    private void loadQuestions() {
        // The cast and the chained getters assume start() stored a non-null User under EXTRA_USER,
        // and that its question container is non-null.
        User user = (User) getIntent().getSerializableExtra(EXTRA_USER);
        List<QuestionAnswer> questionAnswerList = user.getQuestions().getQuestions();
        // Once an adapter exists, a later call reads the extra but changes nothing, so the list
        // stays the one built on the first call.
        if (questionAdapter == null) {
            questionAdapter = new QuestionAdapter(this, questionAnswerList);
            questionAdapter.setListener(this);

            ((QuestionChooseViews) binding).mRvQuestion.setAdapter(questionAdapter);
            ((QuestionChooseViews) binding).mRvQuestion.setLayoutManager(new LinearLayoutManager(this));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_choose;
    }

    @Override
    public String getPageName() {
        return "profile_edit_question";
    }

    @Override
    public QuestionChooseViews createBinding(View root, View.OnClickListener listener) {
        return new QuestionChooseViews(root, listener);
    }

    @Override
    public void initViews() {
        ((QuestionChooseViews) binding).mTvTitle.setText(getString(R.string.text_q_a));
        loadQuestions();
    }

    @Override
    public void onQuestionClick(QuestionAnswer bean) {
        Logger2.debug("问题", "选择了: " + bean.toString());
        // The tapped QuestionAnswer object itself is handed to the editor screen.
        AnswerEditActivity.start(this, bean);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the back view is handled here, and any other click that reaches this listener is
        // ignored.
        if (id == R.id.back) {
            onBackPressed();
        }
    }
}
