package com.calteria.app;

import android.app.Activity;

import androidx.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Paid features of the match page. The five-fold display asks the user to confirm its coin cost,
 * buys the display level upgrade on the server and then runs the unlocked action.
 */
public class FeatureGate {

    /** Label of the cost dialog's analytics event, and its item: the five-times display. */
    public static final int ITEM_FIVE_FOLD = 4;

    public static FeatureGate instance;

    /**
     * Synchronized so that two threads cannot each create an instance.
     */
    public static synchronized FeatureGate getInstance() {
        if (instance == null) {
            instance = new FeatureGate();
        }
        return instance;
    }

    public void unlockFiveFold(final Activity activity, final Runnable onUnlocked) {
        // ITEM_FIVE_FOLD is passed twice: once as the dialog's item and once as its analytics
        // label.
        DialogUtils.showCoinCostDialog(activity, ITEM_FIVE_FOLD, new ConfirmDialog.ConfirmDialogBuilder.ConfirmDialogListener() {
            @Override
            public void onConfirm(ConfirmDialog dialog) {
                // The upgrade is requested only after the user confirms; cancelling sends nothing
                // to the server.
                AppConfig2.configService.upgradeDisplayLevel(UserUtils.buildRequestHeaders(AppContext.getContext()))
                        .enqueue(new ApiCallback<UpgradeDisplayLevelResponse>() {
                            @Override
                            public void onSuccess(@NonNull Call<UpgradeDisplayLevelResponse> call, @NonNull UpgradeDisplayLevelResponse body, @NonNull Response<UpgradeDisplayLevelResponse> response) {
                                // onUnlocked runs only after a successful answer, and not if the
                                // activity began finishing while the request ran.
                                if (!activity.isFinishing() && onUnlocked != null) {
                                    onUnlocked.run();
                                }
                            }
                        });
            }

            @Override
            public void onCancel() {
            }
        }, ITEM_FIVE_FOLD, true);
    }
}
