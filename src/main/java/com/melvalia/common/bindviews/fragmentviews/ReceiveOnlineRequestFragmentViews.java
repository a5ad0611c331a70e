/*
 * Holds the root FrameLayout, a CircleImageView user icon and a tip TextView; its binding routes
 * clicks on the root and on two click-only views to onViewClicked.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calteria.app.BaseViews;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReceiveOnlineRequestFragmentViews extends BaseViews {
    @BindView(4722)
    public FrameLayout rootLayout;
    @BindView(5189)
    public CircleImageView userIcon;
    @BindView(4989)
    public TextView tip;

    public ReceiveOnlineRequestFragmentViews(View root, View.OnClickListener listener) {
        super(root, listener);
    }

    @OnClick({4528, 3545, 4722})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}
