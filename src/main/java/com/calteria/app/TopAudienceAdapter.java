package com.calteria.app;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The party room's top row of audience avatars, keyed by uid in the map's order. A tap hands the
 * user to the listener.
 */
public class TopAudienceAdapter extends RecyclerView.Adapter<TopAudienceAdapter.AvatarHolder> {

    public Context context;
    public AudienceItemListener listener;
    /**
     * Positions index into uids, which mirrors the map's keys in insertion order, so it must be
     * rebuilt whenever audiences changes.
     */
    public ArrayList<String> uids = new ArrayList<>();
    public LinkedHashMap<String, AudienceUser> audiences = new LinkedHashMap<>();

    /**
     * The two callbacks name one event; a listener overrides either.
     */
    public interface AudienceItemListener {
        /**
         * onItemClick forwards to onAudienceClick, and the adapter calls only onItemClick, so
         * overriding either one receives the tap.
         */
        default void onItemClick(AudienceUser user) {
            onAudienceClick(user);
        }

        default void onAudienceClick(AudienceUser user) {
        }
    }

    public TopAudienceAdapter(Context context, AudienceItemListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setAudiences(LinkedHashMap<String, AudienceUser> map) {
        // The map is held, not copied, while the keys are copied into uids; later changes to the
        // map show only after another update call.
        audiences = map;
        uids = new ArrayList<>(map.keySet());
        notifyDataSetChanged();
    }

    /**
     * The row of uid changed its queue state; the rows are taken again from the map.
     */
    public void setAudiencesWithStatus(LinkedHashMap<String, AudienceUser> map, boolean offQueue, String uid) {
        setAudiences(map);
    }

    /**
     * Animates one row in (isAddOp) or out, then takes the rows from the map.
     */
    public void updateAudiences(LinkedHashMap<String, AudienceUser> map, boolean isAddOp, String uid) {
        // The old index must be read before uids is replaced, or a removed uid could no longer be
        // found.
        int oldIndex = uids.indexOf(uid);
        audiences = map;
        uids = new ArrayList<>(map.keySet());
        int newIndex = uids.indexOf(uid);
        // A single row animates only when uid really entered or left the list. Every other case,
        // such as a uid already present, rebinds everything.
        if (isAddOp && oldIndex < 0 && newIndex >= 0) {
            notifyItemInserted(newIndex);
        } else if (!isAddOp && oldIndex >= 0 && newIndex < 0) {
            notifyItemRemoved(oldIndex);
        } else {
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public AvatarHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Square 32 dp avatars with a 4 dp end margin; at density 2.0 these are 64 px and 8 px.
        int size = DensityUtils.dp2px(context, 32);
        CircleImageView avatar = new CircleImageView(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMarginEnd(DensityUtils.dp2px(context, 4));
        avatar.setLayoutParams(params);
        return new AvatarHolder(avatar);
    }

    @Override
    public void onBindViewHolder(@NonNull AvatarHolder holder, int position) {
        final AudienceUser user = audiences.get(uids.get(position));
        // A null user binds nothing, and the holder keeps its previous image and listener.
        if (user == null) {
            return;
        }
        // R.drawable.user shows while loading and on failure. dontAnimate skips Glide's crossfade,
        // which CircleImageView cannot draw.
        Glide.with(context).load(user.getAvatar()).apply(new RequestOptions().placeholder(R.drawable.user).error(R.drawable.user).dontAnimate()).into(holder.avatar);
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, the tap is ignored.
                if (listener != null) {
                    listener.onItemClick(user);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return uids.size();
    }

    public static class AvatarHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatar;

        public AvatarHolder(CircleImageView avatar) {
            super(avatar);
            this.avatar = avatar;
        }
    }
}
