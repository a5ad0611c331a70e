package com.calteria.app;

import android.app.Activity;

/**
 * Decides how a super like is paid for. While free super likes remain it leaves the like to the
 * caller; after that it asks the user to spend the super like's coins, or opens the coin store
 * when the balance is short.
 */
public class SuperLikeHelper {

    /** The cost dialog's item and analytics label: the super like. */
    public static final int ITEM_SUPER_LIKE = 1;

    public final Activity activity;
    public ConfirmDialog costDialog;

    public SuperLikeHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns false when a free super like remains, and the caller sends the like itself. Returns
     * true when the helper took over; the listener then hears of a confirmed, paid super like.
     */
    public boolean tryRun(Activity activity, final SuperLikeListener listener) {
        return askToPay(activity, () -> listener.onSuperLike(true));
    }

    /**
     * The same as tryRun, for a callback that is told the like is paid with coins.
     */
    public boolean trySpend(Activity activity, final Callback callback) {
        return askToPay(activity, () -> callback.onConfirm(true));
    }

    /**
     * Free super likes are checked before the balance, so a user with free likes left never sees
     * the coin dialog or the store.
     */
    private boolean askToPay(Activity activity, final Runnable onPaid) {
        User self = UserUtils.getCurrentUser();
        // With no signed-in user this also returns false, leaving the like to the caller.
        if (self == null || UserUtils.getCardRemainCount(self) > 0) {
            return false;
        }
        // When the balance is below the cost, the store opens and the call counts as handled;
        // onPaid does not run on this path.
        if (UserUtils.getCurrentUserRank() < UserUtils.getSuperLikeCost()) {
            CoinPurchaseLauncher.launch(activity, "coin_entrance_superlike", 402);
            return true;
        }
        // onPaid runs only on confirm, and cancelling does nothing. The dialog is kept so that
        // release can dismiss it.
        costDialog = DialogUtils.showCoinCostDialog(activity, ITEM_SUPER_LIKE, new ConfirmDialog.ConfirmDialogBuilder.ConfirmDialogListener() {
            @Override
            public void onConfirm(ConfirmDialog dialog) {
                onPaid.run();
            }

            @Override
            public void onCancel() {
            }
        }, ITEM_SUPER_LIKE, true);
        return true;
    }

    /**
     * Call when the activity goes away, so a cost dialog that is still showing is closed.
     */
    public void release() {
        if (costDialog != null && costDialog.isShowing()) {
            costDialog.dismiss();
        }
        costDialog = null;
    }

    public interface SuperLikeListener {
        void onSuperLike(boolean isShowDefaultTips);
    }

    public interface Callback {
        void onConfirm(boolean isCoins);
    }
}
