package com.calteria.app;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class ScoreDetail implements Serializable {

    /**
     * The serialized form covers this class and its nested types. Change the version when a field
     * name or type changes incompatibly.
     */
    public static final long serialVersionUID = 1L;

    @SerializedName("score")
    public Score score;

    @SerializedName("commissions")
    public GiftConfig commissions;

    @SerializedName("rate")
    public Rate rate;

    @SerializedName("calculation_formula_rate")
    public FormulaRate calculationFormulaRate;

    @SerializedName("extras")
    public Extras extras;

    /**
     * This is separate from Extras.todayTotalCallTimes. Nothing here keeps the two in step.
     */
    @SerializedName("today_total_call_times")
    public int todayTotalCallTimes;

    @SerializedName("commission_table")
    public CommissionTable commissionTable;

    public CommissionTable getCommissionTable() {
        return commissionTable;
    }

    // The names ScoreDetailBinder reads.

    public CommissionTable getLevelTable() {
        return commissionTable;
    }

    public FormulaRate getFormulaRate() {
        return calculationFormulaRate;
    }

    public GiftConfig getGiftConfig() {
        return commissions;
    }

    public GiftConfig getCommissions() {
        return commissions;
    }

    public FormulaRate getCalculationFormulaRate() {
        return calculationFormulaRate;
    }

    public Score getScore() {
        return score;
    }

    public int getTodayTotalCallTimes() {
        return todayTotalCallTimes;
    }


    public Rate getRate() {
        return rate;
    }

    public Extras getExtras() {
        return extras;
    }


    public static class Extras implements Serializable {
        public static final long serialVersionUID = 1L;
        /**
         * An int, so an absent level reads 0, not null.
         */
        @SerializedName("my_level")
        public int myLevel;

        @SerializedName("today_total_call_times")
        public int todayTotalCallTimes;

        /**
         * Kept as received; nothing here compares it with todayTotalCallTimes.
         */
        @SerializedName("min_call_limit")
        public int minCallLimit;

        public int getMyLevel() {
            return myLevel;
        }

        public int getTodayTotalCallTimes() {
            return todayTotalCallTimes;
        }

        public int getMinCallLimit() {
            return minCallLimit;
        }
    }

    /**
     * Rates and scores are kept as the strings received. Callers must parse them and cope with
     * null or non-numeric text.
     */
    public static class FormulaRate implements Serializable {
        public static final long serialVersionUID = 1L;

        /**
         * Score carries these four keys plus complaint; the two are parsed from different objects,
         * and nothing ties their values together.
         */
        @SerializedName("average_evaluation")
        public String averageEvaluation;

        @SerializedName("hang_up")
        public String hangUp;

        @SerializedName("popular_video_answer")
        public String popularVideoAnswer;

        @SerializedName("composite")
        public String composite;


        public String getComposite() {
            return composite;
        }

        public String getHangUp() {
            return hangUp;
        }

        public String getAverageEvaluation() {
            return averageEvaluation;
        }

        public String getPopularVideoAnswer() {
            return popularVideoAnswer;
        }
    }

    /**
     * Only Rate has setters, so only its values can be replaced after parsing.
     */
    public static class Rate implements Serializable {
        public static final long serialVersionUID = 1L;
        /**
         * Unlike Score, Rate has no average_evaluation or composite.
         */
        @SerializedName("hang_up")
        public String hangUp;

        @SerializedName("complaint")
        public String complaint;

        @SerializedName("popular_video_answer")
        public String popularVideoAnswer;

        public String getHangUp() {
            return hangUp;
        }

        public String getPopularVideoAnswer() {
            return popularVideoAnswer;
        }

        public String getComplaint() {
            return complaint;
        }

        public void setPopularVideoAnswer(String popularVideoAnswer) {
            this.popularVideoAnswer = popularVideoAnswer;
        }

        public void setHangUp(String hangUp) {
            this.hangUp = hangUp;
        }

        public void setComplaint(String complaint) {
            this.complaint = complaint;
        }
    }

    /**
     * The same string rule as FormulaRate applies: callers parse the text and handle null or
     * non-numeric values.
     */
    public static class Score implements Serializable {
        public static final long serialVersionUID = 1L;
        @SerializedName("complaint")
        public String complaint;

        @SerializedName("popular_video_answer")
        public String popularVideoAnswer;

        @SerializedName("hang_up")
        public String hangUp;

        @SerializedName("average_evaluation")
        public String averageEvaluation;

        @SerializedName("composite")
        public String composite;

        public String getComplaint() {
            return complaint;
        }

        public String getComposite() {
            return composite;
        }

        public String getAverageEvaluation() {
            return averageEvaluation;
        }

        public String getPopularVideoAnswer() {
            return popularVideoAnswer;
        }

        public String getHangUp() {
            return hangUp;
        }
    }


    public static class CommissionTable implements Serializable {
        public static final long serialVersionUID = 1L;

        /**
         * Row index into body. As an int it reads 0 when never set, and nothing here checks it
         * against the size of body.
         */
        @SerializedName("highlight_index")
        public int highlightIndex;

        /**
         * Rows of string cells. Rows need not share a length, and body itself may be null.
         */
        @SerializedName("body")
        public List<List<String>> body;

        public int getHighlightIndex() {
            return highlightIndex;
        }

        public List<List<String>> getBody() {
            return body;
        }

        /** The table's columns, as ScoreDetailBinder lays them out: body. */
        public List<List<String>> getColumns() {
            // Returns body unchanged; no transposition from rows to columns happens here.
            return body;
        }

        /** The row drawn highlighted: highlightIndex. */
        public int getCurrentRow() {
            // Same value as getHighlightIndex.
            return highlightIndex;
        }
    }


}
