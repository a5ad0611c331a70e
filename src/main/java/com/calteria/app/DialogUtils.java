/*
 * Builds and shows the app's dialogs from single static calls: confirmation prompts, full-screen
 * layouts, report sheets, loading spinners and promotional offers. Most methods either build a
 * ConfirmDialog through its builder or create a ReportInputDialog from a layout and a list of
 * clickable view ids, then show it and often return it so the caller can dismiss it later. Several
 * methods check shared state first (user settings through UserUtils, stored flags in
 * PreferenceStore, product data from ProductManager and CoinManager). When that check fails they
 * return null or run a fallback instead of showing anything. User choices come back through
 * ConfirmDialogListener, the nested ConfirmCallback or an InputCallback, and many paths log an
 * analytics event when the dialog is shown or clicked.
 */
package com.calteria.app;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.billingclient.api.SkuDetails;
import com.android.editaccount.EditAccountInfoActivity;
import com.melvalia.common.bean.PartyListBean;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state of its own: every member is static and each call builds a fresh dialog, so two
 * calls put up two dialogs. Methods that return the dialog let the caller keep a reference or
 * dismiss it. The void ones leave closing entirely to the user.
 */
public class DialogUtils {

    //显示小于三天出现进场特效弹框
    public static void showEntranceEffectDialog(
            Context paramContext,
            ConfirmDialog.ConfirmDialogBuilder.ConfirmDialogListener paramConfirmDialogListener,
            long paramLong) {
        // paramLong is the remaining effect time in milliseconds, and integer division by
        // 86,400,000 gives whole days, truncating toward zero. At three days or more nothing is
        // shown. A negative value between minus one day and zero still gives 0 days, so it falls
        // into the else branch and is caught there by the explicit negative check.
        int i = (int)(paramLong / 86400000L);
        if (i >= 3) {
            Logger2.d("进场特效剩余有效时长大于 3 天，不弹窗");
        } else {
            Logger2.d("进场特效剩余有效时长不足 3 天，弹窗提示");
            if (paramLong < 0L) {
                Logger2.d("特效已经过期了，不提示");
            } else if (!PreferenceStore.getBooleanOr(AppContext.get(), "entrance_effect_dialog", false)) {
                Logger2.d("已经弹出过弹窗，或者不是今天第一次视频");
            } else {
                // Splits the remaining time into hours and minutes. k is total hours minus the
                // whole days, and m is total minutes minus those days and hours. Example:
                // 18,420,000 ms (5 h 7 min) gives i = 0, l = 5, j = 0, k = 5 and m = 307 − 0 − 300
                // = 7.
                long l = paramLong / 3600000L;
                int j = i * 24;
                int k = (int)(l - j);
                int m = (int)(paramLong / 60000L - j * 60 - k * 60);
                // Both numbers go through TimeUtils.padZero. The padded minute value in str2 is
                // then replaced in both branches below, so it only matters as part of the
                // hours:minutes text.
                String str1 = TimeUtils.padZero(String.valueOf(k));
                String str2 = TimeUtils.padZero(String.valueOf(m));
                // With at least one day left, only the day count is shown: 106,200,000 ms gives i
                // = 1 and the days string formatted with 1. Otherwise hours and minutes are joined
                // with a colon and followed by an apostrophe. k and m are computed in both cases
                // but are used only in that second case.
                if (i >= 1) {
                    str2 = AppContext.get().getString(R.string.days, new Object[] { Integer.valueOf(i) });
                } else {
                    str2 = str1 + ":" + str2 + "'";
                }
                Resources resources = paramContext.getResources();
                ConfirmDialog.ConfirmDialogBuilder confirmDialogBuilder1 = new ConfirmDialog.ConfirmDialogBuilder(paramContext);
                confirmDialogBuilder1 = confirmDialogBuilder1.setTitle(resources.getString(R.string.entrance_dialog_title));
                confirmDialogBuilder1 = confirmDialogBuilder1.setMessage(resources.getString(R.string.entrance_dialog_content, new Object[] { str2 }));
                confirmDialogBuilder1 = confirmDialogBuilder1.setNegativeButton(resources.getString(R.string.text_cancel));
                confirmDialogBuilder1 = confirmDialogBuilder1.setPositiveButton(resources.getString(R.string.to_extend));
                confirmDialogBuilder1 = confirmDialogBuilder1.setListener(paramConfirmDialogListener);
                ConfirmDialog confirmDialog = confirmDialogBuilder1.build();
                confirmDialog.show();
                // Written after show() succeeds. A second call before the flag becomes true again
                // leaves through the flag check above without a dialog.
                PreferenceStore.setBoolean(AppContext.get(), "entrance_effect_dialog", Boolean.FALSE);
            }
        }
    }

    public static Dialog showWelcomeDialog(Context paramContext) {
        // i only becomes non-zero when the profile, its user and a non-zero welcome count are all
        // present. Otherwise the method returns null and shows nothing.
        int i = 0;
        if (AppConfig2.getProfile() != null && AppConfig2.getProfile().getUser() != null &&
                UserUtils.getWelcomeCount() != 0)
            i = UserUtils.getWelcomeCount();
        if (i == 0)
            return null;
        // The welcome string must wrap the highlighted part in ## markers, because
        // buildHighlightText reads the second piece of its split. The count is fetched from
        // UserUtils again here rather than reused from i.
        SpannableString spannableString = buildHighlightText(paramContext, paramContext
                .getString(R.string.text_welcome_to_real_content, new Object[] { Integer.valueOf(UserUtils.getWelcomeCount()) }));
        ArrayList<Integer> arrayList = new ArrayList<>();
        arrayList.add(Integer.valueOf(R.id.confirm));
        // Only R.id.confirm is registered as a clickable id, and its click just cancels the
        // dialog.
        ReportInputDialog reportInputDialog = new ReportInputDialog(paramContext, R.style.LoadingDialogFullscreen, R.layout.dialog_welcome_to_meetu, arrayList);
        reportInputDialog.setText(R.id.content, spannableString);
        reportInputDialog.setOnViewClickListener((paramInputDialog, paramView) -> paramInputDialog.cancel());
        reportInputDialog.show();
        return reportInputDialog;
    }

    public static Dialog showCashOutDialog(Context paramContext) {
        ArrayList<Integer> arrayList = new ArrayList<>();
        arrayList.add(Integer.valueOf(R.id.tv_confirm));
        // The full-screen cash-out layout registers one clickable id. Its click cancels the dialog
        // and then finishes every activity through ActivityUtils, so the user is not returned to
        // the caller's screen.
        ReportInputDialog reportInputDialog = new ReportInputDialog(paramContext, R.style.LoadingDialogFullscreen, R.layout.cash_out_apply_layout, arrayList);
        reportInputDialog.show();
        // The listener is attached after show(). This still works because it only runs on a later
        // click.
        reportInputDialog.setOnViewClickListener((dialogInterface, paramView) -> {
            reportInputDialog.cancel();
            ActivityUtils.finishAllActivities();
        });
        return reportInputDialog;
    }

    //举报弹窗
    public static ReportSheetDialog showReportReasonDialog(Activity paramActivity, ReportSheetDialog.ItemSelectListener paramItemSelectListener) {
        // Reason codes 0 to 5 are passed as ReportPayload ids with a null icon, and the chosen
        // payload reaches paramItemSelectListener. The sheet is only built by create() here, and
        // this method makes no show() call.
        List arrayList = new ArrayList<>();
        arrayList.add(new ReportPayload(Integer.valueOf(0), paramActivity.getString(R.string.text_fake_profile_information_photos), null));
        arrayList.add(new ReportPayload(Integer.valueOf(1), paramActivity.getString(R.string.text_advertiser_spam), null));
        arrayList.add(new ReportPayload(Integer.valueOf(2), paramActivity.getString(R.string.text_pronography_harassment), null));
        arrayList.add(new ReportPayload(Integer.valueOf(3), paramActivity.getString(R.string.text_personal_attack_unfriendly_content), null));
        arrayList.add(new ReportPayload(Integer.valueOf(4), paramActivity.getString(R.string.text_politically_sensitive), null));
        arrayList.add(new ReportPayload(Integer.valueOf(5), paramActivity.getString(R.string.text_other), null));
        return (new ReportSheetDialog.ReportSheetBuilder(paramActivity))
                .setTitle(paramActivity.getString(R.string.text_choose_the_reason_for_reporting))
                .setItems(arrayList, paramItemSelectListener)
                .create();
    }

