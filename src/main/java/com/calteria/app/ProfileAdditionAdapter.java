/*
 * Shows AnswerRecord entries in a RecyclerView, one row per record, with the record's contents as
 * text and a "more" icon that hands the record to a registered listener. Each row is inflated from
 * one layout into an AdditionViewHolder, and onBindViewHolder fills it from items by position.
 * setItems replaces the whole list and redraws every row, while the constructor only stores the
 * list.
 */
package com.calteria.app;

import androidx.annotation.NonNull;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ProfileAdditionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<AnswerRecord> items;

    public void setItems(List<AnswerRecord> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public ProfileAdditionAdapter(Context context, List<AnswerRecord> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list, passed to either the constructor or setItems, makes this throw.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AdditionViewHolder) {
            AnswerRecord answerRecord = items.get(position);
            AdditionViewHolder additionViewHolder = (AdditionViewHolder) holder;
            additionViewHolder.contentView.setText(answerRecord.getContents());
            // A fresh click handler is set on each bind, so a recycled row reports the record it
            // now shows. The listener field is read only at click time, so a listener set after
            // binding still receives clicks.
            additionViewHolder.moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(answerRecord);
                    }
                }
            });
        }
    }

    public OnItemClickListener listener;
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_profile_single_addition, parent, false);
        return new AdditionViewHolder(view);
    }


    public class AdditionViewHolder extends RecyclerView.ViewHolder {
        public TextView contentView;
        public ImageView moreView;

        public AdditionViewHolder(@NonNull View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.content);
            moreView = itemView.findViewById(R.id.more);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(AnswerRecord answerRecord);
    }
}
