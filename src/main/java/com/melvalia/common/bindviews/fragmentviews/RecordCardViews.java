/*
 * Holds one RecyclerView reference for a record card list, assigned from the layout by
 * RecordCardViews_ViewBinding and cleared by its unbind.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calteria.app.BaseViews;

public class RecordCardViews extends BaseViews {
    @BindView(4754)
    public RecyclerView mRvRecord;

    public RecordCardViews(View view, View.OnClickListener listener) {
        super(view, listener);
    }
}