    public static Dialog showEffectJsonDialog(Context paramContext, int paramInt, String paramString) {
        // The preview id becomes a string key into the map of downloaded Lottie JSON paths. A
        // missing or empty entry logs an error and returns null without a dialog.
        String str = (String)LottiePreviewLoader.getInstance().getJsonPaths().get("" + paramInt);
        if (TextUtils.isEmpty(str)) {
            Logger2.e("DownloadUtils", "进场特效 json 文件不存在");
            return null;
        }
        File file = new File(str);
        // Two things are required: the file must exist and LottiePreviewLoader must return a
        // non-null stream. If either fails, the same error is logged and null is returned.
        FileInputStream fileInputStream = LottiePreviewLoader.openStream(file);
        if (!file.exists() || fileInputStream == null) {
            Logger2.e("DownloadUtils", "进场特效 json 文件不存在");
            return null;
        }
        // Only reached once the JSON file is confirmed. The builder gets the preview id and the
        // caption text, and the dialog is shown before it is returned.
        Dialog dialog = (new EntranceEffectDialog.Builder(paramContext))
                .setPreviewId(paramInt)
                .setText(paramString)
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * Two-button leave prompt. The positive button reports onConfirm and the negative one reports
     * onCancel through the optional ConfirmCallback. A null callback makes both listener methods
     * no-ops.
     */
    public static void showLeaveTipDialog(Context paramContext, ConfirmCallback callback) {
        (new ConfirmDialog.ConfirmDialogBuilder(paramContext))
                .setMessage(paramContext.getString(R.string.leave_tip))
                .setPositiveButton(paramContext.getString(R.string.yes))
                .setNegativeButton(paramContext.getString(R.string.rm_dialog_rating_not_now))
                .setListener(new ConfirmDialog.ConfirmDialogBuilder.ConfirmDialogListener() {
                    @Override
                    public void onConfirm(ConfirmDialog param1ConfirmDialog) {
                        if (callback != null)
                            callback.onConfirm();
                    }

                    @Override
                    public void onCancel() {
                        if (callback != null)
                            callback.onCancel();
                    }
                }).build().show();
    }

    /**
     * paramBoolean1 controls whether the back key cancels the dialog, and paramBoolean2 whether a
     * touch outside does. A null or empty message is shown as an empty string.
     */
    public static Dialog showFullscreenLoadingDialog(Context paramContext, boolean paramBoolean1, boolean paramBoolean2, String paramString) {
        Dialog dialog = new Dialog(paramContext, R.style.LoadingDialogFullscreen);
        dialog.setCancelable(paramBoolean1);
        dialog.setCanceledOnTouchOutside(paramBoolean2);
        View view = LayoutInflater.from(paramContext).inflate(R.layout.dialog_fullscreen_loading, null, false);
        ((TextView)view.findViewById(R.id.tv_message)).setText(TextUtils.isEmpty(paramString) ? "" : paramString);
        Window window = dialog.getWindow();
        // setLayout(-1, -1) is MATCH_PARENT in both directions, stretching the window over the
        // screen. It is skipped only when the dialog has no window.
        if (window != null)
            window.setLayout(-1, -1);
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    //关注的约会有人上麦
    public static void showPartyFollowDialog(Context paramContext, final PartyListBean partyListBean, final ConfirmCallback callback) {
        (new ConfirmDialog.ConfirmDialogBuilder(paramContext))
        .setMessage(paramContext.getString(R.string.is_at_a_party_come_and_join_them, new Object[] { partyListBean.getUsername() }))
        .setPositiveButton(paramContext.getString(R.string.join))
        .setNegativeButton(paramContext.getString(R.string.rm_dialog_rating_not_now))
        .setListener(new ConfirmDialog.ConfirmDialogBuilder.ConfirmDialogListener() {
            @Override
            public void onConfirm(ConfirmDialog param1ConfirmDialog) {
                if (callback != null)
                    callback.onConfirm();
                // The join event is logged after the callback runs, whether or not a callback was
                // given.
                AnalyticsHelper.onEvent(AppContext.get(), "party_followed_host_online");
            }

            @Override
            public void onCancel() {
                if (callback != null)
                    callback.onCancel();
            }
        }).build().show();
        // Logged once per call, right after the prompt is shown. partyListBean must be non-null,
        // because its username was read while the message was built.
        AnalyticsHelper.onEvent(AppContext.get(), "party_followed_host_online_show");
    }

    public static Dialog showPermissionSettingsDialog(Context paramContext, String paramString1, String paramString2) {
        ConfirmDialog confirmDialog = (new ConfirmDialog.ConfirmDialogBuilder(paramContext)).setTitle(paramString1).setMessage(paramString2)
                .setListener(new ConfirmDialog.ConfirmDialogBuilder.ConfirmDialogListener() {
                    @Override
                    public void onConfirm(ConfirmDialog param1ConfirmDialog) {
                        // The positive button opens the system app-details settings page for this
                        // package, using a package URI built from the application context's
                        // package name.
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", paramContext.getApplicationContext().getPackageName(), null));
                        // The intent carries no FLAG_ACTIVITY_NEW_TASK, so paramContext needs to
                        // be an Activity context for this start to succeed.
                        paramContext.startActivity(intent);
                    }

                    @Override
                    public void onCancel() {}
                }).build();
        confirmDialog.show();
        return confirmDialog;
    }

    /**
     * Icon variant of the report sheet, using codes 6, 7, 3, 4 and 5, each with a drawable.
     * showReportIconDialogB shares codes 3 to 5 with the same labels and icons and differs only in
     * its first two rows. The sheet is created but not shown here.
     */
    public static ReportSheetDialog showReportIconDialogA(Context paramContext, ReportSheetDialog.ItemSelectListener<Integer, String, Integer> paramOptionSelectListener) {
        List arrayList = new ArrayList<>();
        arrayList.add(new ReportPayload(Integer.valueOf(6), paramContext
                .getString(R.string.text_report_no_face), Integer.valueOf(R.drawable.report_icon_noface)));
        arrayList.add(new ReportPayload(Integer.valueOf(7), paramContext
                .getString(R.string.text_report_speak), Integer.valueOf(R.drawable.report_icon_speak)));
        arrayList.add(new ReportPayload(Integer.valueOf(3), paramContext
                .getString(R.string.text_report_fraud), Integer.valueOf(R.drawable.report_icon_fraud)));
        arrayList.add(new ReportPayload(Integer.valueOf(4), paramContext
                .getString(R.string.text_report_politi), Integer.valueOf(R.drawable.report_icon_politi)));
        arrayList.add(new ReportPayload(Integer.valueOf(5), paramContext
                .getString(R.string.text_report_other), Integer.valueOf(R.drawable.report_icon_other)));
        return (new ReportSheetDialog.ReportSheetBuilder(paramContext))
                .setItems(arrayList, paramOptionSelectListener).create();
    }

    public static ConfirmDialog showSpendConfirmDialog(Context paramContext, int paramInt1, ConfirmDialog.ConfirmDialogBuilder.ConfirmDialogListener paramConfirmDialogListener, int paramInt2) {
        // Shorthand for showCoinCostDialog with show set to true. The dialog is therefore shown,
        // and the show event is logged with paramInt2 as its label.
        return showCoinCostDialog(paramContext, paramInt1, paramConfirmDialogListener, paramInt2, true);
    }

    /**
     * Tips-titled notice with a single OK button and setCancelable(false), so the back key does
     * not close it. paramString is used as the message exactly as given.
     */
    public static void showTipsDialog(Context paramContext, String paramString) {
        Resources resources =paramContext.getResources();
        ConfirmDialog.ConfirmDialogBuilder confirmDialogBuilder1 = new ConfirmDialog.ConfirmDialogBuilder(paramContext);
        confirmDialogBuilder1 = confirmDialogBuilder1.setTitle(resources.getString(R.string.text_tips));
        confirmDialogBuilder1 = confirmDialogBuilder1.setMessage(paramString);
        confirmDialogBuilder1 = confirmDialogBuilder1.setCancelable(false);
        confirmDialogBuilder1 = confirmDialogBuilder1.setPositiveButton(resources.getString(R.string.text_ok));
        ConfirmDialog confirmDialog = confirmDialogBuilder1.build();
        confirmDialog.show();
    }

    public static SpannableString buildHighlightText(Context paramContext, String paramString) {
        // Splits the text on ## and highlights only the part between the first pair of markers.
        // Example: "Get ##50## coins" splits into "Get ", "50" and " coins", so i = 4 and j = 6;
        // once every ## is removed, characters 4 to 6 hold "50". Text with no ## yields a single
        // piece, and reading index 1 throws. Markers after the first pair are removed but their
        // text gets no style.
        String[] arrayOfString = paramString.split("##");
        String str1 = arrayOfString[0];
        String str2 = arrayOfString[1];
        int i = str1.length();
        int j = str1.length() + str2.length();
        SpannableString spannableString = new SpannableString(paramString.replace("##", ""));
        // Flag 18 is SPAN_INCLUSIVE_INCLUSIVE, so the color also extends over text inserted at
        // either edge of the range.
        spannableString.setSpan(new ForegroundColorSpan(paramContext
                .getResources().getColor(R.color.colorAccent)), i, j, 18);
        // The TypefaceSpan constructor that takes a Typeface exists only from API 28. Older
        // devices get the color but keep the default font.
        if (Build.VERSION.SDK_INT >= 28)
            spannableString.setSpan(new TypefaceSpan(FontLoader
                    .load(paramContext, "fonts/The.Northern.Block_Acrom.otf")), i, j, 18);
        return spannableString;
    }

    public static ConfirmDialog showRandomGuideDialog(Context paramContext, boolean paramBoolean, final ConfirmDialog.ConfirmDialogBuilder.ConfirmDialogListener confirmDialogListener) {
        Resources resources =paramContext.getResources();
        ConfirmDialog.ConfirmDialogBuilder confirmDialogBuilder2 = new ConfirmDialog.ConfirmDialogBuilder(paramContext);
        ConfirmDialog.ConfirmDialogBuilder confirmDialogBuilder1 = confirmDialogBuilder2.setTitle(resources.getString(R.string.text_tips));
        // paramBoolean picks the video guide string and count when true, and the voice ones when
        // false. The chosen count is formatted into the chosen string.
        confirmDialogBuilder1 = confirmDialogBuilder1.setMessage(resources.getString(paramBoolean ? R.string.random_video_first_guide : R.string.random_voice_first_guide, new Object[] { Integer.valueOf(paramBoolean ? UserUtils.getRandomVideoGuideCount() : UserUtils.getRandomVoiceGuideCount()) }));
        confirmDialogBuilder1 = confirmDialogBuilder1.setNegativeButton(resources.getString(R.string.more_ways));
        confirmDialogBuilder1 = confirmDialogBuilder1.setPositiveButton(resources.getString(R.string.text_confirm));
        confirmDialogBuilder1 = confirmDialogBuilder1.setListener(confirmDialogListener);
        ConfirmDialog confirmDialog = confirmDialogBuilder1.build();
        confirmDialog.show();
        // Logged after show() under the same event name for both modes.
        AnalyticsHelper.onEvent(AppContext.get(), "random_video_first_guide_show");
        confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface param1DialogInterface) {}
        });
        return confirmDialog;
    }

    public static ConfirmDialog showOffworkTips(Context paramContext, ConfirmDialog.ConfirmDialogBuilder.ConfirmDialogListener paramConfirmDialogListener) {
        // Same offwork prompt with the overlay window type allowed. With the floating-window
        // permission, it gets the overlay type described in showOffworkTipsWithWindowType.
        return showOffworkTipsWithWindowType(paramContext, paramConfirmDialogListener, true);
    }

    public static Dialog showCustomCardDialog(Context paramContext, int paramInt) {
        // Created with -1 as its second argument. Any registered click cancels it.
        // showForVideoType receives paramInt, and no separate show() call is made here.
        ForbiddenCountdownDialog forbiddenCountdownDialog = new ForbiddenCountdownDialog(paramContext, -1);
        forbiddenCountdownDialog.setOnViewClickListener((paramInputDialog, paramView) -> paramInputDialog.cancel());
        forbiddenCountdownDialog.showForVideoType(paramInt);
        return forbiddenCountdownDialog;
    }

    /**
     * Tips-titled, non-cancelable notice with one OK button. showEndVoiceEarlyToast differs only
     * in its message string.
     */
    public static void showEndVideoEarlyToast(Context paramContext) {
        Resources resources =paramContext.getResources();
        ConfirmDialog.ConfirmDialogBuilder confirmDialogBuilder1 = new ConfirmDialog.ConfirmDialogBuilder(paramContext);
        confirmDialogBuilder1 = confirmDialogBuilder1.setTitle(resources.getString(R.string.text_tips));
        confirmDialogBuilder1 = confirmDialogBuilder1.setMessage(resources.getString(R.string.end_video_early_toast));
        confirmDialogBuilder1 = confirmDialogBuilder1.setCancelable(false);
        confirmDialogBuilder1 = confirmDialogBuilder1.setPositiveButton(resources.getString(R.string.text_ok));
        ConfirmDialog confirmDialog = confirmDialogBuilder1.build();
        confirmDialog.show();
    }

    public static Dialog showTempOfferDialog(Activity paramActivity) {
        // Returns null, with only a log line, when no special coin product is available.
        if (ProductManager.getInstance().getSpecialCoinProduct() == null) {
            Logger2.i("订阅", "内购特惠弹窗, 特惠不可用，不弹窗");
            return null;
        }
        Dialog tempOfferDialog = new TempOfferDialog(paramActivity);
        tempOfferDialog.show();
        // The pending key is removed only after a successful show. The early return above leaves
        // it in place.
        PreferenceStore.remove2("key_show_temp_offer_if_need");
        return tempOfferDialog;
    }

    public static ConfirmDialog showMinValidTimeDialog(Context paramContext, ConfirmDialog.ConfirmDialogBuilder.ConfirmDialogListener paramConfirmDialogListener) {
        // Reads the host clock's minimum valid time in seconds, then converts it to whole minutes
        // by truncation: 150 seconds becomes 2, and anything under 60 becomes 0.
        long l = LiveHostManager
                .getInstance().getHostClock().getMinValidSeconds();
        l /= 60L;
        // Title and buttons come from the application context's resources, while the message uses
        // paramContext.
        Resources resources =AppContext.get().getResources();
        ConfirmDialog.ConfirmDialogBuilder confirmDialogBuilder2 = new ConfirmDialog.ConfirmDialogBuilder(paramContext);
        ConfirmDialog.ConfirmDialogBuilder confirmDialogBuilder1 = confirmDialogBuilder2.setTitle(resources.getString(R.string.text_tips));
        confirmDialogBuilder1 = confirmDialogBuilder1.setMessage(paramContext.getString(R.string.not_enough_min_valid_time, new Object[] { l + " " + paramContext
                .getString(R.string.unit_minutes) }));
        confirmDialogBuilder1 = confirmDialogBuilder1.setNegativeButton(resources.getString(R.string.text_cancel));
        confirmDialogBuilder1 = confirmDialogBuilder1.setPositiveButton(resources.getString(R.string.text_confirm));
        confirmDialogBuilder1 = confirmDialogBuilder1.setListener(paramConfirmDialogListener);
        ConfirmDialog confirmDialog = confirmDialogBuilder1.build();
        // Holding the floating-window permission alone makes this an overlay window, because there
        // is no caller switch as in showOffworkTipsWithWindowType. The type is set before show().
        if (FloatPermissionUtil.hasPermission(AppContext.get()))
            if (Build.VERSION.SDK_INT < 26) {
                confirmDialog.getWindow().setType(2010);
            } else {
                confirmDialog.getWindow().setType(2038);
            }
        confirmDialog.show();
        return confirmDialog;
    }

    public static ProgressDialog showProgressDialog(Context paramContext, boolean paramBoolean1, boolean paramBoolean2) {
        // Non-overlay spinner: the fourth argument, false, keeps the normal window type whatever
        // permissions are held.
        return createProgressDialog(paramContext, paramBoolean1, paramBoolean2, false);
    }

    public static void showSuperlikeTipDialog(Context paramContext, ConfirmCallback callback) {
        // Only title, message and listener are set, with no button labels given here. Both
        // listener methods forward to the optional callback.
        ConfirmDialog confirmDialog = (new ConfirmDialog.ConfirmDialogBuilder(paramContext))
                .setTitle(paramContext.getString(R.string.superlike_send_message_tip))
                .setMessage(paramContext.getString(R.string.superlike_close_tip))
                .setListener(new ConfirmDialog.ConfirmDialogBuilder.ConfirmDialogListener() {
                    @Override
                    public void onConfirm(ConfirmDialog param1ConfirmDialog) {
                        if (callback != null)
                            callback.onConfirm();
                    }

                    @Override
                    public void onCancel() {
                        if (callback != null)
                            callback.onCancel();
                    }
                }).build();
        confirmDialog.show();
    }

    /**
     * paramInt is a gift analytics value, sent as a string label with the show event. The coin
     * amount in the message comes from UserUtils.getVideoBeautyCost().
     */
    public static ConfirmDialog showBeautyPurchaseDialog(Context paramContext, ConfirmDialog.ConfirmDialogBuilder.ConfirmDialogListener paramConfirmDialogListener, @AnalyticsEvents.GiftEvents.GiftValues int paramInt) {
        Resources resources =paramContext.getResources();
        ConfirmDialog.ConfirmDialogBuilder confirmDialogBuilder1 = new ConfirmDialog.ConfirmDialogBuilder(paramContext);
        confirmDialogBuilder1 = confirmDialogBuilder1.setTitle(resources.getString(R.string.text_tips));
        confirmDialogBuilder1 = confirmDialogBuilder1.setMessage(resources.getString(R.string.dialog_content_video_beauty_camera_content, new Object[] { Integer.valueOf(UserUtils.getVideoBeautyCost()) }));
        confirmDialogBuilder1 = confirmDialogBuilder1.setNegativeButton(resources.getString(R.string.text_cancel));
        confirmDialogBuilder1 = confirmDialogBuilder1.setPositiveButton(resources.getString(R.string.text_confirm));
        confirmDialogBuilder1 = confirmDialogBuilder1.setListener(paramConfirmDialogListener);
        ConfirmDialog confirmDialog = confirmDialogBuilder1.build();
        confirmDialog.show();
        AnalyticsHelper.onEventWithLabel(AppContext.get(), "buy_beauty_dialog_show", String.valueOf(paramInt));
        confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface param1DialogInterface) {}
        });
        return confirmDialog;
    }

    public static ConfirmDialog showOpenPermissionDialog(Context paramContext, String paramString) {
        Resources resources =AppContext.get().getResources();
        ConfirmDialog.ConfirmDialogBuilder confirmDialogBuilder2 = new ConfirmDialog.ConfirmDialogBuilder(paramContext);
        ConfirmDialog.ConfirmDialogBuilder confirmDialogBuilder1 = confirmDialogBuilder2.setTitle(resources.getString(R.string.text_tips));
        confirmDialogBuilder1 = confirmDialogBuilder1.setMessage(paramString);
        confirmDialogBuilder1 = confirmDialogBuilder1.setNegativeButton(resources.getString(R.string.text_cancel));
        confirmDialogBuilder1 = confirmDialogBuilder1.setPositiveButton(resources.getString(R.string.open_permission));
        confirmDialogBuilder1 = confirmDialogBuilder1.setListener(new ConfirmDialog.ConfirmDialogBuilder.ConfirmDialogListener() {
            @Override
            public void onConfirm(ConfirmDialog param1ConfirmDialog) {
                // The positive button hands the passed context to PermissionHelper.openSettings.
                // onCancel runs no code.
                new PermissionHelper().openSettings(paramContext);
            }

            @Override
            public void onCancel() {}
        });
        ConfirmDialog confirmDialog = confirmDialogBuilder1.build();
        confirmDialog.show();
        return confirmDialog;
    }

    public static void showOnlineAudienceLeaveDialog(Context paramContext, ConfirmCallback callback) {
        // Same shape as showLeaveTipDialog but with the audience-leave message. Nothing is
        // returned, so the caller has no handle to dismiss it.
        ConfirmDialog confirmDialog = (new ConfirmDialog.ConfirmDialogBuilder(paramContext))
                .setMessage(paramContext.getString(R.string.online_audience_leave_tip))
                .setPositiveButton(paramContext.getString(R.string.yes))
                .setNegativeButton(paramContext.getString(R.string.rm_dialog_rating_not_now))
                .setListener(new ConfirmDialog.ConfirmDialogBuilder.ConfirmDialogListener() {
                    @Override
                    public void onConfirm(ConfirmDialog param1ConfirmDialog) {
                        if (callback != null)
                            callback.onConfirm();
                    }

                    @Override
                    public void onCancel() {
                        if (callback != null)
                            callback.onCancel();
                    }
                }).build();
        confirmDialog.show();
    }

    public static Dialog showSuperlikeChoiceDialog(Activity paramActivity, ConfirmCallback callback) {
        ArrayList<Integer> arrayList = new ArrayList<>();
        arrayList.add(Integer.valueOf(R.id.send_message));
        arrayList.add(Integer.valueOf(R.id.give_up_change));
        arrayList.add(Integer.valueOf(R.id.box_layout));
        // Three ids reach the click listener: send, give up and the tick-box row.
        ReportInputDialog reportInputDialog = new ReportInputDialog(paramActivity, R.style.LoadingDialogFullscreen, R.layout.superlike_send_message_tip_layout, arrayList);
        reportInputDialog.show();
        // The tick image is looked up after show(). Its selected state records whether the user
        // chose to stop seeing this prompt.
        ImageView imageView = (ImageView)reportInputDialog.findViewById(R.id.check_img);
        reportInputDialog.setOnViewClickListener((dialogInterface, paramView) -> {
            int i = paramView.getId();
            // Send and give-up each report to the callback, log their event, and log an extra
            // event when the box is ticked, then dismiss. With a null callback no event is logged,
            // but the dialog still closes.
            if (i == R.id.send_message) {
                if (callback != null) {
                    callback.onConfirm();
                    AnalyticsHelper.onEvent(AppContext.get(), "superlike_choose_sendmessage");
                    if (imageView.isSelected())
                        AnalyticsHelper.onEvent(AppContext.get(), "superlike_choose_never_tip_confirm");
                }
                reportInputDialog.dismiss();
            } else if (i == R.id.give_up_change) {
                if (callback != null) {
                    callback.onCancel();
                    AnalyticsHelper.onEvent(AppContext.get(), "superlike_giveup_messagechange");
                    if (imageView.isSelected())
                        AnalyticsHelper.onEvent(AppContext.get(), "superlike_choose_never_tip_cancle");
                }
                reportInputDialog.dismiss();
            } else if (i == R.id.box_layout) {
                // XOR with true negates the current tick state. Ticking shows the selected icon
                // and stores false under superlike_message_tip, so the stored flag is always the
                // inverse of the tick; unticking stores true again. The extra event fires only
                // when ticking.
                boolean bool = imageView.isSelected() ^ true;
                imageView.setSelected(bool);
                imageView.setImageResource(bool ? R.drawable.icon_selected : R.drawable.icon_select);
                PreferenceStore.setBoolean(AppContext.get(), "superlike_message_tip", !bool);
                if (imageView.isSelected()) {
                    AnalyticsHelper.onEvent(AppContext.get(), "superlike_choose_never_tip");
                }
            }
        });
        // A back press or outside touch cancels the dialog and is reported like give-up. The
        // buttons above call dismiss(), which does not fire OnCancelListener, so give-up is never
        // reported twice.
        reportInputDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface param1DialogInterface) {
                if (callback != null) {
                    callback.onCancel();
                    AnalyticsHelper.onEvent(AppContext.get(), "superlike_giveup_messagechange");
                    if (imageView.isSelected())
                        AnalyticsHelper.onEvent(AppContext.get(), "superlike_choose_never_tip_cancle");
                }
            }
        });
        return reportInputDialog;
    }

    /**
     * paramBoolean lets callers refuse the overlay type even when the permission is held.
     * showOffworkTips always passes true.
     */
    public static ConfirmDialog showOffworkTipsWithWindowType(Context paramContext, ConfirmDialog.ConfirmDialogBuilder.ConfirmDialogListener paramConfirmDialogListener, boolean paramBoolean) {
        Resources resources =paramContext.getResources();
        ConfirmDialog.ConfirmDialogBuilder confirmDialogBuilder2 = new ConfirmDialog.ConfirmDialogBuilder(paramContext);
        ConfirmDialog.ConfirmDialogBuilder confirmDialogBuilder1 = confirmDialogBuilder2.setTitle(resources.getString(R.string.text_tips));
        confirmDialogBuilder1 = confirmDialogBuilder1.setMessage(resources.getString(R.string.offwork_tips_content));
        confirmDialogBuilder1 = confirmDialogBuilder1.setNegativeButton(resources.getString(R.string.text_cancel));
        confirmDialogBuilder1 = confirmDialogBuilder1.setPositiveButton(resources.getString(R.string.text_confirm));
        confirmDialogBuilder1 = confirmDialogBuilder1.setListener(paramConfirmDialogListener);
        ConfirmDialog confirmDialog = confirmDialogBuilder1.build();
        // The overlay type needs both paramBoolean and the floating-window permission. Below
        // API 26 TYPE_SYSTEM_ERROR (2010) is used, from 26 TYPE_APPLICATION_OVERLAY (2038), both
        // set before show().
        if (paramBoolean && FloatPermissionUtil.hasPermission(AppContext.get()))
            if (Build.VERSION.SDK_INT < 26) {
                confirmDialog.getWindow().setType(2010);
            } else {
                confirmDialog.getWindow().setType(2038);
            }
        confirmDialog.show();
        return confirmDialog;
    }

    /**
     * Yes/no prompt with only a title and no message. The caller's listener decides what each
     * button does.
     */
    public static ConfirmDialog showRandomCardUseDialog(Context paramContext, ConfirmDialog.ConfirmDialogBuilder.ConfirmDialogListener paramConfirmDialogListener) {
        Resources resources =AppContext.get().getResources();
        ConfirmDialog.ConfirmDialogBuilder confirmDialogBuilder2 = new ConfirmDialog.ConfirmDialogBuilder(paramContext);
        ConfirmDialog.ConfirmDialogBuilder confirmDialogBuilder1 = confirmDialogBuilder2.setTitle(resources.getString(R.string.randomd_video_card_use_tip));
        confirmDialogBuilder1 = confirmDialogBuilder1.setNegativeButton(resources.getString(R.string.no));
        confirmDialogBuilder1 = confirmDialogBuilder1.setPositiveButton(resources.getString(R.string.yes));
        confirmDialogBuilder1 = confirmDialogBuilder1.setListener(paramConfirmDialogListener);
        ConfirmDialog confirmDialog = confirmDialogBuilder1.build();
        confirmDialog.show();
        return confirmDialog;
    }

    public static void showEndVoiceEarlyToast(Context paramContext) {
        Resources resources =paramContext.getResources();
        ConfirmDialog.ConfirmDialogBuilder confirmDialogBuilder1 = new ConfirmDialog.ConfirmDialogBuilder(paramContext);
        confirmDialogBuilder1 = confirmDialogBuilder1.setTitle(resources.getString(R.string.text_tips));
        confirmDialogBuilder1 = confirmDialogBuilder1.setMessage(resources.getString(R.string.end_voice_early_toast));
        confirmDialogBuilder1 = confirmDialogBuilder1.setCancelable(false);
        confirmDialogBuilder1 = confirmDialogBuilder1.setPositiveButton(resources.getString(R.string.text_ok));
        ConfirmDialog confirmDialog = confirmDialogBuilder1.build();
        confirmDialog.show();
    }

    public static void showImproveInfoDialog(Context paramContext, Runnable paramRunnable, String paramString) {
        // When UserUtils reports the profile complete, the runnable runs at once and no dialog is
        // shown. A null runnable makes that path a no-op.
        if (UserUtils.isInfoComplete()) {
            if (paramRunnable != null)
                paramRunnable.run();
            return;
        }
        // The reward amount is formatted into a string that must carry ## markers for
        // buildHighlightText.
        SpannableString spannableString = buildHighlightText(paramContext, paramContext
                .getString(R.string.text_inspire_to_improve_info, new Object[] { Integer.valueOf(UserUtils.getImproveInfoReward())
                }));
        ArrayList<Integer> arrayList = new ArrayList<>();
        arrayList.add(Integer.valueOf(R.id.confirm));
        arrayList.add(Integer.valueOf(R.id.cancel));
        // Uses the constructor without a style argument, unlike the full-screen ReportInputDialogs
        // elsewhere in this class.
        ReportInputDialog reportInputDialog = new ReportInputDialog(paramContext, R.layout.dialog_improve_info, arrayList);
        reportInputDialog.setText(R.id.content, spannableString);
        // Confirm logs under paramString and opens the account editor. Cancel logs and runs the
        // runnable, so the caller's follow-up happens only on that path. Either click then cancels
        // the dialog.
        reportInputDialog.setOnViewClickListener((paramInputDialog, paramView) -> {
            if (paramView.getId() == R.id.confirm) {
                AnalyticsHelper.onEventWithLabel(paramContext, "me_improve_info_count", paramString);
                EditAccountInfoActivity.startAddition(paramContext);
            } else if (paramView.getId() == R.id.cancel) {
                AnalyticsHelper.onEventWithLabel(paramContext, "me_more_way_count", paramString);
                if (paramRunnable != null)
                    paramRunnable.run();
            }
            paramInputDialog.cancel();
        });
        reportInputDialog.show();
    }

    public static void showCardsToDollarDialog(Context paramContext, String paramString1, String paramString2, String paramString3) {
        Resources resources =paramContext.getResources();
        // The three strings fill the message's placeholders in order. The dialog is non-cancelable
        // and has a single OK button.
        String str = resources.getString(R.string.cards_to_dollar, new Object[] { paramString1, paramString2, paramString3 });
        ConfirmDialog.ConfirmDialogBuilder confirmDialogBuilder1 = new ConfirmDialog.ConfirmDialogBuilder(paramContext);
        confirmDialogBuilder1 = confirmDialogBuilder1.setTitle(resources.getString(R.string.text_tips));
        confirmDialogBuilder1 = confirmDialogBuilder1.setMessage(str);
        confirmDialogBuilder1 = confirmDialogBuilder1.setCancelable(false);
        confirmDialogBuilder1 = confirmDialogBuilder1.setPositiveButton(resources.getString(R.string.text_ok));
        ConfirmDialog confirmDialog = confirmDialogBuilder1.build();
        confirmDialog.show();
    }

    public static Dialog showChatSuspensionDialog(Context paramContext, ConfirmDialog.ConfirmDialogBuilder.ConfirmDialogListener paramConfirmDialogListener) {
        String str;
        // DeviceChecker's result picks one of two permission tip strings. The title, buttons and
        // listener are the same either way.
        if (DeviceChecker.isXiaomi()) {
            str = AppContext.get().getString(R.string.mi_text_chat_suspension_permission_tip);
        } else {
            str = AppContext.get().getString(R.string.text_chat_suspension_permission_tip);
        }
        ConfirmDialog.ConfirmDialogBuilder confirmDialogBuilder2 = new ConfirmDialog.ConfirmDialogBuilder(paramContext);
        ConfirmDialog.ConfirmDialogBuilder confirmDialogBuilder1 = confirmDialogBuilder2.setTitle(paramContext.getString(R.string.text_tips));
        confirmDialogBuilder1 = confirmDialogBuilder1.setMessage(str);
        confirmDialogBuilder1 = confirmDialogBuilder1.setNegativeButton(paramContext.getString(R.string.text_cancel));
        confirmDialogBuilder1 = confirmDialogBuilder1.setPositiveButton(paramContext.getString(R.string.text_set_now));
        confirmDialogBuilder1 = confirmDialogBuilder1.setListener(paramConfirmDialogListener);
        Dialog dialog = confirmDialogBuilder1.build();
        dialog.show();
        return dialog;
    }

    public static Dialog showNewUserDiscountDialog(Activity paramActivity) {
        // First of three gates, each of which returns null without a dialog: CoinManager must
        // allow the sale offer.
        if (!CoinManager.getInstance().shouldShowSaleOffer())
            return null;
        // Second gate: a special subscription product must be available from ProductManager.
        SkuItem subscriptionProduct = ProductManager.getInstance().getSpecialSubscriptionProduct();
        if (subscriptionProduct == null) {
            Logger2.i("订阅", "新人订阅特惠弹窗, 特惠不可用，不弹窗");
            return null;
        }
        // Third gate: today must fall on the same day as the stored first-install time, which
        // defaults to -1 when it was never stored.
        long l = PreferenceStore.getLongOr(paramActivity, "key_first_install_timestamp", -1L);
        if (!DateUtils.isSameDay(System.currentTimeMillis(), l)) {
            Logger2.i("订阅", "新人订阅特惠弹窗, 已经是第二天，不弹窗");
            return null;
        }
        // The product's SKU is looked up in CoinManager's in-app details map. The lines after this
        // dereference the result, so the entry must be present.
        SkuDetails skuDetails = (SkuDetails)CoinManager.getInstance().getInAppSkuDetails(false).get(subscriptionProduct.getSkuDetails().getSku());
        // The regular price is struck through. The discount text comes from the introductory and
        // regular amounts through BillingUtils.formatDiscount.
        SpannableStringBuilder spannableStringBuilder = SpanFormatter.from(skuDetails.getPrice()).strikethrough().build();
        String str = BillingUtils.formatDiscount(BillingUtils.getIntroductoryPriceAmount(skuDetails), BillingUtils.getPriceAmount(skuDetails));
        ArrayList<Integer> arrayList = new ArrayList<>();
        arrayList.add(Integer.valueOf(R.id.purchase));
        arrayList.add(Integer.valueOf(R.id.iv_close));
        // Only purchase and the close icon are registered, so the else branch in the listener
        // below handles the close icon.
        ReportInputDialog inputDialog = new ReportInputDialog(paramActivity, R.style.LoadingDialogFullscreen, R.layout.dialog_new_user_discount, arrayList);
        inputDialog.setText(R.id.coins_count, AppContext.get()
                .getString(R.string.ont_month_sale_vip, new Object[] { skuDetails
                        .getIntroductoryPrice() }));
        inputDialog.setText(R.id.price_origin, spannableStringBuilder);
        inputDialog.setText(R.id.tv_5x_impression, AppContext.get()
                .getString(R.string.x_impression_rate, new Object[] { Integer.valueOf(UserUtils.getImpressionRate())
                }));
        inputDialog.setText(R.id.discount_percentage, AppContext.get()
                .getString(R.string.save_discount_percentage, new Object[] { str }));
        inputDialog.setText(R.id.purchase, AppContext.get().getString(R.string.purchase_ab_test_b));
        ((ConstraintLayout)inputDialog.findView(R.id.cl_discount_view)).setRotation(ColorResolver.isRtl() ? 45.0F : 315.0F);
        inputDialog.setOnViewClickListener((paramInputDialog, paramView) -> {
            if (paramView.getId() == R.id.purchase) {
                // Starts a Play Billing purchase of type "subs", tagged with its entry point, and
                // leaves the dialog open while the purchase flow runs.
                CoinManager.getInstance().startPurchase(paramActivity, subscriptionProduct.getSkuDetails(), "subs", "entrance_new_user_dialog");
                AnalyticsHelper.onEvent(AppContext.get(), "vip_new_user_dialog_confirm");
            } else {
                AnalyticsHelper.onEvent(AppContext.get(), "vip_new_user_dialog_cancel");
                paramInputDialog.cancel();
            }
        });
        inputDialog.show();
        // Logged after show(), so only when all three gates passed.
        AnalyticsHelper.onEvent(AppContext.get(), "vip_new_user_dialog");
        return inputDialog;
    }

    /**
     * paramString is formatted into the kick-out message. The positive and negative buttons map to
     * onConfirm and onCancel of the optional callback.
     */
    public static Dialog showPartyKickOutDialog(Context paramContext, String paramString, final ConfirmCallback callback) {
        ConfirmDialog confirmDialog = (new ConfirmDialog.ConfirmDialogBuilder(paramContext))
                .setMessage(paramContext.getString(R.string.party_kick_out_tip, new Object[] { paramString }))
                .setPositiveButton(paramContext.getString(R.string.yes))
                .setNegativeButton(paramContext.getString(R.string.rm_dialog_rating_not_now))
                .setListener(new ConfirmDialog.ConfirmDialogBuilder.ConfirmDialogListener() {
                    @Override
                    public void onConfirm(ConfirmDialog param1ConfirmDialog) {
                        if (callback != null)
                            callback.onConfirm();
                    }

                    @Override
                    public void onCancel() {
                        if (callback != null)
                            callback.onCancel();
                    }
                }).build();
        confirmDialog.show();
        return confirmDialog;
    }

    public static ReportInputDialog showInputDialog(Context paramContext, InputCallback<String, Dialog> paramInputCallback, TextChangeCallback paramTextChangeCallback) {
        ArrayList<Integer> arrayList = new ArrayList<>();
        arrayList.add(Integer.valueOf(R.id.confirm));
        ReportInputDialog reportInputDialog = new ReportInputDialog(paramContext, R.style.LoadingDialogFullscreen, R.layout.dialog_input, arrayList);
        // Views are found through ReportInputDialog.findView before show() is called.
        EditText editText2 = (EditText)reportInputDialog.findView(R.id.et_input);
        TextView textView = (TextView)reportInputDialog.findView(R.id.confirm);
        SimpleTextWatcher simpleTextWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable param1Editable) {
                // The trimmed text drives the confirm button. When it is non-empty, the button is
                // enabled with the accent background and white text. When it is empty or only
                // spaces, the button is disabled with the grey background and faded text. The
                // watcher runs only after a change, so the button's first state comes from the
                // layout.
                String str = editText2.getText().toString().trim();
                textView.setEnabled(TextUtils.isEmpty(str) ^ true);
                textView.setBackgroundResource(TextUtils.isEmpty(str) ^ true ? R.drawable.shape_bg_accent : R.drawable.shape_bg_btn_color_e6);
                textView.setTextColor(paramContext
                        .getResources().getColor(TextUtils.isEmpty(str) ? R.color.color_3_50 : R.color.white));
                if (paramTextChangeCallback != null)
                    paramTextChangeCallback.onTextChanged(str);
            }
        };
        editText2.addTextChangedListener(simpleTextWatcher);
        // Confirm passes the trimmed text and the dialog to the callback without closing it, so
        // the callback decides whether to dismiss. With a null callback the click does nothing.
        reportInputDialog.setOnViewClickListener((paramInputDialog, paramView) -> {
            if (paramView.getId() == R.id.confirm && paramInputCallback != null)
                paramInputCallback.onInput(editText2.getText().toString().trim(), paramInputDialog);
        });
        // Unhooks the watcher on dismiss, so later changes to the field no longer touch the button
        // or the text callback.
        reportInputDialog.setOnDismissListener(paramDialogInterface -> editText2.removeTextChangedListener(simpleTextWatcher));
        reportInputDialog.show();
        return reportInputDialog;
    }

    public static ProgressDialog createProgressDialog(Context paramContext, boolean paramBoolean1, boolean paramBoolean2, boolean paramBoolean3) {
        View view = LayoutInflater.from(paramContext).inflate(R.layout.progress_bar, null, false);
        // paramBoolean1 allows back-key cancel and paramBoolean2 allows cancel on outside touch.
        // paramBoolean3 permits the overlay window type when the floating-window permission is
        // held. Style 0 is STYLE_SPINNER.
        ProgressDialog progressDialog = new ProgressDialog(paramContext, 1);
        progressDialog.setProgressStyle(0);
        progressDialog.setCancelable(paramBoolean1);
        progressDialog.setCanceledOnTouchOutside(paramBoolean2);
        // Height -2 is WRAP_CONTENT, width -1 is MATCH_PARENT, and gravity 17 is CENTER; these
        // apply to the custom content set below.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.height = -2;
        layoutParams.width = -1;
        layoutParams.gravity = 17;
        // The window type must be set before show(). It uses the same 2010/2038 split by API level
        // as the other overlay dialogs here.
        if (paramBoolean3 && FloatPermissionUtil.hasPermission(AppContext.get()))
            if (Build.VERSION.SDK_INT < 26) {
                progressDialog.getWindow().setType(2010);
            } else {
                progressDialog.getWindow().setType(2038);
            }
        progressDialog.show();
        // The content view is set after show() because ProgressDialog, as an AlertDialog, installs
        // its own layout when it is first created during show(). A view set earlier would be
        // replaced.
        progressDialog.setContentView(view, layoutParams);
        return progressDialog;
    }

    /**
     * Codes 1 and 2 carry their own labels and icons. Codes 3 to 5 repeat the rows of
     * showReportIconDialogA, and like the other sheets this one is created but not shown.
     */
    public static ReportSheetDialog showReportIconDialogB(Context paramContext, ReportSheetDialog.ItemSelectListener<Integer, String, Integer> paramOptionSelectListener) {
        List arrayList = new ArrayList<>();
        arrayList.add(new ReportPayload(Integer.valueOf(1), paramContext
                .getString(R.string.text_report_porno), Integer.valueOf(R.drawable.report_icon_porno)));
        arrayList.add(new ReportPayload(Integer.valueOf(2), paramContext
                .getString(R.string.text_report_threat), Integer.valueOf(R.drawable.report_icon_threat)));
        arrayList.add(new ReportPayload(Integer.valueOf(3), paramContext
                .getString(R.string.text_report_fraud), Integer.valueOf(R.drawable.report_icon_fraud)));
        arrayList.add(new ReportPayload(Integer.valueOf(4), paramContext
                .getString(R.string.text_report_politi), Integer.valueOf(R.drawable.report_icon_politi)));
        arrayList.add(new ReportPayload(Integer.valueOf(5), paramContext
                .getString(R.string.text_report_other), Integer.valueOf(R.drawable.report_icon_other)));
        return (new ReportSheetDialog.ReportSheetBuilder(paramContext))
                .setItems(arrayList, paramOptionSelectListener).create();
    }

    /**
     * paramString is formatted into the not-enough-time message. The dialog is non-cancelable with
     * one OK button, and showEndVideoTimeDialog is the same for video.
     */
    public static void showEndVoiceChatTimeDialog(Context paramContext, String paramString) {
        Resources resources =paramContext.getResources();
        ConfirmDialog.ConfirmDialogBuilder confirmDialogBuilder1 = new ConfirmDialog.ConfirmDialogBuilder(paramContext);
        confirmDialogBuilder1 = confirmDialogBuilder1.setTitle(resources.getString(R.string.text_tips));
        confirmDialogBuilder1 = confirmDialogBuilder1.setMessage(resources.getString(R.string.end_voice_chat_time_not_enough_toast, new Object[] { paramString }));
        confirmDialogBuilder1 = confirmDialogBuilder1.setCancelable(false);
        confirmDialogBuilder1 = confirmDialogBuilder1.setPositiveButton(resources.getString(R.string.text_ok));
        ConfirmDialog confirmDialog = confirmDialogBuilder1.build();
        confirmDialog.show();
    }

    public static void showCheckUserInfoDialog(Context paramContext, boolean paramBoolean) {
        String str;
        // paramBoolean chooses the fill-in-info text over the check-info text. Both must carry ##
        // markers for the highlight, and all strings here come from the application context.
        if (paramBoolean) {
            str = paramContext.getApplicationContext().getString(R.string.text_check_fill_in_user_info_dialog);
        } else {
            str = paramContext.getApplicationContext().getString(R.string.text_check_user_info_dialog);
        }
        SpannableString spannableString1 = buildHighlightText(paramContext, str);
        ConfirmDialog.ConfirmDialogBuilder confirmDialogBuilder1 = new ConfirmDialog.ConfirmDialogBuilder(paramContext);
        confirmDialogBuilder1 = confirmDialogBuilder1.setTitle(paramContext.getApplicationContext().getString(R.string.text_tips));
        confirmDialogBuilder1 = confirmDialogBuilder1.setMessage(spannableString1);
        confirmDialogBuilder1 = confirmDialogBuilder1.setPositiveButton(paramContext.getApplicationContext().getString(R.string.text_i_know));
        confirmDialogBuilder1 = confirmDialogBuilder1.setCancelable(false);
        ConfirmDialog confirmDialog = confirmDialogBuilder1.build();
        confirmDialog.show();
    }

    public static void showLuckyBottleDialog(Context paramContext) {
        // The progress bean is logged, then read for its total cost and progress value. The method
        // dereferences it, so UserUtils must return a non-null bean.
        LuckyBottleBean luckyBottleBean = UserUtils.getLuckyBottleProcess();
        Logger2.i("MarketingActivityUtils", "活动进度: " + luckyBottleBean.toString());
        ArrayList<Integer> arrayList = new ArrayList<>();
        arrayList.add(Integer.valueOf(R.id.iv_close));
        arrayList.add(Integer.valueOf(R.id.tv_got_it));
        ReportInputDialog reportInputDialog = new ReportInputDialog(paramContext, R.style.LoadingDialogFullscreen, R.layout.dialog_lucky_bottle_box_lock, arrayList);
        View view = reportInputDialog.findView(R.id.root_bg);
        TextView textView2 = (TextView)reportInputDialog.findView(R.id.tv_coin);
        TextView textView3 = (TextView)reportInputDialog.findView(R.id.tv_times);
        TextView textView1 = (TextView)reportInputDialog.findView(R.id.tv_got_it);
        ImageView imageView1 = (ImageView)reportInputDialog.findView(R.id.iv_box);
        ImageView imageView3 = (ImageView)reportInputDialog.findView(R.id.reward_1_got);
        ImageView imageView2 = (ImageView)reportInputDialog.findView(R.id.reward_2_got);
        View view1 = reportInputDialog.findView(R.id.v_progress);
        textView2.setText(String.valueOf(luckyBottleBean.getTotalCost()));
        // the box stays locked until the progress reaches 100
        boolean bool = luckyBottleBean.getProcess() < 100 ? true : false;
        imageView1.setImageResource(bool ? R.drawable.box_img_lock : R.drawable.box_img_unlock);
        // 8 is View.GONE and 0 is View.VISIBLE, so both reward marks are hidden while the box is
        // locked.
        imageView3.setVisibility(bool ? 8 : 0);
        imageView2.setVisibility(bool ? 8 : 0);
        textView1.setTextColor(ResourceUtils.getColor(AppContext.get(), bool ? R.color.color_got_it_lock : R.color.color_got_it_unlock));
        textView1.setBackground(ResourceUtils.getDrawable(AppContext.get(), bool ? R.drawable.shape_btn_got_it : R.drawable.shape_btn_got_it_unlock));
        view.setBackground(ResourceUtils.getDrawable(AppContext.get(), bool ? R.drawable.shape_bg_box_lock : R.drawable.shape_bg_box_unlock));
        textView3.setText("2/13 00:00~2/15 14:00");
        ((ConstraintLayout.LayoutParams)view1.getLayoutParams()).matchConstraintPercentWidth = Float.parseFloat(DecimalUtils.divide(String.valueOf(luckyBottleBean.getProcess()), "100", 3));
        // Both registered ids, close and got-it, only dismiss the dialog.
        reportInputDialog.setOnViewClickListener((paramDialog, paramView) -> {
            if (paramView.getId() == R.id.iv_close || paramView.getId() == R.id.tv_got_it)
                reportInputDialog.dismiss();
        });
        reportInputDialog.show();
    }

    /**
     * Non-cancelable progress dialog using the Dialog_Fullscreen style.
     */
    public static ProgressDialog createFullscreenProgressDialog(Context context) {
        View view2 = LayoutInflater.from(context).inflate(R.layout.progress_bar, null, false);
        ProgressDialog progressDialog = new ProgressDialog(context, R.style.Dialog_Fullscreen);
        progressDialog.setProgressStyle(0);
        progressDialog.setCancelable(false);
        View view1 = view2;
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.height = -2;
        layoutParams.width = -1;
        layoutParams.gravity = 17;
        progressDialog.show();
        // The spinner view is set to 8 (View.GONE), so only the styled window remains visible. The
        // content is set after show() for the same reason as in createProgressDialog.
        view1.setVisibility(8);
        progressDialog.setContentView(view1, layoutParams);
        return progressDialog;
    }

    public static void showEndVideoTimeDialog(Context paramContext, String paramString) {
        Resources resources =paramContext.getResources();
        ConfirmDialog.ConfirmDialogBuilder confirmDialogBuilder1 = new ConfirmDialog.ConfirmDialogBuilder(paramContext);
        confirmDialogBuilder1 = confirmDialogBuilder1.setTitle(resources.getString(R.string.text_tips));
        confirmDialogBuilder1 = confirmDialogBuilder1.setMessage(resources.getString(R.string.end_video_time_not_enough_toast, new Object[] { paramString }));
        confirmDialogBuilder1 = confirmDialogBuilder1.setCancelable(false);
        confirmDialogBuilder1 = confirmDialogBuilder1.setPositiveButton(resources.getString(R.string.text_ok));
        ConfirmDialog confirmDialog = confirmDialogBuilder1.build();
        confirmDialog.show();
    }

    /**
     * The upload-avatar string must contain ## markers. paramString is used only as the analytics
     * label on confirm, which also opens the account editor. Only a positive button is set.
     */
    public static ConfirmDialog showUploadAvatarDialog(Context paramContext, String paramString) {
        SpannableString spannableString = buildHighlightText(paramContext, paramContext
                .getString(R.string.text_upload_avatar_first));
        ConfirmDialog.ConfirmDialogBuilder confirmDialogBuilder1 = new ConfirmDialog.ConfirmDialogBuilder(paramContext);
        confirmDialogBuilder1 = confirmDialogBuilder1.setTitle(paramContext.getApplicationContext().getString(R.string.text_tips));
        confirmDialogBuilder1 = confirmDialogBuilder1.setMessage(spannableString);
        confirmDialogBuilder1 = confirmDialogBuilder1.setPositiveButton(paramContext.getApplicationContext().getString(R.string.text_i_know));
        confirmDialogBuilder1 = confirmDialogBuilder1.setListener(new ConfirmDialog.ConfirmDialogBuilder.ConfirmDialogListener() {
            @Override
            public void onConfirm(ConfirmDialog param1ConfirmDialog) {
                AnalyticsHelper.onEventWithLabel(paramContext, "me_dialog_upload_avatar", paramString);
                EditAccountInfoActivity.startAddition(paramContext);
            }

            @Override
            public void onCancel() {}
        });
        ConfirmDialog confirmDialog = confirmDialogBuilder1.build();
        confirmDialog.show();
        return confirmDialog;
    }

    public static ConfirmDialog showCoinCostDialog(Context paramContext, int paramInt1, ConfirmDialog.ConfirmDialogBuilder.ConfirmDialogListener paramConfirmDialogListener, int paramInt2, boolean paramBoolean) {
        String str1;
        // Builds the message as prefix + cost + suffix and colors the cost part. paramInt1 selects
        // the item: 1 to 4, 6 and 7 each format a coin cost from UserUtils with a matching suffix;
        // 5 keeps only a suffix; any other value keeps only the prefix.
        String str2 = paramContext.getString(R.string.do_you_spend) + " ";
        String str3;
        switch (paramInt1) {
            default:
                str3 = "";
                str1 = "";
                break;
            case 7:
                str3 = paramContext.getString(R.string.coins_cost, new Object[] { Integer.valueOf(UserUtils.getPopularPositionCost())
                });
                str1 = " " + paramContext.getString(R.string.for_supply_popular_position);
                break;
            case 6:
                str3 = paramContext.getString(R.string.coins_cost, new Object[] { Integer.valueOf(UserUtils.getBackCardCost())
                });
                str1 = " " + paramContext.getString(R.string.for_back_card_coin_cost);
                break;
            case 5:
                // Case 5 clears both prefix and cost, so the span below covers the empty range 0
                // to 0 and nothing is colored. The duration is divided by 3600, so 7,200 becomes
                // 2.
                str1 = " " + paramContext.getString(R.string.for_five_times_display2, new Object[] {
                        Integer.valueOf(UserUtils.getImpressionRate()), Integer.valueOf(UserUtils.getFiveTimesDisplayDuration() / 3600)
                });
                str3 = "";
                str2 = "";
                break;
            case 4:
                str3 = paramContext.getString(R.string.coins_cost, new Object[] { Integer.valueOf(UserUtils.getFiveTimesDisplayCost())
                });
                str1 = " " + paramContext.getString(R.string.for_five_times_display, new Object[] {
                        Integer.valueOf(UserUtils.getImpressionRate()), Integer.valueOf(UserUtils.getFiveTimesDisplayDuration() / 3600)
                });
                break;
            case 3:
                str3 = paramContext.getString(R.string.coins_cost, new Object[] { Integer.valueOf(UserUtils.getInstantMatchChatCost())
                });
                str1 = " " + paramContext.getString(R.string.for_instant_matchchat);
                break;
            case 2:
                str3 = paramContext.getString(R.string.coins_cost, new Object[] { Integer.valueOf(UserUtils.getInstantMatchCost())
                });
                str1 = " " + paramContext.getString(R.string.for_instant_match);
                break;
            case 1:
                str3 = paramContext.getString(R.string.coins_cost, new Object[] { Integer.valueOf(UserUtils.getSuperLikeCost())
                });
                str1 = " " + paramContext.getString(R.string.for_super_like);
                break;
        }
        // The color covers the cost string only. Example: with a prefix of length p and a cost of
        // length c, it spans characters p to p + c. Flag 17 is SPAN_INCLUSIVE_EXCLUSIVE.
        SpannableString spannableString = new SpannableString(str2 + str3 + str1);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5e88")), str2
                .length(), str2.length() + str3.length(), 17);
        ConfirmDialog confirmDialog = (new ConfirmDialog.ConfirmDialogBuilder(paramContext))
                .setTitle(paramContext.getString(R.string.text_tips))
                .setMessage(spannableString).setListener(paramConfirmDialogListener).build();
        // With paramBoolean false, the dialog is built but neither shown nor logged, and the
        // caller must call show() itself.
        if (paramBoolean) {
            confirmDialog.show();
            AnalyticsHelper.onEventWithLabel(AppContext.get(), "show_confirm_cost_spend_dialog", "" + paramInt2);
        }
        confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface param1DialogInterface) {}
        });
        return confirmDialog;
    }

    /**
     * Two-way answer from the prompts that take it: the positive choice calls onConfirm. The
     * negative choice calls onCancel, and in showSuperlikeChoiceDialog so does a cancel by back
     * key or outside touch.
     */
    public interface ConfirmCallback {
        void onConfirm();

        void onCancel();
    }

    /**
     * Receives the trimmed input after each change in showInputDialog, whether it is empty or not.
     */
    public interface TextChangeCallback {
        void onTextChanged(String input);
    }
}
