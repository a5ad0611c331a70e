package com.calteria.app;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The content of one answer to a profile question.
 */
public class AnswerContent implements Serializable {
    /**
     * Fixed so that serialized copies stay readable after the class changes.
     */
    public static final long serialVersionUID = 1L;

    @SerializedName("answer_type_id")
    public int answerTypeId;

    @SerializedName("contents")
    public String contents;

    /**
     * Kept as the int the JSON carries, not a boolean.
     */
    @SerializedName("is_hidden")
    public int isHidden;

    /**
     * Sent as given; the client does not sort by it here.
     */
    @SerializedName("order_by")
    public int orderBy;

    public void setAnswerTypeId(int answerTypeId) {
        this.answerTypeId = answerTypeId;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public void setIsHidden(int isHidden) {
        this.isHidden = isHidden;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }
}
