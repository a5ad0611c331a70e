/*
 * Posts a notification through the NotificationDispatcher singleton when the dispatcher is ready.
 * Otherwise it queues a task that posts the same id and notification later. The return value tells
 * which of the two happened.
 */
package com.calteria.app;

import android.app.Notification;

/**
 * 发送通知，如果尚未就绪则缓存起来，后发送
 */
public class NotificationSender {

    /**
     * @param id           Notification Id
     * @param notification Notification
     * @return false 未直接发送，已缓存进队列中；true 直接发送
     */
    public boolean send(final int id, final Notification notification) {
        // The final parameters let the queued Runnable capture id and notification.
        if (NotificationDispatcher.getInstance().isReady()) {

            NotificationDispatcher.getInstance().post(id, notification);
            return true;
        } else {
            // 缓存
            NotificationDispatcher.getInstance().addPending(new Runnable() {
                @Override
                public void run() {
                    NotificationDispatcher.getInstance().post(id, notification);
                }
            });
            return false;
        }
    }


}
