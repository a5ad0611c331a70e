/*
 * Overlay that shows incoming barrage messages as rows sliding across up to three lanes.
 * addBarrage puts each message in a random lane queue, then tries to start the head of every lane.
 * showBarrageItem inflates a row for a head not yet shown and hands it to
 * BarrageItemLayoutListener, which positions it and schedules the slide. When a row clears its
 * start point, BarrageItemAnimatorListener drops its message and calls renderBarrage, so each lane
 * starts one new row at a time. Rows only appear while LiveHostManager reports live.
 */
package com.melvalia.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melvalia.common.helper.fcm.bean.BarrageMessage;
import com.calteria.app.AppContext;
import com.calteria.app.DensityUtil;
import com.calteria.app.LiveHostManager;
import com.calteria.app.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

public class BarrageView extends FrameLayout {

    public static String TAG = BarrageView.class.getSimpleName();

    @BindView(R.id.barrage_layout)
    public FrameLayout barrageLayout;

    @BindView(R.id.root_layout)
    public FrameLayout rootLayout;

    /**
     * Keyed by lane 0 to 2; each list holds that lane's pending messages head first and is shared
     * with the row listeners, which remove from it.
     */
    public LinkedHashMap<Integer, ArrayList<BarrageMessage>> barrageQueues;

    public BarrageView(Context context) {
        this(context, null);
    }

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Static entry the animator listener uses to start the next head in a lane.
     */
    public static void renderBarrage(BarrageView view, int index, ArrayList items) {
        view.showBarrageItem(index, items);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.barrage_float_layout, this);
        ButterKnife.bind(this);

    }


    private void showBarrageItem(int index, ArrayList<BarrageMessage> items) {
        if (barrageLayout == null || !LiveHostManager.getInstance().isLive() || items == null || items.size() <= 0) {
            return ;
        }
        BarrageMessage item = items.get(0);
        // The head stays in its list while its row is on screen, so hasView stops a second row for
        // the same message on repeated calls.
        if (item.isHasView()) {
            return ;
        }
        item.setHasView(true);
        View barrage_layout = LayoutInflater.from(AppContext.getContext()).inflate(R.layout.barrage_layout, null);

        TextView user_name = barrage_layout.findViewById(R.id.user_name);

        ImageView icon = barrage_layout.findViewById(R.id.barrage_user_icon);
        // Rows are 235 by 34 dp with 3 dp between lanes; the width is also passed on as the slide
        // distance.
        int itemWidth = DensityUtil.dpToPx(AppContext.getContext(), 235);
        int itemHeight = DensityUtil.dpToPx(AppContext.getContext(), 34);
        int itemSpacing = DensityUtil.dpToPx(AppContext.getContext(), 3);

        LayoutParams params = new LayoutParams(itemWidth, itemHeight);
        barrageLayout.addView(barrage_layout, params);
        user_name.setText(item.getUsername());
        Glide.with(this)
                .load(item.getPicture())
                .apply(new RequestOptions().placeholder(R.drawable.user)
                        .error(R.drawable.user))
                .into(icon);

        barrage_layout.getViewTreeObserver()
                .addOnGlobalLayoutListener(new BarrageItemLayoutListener(this, barrage_layout, index, itemHeight, itemSpacing, itemWidth, items, item));
    }


    public void addBarrage(BarrageMessage message) {

        if (barrageLayout == null) {
            return;
        }
        int index = new Random().nextInt(3);

        if (barrageQueues == null) {
            barrageQueues = new LinkedHashMap<>();
        }
        ArrayList<BarrageMessage> barrageMessages = barrageQueues.get(index);
        if (barrageMessages == null) {
            barrageMessages = new ArrayList<>();
        }
        barrageMessages.add(message);
        barrageQueues.put(index, barrageMessages);
        // Every lane is retried, not only the chosen one; lanes whose head already has a row
        // return early.
        for (Map.Entry<Integer, ArrayList<BarrageMessage>> entry : barrageQueues.entrySet()) {
            ArrayList<BarrageMessage> array = entry.getValue();
            Integer offsetIndex = entry.getKey();
            showBarrageItem(offsetIndex, array);
        }
    }

    public void clearBarrages(){
        barrageLayout.removeAllViews();
        if(barrageQueues!=null){
            barrageQueues.clear();
        }
    }

}
