package com.calteria.app;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The list of MultipleChoiceSheet: each choice is (id, label, value); a tap toggles its value in
 * the selection, and in single mode replaces it.
 */
public class ChoiceAdapter extends RecyclerView.Adapter<ChoiceAdapter.ChoiceHolder> {

    public Context context;
    public List<ReportPayload<Integer, String, String>> choices;
    public boolean multiple;
    /**
     * The LinkedHashSet keeps the selection order for getSelectedValue. Two choices with the same
     * value are checked and unchecked together.
     */
    public final Set<String> selected = new LinkedHashSet<>();

    public ChoiceAdapter(Context context, List<ReportPayload<Integer, String, String>> choices) {
        this.context = context;
        this.choices = choices;
    }

    /**
     * Turning single mode on does not trim an existing selection. Only the next new pick clears
     * it.
     */
    public void setMultiple(boolean multiple) {
        this.multiple = multiple;
    }

    /**
     * Replaces the selection instead of merging it. values must be non-null, since addAll of null
     * throws.
     */
    public void setSelected(Set<String> values) {
        selected.clear();
        selected.addAll(values);
        notifyDataSetChanged();
    }

    /** The selected values in selection order, joined with commas; "" when nothing is chosen. */
    public String getSelectedValue() {
        // Picking "b" and then "a" gives "b,a".
        return TextUtils.join(",", new ArrayList<>(selected));
    }

    @NonNull
    @Override
    public ChoiceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CheckedTextView view = new CheckedTextView(parent.getContext());
        // 16 dp in pixels: 32 at density 2.
        int padding = Math.round(16 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setCheckMarkDrawable(android.R.drawable.checkbox_off_background);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ChoiceHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChoiceHolder holder, int position) {
        ReportPayload<Integer, String, String> choice = choices.get(position);
        boolean checked = selected.contains(choice.third);
        holder.label.setText(choice.second);
        holder.label.setChecked(checked);
        holder.label.setCheckMarkDrawable(checked ? android.R.drawable.checkbox_on_background
                : android.R.drawable.checkbox_off_background);
        holder.label.setOnClickListener(v -> {
            // Reads the position at tap time, because rows can move after binding.
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            String value = choices.get(adapterPosition).third;
            // A tap on a chosen value removes it, even in single mode, which leaves nothing
            // selected.
            if (selected.contains(value)) {
                selected.remove(value);
            } else {
                if (!multiple) {
                    selected.clear();
                }
                selected.add(value);
            }
            // The whole list is redrawn, because in single mode another row is unchecked as well.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return choices == null ? 0 : choices.size();
    }

    public static class ChoiceHolder extends RecyclerView.ViewHolder {
        public final CheckedTextView label;

        public ChoiceHolder(@NonNull CheckedTextView itemView) {
            super(itemView);
            label = itemView;
        }
    }
}
