/*
 * Backs a list of gifts, building each row through a reused view holder: Glide loads the icon, the
 * name and price go into text views, and the one selected gift gets a highlight and a Lottie
 * preview animation. The adapter registers itself on the default EventBus when it is built and
 * stays registered until clearHolders is called, so that call belongs where the list is torn down.
 * When a download-finished event arrives on the main thread with the selected gift's id, the whole
 * list is redrawn so the selected row tries its preview animation again.
 */
package com.calteria.app;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class GiftAdapter extends BaseAdapter {
    public GiftClickListener clickListener;
    public Context context;
    public List<GiftBean> gifts;
    /**
     * Maps each gift shown to the holder last bound to it; entries are added in getView and
     * removed only by clearHolders.
     */
    public Map<GiftBean, ViewHolder> holdersByGift;
    public LottieCache resourceManager;
    public File cacheDir;

    /**
     * Compared by reference in applySelection, so it must be the same object held in gifts, not an
     * equal copy. Setting it does not redraw anything; rows pick it up on their next getView.
     */
    public GiftBean selectedGift;

    public GiftAdapter(Context context, List<GiftBean> gifts) {
        this.context = context;
        this.gifts = gifts;
        this.resourceManager = LottieCache.getInstance();
        this.cacheDir = resourceManager.getRootDir();
        this.holdersByGift = new HashMap<>();
        // The check keeps the same instance from being registered twice.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public int getCount() {
        return gifts.size();
    }

    @Override
    public GiftBean getItem(int position) {
        return gifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 使用ViewHolder模式优化性能
        ViewHolder holder;
        View view;
        // A null convertView means there is no recycled row, so a new one is inflated and its
        // views are looked up once and stored in the tag; recycled rows read that tag back.
        if (convertView == null) {
            view = View.inflate(context, R.layout.item_gift_view, null);
            holder = new ViewHolder();
            holder.animationView = view.findViewById(R.id.lottie);
            holder.root= view.findViewById(R.id.root);
            holder.nameView = view.findViewById(R.id.tv_name);
            holder.costView = view.findViewById(R.id.tv_cost);


            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // 获取当前项数据
        GiftBean gift = gifts.get(position);
        holdersByGift.put(gift, holder);

        preload(gift);

        // 设置预览图
        Glide.with(context)
                .load(gift.getIcon())
                .into(holder.animationView);

        // 设置文本
        holder.nameView.setText(gift.getName());
        holder.costView.setText(gift.getPrice());

        // Runs after the Glide load, so a selected row replaces the icon with its animation, while
        // unselected rows cancel any animation left over from a recycled view.
        applySelection(holder, gift);

        // 添加点击事件
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored until setClickListener supplies a listener; the gift passed
                // is the one bound in this getView call.
                if (clickListener != null) {
                    clickListener.onGiftClick(gift);
                }
            }
        });


        return view;
    }

    private void preload(final GiftBean gift) {


    }



    /**
     * MAIN thread mode lets notifyDataSetChanged touch the views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public  void giftDownloadFinishedEvent( GiftDownloadFinishedEvent  event) {

        GiftBean gift = selectedGift;
        // Events for other gifts are only logged; for example, selected id 7 and event id 9 leave
        // the list as it is.
        if (gift != null && gift.getId() == (event.getId()  )) {
            // 下载完成后当前点击的gift, 刷新动画
            Logger2.d("DownloadUtils", "下载到了所点击的动画, id = " + event.getId());
            notifyDataSetChanged();
        }else {
            Logger2.d("DownloadUtils", "下载到了别的动画, id = " + event.getId());
        }
    }

    private void applySelection(ViewHolder holder, GiftBean gift) {
        if(holder == null || gift == null)return;
        boolean isSelected = gift == selectedGift;

        if(isSelected) {
            holder.getRoot().setBackgroundResource(R.drawable.shape_bg_inner_rectangle_accent);
        }else {
            holder.getRoot().setBackground(null);
        }

        if (isSelected) {
            // Skipping when already animating keeps the preview from restarting on every redraw.
            // The animation key is the gift id plus "_preview", so id 12 gives "12_preview".
            if(!holder.getAnimationView().isAnimating()) {
                holder.getRoot().setBackgroundResource(R.drawable.shape_bg_inner_rectangle_accent);
                Logger2.d("lottie", "开始加载动画");
                LottieCache.playAnimation(holder.getAnimationView(),    ( gift.getId() + "_preview"  ), -1, null);
                }
        }else{
            // A recycled holder may still be playing another gift's animation, so it is stopped
            // before the static icon is loaded.
            if(holder.getAnimationView().isAnimating()){
                holder.getAnimationView().cancelAnimation();
            }
            Glide.with(context)
                    .load(gift.getIcon())
                    .into(holder.animationView);
        }


    }

    /**
     * ViewHolder优化列表滑动，避免重复findViewById
     */
    public static class ViewHolder {
        public LottieAnimationView animationView;
        public ConstraintLayout root;
        public TextView nameView;
        public TextView costView;

        public LottieAnimationView getAnimationView() {
            return animationView;
        }

        public ConstraintLayout getRoot() {
            return root;
        }
    }

    public void setClickListener(GiftClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Also unregisters from EventBus, so after this call the adapter no longer reacts to download
     * events.
     */
    public void clearHolders(){
        holdersByGift.clear();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    public interface GiftClickListener {
        void onGiftClick(GiftBean gift);
    }

    public void setSelectedGift(GiftBean gift) {
        this.selectedGift = gift;
    }
}
