/*
 * Binds TransferRecord earnings entries into rows that show the call type and duration, an amount,
 * a timestamp and a clickable status icon. The showTotal flag chooses which amount and which flag
 * drive the red highlight. Tapping the icon passes the record's settle status, call kind and
 * settings to showResultToast, which logs analytics and may show a dialog or toast. addItems
 * appends to the backing list and setItems replaces it, and each then refreshes the whole list.
 */
package com.calteria.app;

import androidx.annotation.NonNull;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * 收益记录
 */
public class VideoEarningAdapter extends RecyclerView.Adapter<RecordViewHolder> {

    public Context context;
    public List<TransferRecord> items;
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    public boolean showTotal;

    public VideoEarningAdapter(Context context, List<TransferRecord> items, boolean showTotal) {
        this.context = context;
        this.items = items;
        this.showTotal = showTotal;
    }

    /**
     * Settle status 1 or 2 maps to the plain half icon, 3 to the card variant, and 4 or 5 to the
     * repo variant. Any other status returns -1, which tells the caller to clear the image.
     */
    private int iconResFor(TransferRecord item) {
        switch (item.getSettleStatus()) {
            case 1:
            case 2:
                return R.drawable.history_icon_half;
            case 3:
                return R.drawable.history_icon_half_card;
            case 4:
            case 5:
                return R.drawable.history_icon_half_repo;
            default:
                return -1;
        }
    }

    private void showResultToast(int resultType, boolean isVideo, TransferRecord.Settings2 settings) {
        // This base event is logged on every tap, including status 0 and unknown statuses.
        AnalyticsTracker.onEvent(AppContext.getContext(), "feature_video_popular_coin_reduce");
        // Status 0 only logs, 4 and 5 show the reported tip, 1 shows the end-time dialog for video
        // or voice, 2 shows the early-end toast, and 3 shows the no-card tip. Any other status
        // shows nothing.
        switch (resultType) {
            case 0:
                Logger2.info("正常结算");
                break;
            case 4:
            case 5:
                String string = AppContext.getContext().getString(R.string.cant_get_revenue_cause_reported);
                DialogUtils.showTipsDialog(context, string);
                break;
            case 1:
                AnalyticsTracker.onEvent(AppContext.getContext(), "feature_video_popular_coin_reduce_time_not_enough");
                if (isVideo) {
                    // The duration gets an "s" suffix, so 30 is shown as "30s".
                    DialogUtils.showEndVideoTimeDialog(context, settings.getSettleAccountDuration() + "s");
                } else {
                    DialogUtils.showEndVoiceChatTimeDialog(context, settings.getSettleAccountDuration() + "s");
                }
                break;
            case 2:
                AnalyticsTracker.onEvent(AppContext.getContext(), "feature_video_popular_coin_reduce_hung_up");
                if (isVideo) {
                    DialogUtils.showEndVideoEarlyToast(context);
                } else {
                    DialogUtils.showEndVoiceEarlyToast(context);
                }
                break;
            case 3:
                AnalyticsTracker.onEvent(AppContext.getContext(), "feature_video_popular_coin_reduce_time_not_enough");
                String format = context.getString(R.string.end_video_no_card_toast, settings.getSettleAccountDuration() + "s");
                DialogUtils.showTipsDialog(context, format);
                break;
            default:

                break;
        }
    }

    @NonNull
    @Override
    public RecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_video_earning_common, parent, false);
        return new RecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecordViewHolder holder, int position) {
        TransferRecord item = items.get(position);
        final int settleStatus = item.getSettleStatus();

        String typeText;
        boolean isVideo = true;
        // Types 1 and 5 are labelled random video and 2 and 3 popular video. Types 4 and 6 are
        // random voice, the only case that clears isVideo. Any other type falls back to the
        // popular video label.
        switch (item.getType()) {
            case 1:
            case 5:
                typeText = AppContext.getContext().getString(R.string.random_video);
                break;
            case 2:
            case 3:
                typeText = AppContext.getContext().getString(R.string.popular_video);
                break;
            case 4:
            case 6:
                typeText = AppContext.getContext().getString(R.string.random_voice);
                isVideo = false;
                break;
            default:
                typeText = AppContext.getContext().getString(R.string.popular_video);
                break;
        }

        // Copies the flag into a final local so the anonymous click listener below can capture it.
        final boolean isVideoCall = isVideo;
        final TransferRecord.Settings2 settings = item.getSettings();

        String durationText = TimeUtils.formatFootInch(item.getDuration());
        holder.typeDurationView.setText(typeText + " - " + durationText);

        // In total mode the video card amount is turned into text by concatenation; otherwise the
        // receiver income is shown as it comes.
        String coinsText = showTotal ? item.getVideoCardAmount() + "" : item.getReceiverIncome();
        holder.coinsView.setText(coinsText);
        // Total mode reads the refunding flag, otherwise the settled flag. The result colours the
        // amount red and decides whether the icon is visible.
        boolean isRefunded = showTotal ? item.isRefunding() : item.isSettled();
        int colorId = isRefunded ? R.color.color_red_high_light : R.color.color_3;
        int rgb = ColorResolver.resolveColor(context, colorId);
        holder.coinsView.setTextColor(rgb);

        // The stored time is multiplied by 1000 for the millisecond value SimpleDateFormat
        // formats, and the 1000L literal keeps the product in long arithmetic.
        long createdAt = item.getCreatedAt() * 1000L;
        holder.timestampView.setText(dateFormat.format(createdAt));

        holder.halfIconView.setVisibility(isRefunded ? View.VISIBLE : View.GONE);
        int iconRes = iconResFor(item);
        // A recycled holder may still show an earlier row's icon, so unknown statuses clear it.
        if(iconRes == -1) {
            holder.halfIconView.setImageDrawable(null);
        } else {
            holder.halfIconView.setImageResource(iconRes);
        }

        // Setting a new listener on each bind replaces the one from the row this holder showed
        // before.
        holder.halfIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showResultToast(settleStatus, isVideoCall, settings);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addItems(List<TransferRecord> src) {
        // Appends to the list held now, so that list must accept additions; notifyDataSetChanged
        // then redraws every row.
        items.addAll(src);
        notifyDataSetChanged();
    }

    public void setItems(List<TransferRecord> src) {
        // Keeps the caller's list itself, so later addItems calls add to that same list.
        this.items = src;
        notifyDataSetChanged();
    }
}
