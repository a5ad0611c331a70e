package com.calteria.app;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A profile question and the user's answer to it.
 */
public class QuestionAnswer implements Serializable {
    /**
     * Kept fixed so that serialized instances still read back. Change it only when the fields
     * change incompatibly.
     */
    public static final long serialVersionUID = 1L;

    @SerializedName("question_id")
    public int questionId;

    @SerializedName("answer_type_id")
    public int answerTypeId;

    @SerializedName("question")
    public String question;

    /**
     * Read from the "answer" key. This is the only field with a setter, so an edit replaces the
     * whole answer.
     */
    @SerializedName("answer")
    public AnswerContent answerContent;

    public int getQuestionId() {
        return questionId;
    }

    public int getAnswerTypeId() {
        return answerTypeId;
    }

    public String getQuestion() {
        return question;
    }

    public AnswerContent getAnswerContent() {
        return answerContent;
    }

    public void setAnswerContent(AnswerContent answerContent) {
        this.answerContent = answerContent;
    }

    @Override
    public String toString() {
        // answerContent is left out of the string.
        return "QuestionAnswer{questionId=" + questionId + ", answerTypeId=" + answerTypeId + ", question=" + question + "}";
    }
}
