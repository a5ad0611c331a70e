/*
 * Holds the RecyclerView of a gift record list.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calteria.app.BaseViews;
import com.melvalia.common.R;

public class GiftRecordViews extends BaseViews {

    @BindView(R.id.rv_record)
    public RecyclerView mRvRecord;

    public GiftRecordViews(View rootView, View.OnClickListener listener) {
        super(rootView, listener);

    }

    @Override
    public void onViewClicked(View v) {
        super.onViewClicked(v);
    }
}
