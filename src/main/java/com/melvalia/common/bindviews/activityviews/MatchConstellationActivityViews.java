/*
 * Holds a picker screen's views, a recycler view plus cancel and ok text views, and sends clicks
 * on the two text views to the BaseViews handler.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calteria.app.BaseViews;

public class MatchConstellationActivityViews extends BaseViews {
    @BindView(3707) public TextView cancel;
    @BindView(3845) public RecyclerView constellation;
    @BindView(4546) public TextView ok;

    public MatchConstellationActivityViews(View source, View.OnClickListener listener) {
        super(source, listener);
    }

    /**
     * Only cancel and ok are listed; the recycler view gets no click handler.
     */
    @Override
    @OnClick({3707, 4546})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}
