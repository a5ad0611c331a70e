/*
 * Holds one answer row as Gson-mapped fields and works out the changes between two lists of
 * answers as a JSON payload. diffToJson indexes both lists by answer id through toSparseArray. It
 * then adds one change entry for each old record that was removed or edited, and one for each new
 * record whose id is absent from the old list. equals compares only id, contents and order, so it
 * alone decides whether a kept record counts as edited.
 */
package com.calteria.app;

import androidx.annotation.Nullable;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;
import android.util.SparseArray;

import com.melvalia.common.bean.SingleAdditionParamBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AnswerRecord implements Serializable {
    public static final long serialVersionUID = 1L;
    /**
     * Key for both toSparseArray and diffToJson, which send it as a string in change entries.
     */
    @Expose
    @SerializedName("id")
    public int answerId;
    @Expose
    @SerializedName("created_at")
    public String createdAt;
    @Expose
    @SerializedName("updated_at")
    public String updatedAt;
    @Expose
    @SerializedName("user_id")
    public int userId;
    @Expose
    @SerializedName("question_id")
    public int questionId;
    /**
     * Sent in every change entry, taken from the old record for a deletion and from the new one
     * otherwise.
     */
    @Expose
    @SerializedName("order_by")
    public int orderBy;
    @Expose
    @SerializedName("type")
    public int type;
    @Expose
    @SerializedName("is_hidden")
    public int hidden;
    @Expose
    @SerializedName("contents")
    public String contents;

    /**
     * When two records share an id, the later one wins because put overwrites the earlier entry; a
     * null list throws NullPointerException in the for loop.
     */
    public static SparseArray<AnswerRecord> toSparseArray(List<AnswerRecord> list) {
        SparseArray<AnswerRecord> sparseArray = new SparseArray<>();
        for (AnswerRecord answer : list) {
            sparseArray.put(answer.getAnswerId(), answer);
        }
        return sparseArray;
    }

    /**
     * Worked example: old [{1,"a",0},{2,"b",1}] and new [{1,"a2",0},{0,"c",2}] give three entries:
     * id "1" with "a2", order 0; id "2" with "", order 1; id "" with "c", order 2. A new record
     * whose id also appears in the old list is treated as existing, not added.
     */
    public static String diffToJson(List<AnswerRecord> oldList, List<AnswerRecord> newList) {
        SparseArray<AnswerRecord> oldArray = toSparseArray(oldList);
        SparseArray<AnswerRecord> newArray = toSparseArray(newList);

        List<SingleAdditionParamBean> additionParamBeanList = new ArrayList<>();
        //已经有ID的
        for (AnswerRecord oldItem : oldList) {
            AnswerRecord newItem = newArray.get(oldItem.getAnswerId());
            // The id is gone from the new list, so the entry keeps the old id and order but sends
            // empty contents to mark a deletion.
            if (newItem == null) {
                //被删除
                SingleAdditionParamBean additionParamBean = new SingleAdditionParamBean();
                additionParamBean.setAnswer_id("" + oldItem.getAnswerId());
                additionParamBean.setContents("");
                additionParamBean.setOrder_by(oldItem.getOrderBy());
                additionParamBeanList.add(additionParamBean);
            } else {
                //对于修改的情况
                if (!newItem.equals(oldItem)) {
                    // Reached only when equals finds a difference; since the ids match, that means
                    // the contents or the order changed.
                    SingleAdditionParamBean additionParamBean = new SingleAdditionParamBean();
                    additionParamBean.setAnswer_id("" + newItem.getAnswerId());
                    additionParamBean.setContents(newItem.getContents());
                    additionParamBean.setOrder_by(newItem.getOrderBy());
                    additionParamBeanList.add(additionParamBean);
                }
            }

        }

        //新增的情况
        for (AnswerRecord newItem : newList) {
            // Ids present in the old list were already handled by the first loop.
            AnswerRecord oldItem = oldArray.get(newItem.getAnswerId());
            if (oldItem != null) {
                continue;
            }
            SingleAdditionParamBean additionParamBean = new SingleAdditionParamBean();
            // An empty id marks a record to be created.
            additionParamBean.setAnswer_id("");
            additionParamBean.setContents(newItem.getContents());
            additionParamBean.setOrder_by(newItem.getOrderBy());
            additionParamBeanList.add(additionParamBean);
        }

        // No changes give an empty string rather than "[]".
        if (additionParamBeanList.isEmpty()) {
            return "";
        }
        return new Gson().toJson(additionParamBeanList);
    }

    public int getUserId() {
        return userId;
    }

    public void setAnswerId(int answerId) {
        this.answerId = answerId;
    }

    public String getContents() {
        return contents;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Two records are equal when their id, contents and order match.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof AnswerRecord)) {
            return false;
        }
        AnswerRecord answerRecord = (AnswerRecord) obj;

        // Type, hidden, userId, questionId and the timestamps are not compared, so diffToJson
        // reports nothing when only those differ.
        return getAnswerId() == answerRecord.getAnswerId()
                && getContents().equals(answerRecord.getContents())
                && getOrderBy() == answerRecord.getOrderBy();
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public int getOrderBy() {
        return orderBy;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public int getQuestionId() {
        return questionId;
    }

    public int getType() {
        return type;
    }

    public int getHidden() {
        return hidden;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAnswerId() {
        return answerId;
    }

    public void setHidden(int hidden) {
        this.hidden = hidden;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
