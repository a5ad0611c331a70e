package com.calteria.app;

import android.app.Activity;

/**
 * Opens the rating and feedback dialog over a live activity.
 */
public class RatingDialogHelper {

    public static void showRatingDialog(Activity activity, RatingDialog.FeedbackListener listener) {
        // Showing a dialog on a finishing activity can throw a bad window token error.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new RatingDialog(activity).setFeedbackListener(listener).show();
    }
}
