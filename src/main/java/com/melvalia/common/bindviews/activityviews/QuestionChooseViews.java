/*
 * Holds a title text and a RecyclerView, and routes clicks on one id to the BaseViews handler.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calteria.app.BaseViews;

public class QuestionChooseViews extends BaseViews {

    @BindView(4993)
    public TextView mTvTitle;
    @BindView(4629)
    public RecyclerView mRvQuestion;

    public QuestionChooseViews(View source, View.OnClickListener listener) {
        super(source, listener);
    }

    /**
     * The single click id matches no field here, and the binding class wires one back view to this
     * method.
     */
    @OnClick(3648)
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}
