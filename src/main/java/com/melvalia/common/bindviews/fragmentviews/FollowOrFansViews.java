/*
 * Holds the single RecyclerView of a follow or fans list, filled by FollowOrFansViews_ViewBinding.
 * No clicks are handled here.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calteria.app.BaseViews;
import com.melvalia.common.R;

public class FollowOrFansViews extends BaseViews {

    @BindView(R.id.rv_follow)
    public RecyclerView mRvFollow;

    public FollowOrFansViews(View rootView, View.OnClickListener listener) {
        super(rootView, listener);

    }
}
