/*
 * Merges server answer beans into local answer lists. mergeAdditionAnswer updates the AnswerRecord
 * whose id equals the bean's answer_id, or appends a new record with a negative placeholder id.
 * mergeQuestionParam updates the QuestionAnswer with the same answer type, or moves a matching
 * candidate from a pool into the list. Placeholder ids come from a lazily built static list that
 * clearDefaultIds discards.
 */
package com.calteria.app;

import com.melvalia.common.bean.QuestionParamBean;
import com.melvalia.common.bean.SingleAdditionParamBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AnswerListUtils {

    public static List<Integer> defaultIds;

    /**
     * answer_id is parsed with Integer.parseInt, so a non-numeric id throws NumberFormatException.
     * A new record takes placeholder getDefaultIds().get(size) and order size, so it works only
     * while fewer than three answers exist. For example, an empty list gives id -10 and order 0,
     * and two existing answers give id -12 and order 2.
     */
    public static void mergeAdditionAnswer(SingleAdditionParamBean bean, int type, List<AnswerRecord> existAnswers) {
        AnswerRecord answer = null;
        for (AnswerRecord existAnswer : existAnswers) {
            if (existAnswer.getAnswerId() != Integer.parseInt(bean.getAnswer_id())) continue;
            answer = existAnswer;
            answer.setAnswerId(Integer.parseInt(bean.getAnswer_id()));
            answer.setContents(bean.getContents());
            answer.setOrderBy(bean.getOrder_by());
            break;
        }
        if (answer == null) {
            answer = new AnswerRecord();
            answer.setAnswerId(getDefaultIds().get(existAnswers.size()));
            answer.setContents(bean.getContents());
            answer.setOrderBy(existAnswers.size());
            // Only new records get the type argument; a matched record keeps its existing type.
            answer.setType(type);
            existAnswers.add(answer);
        }
    }

    /**
     * 清空默认答案ID
     */
    public static void clearDefaultIds() {
        if (defaultIds != null) {
            defaultIds.clear();
            defaultIds=null;
        }
    }

    /**
     * 合并 QuestionParamBean 数据
     *
     * @param list    已有的答案数据
     * @param answers 候选答案数据，匹配到的会移入 list
     */
    public static void mergeQuestionParam(QuestionParamBean qpb, List<QuestionAnswer> list, List<QuestionAnswer> answers) {
        QuestionAnswer answer = null;
        for (QuestionAnswer param : list) {
            if (param.getAnswerTypeId() != qpb.getAnswer_type_id()){
                continue;
            }
            answer = param;
            AnswerContent value = param.getAnswerContent();
            value.setAnswerTypeId(qpb.getAnswer_type_id());
            value.setContents(qpb.getContents());
            value.setIsHidden(qpb.getIs_hidden());
            value.setOrderBy(qpb.getOrder_by());
            break;
        }

        // With no match in list, the first candidate of the same type gets fresh content whose
        // order is the current list size, not the bean's order_by, and is moved from answers to
        // the end of list. If neither list matches, nothing changes.
        if (answer == null) {
            for (QuestionAnswer param : answers) {
                if (param.getAnswerTypeId() != qpb.getAnswer_type_id()) continue;
                answer = param;
                AnswerContent value = new AnswerContent();
                value.setAnswerTypeId(qpb.getAnswer_type_id());
                value.setContents(qpb.getContents());
                value.setIsHidden(qpb.getIs_hidden());
                value.setOrderBy(list.size());
                param.setAnswerContent(value);
                break;
            }
            if (answer != null) {
                answers.remove(answer);
                list.add(answer);
            }
        }
    }

    /**
     * Builds the list -10, -11, -12 on first use and returns the same mutable instance to every
     * caller until clearDefaultIds sets it back to null.
     */
    public static List<Integer> getDefaultIds() {
        if (defaultIds == null) {
            defaultIds = new ArrayList<>();
            defaultIds.add(-10);
            defaultIds.add(-11);
            defaultIds.add(-12);
        }
        return defaultIds;
    }
}
