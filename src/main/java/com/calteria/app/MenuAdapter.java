package com.calteria.app;

import android.content.Context;
import android.util.Pair;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.SkuDetails;
import com.melvalia.common.view.vip.VipNoteView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The VIP subscriptions as a selectable list, one VipNoteView each: period, price and, for an
 * introductory offer, the regular price. The default selection is the first highlighted
 * subscription, else the first one.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.Holder> {

    public Context context;
    public ArrayList<SkuItem> items;
    public int selected;

    public MenuAdapter(Context context, ArrayList<SkuItem> items) {
        this.context = context;
        this.items = items;
        // Needs a non-null list; an empty one gives selection 0.
        this.selected = defaultSelection();
    }

    public int defaultSelection() {
        for (int i = 0; i < items.size(); i++) {
            // The first highlighted item wins when several are highlighted.
            if (items.get(i).isHighlighted()) return i;
        }
        return 0;
    }

    public void resetSelection() {
        selected = defaultSelection();
        notifyDataSetChanged();
    }

    @Nullable
    public SkuDetails getSelectedSku() {
        // With no items, selection 0 equals the size, so null comes back instead of an index
        // error.
        return selected < items.size() ? items.get(selected).getSkuDetails() : null;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VipNoteView view = new VipNoteView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SkuItem item = items.get(position);
        Pair<Integer, Integer> period = item.getSubscriptionPeriod();
        boolean chosen = position == selected;
        // period.second is a Calendar field; any unit other than YEAR is labelled as months.
        holder.view.setPeriodCount(String.valueOf(period.first))
                .setPeriodUnit(period.second == Calendar.YEAR ? R.string.text_year_label : R.string.text_month_label)
                .setPrice(item.getPrice())
                .setPriceOriginText(Boolean.TRUE.equals(item.getHasIntroPrice()) ? item.getIntroPrice() : "")
                .setChosen(chosen)
                .setChosenStyle(chosen);
        holder.view.setOnClickListener(v -> {
            // Read at click time because the bound position goes stale after changes; NO_POSITION
            // while the row is being removed.
            int index = holder.getAdapterPosition();
            if (index == RecyclerView.NO_POSITION) return;
            selected = index;
            // A full refresh, so the row chosen before also loses its chosen style.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final VipNoteView view;

        public Holder(@NonNull VipNoteView view) {
            super(view);
            this.view = view;
        }
    }
}
