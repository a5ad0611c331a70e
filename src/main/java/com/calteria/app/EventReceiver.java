/*
 * Broadcast receiver whose onReceive has an empty body, so received intents cause no action.
 */
package com.calteria.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class EventReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {


    }
}
