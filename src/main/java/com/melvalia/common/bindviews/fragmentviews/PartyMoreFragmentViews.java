/*
 * Holds the exit layout and the camera and audio icons, and receives clicks from the views wired
 * by PartyMoreFragmentViews_ViewBinding.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.calteria.app.BaseViews;

public class PartyMoreFragmentViews extends BaseViews {
    @BindView(3986)
    public LinearLayout exitLayout;
    @BindView(3705)
    public ImageView camera;
    @BindView(3627)
    public ImageView audio;

    public PartyMoreFragmentViews(View root, View.OnClickListener listener) {
        super(root, listener);
    }

    /**
     * Each of the six listeners the binding installs calls this method, which passes the clicked
     * view unchanged to the BaseViews implementation.
     */
    @OnClick({4884, 3665, 3706, 4445, 4921, 3986})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}
