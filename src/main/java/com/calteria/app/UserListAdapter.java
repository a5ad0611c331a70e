package com.calteria.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.customview.widgets.AvatarView;
import com.melvalia.common.bean.FemaleRandomBean;

import java.util.ArrayList;

/**
 * Lists the users waiting in the random-call pool. Tapping a row asks the listener to start the
 * call.
 */
public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.UserHolder> {

    public interface UserItemListener {
        void startRandomCall(FemaleRandomBean bean);

        void markRandomPoolShown(FemaleRandomBean bean);
    }

    public final Context context;
    public final RecyclerView recyclerView;
    public final UserItemListener listener;
    public final ArrayList<FemaleRandomBean> data = new ArrayList<>();

    public UserListAdapter(Context context, RecyclerView recyclerView, UserItemListener listener) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.listener = listener;
    }

    /**
     * A null list empties the adapter.
     */
    public void setData(ArrayList<FemaleRandomBean> beans) {
        data.clear();
        if (beans != null) {
            data.addAll(beans);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public UserHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_random_pool_user_layout, parent, false);
        return new UserHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserHolder holder, int position) {
        final FemaleRandomBean bean = data.get(position);
        holder.avatarView.loadAvatar(bean.getPicture());
        holder.avatarView.setVipMaskShow(UserUtils.isOneType(bean.getVip()));
        holder.userName.setText(bean.getUsername());
        // Type 5 is video and 6 is voice, priced from the user's commission rates as in the pool
        // popup.
        User user = UserUtils.getCurrentUser();
        GiftConfig config = user != null ? user.getCommissions() : null;
        int coinNum = 30;
        if (bean.getType() == 5) {
            holder.typeIv.setImageResource(R.drawable.random_btn_vid);
            if (config != null) {
                coinNum = (int) (Float.parseFloat(config.getRandomVideo()) * 100);
            }
        } else if (bean.getType() == 6) {
            holder.typeIv.setImageResource(R.drawable.random_btn_voi);
            if (config != null) {
                coinNum = (int) (Float.parseFloat(config.getRandomVoice()) * 100);
            }
        }
        holder.coinsCost.setText(context.getString(R.string.text_coins_per_min, coinNum));
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.startRandomCall(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class UserHolder extends RecyclerView.ViewHolder {
        public final AvatarView avatarView;
        public final TextView userName;
        public final TextView coinsCost;
        public final ImageView typeIv;

        public UserHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatar_view);
            userName = itemView.findViewById(R.id.user_name);
            coinsCost = itemView.findViewById(R.id.coins_cost_tv);
            typeIv = itemView.findViewById(R.id.receive_iv);
        }
    }
}
