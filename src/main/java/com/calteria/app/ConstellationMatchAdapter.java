/*
 * Shows each item's text and image in a row inflated from a layout, and keeps a set of selected
 * positions that taps toggle. Binding reads that set to show or hide a check mark and to give the
 * image a one-pixel border. A click flips the row's membership and rebinds every row. select and
 * selectAll add positions from outside, and getSelectionText turns the set into a comma-separated
 * list of 1-based numbers. Each bound label is shrunk until it fits a quarter of the screen width.
 */
package com.calteria.app;

import androidx.annotation.NonNull;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ConstellationMatchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<ReportPayload<Integer, String,Integer>> items;
    /**
     * Holds zero-based adapter positions. Because it is a HashSet, duplicates collapse and
     * iteration order need not follow list order.
     */
    public Set<Integer> selectedPositions;

    public ConstellationMatchAdapter(Context context, List<ReportPayload<Integer, String,Integer>> items) {
        this.context = context;
        this.items = items;
        selectedPositions = new HashSet<>();
    }
    /**
     * 缩小字体，直到文本宽度不超过屏幕宽度的四分之一
     */
    private void adjustTextSize(ConstellationViewHolder holder) {
        // 获取屏幕宽度
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;

        // 设置TextView的最大宽度为屏幕宽度的四分之一
        int maxTextViewWidth = screenWidth / 4;

        // 如果TextView的宽度超过最大宽度，则减小字体大小
        while (holder.textView.getPaint().measureText(holder.textView.getText().toString()) > (maxTextViewWidth - holder.textView.getPaddingLeft() - holder.textView.getPaddingRight())) {
            // Each pass lowers the size by 2 px, and the loop test measures again with the updated
            // paint. For example, a 1080 px screen allows 270 px, and 10 px padding on each side
            // leaves 250 px for the text. The size only ever shrinks, so a recycled holder starts
            // from its last reduced size.
            holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.textView.getTextSize() - 2);
        }
    }

    /**
     * Returns the live set itself, so additions or removals made through it are seen by the
     * adapter.
     */
    public static Set<Integer> getSelectedPositions(ConstellationMatchAdapter adapter) {
        return adapter.selectedPositions;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_constellation_match, parent, false);

        return new ConstellationViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Only the set changes here; rows show the new selection the next time they are bound.
     */
    public void selectAll(List<Integer> list){
        selectedPositions.addAll(list);
    }
    public void select(int pos){
        selectedPositions.add(pos);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ConstellationViewHolder holder = (ConstellationViewHolder) viewHolder;
        com.calteria.app.ReportPayload<Integer, String, Integer> item = items.get(position);
        holder.textView.setText(item.second);
        holder.imageView.setImageResource(item.third);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // remove returns false when the position was absent, so one tap unselects a
                // selected row or selects an unselected one.
                if(!selectedPositions.remove(position)){
                    selectedPositions.add(position);
                }
                // Rebinds all rows so check marks and borders match the updated set.
                notifyDataSetChanged();
            }
        });
        if(selectedPositions.contains(position)) {
            holder.checkView.setVisibility(View.VISIBLE);
            holder. imageView.setBorderWidth(1);
        }else {
            holder.checkView.setVisibility(View.GONE);
            holder. imageView.setBorderWidth(0);
        }
        // Runs after setText so that the new text is what gets measured.
        adjustTextSize(holder);
    }

    public class ConstellationViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public ImageView checkView;
        public CircleImageView imageView;

        public ConstellationViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            checkView = itemView.findViewById(R.id.check);
            textView = itemView.findViewById(R.id.text);
        }
    }
    public String getSelectionText() {
        if (selectedPositions.isEmpty()) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder();
            for (int pos:selectedPositions){
                // Adds one to show 1-based numbers; a set of {0, 2} gives "1,3", in the set's
                // iteration order.
                builder.append(pos+1);
                builder.append(",");
            }
            // Drops the trailing comma. This is safe because the empty case returned earlier.
            return builder.substring(0,builder.length()-1);
        }
    }
}
