package com.calteria.app;

import com.melvalia.common.activities.PartyGroupHostActivity;
import com.melvalia.common.bindviews.activityviews.PartyGroupHostActivityView;
import com.melvalia.common.rtm.msg.BaseRtmMsgBean;
import com.melvalia.common.rtm.msg.RtmPartyMsgBean;

import java.lang.ref.WeakReference;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;

/**
 * Ends the host's sending of a chat line: once sent, the line is shown in the room and kept with
 * the channel's messages; either way the host may send again.
 */
public class MessageSentCallback implements ResultCallback<Void> {
    /**
     * Weak, so a send still pending does not keep a closed activity alive.
     */
    public final WeakReference<PartyGroupHostActivity> activityRef;
    public final BaseRtmMsgBean<RtmPartyMsgBean> message;

    public MessageSentCallback(PartyGroupHostActivity activity, BaseRtmMsgBean<RtmPartyMsgBean> message) {
        this.activityRef = new WeakReference<>(activity);
        this.message = message;
    }

    @Override
    public void onSuccess(Void unused) {
        // Views are touched only on the UI thread.
        AppContext.runOnUiThread(() -> {
            PartyGroupHostActivity activity = activityRef.get();
            // A closing activity neither shows nor caches the line.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            PartyGroupHostActivity.setMessageSending(activity, false);
            ((PartyGroupHostActivityView) activity.views).partyHostView.addMessage(message, false);
            PartyRtmHelper.getInstance().cacheMessage(
                    PartyGroupHostActivity.getAudienceDelegate(activity).getChannelId(), message);
        });
    }

    @Override
    public void onFailure(ErrorInfo errorInfo) {
        AppContext.runOnUiThread(() -> {
            PartyGroupHostActivity activity = activityRef.get();
            // isFinishing is not checked here, so the sending flag is reset even while closing.
            if (activity == null) {
                return;
            }
            // Reset on failure as well, so the host can send again.
            PartyGroupHostActivity.setMessageSending(activity, false);
            ToastUtils.showToast(AppContext.getContext().getString(R.string.net_error_tip));
        });
    }
}
