/*
 * Holds the views of a layout with two labelled views, online and waiting. Each has a line view
 * and a MaxLimitRecyclerView. The layout also has a no-user area with a tip, a selection count
 * tip, an invite area and a root layout. OnlineAndWaitingOnlineFragmentViews_ViewBinding fills the
 * fields. Clicks on the two labels, the invite area and the root layout all arrive in
 * onViewClicked, which defers to BaseViews.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.customview.widgets.textView.AcromTextView;
import com.melvalia.common.view.MaxLimitRecyclerView;
import com.calteria.app.BaseViews;
import com.melvalia.common.R;

public class OnlineAndWaitingOnlineFragmentViews extends BaseViews {

    @BindView(R.id.online_line)
    public View online_line;
    @BindView(R.id.waiting_line)
    public View waiting_line;
    @BindView(R.id.no_user_layout)
    public View no_user_layout;
    @BindView(R.id.no_user_tip)
    public TextView no_user_tip;
    @BindView(R.id.select_count_tip)
    public TextView selectCountTip;
    @BindView(R.id.online)
    public AcromTextView online;
    @BindView(R.id.waiting)
    public AcromTextView waiting;
    @BindView(R.id.online_rv)
    public MaxLimitRecyclerView onlineRv;
    @BindView(R.id.waiting_rv)
    public MaxLimitRecyclerView waitingRv;
    @BindView(R.id.root_layout)
    public LinearLayout rootLayout;
    @BindView(R.id.invite_layout)
    public View inviteLayout;

    public OnlineAndWaitingOnlineFragmentViews(View fragmentRootView, View.OnClickListener onClickListener) {
        super(fragmentRootView, onClickListener);
    }

    /**
     * Changing this id list also needs a matching listener and a matching unbind step in the
     * binding class. All four clicks share this method and differ only by the view's id.
     */
    @OnClick({R.id.online, R.id.waiting, R.id.invite_layout, R.id.root_layout})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}
