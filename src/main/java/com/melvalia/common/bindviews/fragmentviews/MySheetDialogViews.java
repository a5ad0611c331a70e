/*
 * Holds the views of a sheet-style dialog layout: a header with icon, title and subtitle, a
 * divider, and a RecyclerView of items. MySheetDialogViews_ViewBinding fills these fields by their
 * BindView ids, and clicks on the cancel view reach onViewClicked, which passes them unchanged to
 * BaseViews.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calteria.app.BaseViews;
import com.melvalia.common.R;

public class MySheetDialogViews extends BaseViews {

    @BindView(R.id.header)
    public ConstraintLayout header;
    @BindView(R.id.icon)
    public ImageView icon;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.subtitle)
    public TextView subtitle;
    @BindView(R.id.divider)
    public View divider;
    @BindView(R.id.items)
    public RecyclerView items;

    public MySheetDialogViews(View fragmentRootView, View.OnClickListener onClickListener) {
        super(fragmentRootView, onClickListener);
    }

    /**
     * cancel has no field here. Its view lives only in the binding class, which detaches its
     * listener on unbind.
     */
    @OnClick({R.id.cancel})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}
