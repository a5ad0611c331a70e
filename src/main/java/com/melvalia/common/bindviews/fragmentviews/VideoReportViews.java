/*
 * Keeps the items RecyclerView set by VideoReportViews_ViewBinding and passes the source and
 * listener to BaseViews.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calteria.app.BaseViews;

public class VideoReportViews extends BaseViews {
    @BindView(4174)
    public RecyclerView items;

    public VideoReportViews(View source, View.OnClickListener listener) {
        super(source, listener);
    }
}
