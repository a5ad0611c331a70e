package com.calteria.app;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The rows of the report sheet: each option's label, with its icon (the payload's third value,
 * a drawable id) before it when there is one. A tap reports the row's position.
 */
public class ReportItemAdapter extends RecyclerView.Adapter<ReportItemAdapter.ItemHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public Context context;
    /**
     * For each item, second is the label and third is a drawable id or null. This adapter never
     * reads first.
     */
    public List<ReportPayload<Integer, String, Integer>> items;
    public OnItemClickListener onItemClickListener;

    public ReportItemAdapter(Context context, List<ReportPayload<Integer, String, Integer>> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Drops the listener and the context.
     */
    public void release() {
        // The items stay in place. After release, taps are ignored, because the click handler
        // checks the listener on every tap.
        onItemClickListener = null;
        context = null;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // 16dp converted to pixels. At density 2.0 that is 32px on every side and between the icon
        // and the text.
        int padding = Math.round(16 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setCompoundDrawablePadding(padding);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        ReportPayload<Integer, String, Integer> item = items.get(position);
        holder.label.setText(item.second);
        // Passing 0 clears the start drawable, so a recycled row that showed an icon loses it when
        // its new item has none.
        holder.label.setCompoundDrawablesWithIntrinsicBounds(item.third != null ? item.third : 0, 0, 0, 0);
        holder.label.setOnClickListener(v -> {
            // The position is read when the row is tapped, not when it is bound, so a moved row
            // reports its current index. NO_POSITION, during removal, is skipped.
            int adapterPosition = holder.getAdapterPosition();
            if (onItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(adapterPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return items == null ? 0 : items.size();
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public final TextView label;

        public ItemHolder(@NonNull TextView itemView) {
            super(itemView);
            label = itemView;
        }
    }
}
