/*
 * Holds the views of a video trimming screen: a SurfaceView in a RelativeLayout for playback, a
 * thumbnail RecyclerView with a position marker, and seek bar and trim layouts.
 * VideoCutView_ViewBinding fills each public field from the root view, and taps on back and save
 * arrive at onViewClicked.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvalia.common.R;
import com.calteria.app.BaseViews;

public class VideoCutView extends BaseViews {
    @BindView(R.id.surfaceView)
    public SurfaceView surfaceView;
    @BindView(R.id.video_thumb_listview)
    public RecyclerView mRecyclerView;
    @BindView(R.id.positionIcon)
    public ImageView mIvPosition;

    @BindView(R.id.id_seekBarLayout)
    public LinearLayout seekBarLayout;
    @BindView(R.id.layout_surface_view)
    public RelativeLayout mRlVideo;
    @BindView(R.id.ll_trim_container)
    public LinearLayout mLlTrimContainer;

    public VideoCutView(View root, View.OnClickListener onClickListener) {
        super(root, onClickListener);
    }

    /**
     * Forwards back and save taps to BaseViews. These two ids are the ones
     * VideoCutView_ViewBinding attaches listeners to, so the two lists must stay in step.
     */
    @Override
    @OnClick({R.id.back, R.id.save})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}
