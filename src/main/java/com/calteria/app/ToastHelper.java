package com.calteria.app;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class ToastHelper {

    /**
     * Shows a centred long toast with an icon and a text. When AppStatusUtils.isForeground reports
     * false, the toast goes through showToastCompat instead of a plain show().
     */
    public static void showInformToast(@DrawableRes int imgId, String text) {
        Toast toast = new Toast(AppContext.getContext());
        toast.setDuration(Toast.LENGTH_LONG);
        // Inflated with a null root, so the root's layout params are ignored; the toast supplies
        // its own window params.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(AppContext.getContext()).inflate(R.layout.toast_inform_toast_layout, null);
        ImageView img = (ImageView) linearLayout.findViewById(R.id.img);
        TextView textView = (TextView) linearLayout.findViewById(R.id.content);
        img.setImageResource(imgId);
        textView.setText(text);
        toast.setView(linearLayout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        if (ActivityUtils.isAppForeground(AppContext.getContext())) {
            toast.show();
        } else {
            showToastCompat(toast);
        }
    }

    /**
     * Same as showInformToast, but strId must be a valid string resource, or getString throws
     * Resources.NotFoundException.
     */
    public static void showInformToastWithResId(@DrawableRes int imgId, @StringRes int strId) {
        Toast toast = new Toast(AppContext.getContext());
        toast.setDuration(Toast.LENGTH_LONG);
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(AppContext.getContext()).inflate(R.layout.toast_inform_toast_layout, null);
        ImageView img = (ImageView) linearLayout.findViewById(R.id.img);
        TextView textView = (TextView) linearLayout.findViewById(R.id.content);
        img.setImageResource(imgId);
        textView.setText(AppContext.getContext().getString(strId));
        toast.setView(linearLayout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        if (ActivityUtils.isAppForeground(AppContext.getContext())) {
            toast.show();
        } else {
            showToastCompat(toast);
        }
    }

    /**
     * Text is "desc tip1 seconds unit" with one space after each of the first three parts. Only
     * tip1 (plus its space) and the unit are coloured white. Example: "AB ", "use ", "30 ", "s"
     * gives spans [3,7) and [10,11). A null uniqueDesc shows as "null".
     */
    public static void showVideoCardToast(String uniqueDesc) {
        String strSpan0 = uniqueDesc+" ";
        String strSpan1 = AppContext.getContext().getString(R.string.use_video_card_tip1)+" ";
        String strSpan2 = UserUtils.getFreeVideoSeconds()+" ";
        String strSpan3 = AppContext.getContext().getString(R.string.unit_seconds);
        String text = strSpan0 + strSpan1 + strSpan2 + strSpan3;

        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Two span objects are needed: setting the same span instance again only moves it to the
        // new range.
        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.WHITE);
        ForegroundColorSpan span2 = new ForegroundColorSpan(Color.WHITE);
        // The builder is not edited afterwards, so only the ranges matter, not the
        // inclusive/exclusive flags.
        builder.setSpan(span1, strSpan0.length(), strSpan0.length() + strSpan1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(span2, strSpan0.length() + strSpan1.length() + strSpan2.length(), strSpan0.length() + strSpan1.length() + strSpan2.length() + strSpan3.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        Toast toast = new Toast(AppContext.getContext());
        toast.setDuration(Toast.LENGTH_LONG);
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(AppContext.getContext()).inflate(R.layout.toast_use_video_card_layout, null);
        TextView tip1 = (TextView) linearLayout.findViewById(R.id.random_use_card_tip1);
        TextView tip2 = (TextView) linearLayout.findViewById(R.id.random_use_card_tip2);
        // The interval is passed as a String, so the resource's placeholder receives text, not a
        // number.
        tip2.setText(AppContext.getContext().getString(R.string.random_use_card_tip2, UserUtils.getVersionName(),UserUtils.getSupplyIntervalSeconds()+""));
        tip1.setText(builder);
        toast.setView(linearLayout);
        // The y offset is 75 dp converted to pixels, measured up from the bottom edge.
        toast.setGravity(Gravity.BOTTOM, 0, DensityUtils.dpToPx(AppContext.getContext(), 75.0F));
        if (ActivityUtils.isAppForeground(AppContext.getContext())) {
            toast.show();
        } else {
            showToastCompat(toast);
        }
    }

     public static void showVideoCardCoinsCostToast(String msg) {
         Logger2.debug("VideoCardActivity","before  showVideoCardCoinsCostToast  ");
         Toast toast = new Toast(AppContext.getContext());
         toast.setDuration(Toast.LENGTH_LONG);
         LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(AppContext.getContext()).inflate(R.layout.toast_use_video_card_coins_cost_layout, null);
         TextView tip1 = (TextView) linearLayout.findViewById(R.id.video_card_tv);
         tip1.setText(AppContext.getContext().getString(R.string.video_card_coins_cost_tip,msg));
         toast.setView(linearLayout);
         toast.setGravity(Gravity.BOTTOM, 0, DensityUtils.dpToPx(AppContext.getContext(), 105.0F));
         if (ActivityUtils.isAppForeground(AppContext.getContext())) {
             toast.show();
         } else {
             showToastCompat(toast);
         }
         Logger2.debug("VideoCardActivity","showVideoCardCoinsCostToast  ");
    }


    /**
     * Analytics fire only for spending and log coinsByNeed. The displayed number is always
     * currentCoins.
     */
    public static void showCoinsChangeToast(int currentCoins, int coinsByNeed, boolean isCostCoins) {
        Toast toast = new Toast(AppContext.getContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(AppContext.getContext()).inflate(R.layout.toast_coins_layout, null);
        TextView tvCount = (TextView) linearLayout.findViewById(R.id.spend_coins_count);
        if (isCostCoins) {
            AnalyticsHelper.onEventWithLabel(AppContext.getContext(), "coins_cost", coinsByNeed + "");
            tvCount.setText(AppContext.getContext().getString(R.string.coins_spend_toast, currentCoins));
        } else {
            tvCount.setText(AppContext.getContext().getString(R.string.coins_add_toast, currentCoins));
        }

        toast.setView(linearLayout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        if (ActivityUtils.isAppForeground(AppContext.getContext())) {
            toast.show();
        } else {
            showToastCompat(toast);
        }
    }

    /**
     * Analytics fire only when isCostCoins is true, with isUseVideoCard as the label.
     */
    public static void showChatTimesToast(int count, String isUseVideoCard, boolean isCostCoins) {
        Toast toast = new Toast(AppContext.getContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(AppContext.getContext()).inflate(R.layout.toast_coins_layout, null);
        TextView tvCount = (TextView) linearLayout.findViewById(R.id.spend_coins_count);
        if (isCostCoins) {
            AnalyticsHelper.onEventWithLabel(AppContext.getContext(), "chat_time_cost",isUseVideoCard);
            tvCount.setText(AppContext.getContext().getString(R.string.chat_times_cost_toast, count));
        } else {
            tvCount.setText(AppContext.getContext().getString(R.string.chat_times_add_toast, count));
        }

        toast.setView(linearLayout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        if (ActivityUtils.isAppForeground(AppContext.getContext())) {
            toast.show();
        } else {
            showToastCompat(toast);
        }
    }

    /**
     * Shorthand for the spending case of showCoinsChangeToast.
     */
    public static void showCoinsSpendToast(int currentCoins, int coinsByNeed) {
        showCoinsChangeToast(currentCoins, coinsByNeed, true);
    }

    public static void showUnlockToast(int leftCount) {
        Toast toast = new Toast(AppContext.getContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(AppContext.getContext()).inflate(R.layout.toast_unlock_message_layout, null);
        TextView tvCount = (TextView) linearLayout.findViewById(R.id.count_left);
        tvCount.setText(AppContext.getContext().getString(R.string.unlock_message, leftCount));
        toast.setView(linearLayout);
        toast.setGravity(Gravity.BOTTOM, 0, DensityUtils.dpToPx(AppContext.getContext(), 105.0F));
        if (ActivityUtils.isAppForeground(AppContext.getContext())) {
            toast.show();
        } else {
            showToastCompat(toast);
        }
    }

    /**
     * The coin count is passed to the format as a String.
     */
    public static void showCoinsRewardToast(int coins) {
        Toast toast = new Toast(AppContext.getContext());
        toast.setDuration(Toast.LENGTH_LONG);
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(AppContext.getContext()).inflate(R.layout.toast_coins_reward, null);
        TextView tvCount = (TextView) linearLayout.findViewById(R.id.spend_coins_count);
        tvCount.setText(AppContext.getContext().getString(R.string.coins_reward_toast, coins + ""));
        toast.setView(linearLayout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        if (ActivityUtils.isAppForeground(AppContext.getContext())) {
            toast.show();
        } else {
            showToastCompat(toast);
        }
    }

    /**
     * Null until showToastCompat first completes the getService call. It then holds for every
     * later toast.
     */
    public static Object notificationService;

    public static Object getNotificationService() {
        return notificationService;
    }

    // Shows the toast after looking up the toast's notification service via reflection.
    public static void showToastCompat(Toast toast) {

            try {
                // The lookup runs until notificationService is set. If a later step throws after
                // that, following calls skip the lookup and only call show().
                if (notificationService == null) {
                    // getService is a static method on Toast, found by name, so it is invoked with
                    // a null receiver.
                    Method getServiceMethod = toast.getClass().getDeclaredMethod("getService");
                    getServiceMethod.setAccessible(true);
                    //hack初始化
                    notificationService = getServiceMethod.invoke(null);

                    Class<?> iNotificationManagerCls = Class.forName("android.app.INotificationManager");

                    Proxy.newProxyInstance(
                            toast.getClass().getClassLoader(),
                            new Class[]{iNotificationManagerCls},

                            new InvocationHandler() {
                                @Override
                                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {


                                    if ("enqueueToast".equals(method.getName()) ||
                                            "enqueueToastEx".equals(method.getName())) {
                                        args[0] = "android";
                                    }

                                    return method.invoke(getNotificationService(), args);
                                }
                            });

                    // Writes the fetched service into Toast's static sService field, which every
                    // Toast instance shares.
                    Field sServiceField = toast.getClass().getDeclaredField("sService");
                    sServiceField.setAccessible(true);
                    sServiceField.set(null, notificationService);
                }
                toast.show();
            } catch (Exception e) {
                Logger2.error("反射获取 iNotification 对象的时候出错");
                e.printStackTrace();
            }

    }
}
