package com.calteria.app;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;

/**
 * Ends an RTM login of PartyRtmHelper: on success the helper is logged in and the token's renewal
 * is scheduled a minute before it expires; on failure the helper may start over.
 */
public class RtmLoginCallback implements ResultCallback<Void> {
    public final PartyRtmHelper helper;
    public final RtmToken.TokenInfo tokenInfo;

    public RtmLoginCallback(PartyRtmHelper helper, RtmToken.TokenInfo tokenInfo) {
        this.helper = helper;
        this.tokenInfo = tokenInfo;
    }

    @Override
    public void onSuccess(Void unused) {
        Logger2.info(PartyRtmHelper.TAG, "rtm login success");
        // Cleared on both paths so that another login can start.
        helper.setInitializing(false);
        helper.setLoggedIn(true);
        // With expiresIn of 3,600,000 ms the renewal runs after 3,540,000 ms; a token valid for 60
        // s or less gets no renewal.
        final long renewTime = tokenInfo.getExpiresIn() - 60 * 1000L;
        if (renewTime > 0) {
            // Removed first so that a repeated login leaves one pending renewal, not two.
            AppContext.removeCallbacks(helper.renewTokenTask);
            AppContext.postDelayed(helper.renewTokenTask, renewTime);
        }
    }

    @Override
    public void onFailure(ErrorInfo errorInfo) {
        Logger2.error(PartyRtmHelper.TAG, "rtm login failed: " + errorInfo.getErrorCode());
        helper.setInitializing(false);
        helper.setLoggedIn(false);
    }
}
