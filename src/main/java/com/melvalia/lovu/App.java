package com.melvalia.lovu;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.android.home.HomeActivity;

import com.calteria.app.ActivityStackManager;
import com.calteria.app.AppContext;
import com.calteria.app.CoinManager;
import com.calteria.app.IntentProvider;
import com.calteria.app.Logger2;
import com.calteria.app.NetworkMonitor;
import com.calteria.app.NotificationChannelHelper;
import com.calteria.app.PackageInfoHelper;
import com.melvalia.common.helper.Alarm.TaskLooper;

/**
 * The application: hands itself to AppContext, registers the activity stack tracking and the
 * network monitor, registers the notification channel and sets up billing. CoinManager adds it as
 * a purchase refresh listener; a refreshed purchase list checks the Google Play VIP state against
 * the backend's.
 */
public class App extends Application implements CoinManager.PurchaseRefreshListener {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before anything else, so the setup that follows can reach AppContext.
        AppContext.init(this);
        AppContext.setIntentProvider(new IntentProvider() {
            @Override
            public Intent createIntent(Context context, Bundle partyBundle, Bundle pushBundle) {
                return HomeActivity.createIntent(context, partyBundle, pushBundle);
            }

            @Override
            public Intent getLaunchIntent(Context context) {
                return PackageInfoHelper.getLaunchIntent(context, context.getPackageName());
            }
        });
        ActivityStackManager.getInstance().register(this);
        NetworkMonitor.getInstance().register(this);
        NotificationChannelHelper.registerNotificationId(this);
        CoinManager.init(this);
        // TaskLooper's alarm broadcasts ALARM_ACTION: run the background tasks that are due.
        BroadcastReceiver alarmReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                TaskLooper.getInstance().runDueTasks();
            }
        };
        IntentFilter alarmFilter = new IntentFilter(TaskLooper.ALARM_ACTION);
        // The export flag exists from API 33. NOT_EXPORTED limits this action to broadcasts sent
        // from inside the app.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(alarmReceiver, alarmFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(alarmReceiver, alarmFilter);
        }
    }

    @Override
    public void onRefresh() {
        // Runs on each purchase list refresh, once CoinManager.init has added this app as a
        // listener.
        CoinManager.getInstance().checkVipStateConsistency();
    }

    @Override
    public void onSkuResult(String result) {
        Logger2.d("订阅", "商品列表查询完成: " + result);
    }
}
