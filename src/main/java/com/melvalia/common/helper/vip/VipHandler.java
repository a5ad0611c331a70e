/*
 * Forwards message 778 to a VipComboActivity's scrollToNextPage, holding the activity only weakly
 * so a pending message does not keep it alive.
 */
package com.melvalia.common.helper.vip;

import android.os.Handler;
import android.os.Message;

import com.android.vip.combo.VipComboActivity;

import java.lang.ref.WeakReference;

public class VipHandler extends Handler {
    public WeakReference<VipComboActivity> activityRef;

    public VipHandler(VipComboActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        VipComboActivity activity = activityRef.get();
        // Drops the message once the activity is collected, finishing or destroyed, so no page
        // scroll runs on a screen that is going away.
        if(activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            switch (msg.what){
                case 778:
                    activity.scrollToNextPage();
                    break;
            }
        }
    }
}
