package com.calteria.app;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.SkuDetails;
import com.melvalia.common.view.vip.ChatTimeNoteView;

import java.util.ArrayList;

/**
 * The chat time packages as a selectable list, one ChatTimeNoteView each. With selectSpecial
 * the default selection is the first highlighted or temporary package, else the first one.
 */
public class ChatTimeAdapter extends RecyclerView.Adapter<ChatTimeAdapter.Holder> {

    public interface OnItemSelectedListener {
        void onItemSelected(ChatTimeProduct product);
    }

    public Context context;
    public ArrayList<ChatTimeProduct> items;
    public boolean selectSpecial;
    public int selected;
    public OnItemSelectedListener listener;

    public ChatTimeAdapter(Context context, ArrayList<ChatTimeProduct> items, boolean selectSpecial) {
        this.context = context;
        this.items = items;
        this.selectSpecial = selectSpecial;
        // items must be non-null here, because the default selection reads it at once.
        this.selected = defaultSelection();
    }

    /**
     * Returns 0 when selectSpecial is off, when no package is highlighted or temporary, and also
     * when items is empty. In that last case getSelectedItem gives null.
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

    /**
     * Call after items change, because the old index may now point past the end or at another
     * package.
     */
    public void resetSelection() {
        selected = defaultSelection();
        notifyDataSetChanged();
    }

    @Nullable
    public ChatTimeProduct getSelectedItem() {
        // selected can point past the end after the list shrinks, and then this gives null instead
        // of throwing.
        return selected < items.size() ? items.get(selected) : null;
    }

    @Nullable
    public SkuDetails getSelectedSku() {
        ChatTimeProduct item = getSelectedItem();
        return item == null ? null : item.getSkuDetails();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ChatTimeNoteView view = new ChatTimeNoteView(context, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ChatTimeProduct item = items.get(position);
        // Every item needs SkuDetails, since its price text is shown as it is.
        holder.view.setCoinsCount(context.getString(R.string.d_min, item.getMinutes()))
                .setAdditionMinutes(item.getAdditionMinutes())
                .setPrice(item.getSkuDetails().getPrice())
                .applySelected(position == selected);
        holder.view.setOnClickListener(v -> {
            // Reads the position at tap time rather than the bound one, because rows can move. It
            // is NO_POSITION while a layout is pending.
            int index = holder.getAdapterPosition();
            if (index == RecyclerView.NO_POSITION) return;
            selected = index;
            // The whole list is redrawn so the previously selected row loses its mark. The
            // listener is told even when the tapped row was already selected.
            notifyDataSetChanged();
            if (listener != null) listener.onItemSelected(items.get(index));
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ChatTimeNoteView view;

        public Holder(@NonNull ChatTimeNoteView view) {
            super(view);
            this.view = view;
        }
    }
}
