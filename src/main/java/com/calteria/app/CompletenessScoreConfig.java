package com.calteria.app;

import java.io.Serializable;

/**
 * How many points each part of a profile adds to its completeness, and how many answers, daily
 * items and desires count as filled in.
 */
public class CompletenessScoreConfig implements Serializable {
    /**
     * Any score missing from the config stays 0 and adds no points.
     */
    public int avatarScore;
    public int usernameScore;
    public int sexScore;
    public int heightScore;
    public int birthdayScore;
    public int schoolScore;
    public int companyScore;
    public int workScore;
    public int locationScore;
    public int purposeScore;
    public int videoScore;
    /**
     * One score per photo slot, first to fifth.
     */
    public int photo1Score;
    public int photo2Score;
    public int photo3Score;
    public int photo4Score;
    public int photo5Score;
    /**
     * Each min count is the number of items needed before the paired score is added.
     */
    public int minAnswerCount;
    public int answerScore;
    public int minDailyCount;
    public int dailyScore;
    public int minDesireCount;
    public int desireScore;

    public int getAvatarScore() {
        return avatarScore;
    }

    public int getUsernameScore() {
        return usernameScore;
    }

    public int getSexScore() {
        return sexScore;
    }

    public int getHeightScore() {
        return heightScore;
    }

    public int getBirthdayScore() {
        return birthdayScore;
    }

    public int getSchoolScore() {
        return schoolScore;
    }

    public int getCompanyScore() {
        return companyScore;
    }

    public int getWorkScore() {
        return workScore;
    }

    public int getLocationScore() {
        return locationScore;
    }

    public int getPurposeScore() {
        return purposeScore;
    }

    public int getVideoScore() {
        return videoScore;
    }

    public int getPhoto1Score() {
        return photo1Score;
    }

    public int getPhoto2Score() {
        return photo2Score;
    }

    public int getPhoto3Score() {
        return photo3Score;
    }

    public int getPhoto4Score() {
        return photo4Score;
    }

    public int getPhoto5Score() {
        return photo5Score;
    }

    public int getMinAnswerCount() {
        return minAnswerCount;
    }

    public int getAnswerScore() {
        return answerScore;
    }

    public int getMinDailyCount() {
        return minDailyCount;
    }

    public int getDailyScore() {
        return dailyScore;
    }

    public int getMinDesireCount() {
        return minDesireCount;
    }

    public int getDesireScore() {
        return desireScore;
    }
}
