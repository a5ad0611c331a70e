package com.melvalia.common.bindviews.activityviews;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvalia.common.R2;
import com.calteria.app.BaseViews;

/**
 * VideoCutView_ViewBinding assigns these public fields and sets them to null in unbind, so none of
 * them may be read after unbinding.
 */
public class VideoCutView extends BaseViews {
    @BindView(R2.id.surfaceView)
    public SurfaceView surfaceView;
    @BindView(R2.id.video_thumb_listview)
    public RecyclerView mRecyclerView;
    @BindView(R2.id.positionIcon)
    public ImageView mIvPosition;

    @BindView(R2.id.id_seekBarLayout)
    public LinearLayout seekBarLayout;
    @BindView(R2.id.layout_surface_view)
    public RelativeLayout mRlVideo;
    @BindView(R2.id.ll_trim_container)
    public LinearLayout mLlTrimContainer;

    public VideoCutView(View root, View.OnClickListener onClickListener) {
        super(root, onClickListener);
    }

    /**
     * Back and save both arrive here with the clicked view; the body only forwards to the
     * superclass.
     */
    @Override
    @OnClick({R2.id.back, R2.id.save})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}
