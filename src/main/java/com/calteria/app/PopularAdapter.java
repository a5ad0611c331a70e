package com.calteria.app;

import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melvalia.common.adapters.holder.PopularHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The popular page's grid of users, drawn like the popular guide's card: flag, picture, name, age,
 * distance and the per-minute price. Tapping the call button picks that user and starts the
 * call through the page, which asks for the camera and microphone first.
 */
public class PopularAdapter extends RecyclerView.Adapter<PopularHolder> {

    /** The permission request whose answer opens the call to the selected user. */
    public static final int REQUEST_CALL = 103;

    public final PopularFragment fragment;
    public final PopularSpanLookup spanLookup;
    public final List<MatchItem> list = new ArrayList<>();
    public MatchItem selectedItem;

    public PopularAdapter(PopularFragment fragment, PopularSpanLookup spanLookup) {
        this.fragment = fragment;
        this.spanLookup = spanLookup;
    }

    public void replaceList(List<MatchItem> items) {
        list.clear();
        if (items != null) {
            list.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void appendList(List<MatchItem> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        int start = list.size();
        list.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public List<MatchItem> getList() {
        return list;
    }

    public int getCount() {
        return list.size();
    }

    public MatchItem getSelectedItem() {
        return selectedItem;
    }

    @NonNull
    @Override
    public PopularHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PopularHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popular, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PopularHolder holder, int position) {
        final MatchItem item = list.get(position);
        User user = item.getUser();
        if (user == null) {
            holder.mIvCall.setOnClickListener(null);
            Glide.with(holder.itemView).clear(holder.mCivFlag);
            Glide.with(holder.itemView).clear(holder.mIvAvatar);
            holder.mTvUserName.setText("");
            holder.mTvUserAge.setText("");
            holder.mTvDistance.setText("");
            return;
        }
        if (!TextUtils.isEmpty(user.getNationalFlag())) {
            Glide.with(holder.itemView).load(user.getNationalFlag()).placeholder(R.drawable.user).error(R.drawable.user).into(holder.mCivFlag);
        } else {
            Glide.with(holder.itemView).clear(holder.mCivFlag);
        }
        Glide.with(holder.itemView).load(user.getPicture()).placeholder(R.drawable.user).error(R.drawable.user).into(holder.mIvAvatar);
        holder.mTvUserName.setText(user.getUsername());
        holder.mTvUserAge.setText("" + user.getAge());
        holder.mTvDistance.setText(DistanceFormatter.format(user.getDistance()));
        holder.mTvCost.setText(AppContext.getContext().getString(R.string.text_coins_per_min,
                UserUtils.getPopularVideoCost(CoinManager.getInstance().isVip())));
        holder.mIvCall.setOnClickListener(v -> {
            selectedItem = item;
            // With the permissions already granted, the page's answer path opens the call at once.
            if (fragment.requestPermissionIfNeeded(REQUEST_CALL)) {
                fragment.onRequestPermissionsResult(REQUEST_CALL, ActivityLauncher.PERMISSIONS,
                        new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
