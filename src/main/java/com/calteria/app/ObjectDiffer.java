package com.calteria.app;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A user's profile questions: the questions on offer and the ones the user has answered. diff
 * gives the answers to upload after an edit.
 */
public class ObjectDiffer implements Serializable {
    public static final long serialVersionUID = 1L;

    @Expose
    @SerializedName("questions")
    public List<QuestionAnswer> questions;

    @Expose
    @SerializedName("answers")
    public List<QuestionAnswer> answers;

    public List<QuestionAnswer> getQuestions() {
        return questions;
    }

    public List<QuestionAnswer> getAnswers() {
        return answers;
    }

    /**
     * The answers of newList that are absent from oldList (by question id) or differ from it, as
     * the JSON list of their contents (answer_type_id, contents, is_hidden, order_by). No change
     * gives an empty string.
     */
    public static String diff(List<QuestionAnswer> oldList, List<QuestionAnswer> newList) {
        // A single Gson does every serialization, so old and new contents are compared in the same
        // format.
        Gson gson = new Gson();
        List<AnswerContent> changed = new ArrayList<>();
        if (newList != null) {
            for (QuestionAnswer newItem : newList) {
                QuestionAnswer oldItem = null;
                if (oldList != null) {
                    for (QuestionAnswer item : oldList) {
                        // The first old answer with the same question id is the one compared;
                        // later ones with that id are ignored.
                        if (item.getQuestionId() == newItem.getQuestionId()) {
                            oldItem = item;
                            break;
                        }
                    }
                }
                // Contents are compared as their Gson JSON, so two answers match only when every
                // serialized field is equal.
                if (oldItem == null || !gson.toJson(oldItem.getAnswerContent())
                        .equals(gson.toJson(newItem.getAnswerContent()))) {
                    // An answer without contents is never uploaded, even when its question is new.
                    if (newItem.getAnswerContent() != null) {
                        changed.add(newItem.getAnswerContent());
                    }
                }
            }
        }
        // An empty string, not "[]", tells the caller there is nothing to upload.
        if (changed.isEmpty()) {
            return "";
        }
        return gson.toJson(changed);
    }
}
