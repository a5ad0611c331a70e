/*
 * Caches the four child views of one list row so an adapter can bind record data to them without
 * repeated lookups.
 */
package com.calteria.app;

import androidx.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class RecordViewHolder extends RecyclerView.ViewHolder {
    public TextView typeDurationView;
    public TextView timestampView;
    public TextView coinsView;
    public ImageView halfIconView;

    /**
     * Each view is looked up once by id in the row view. A missing id leaves its field null, and a
     * view of the wrong type fails the cast.
     */
    public RecordViewHolder(@NonNull View itemView) {
        super(itemView);
        this.typeDurationView = (TextView) itemView.findViewById(R.id.tv_type_duration);
        this.timestampView = (TextView) itemView.findViewById(R.id.tv_timestamp);
        this.coinsView = (TextView) itemView.findViewById(R.id.tv_coins);
        this.halfIconView = (ImageView) itemView.findViewById(R.id.iv_half);
    }
}
