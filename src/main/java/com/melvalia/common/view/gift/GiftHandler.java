/*
 * A single shared Handler that turns messages into gift displays on a GiftOverlay. A caller first
 * binds an overlay, held only weakly so the handler does not keep the view alive, then posts
 * NORMAL_GIFT or GLOBAL_GIFT messages. handleMessage fetches the overlay, drops the message if it
 * is gone or detached, and otherwise calls showGift or showGlobalGift. The no-argument Handler
 * constructor uses the Looper of the thread that first calls getInstance, so that thread must have
 * one.
 */
package com.melvalia.common.view.gift;

import android.os.Handler;
import android.os.Message;

import com.melvalia.common.bean.videochat.GlobalGiftBean;
import com.calteria.app.User;
import com.calteria.app.GiftBean;
import com.calteria.app.GiftInfo;
import com.calteria.app.Logger2;
import com.calteria.app.LottieCache;
import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * 礼物的动画的Handler
 */
public class GiftHandler extends Handler {

    public static final int NORMAL_GIFT = 4567;
    public static final int GLOBAL_GIFT = 4568;

    public WeakReference<GiftOverlay> overlayRef;

    public GiftHandler() {
    }

    public static GiftHandler getInstance() {
        return GiftHandler.InstanceHolder.getSingleton();
    }

    /**
     * Must be called before any message is handled, since overlayRef is null until then. A later
     * call replaces the earlier overlay.
     */
    public void bind(GiftOverlay overlay) {
        overlayRef = new WeakReference<>(overlay);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        final GiftOverlay overlay = overlayRef.get();
        if (overlay == null || !overlay.isAttachedToWindow()) {
            Logger2.e("GiftOverlay 为空");
            return;
        }
        if (msg.what == NORMAL_GIFT) {
            // arg2 carries the gift id and obj a User. The gift must already be in
            // LottieCache's animation items, or the message is dropped.
            int giftId = msg.arg2;
            User chatUserInfo = (User) msg.obj;
            final GiftBean gift = (GiftBean) LottieCache.getInstance().getAnimationItems().get(giftId);
            if (gift == null) {
                Logger2.e("礼物缓存里面没有找到对应的礼物");
                return;
            }
            // The entry is stamped with the time it is handled, not when it was posted.
            GiftInfo giftInfo = new GiftInfo();
            giftInfo.setUser(chatUserInfo);
            giftInfo.setTime(System.currentTimeMillis());
            giftInfo.setGift(gift);
            overlay.showGift(giftInfo);
        } else if (msg.what == GLOBAL_GIFT) {
            overlay.showGlobalGift((GlobalGiftBean) msg.obj);
        }
    }

    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first loaded, which happens on the first getInstance
         * call.
         */
        public static final GiftHandler instance = new GiftHandler();

        public static GiftHandler getSingleton() {
            return instance;
        }

    }
}
