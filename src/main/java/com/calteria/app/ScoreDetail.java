package com.calteria.app;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The host's score page, as api/user/commissions answers it: the formula weights, the current
 * scores and ratios, the gift commission settings, the level table and extra limits.
 */
public class ScoreDetail implements Serializable {
    @SerializedName("calculation_formula_rate")
    public FormulaRate formulaRate;
    @SerializedName("score")
    public Score score;
    @SerializedName("rate")
    public Rate rate;
    @SerializedName("commissions")
    public GiftConfig giftConfig;
    @SerializedName("extras")
    public Extras extras;
    @SerializedName("commission_table")
    public LevelTable levelTable;

    public FormulaRate getFormulaRate() {
        return formulaRate;
    }

    public Score getScore() {
        return score;
    }

    public Rate getRate() {
        return rate;
    }

    public GiftConfig getGiftConfig() {
        return giftConfig;
    }

    public Extras getExtras() {
        return extras;
    }

    public LevelTable getLevelTable() {
        return levelTable;
    }

    /** The weight of each part in the composite score. */
    public static class FormulaRate implements Serializable {
        @SerializedName("average_evaluation")
        public String averageEvaluation;
        @SerializedName("popular_video_answer")
        public String popularVideoAnswer;
        @SerializedName("hang_up")
        public String hangUp;
        @SerializedName("composite")
        public String composite;

        public String getAverageEvaluation() {
            return averageEvaluation;
        }

        public String getPopularVideoAnswer() {
            return popularVideoAnswer;
        }

        public String getHangUp() {
            return hangUp;
        }

        public String getComposite() {
            return composite;
        }
    }

    /** The host's current score in each part and overall. */
    public static class Score implements Serializable {
        @SerializedName("composite")
        public String composite;
        @SerializedName("average_evaluation")
        public String averageEvaluation;
        @SerializedName("popular_video_answer")
        public String popularVideoAnswer;
        @SerializedName("hang_up")
        public String hangUp;
        @SerializedName("complaint")
        public String complaint;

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

        public String getComplaint() {
            return complaint;
        }
    }

    /** The host's ratios behind the part scores. */
    public static class Rate implements Serializable {
        @SerializedName("popular_video_answer")
        public String popularVideoAnswer;
        @SerializedName("hang_up")
        public String hangUp;
        @SerializedName("complaint")
        public String complaint;

        public String getPopularVideoAnswer() {
            return popularVideoAnswer;
        }

        public String getHangUp() {
            return hangUp;
        }

        public String getComplaint() {
            return complaint;
        }
    }

    public static class Extras implements Serializable {
        @SerializedName("min_call_limit")
        public int minCallLimit;

        public int getMinCallLimit() {
            return minCallLimit;
        }
    }

    /** The level table by columns, and the row the host is on. */
    public static class LevelTable implements Serializable {
        @SerializedName("body")
        public List<List<String>> columns;
        @SerializedName("highlight_index")
        public int currentRow;

        public List<List<String>> getColumns() {
            return columns;
        }

        public int getCurrentRow() {
            return currentRow;
        }
    }
}
