package com.calteria.app;

import com.melvalia.common.view.guide.GuideViewHome;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The step lists of the home guides, in the order GuideViewHome shows them.
 */
public class GuideSteps {

    /**
     * Each call builds a new ArrayList, so a caller may remove steps as they are shown without
     * affecting other callers. A bare Arrays.asList list would reject remove.
     */
    public static List<Integer> matchSteps() {
        // The hand on today's card comes first, then yesterday's, then the match step.
        return new ArrayList<>(Arrays.asList(GuideViewHome.STEP_HAND_TODAY, GuideViewHome.STEP_HAND_YESTERDAY, GuideViewHome.STEP_MATCH));
    }

    public static List<Integer> superLikeSteps() {
        return new ArrayList<>(Arrays.asList(GuideViewHome.STEP_SUPER_LIKE));
    }

    public static List<Integer> rankSteps() {
        return new ArrayList<>(Arrays.asList(GuideViewHome.STEP_RANK));
    }

    public static List<Integer> walletSteps() {
        return new ArrayList<>(Arrays.asList(GuideViewHome.STEP_WALLET));
    }

    public static List<Integer> popularSteps() {
        return new ArrayList<>(Arrays.asList(GuideViewHome.STEP_POPULAR));
    }

    public static List<Integer> onlineSteps() {
        return new ArrayList<>(Arrays.asList(GuideViewHome.STEP_ONLINE));
    }
}
