package com.android.gate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.answer.AnswerEditActivity;
import com.calteria.app.AppConfig2;
import com.calteria.app.AppSetting;
import com.calteria.app.QuestionAnswer;
import com.calteria.app.UserUtils;

/**
 * Sends the user to answer the profile question that the app setting names (show_question_id)
 * before the home page; does nothing when the user has no such question.
 */
public class ProfileGate {

    public static void open(Context context) {
        AppSetting setting = UserUtils.getAppSetting();
        // If the setting, profile, user, questions or question list is missing, there is nothing
        // to ask, so no screen opens.
        if (setting == null || AppConfig2.getProfile() == null || AppConfig2.getProfile().getUser() == null
                || AppConfig2.getProfile().getUser().getQuestions() == null
                || AppConfig2.getProfile().getUser().getQuestions().getQuestions() == null) {
            return;
        }
        for (QuestionAnswer question : AppConfig2.getProfile().getUser().getQuestions().getQuestions()) {
            // Only the first question with a matching id opens; the loop ends there.
            if (question.getQuestionId() == setting.getShowQuestionId()) {
                Intent intent = new Intent(context, AnswerEditActivity.class);
                intent.putExtra(AnswerEditActivity.EXTRA_QUESTION, question);
                // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start one.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return;
            }
        }
    }
}
