/*
 * Holds the party RecyclerView, a start-party view, a banned layout, the day, hour, min and sec
 * TimeCountTextView fields and the forbiddenCountRoot layout, all assigned by
 * PartyViews_ViewBinding.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvalia.common.view.TimeCountTextView;
import com.calteria.app.BaseViews;

public class PartyViews extends BaseViews {
    @BindView(4749)
    public RecyclerView mRvParty;
    /**
     * Typed as plain View, so the binding assigns the looked-up view without a cast.
     */
    @BindView(4939)
    public View mTvStartAParty;
    @BindView(3650)
    public LinearLayout bannedLayout;
    @BindView(3882)
    public TimeCountTextView day;
    @BindView(4124)
    public TimeCountTextView hour;
    @BindView(4447)
    public TimeCountTextView min;
    @BindView(4788)
    public TimeCountTextView sec;
    @BindView(4049)
    public LinearLayout forbiddenCountRoot;

    public PartyViews(View view, View.OnClickListener listener) {
        super(view, listener);
    }

    /**
     * Only the start-party view is wired to this handler, and the override just delegates to
     * BaseViews.
     */
    @OnClick(4939)
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}
