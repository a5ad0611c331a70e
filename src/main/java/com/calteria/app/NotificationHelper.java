/*
 * Builds and posts the app's notifications, and checks or opens the system notification settings.
 * For video invitations, notifyInviteWithAvatar loads the sender's picture with Glide, then builds
 * the notification through createNotification and buildInvitationNotification and posts it.
 * showMessageNotification builds and posts a plain message in one step. Both posting paths use the
 * "invite_message" channel and take their notification id from the current time.
 */
package com.calteria.app;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.android.videoinvite.VideoInviteActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class NotificationHelper {

    /**
     * Only builds the notification and does not post it. One pending intent, wrapped by
     * PartyIntentFactory, serves as both the tap action and the full-screen intent.
     */
    public static Notification buildInvitationNotification(@NonNull Context context, @NonNull User toUser,
                                                           String fromUserName, int type,
                                                           String question, String link, int age, int sex, int location,
                                                           Bitmap userBitmap) {
        Intent intent = VideoInviteActivity.createIntent(context, toUser, fromUserName, type, question, link, age, sex, location);
        // Request code 0 with FLAG_UPDATE_CURRENT means that if two wrapped intents match under
        // Intent.filterEquals, which ignores extras, the newer extras replace the older ones in an
        // existing pending intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                0, PartyIntentFactory.wrapIntent(intent), PendingIntent.FLAG_UPDATE_CURRENT);

        Resources res = context.getResources();
        String appName = res.getString(R.string.video_invitation);

        String tipContent = null;
        // A type of 2 selects the "random" label; every other value selects "popular".
        if (type == 2) {
            tipContent = res.getString(R.string.video_invite_notify_tip, toUser.getUsername(), res.getString(R.string.random));
        } else {
            tipContent = res.getString(R.string.video_invite_notify_tip, toUser.getUsername(), res.getString(R.string.popular));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "invite_message")
                .setLargeIcon(userBitmap)
                .setSmallIcon(NotificationIcons.getSmallIcon())
                .setContentTitle(appName)
                .setContentText(tipContent)
                .setTicker(tipContent)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(Notification.PRIORITY_MAX)
                .setFullScreenIntent(pendingIntent, true)
                .setContentIntent(pendingIntent);
        // The condition is strictly greater than 21, so API 22 and up get the call category; API
        // 21 and below get none.
        if (Build.VERSION.SDK_INT > 21) {
            builder.setCategory(Notification.CATEGORY_CALL);
        }

        return builder.build();
    }

    public static void showMessageNotification(@NonNull Context context, String title, String text, Intent intent) {

        // This uses the same request-code-0 scheme as the invitation path, so the same
        // extras-replacement rule applies.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                0, PartyIntentFactory.wrapIntent(intent), PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "invite_message")
                .setSmallIcon(NotificationIcons.getSmallIcon())
                .setContentTitle(title)
                .setContentText(text)
                .setTicker(text)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(Notification.PRIORITY_MAX)
                .setContentIntent(pendingIntent);
        if (Build.VERSION.SDK_INT > 21) {
            builder.setCategory(Notification.CATEGORY_MESSAGE);
        }

        // The current time serves as the id, so every notification is shown separately.
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .notify((int) System.currentTimeMillis(), builder.build());
    }

    /**
     * Passes every argument unchanged to buildInvitationNotification. The Glide callback builds
     * its notification through this method.
     */
    public static Notification createNotification(Context context, User user, String fromUserName, int type, String question, String link,
                                                 int age, int sex, int location, Bitmap bitmap) {
        return buildInvitationNotification(context, user, fromUserName, type, question, link, age, sex, location, bitmap);
    }

    public static void notifyInviteWithAvatar(@NonNull Context context, @NonNull User user, String fromUserName,
                                              int type, String question, String link, int age, int sex, int location) {
        // The same size is used for both the width and the height of the Glide target.
        int avatarSize = NotificationIcons.largeIconSize(context);
        // Glide is given the application context, so the load is not tied to the lifecycle of the
        // caller's activity.
        Glide.with(AppContext.get())
                .asBitmap()
                .centerCrop()
                .load(user.getPicture())
                .into(new CustomTarget<Bitmap>(avatarSize, avatarSize) {
                    // Only this callback posts a notification. If the image fails to load, the
                    // library's default failure callback does nothing and no invitation appears.
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        Bitmap resizedBitmap = BitmapUtils.toLargeIcon(context, bitmap);
                        // The (int) cast truncates the millisecond clock to an int. Two posts
                        // within the same millisecond get equal ids, and the second replaces the
                        // first.
                        Notification notification = NotificationHelper.createNotification(context, user, fromUserName, type, question, link, age, sex, location, resizedBitmap);
                        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                                .notify((int) System.currentTimeMillis(), notification);
                    }

                    // There is nothing to release here, because the bitmap is only used inside
                    // onResourceReady.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    /**
     * Whether the user lets the app post notifications.
     */
    public static boolean isEnabled() {
        // Uses the application context, so it can be called without an activity.
        return NotificationManagerCompat.from(AppContext.get()).areNotificationsEnabled();
    }

    /**
     * Opens the system screen where the user allows the app's notifications.
     */
    public static void openSettings(Activity activity) {
        Intent intent;
        // API 26 and up open the app's notification settings page directly. Older versions open
        // the app details page through a "package:" URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        // The intent is started from the given activity, so no new-task flag is needed.
        activity.startActivity(intent);
    }

}
