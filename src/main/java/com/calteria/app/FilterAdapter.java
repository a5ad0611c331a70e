package com.calteria.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import android.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A single-choice list of filter options, each a key and a display name. While locked (the user
 * is not VIP) a tap changes nothing and only reports to the listener, which offers VIP.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.OptionHolder> {

    public interface SelectListener {
        void onItemSelected();

        void onSelectionCleared();
    }

    public final Context context;
    public final List<Pair<String, String>> items = new ArrayList<>();
    public String selectedKey;
    public boolean locked;
    public SelectListener listener;

    public FilterAdapter(Context context) {
        this.context = context;
    }

    /**
     * The options are copied, and null clears them. selectedKey is kept even if no new option
     * matches it.
     */
    public void setData(List<Pair<String, String>> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * A key that matches no option leaves every row unchecked, and getSelected() then returns
     * null.
     */
    public void setSelectedKey(String key) {
        selectedKey = key;
        notifyDataSetChanged();
    }

    /**
     * This does not refresh the list; the lock only changes how later taps behave.
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    /**
     * The selected option, or null when no listed option has the selected key.
     */
    public Pair<String, String> getSelected() {
        if (selectedKey == null) {
            return null;
        }
        for (Pair<String, String> item : items) {
            if (selectedKey.equals(item.first)) {
                return item;
            }
        }
        return null;
    }

    @NonNull
    @Override
    public OptionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The root of the platform single-choice row is a CheckedTextView, which OptionHolder
        // relies on.
        View view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        return new OptionHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OptionHolder holder, int position) {
        final Pair<String, String> item = items.get(position);
        holder.textView.setText(item.second);
        // An option with a null key is never shown as checked and cannot be unselected by tapping.
        holder.textView.setChecked(item.first != null && item.first.equals(selectedKey));
        holder.itemView.setOnClickListener(v -> {
            // While locked, a tap leaves selectedKey as it is and only reports onItemSelected, so
            // the listener can offer VIP.
            if (locked) {
                if (listener != null) {
                    listener.onItemSelected();
                }
                return;
            }
            // Tapping the selected option again clears the selection.
            if (item.first != null && item.first.equals(selectedKey)) {
                selectedKey = null;
                // The list is updated before the listener is told, so getSelected() in the
                // callback already returns null.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onSelectionCleared();
                }
            } else {
                selectedKey = item.first;
                // selectedKey is set before the listener is told, so getSelected() in the callback
                // returns the tapped option.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onItemSelected();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class OptionHolder extends RecyclerView.ViewHolder {
        public final CheckedTextView textView;

        public OptionHolder(@NonNull View itemView) {
            super(itemView);
            // This cast holds only while the row layout's root is a CheckedTextView.
            textView = (CheckedTextView) itemView;
        }
    }
}
