/*
 * Holds one RecyclerView reference for a coin record list, assigned by RecordCoinViews_ViewBinding
 * and set back to null by its unbind.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calteria.app.BaseViews;

public class RecordCoinViews extends BaseViews {
    @BindView(4755)
    public RecyclerView mRvRecord;

    public RecordCoinViews(View root, View.OnClickListener listener) {
        super(root, listener);
    }
}
