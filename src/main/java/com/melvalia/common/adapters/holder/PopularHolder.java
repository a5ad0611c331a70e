/*
 * Holds the views of one popular-user list item and keeps the Unbinder that ButterKnife returns,
 * so the caller can release those views later. unbind forwards to that Unbinder.
 */
package com.melvalia.common.adapters.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calteria.app.R;
import androidx.annotation.NonNull;

import de.hdodenhof.circleimageview.CircleImageView;

public class PopularHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.civ_flag)
    public CircleImageView mCivFlag;
    @BindView(R.id.avatar)
    public ImageView mIvAvatar;
    @BindView(R.id.user_name)
    public TextView mTvUserName;
    @BindView(R.id.user_age)
    public TextView mTvUserAge;
    @BindView(R.id.distance_tv)
    public TextView mTvDistance;
    @BindView(R.id.cost_tv)
    public TextView mTvCost;
    @BindView(R.id.call)
    public ImageView mIvCall;
    public Unbinder unbinder;
    public PopularHolder(@NonNull View itemView) {
        super(itemView);
        unbinder = ButterKnife.bind(this, itemView);
    }
    /**
     * Call this at most once per bound holder. The null check covers only a missing Unbinder, and
     * the binding's own unbind throws if it was already cleared.
     */
    public void unbind() {
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
