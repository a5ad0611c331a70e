package com.calteria.app;

import android.app.Activity;

/**
 * Asks the user once for a rating, with the app's rating dialog, after enough good moments:
 * swipes, sent messages, saved settings and successful matches. The answer goes to the
 * opinion endpoint, as from the rating entry of the Me page.
 */
public class ReviewPrompter {

    public static final String KEY_ACTION_COUNT = "review_prompt_action_count";
    public static final String KEY_PROMPTED = "review_prompt_shown";
    public static final int ACTIONS_BEFORE_PROMPT = 20;

    /**
     * All four record methods add one to the same count. The three show methods all call tryShow.
     */
    public static void recordAction() {
        record();
    }

    public static void recordSettingsChange() {
        record();
    }

    public static void onMessageSent() {
        record();
    }

    public static void recordMatchSuccess() {
        record();
    }

    public static void show() {
        tryShow();
    }

    public static void promptReview() {
        tryShow();
    }

    public static void requestReview() {
        tryShow();
    }

    /** Shows the dialog over the top activity once the count is reached, and only once. */
    public static void tryShow() {
        // If the dialog was already shown, or fewer than 20 actions are recorded, nothing happens.
        if (PreferenceStore.getBooleanOr(AppContext.getContext(), KEY_PROMPTED, false)
                || PreferenceStore.getInt2(AppContext.getContext(), KEY_ACTION_COUNT, 0) < ACTIONS_BEFORE_PROMPT) {
            return;
        }
        Activity activity = ActivityStackManager.getInstance().getTopActivity();
        // With no live activity, the prompt waits. The flag stays unset, so a later call can still
        // show it.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Marked before the dialog opens, so the dialog is not offered again even if it is
        // dismissed without an answer.
        PreferenceStore.setBoolean(AppContext.getContext(), KEY_PROMPTED, true);
        RatingDialogHelper.showRatingDialog(activity, (stars, feedback) ->
                AppConfig2.configService.submitUserOpinion(UserUtils.buildRequestHeaders(AppContext.getContext()), stars, feedback)
                        .enqueue(new ApiCallback<ApiResponse3<OpinionResponse>>() {
                        }));
    }

    private static void record() {
        int count = PreferenceStore.getInt2(AppContext.getContext(), KEY_ACTION_COUNT, 0);
        // Counting goes on after the prompt. The count is never reset.
        PreferenceStore.setInt(AppContext.getContext(), KEY_ACTION_COUNT, count + 1);
    }
}
