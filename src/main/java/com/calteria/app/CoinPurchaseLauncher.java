package com.calteria.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.recharge.CoinRechargeActivity;
import com.melvalia.common.vip.coin.activity.CoinRechargeBActivity;

/**
 * Opens the purchase screen, tagged with the entrance the purchase starts from: male users get
 * CoinRechargeBActivity, everyone else CoinRechargeActivity, as DiscountView chooses. From an
 * activity, the screen reports back to it under the last code given: (source, requestCode) as in
 * launchForResult.
 */
public class CoinPurchaseLauncher {

    public static Class<? extends Activity> screen() {
        // Chosen at each call, so a change of gender takes effect on the next launch.
        return UserUtils.isMale() ? CoinRechargeBActivity.class : CoinRechargeActivity.class;
    }

    public static Intent createIntent(Context context, String entrance) {
        Intent intent = new Intent(context, screen());
        intent.putExtra(CoinRechargeActivity.EXTRA_ENTRANCE, entrance);
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-activity context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void launch(Context context, String entrance, int... requestCodes) {
        Intent intent = createIntent(context, entrance);
        // Only the last request code counts; with none, or from a non-activity context, no result
        // comes back.
        if (context instanceof Activity && requestCodes.length > 0) {
            ((Activity) context).startActivityForResult(intent, requestCodes[requestCodes.length - 1]);
        } else {
            context.startActivity(intent);
        }
    }

    public static void launchForResult(Activity activity, String entrance, int source, int requestCode) {
        activity.startActivityForResult(createIntent(activity, entrance), requestCode);
    }

    /**
     * Whether the purchase screen is the one on top.
     */
    public static boolean isShowing(Activity activity) {
        // Reads the top of the app's activity stack.
        Activity top = ActivityStackManager.getInstance().getTopActivity();
        return top instanceof CoinRechargeActivity || top instanceof CoinRechargeBActivity;
    }
}
