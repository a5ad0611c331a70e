package com.melvalia.common.adapters.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calteria.app.AppResources;
import com.calteria.app.NonNull;

import de.hdodenhof.circleimageview.CircleImageView;

public class PopularHolder extends RecyclerView.ViewHolder {
    @BindView(AppResources.Id.civ_flag)
    public CircleImageView mCivFlag;
    @BindView(AppResources.Id.avatar)
    public ImageView mIvAvatar;
    @BindView(AppResources.Id.user_name)
    public TextView mTvUserName;
    @BindView(AppResources.Id.user_age)
    public TextView mTvUserAge;
    @BindView(AppResources.Id.distance_tv)
    public TextView mTvDistance;
    @BindView(AppResources.Id.cost_tv)
    public TextView mTvCost;
    @BindView(AppResources.Id.call)
    public ImageView mIvCall;
    /**
     * Kept so that unbind can release the views that bind attached.
     */
    public Unbinder unbinder;
    public PopularHolder(@NonNull View itemView) {
        super(itemView);
        unbinder = ButterKnife.bind(this, itemView);
    }
    /**
     * The null check covers only an unbinder that was never set. It stays set after the first
     * call, so a second call reaches the binding's unbind again.
     */
    public void unbind() {
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
