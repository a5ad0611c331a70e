package com.calteria.app;

import com.melvalia.common.activities.PartyGroupAudienceActivity;
import com.melvalia.common.rtm.msg.BaseRtmMsgBean;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;

/**
 * 组聊消息发送回调
 */
public class GroupMsgSendCallback implements ResultCallback<Void> {


	public final PartyGroupAudienceActivity activity;
	public final BaseRtmMsgBean bean;

	public GroupMsgSendCallback(PartyGroupAudienceActivity activity, BaseRtmMsgBean bean) {
		this.activity = activity;
		this.bean = bean;
	}

	@Override
	public void onSuccess(Void responseInfo) {
		// The send may complete after the screen has started closing; in that case the result is
		// dropped and no views are touched.
		if (activity.isFinishing()) return;
		// The sending flag, adapter and toast are only touched from the main thread.
		AppContext.runOnMain(() -> {
			PartyGroupAudienceActivity.setSending(activity, false);
			// The message is shown only once the send succeeded, then cached under the room's
			// group id.
			PartyGroupAudienceActivity.getMessageAdapter(activity).addMessage(bean, false);
			PartyRtmHelper.getInstance().cacheMessage(PartyGroupAudienceActivity.getRoomInfo(activity).getChannel(), bean);
		});
	}

	@Override
	public void onFailure(ErrorInfo errorInfo) {
		if (activity.isFinishing()) return;
		AppContext.runOnMain(() -> {
			PartyGroupAudienceActivity.setSending(activity, false);
			activity.showToast(activity.getString(R.string.net_error_tip));
		});
	}
}
