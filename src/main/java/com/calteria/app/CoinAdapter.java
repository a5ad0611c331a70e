package com.calteria.app;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.SkuDetails;
import com.melvalia.common.view.vip.CoinNoteView;

import java.util.ArrayList;

/**
 * The coin packages as a selectable grid, one CoinNoteView each (subclasses choose the cell): coins, price, the struck-through
 * price at the base rate and the discount when the package is a promotion. With selectSpecial the
 * default selection is the first highlighted or temporary package, else the first one.
 */
public class CoinAdapter extends RecyclerView.Adapter<CoinAdapter.Holder> {

    public interface OnItemSelectedListener {
        void onItemSelected(CoinProduct product);
    }

    public Context context;
    /**
     * The list is kept as given, not copied.
     */
    public ArrayList<CoinProduct> items;
    public boolean selectSpecial;
    /**
     * An index into items; it is 0 even for an empty list, so it may point past the end.
     */
    public int selected;
    public OnItemSelectedListener listener;

    public CoinAdapter(Context context, ArrayList<CoinProduct> items, boolean selectSpecial) {
        this.context = context;
        this.items = items;
        this.selectSpecial = selectSpecial;
        this.selected = defaultSelection();
    }

    /**
     * With an empty list or no special package this falls back to 0.
     */
    public int defaultSelection() {
        if (selectSpecial) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).isHighlighted() || items.get(i).isTemporary()) return i;
            }
        }
        return 0;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setData(ArrayList<CoinProduct> items) {
        this.items = items;
        selected = defaultSelection();
        notifyDataSetChanged();
    }

    public void resetSelection() {
        selected = defaultSelection();
        notifyDataSetChanged();
    }

    @Nullable
    public CoinProduct getSelectedItem() {
        // Guards the empty list, where the default index 0 has no item.
        return selected < items.size() ? items.get(selected) : null;
    }

    @Nullable
    public SkuDetails getSelectedSku() {
        CoinProduct item = getSelectedItem();
        return item == null ? null : item.getSkuDetails();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = createCell();
        // Cells are built without a parent, so full width is set here.
        view.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(view);
    }

    /**
     * A subclass that returns another cell type must also override bindCell, which casts to
     * CoinNoteView.
     */
    public View createCell() {
        return new CoinNoteView(context, null);
    }

    public void bindCell(View cell, CoinProduct item, boolean selected) {
        String price = item.getSkuDetails().getPrice();
        SpannableString original = null;
        // The struck-through base-rate price shows only for a promotion; otherwise it is cleared
        // with null.
        if (item.getPromotionRatio() > 1f) {
            original = new SpannableString(BillingUtils.formatPrice(price, item.getOriginFactor()));
            original.setSpan(new StrikethroughSpan(), 0, original.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ((CoinNoteView) cell).setCoinsCount(String.valueOf(item.getCoins()))
                .setDiscount(item.getDiscountPercent() + "%")
                .setPrice(BillingUtils.formatPrice(price, item.getSaleFactor()))
                .setOriginalPrice(original)
                .setItemSelected(selected);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        bindCell(holder.view, items.get(position), position == selected);
        holder.view.setOnClickListener(v -> {
            // The position is read at click time because the holder may have been rebound or moved
            // since binding.
            int index = holder.getAdapterPosition();
            if (index == RecyclerView.NO_POSITION) return;
            selected = index;
            // A full refresh redraws both the old and the new selected cell.
            notifyDataSetChanged();
            if (listener != null) listener.onItemSelected(items.get(index));
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final View view;

        public Holder(@NonNull View view) {
            super(view);
            this.view = view;
        }
    }
}
