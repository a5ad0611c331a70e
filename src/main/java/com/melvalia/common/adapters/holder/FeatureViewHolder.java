/*
 * Holds the views of one feature-card list item: three overlay images, the profile picture, the
 * text labels and a button image. The constructor hands the holder and its row view to
 * ButterKnife, which fills every @BindView field from the matching resource id.
 */
package com.melvalia.common.adapters.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calteria.app.R;
import androidx.annotation.NonNull;

public class FeatureViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.feature_mask_like)
    public AppCompatImageView feature_mask_like;
    @BindView(R.id.feature_mask_dislike)
    public AppCompatImageView feature_mask_dislike;
    @BindView(R.id.feature_mask_super_like)
    public AppCompatImageView feature_mask_super_like;

    @BindView(R.id.user_head_picture)
    public ImageView user_head_picture;
    @BindView(R.id.user_name)
    public TextView user_name;

    @BindView(R.id.user_age)
    public TextView user_age;
    @BindView(R.id.job_tv)
    public TextView job_tv;
    @BindView(R.id.school_tv)
    public TextView school_tv;
    @BindView(R.id.distance_tv)
    public TextView distance_tv;
    @BindView(R.id.feature_super_like_btn)
    public ImageView feature_super_like_btn;

    public FeatureViewHolder(@NonNull View itemView) {
        super(itemView);
        // Binding in the constructor means every field is set before the adapter first uses the
        // holder. The Unbinder returned here is not kept, so these fields are never cleared
        // through it.
        ButterKnife.bind(this, itemView);
    }
}
