/*
 * Holds the audience list, the audience count text and a root view, all filled by
 * VerticalAudienceFragmentViews_ViewBinding. onViewClicked only defers to BaseViews and carries no
 * @OnClick, so the binding attaches no click listeners.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calteria.app.BaseViews;

public class VerticalAudienceFragmentViews extends BaseViews {

    @BindView(3625)
    public RecyclerView audienceRv;
    @BindView(3624)
    public TextView audienceCount;

    @BindView(4722)
    public View rootLayout;

    public VerticalAudienceFragmentViews(View source, View.OnClickListener listener) {
        super(source, listener);
    }

    @Override
    public void onViewClicked(View v) {
        super.onViewClicked(v);
    }
}
