/*
 * Holds the cost text, buy button, buy layout, sticker list and outer layout, each filled by
 * StickerFragmentViews_ViewBinding and cleared again by its unbind. Construction passes the source
 * and listener to BaseViews, and clicks reach onViewClicked only from the one view listed in
 * @OnClick.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.customview.widgets.textView.AcromMediumTextView;
import com.android.customview.widgets.textView.AcromTextView;
import com.calteria.app.BaseViews;

public class StickerFragmentViews extends BaseViews {
    @BindView(4883)
    public AcromTextView stickerCost;
    @BindView(3619)
    public AcromMediumTextView arstickerBuyBtn;
    @BindView(3702)
    public FrameLayout buyLayout;
    @BindView(3621)
    public RecyclerView arstickerRv;
    @BindView(3620)
    public LinearLayout arstickerLayout;

    public StickerFragmentViews(View source, View.OnClickListener listener) {
        super(source, listener);
    }

    @OnClick({3619})
    @Override
    public void onViewClicked(View v) {
        super.onViewClicked(v);
    }
}
