package com.calteria.app;

import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melvalia.common.view.UserSelectorView;
import com.melvalia.common.view.gift.GiftBrowser;

import java.util.ArrayList;
import java.util.Set;

/**
 * The party's gift panel: whom to give to (the users on the mic) above the gift browser, whose
 * send goes to the screen's listener.
 */
public class GiftPanelDialog {
    public Context context;
    public boolean asHost;
    public GiftBrowser.GiftSendListener sendListener;
    public int selfUid;
    public BottomSheetDialog dialog;
    public UserSelectorView userSelector;
    public GiftBrowser giftBrowser;

    /**
     * Must be called before setUsers, getSelectedUserIds, updateCoinBalance or show, which use the
     * views built here.
     */
    public void init(Context context, boolean asHost, GiftBrowser.GiftSendListener sendListener) {
        this.context = context;
        this.asHost = asHost;
        this.sendListener = sendListener;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        userSelector = new UserSelectorView(context);
        giftBrowser = new GiftBrowser(context);
        // Sends go straight to the screen's listener; this class adds nothing to them.
        giftBrowser.setOnSendGiftListener(sendListener);
        content.addView(userSelector);
        content.addView(giftBrowser);
        dialog = new BottomSheetDialog(context);
        dialog.setContentView(content);
    }

    /**
     * Set before setUsers, which passes selfUid on to the selector.
     */
    public void setSelfUid(int selfUid) {
        this.selfUid = selfUid;
    }

    /**
     * The users one can give to; the owner id is 0 in mode 0, otherwise the first user is the one
     * chosen.
     */
    public void setUsers(ArrayList<AudienceUser> users, int mode, int freeChatTime) {
        // ownerId is the first user's uid only when mode is 1 and the list has users; in any other
        // case it is 0.
        int ownerId = mode == 1 && users != null && !users.isEmpty() ? users.get(0).getUid() : 0;
        userSelector.setUserList(users, ownerId, selfUid);
    }

    public Set<Integer> getSelectedUserIds() {
        return userSelector.getSelectedUserIdSet();
    }

    public void updateCoinBalance(String balance) {
        giftBrowser.setCostText(balance);
    }

    public void show() {
        dialog.show();
    }

    /**
     * False before init, since the dialog does not exist yet.
     */
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        // Does nothing before init.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
