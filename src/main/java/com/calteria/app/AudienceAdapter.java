/*
 * Shows audience users in a RecyclerView, with rows ordered by the ids in audienceIds and each
 * user's data looked up in audienceMap. setData replaces the map and rebuilds the id list from its
 * keys, so both must be kept in step before the list is refreshed. When a row is bound and its
 * user is known, it shows the avatar, nickname and a rank number, and it wires the delete button
 * to the ClickListener. When the user is missing, the row is hidden and the user's info is
 * requested by id.
 */
package com.calteria.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class AudienceAdapter extends RecyclerView.Adapter<AudienceAdapter.AudienceViewHolder> {

    // 按插入顺序存放的用户ID
    public ArrayList<Integer> audienceIds = new ArrayList<>();
    // 此map相对于audienceIds多了一份结构，方便查找
    public LinkedHashMap<Integer, AudienceUser> audienceMap = new LinkedHashMap<>();

    // 上下文
    public Context context;

    //  点击事件监听
    public ClickListener clickListener;

    /**
     * 操作类
     */
    public interface ClickListener {
        void onClick2(AudienceUser user);
    }

    public AudienceAdapter(Context context, ClickListener clickListener) {
        super();
        this.context = context;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public AudienceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.adapter_online_audience_layout, parent, false);

        return new AudienceViewHolder(view);
    }

    // 替换数据并刷新列表
    public void setData(LinkedHashMap<Integer, AudienceUser> audiences) {

        if (audiences != null) {

            // The map is kept by reference, so later changes to the caller's map show up on the
            // next bind. A null argument keeps the old data but still refreshes.
            audienceMap = audiences;

            // The ids are rebuilt from the map's keys, so row positions follow the map's insertion
            // order.
            audienceIds.clear();
            audienceIds.addAll(audiences.keySet());
        }

        notifyDataSetChanged();
    }


    public class AudienceViewHolder extends RecyclerView.ViewHolder {

        public View rootLayout;
        public ImageView iconView;
        public TextView nameView, orderNumberView;

        public View deleteView;

        public AudienceViewHolder(View itemView) {
            super(itemView);

            iconView = (ImageView) itemView.findViewById(R.id.user_icon);
            nameView = (TextView) itemView.findViewById(R.id.user_name);
            orderNumberView = (TextView)  itemView.findViewById(R.id.order_mask);

            deleteView = itemView.findViewById(R.id.delete);

            rootLayout = itemView.findViewById(R.id.root_layout);
        }
    }

    @Override
    public int getItemCount() {
        return null == audienceIds ? 0 : audienceIds.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AudienceViewHolder holder, final int position) {

        // Position indexes the id list, and the map lookup can return null when the id has no
        // user.
        int audienceId = audienceIds.get(position);

        final AudienceUser user = audienceMap.get(audienceId);

        holder.rootLayout.setVisibility(null == user ? View.GONE : View.VISIBLE);

        if (null != user) {
            // 设置删除点击
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs only when TimeUtils.isFastClick() returns true.
                    if (!TimeUtils.isFastClick()) {
                        return;
                    }

                    if (null != clickListener) {
                        clickListener.onClick2(user);
                    }
                }
            });

            // The default user drawable is shown both while the avatar loads and when loading
            // fails.
            Glide.with(context).load(user.getAvatar()).apply(new RequestOptions().placeholder(R.drawable.user).error(R.drawable.user).dontAnimate()).into(holder.iconView);
            holder.nameView.setText(user.getNickname());
            // The sum is computed before the string concatenation, so position 0 shows "2" and
            // position 3 shows "5".
            holder.orderNumberView.setText(position + 2 + "");
        } else {

            // The id is passed as its decimal string, for example 42 becomes "42".
            UserAttributeUtil.requestUserInfo(audienceId + "");
        }
    }
}
