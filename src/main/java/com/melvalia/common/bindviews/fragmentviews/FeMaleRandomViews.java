/*
 * Holds the widgets of a female random-call screen: a call-order switch, a user list, an
 * empty-state view, a banned layout, a forbidden-count root, and day, hour, min and sec counters.
 * The matching binding fills the fields and sends taps on the switch's container to onViewClicked.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvalia.common.view.SlideButton;
import com.melvalia.common.view.TimeCountTextView;
import com.calteria.app.R;
import com.calteria.app.BaseViews;

public class FeMaleRandomViews extends BaseViews {

    @BindView(R.id.banned_layout)
    public LinearLayout bannedLayout;
    @BindView(R.id.day)
    public TimeCountTextView day;
    @BindView(R.id.forbidden_count_root)
    public LinearLayout forbiddenCountRoot;
    @BindView(R.id.hour)
    public TimeCountTextView hour;
    @BindView(R.id.min)
    public TimeCountTextView min;
    @BindView(R.id.no_data_layout)
    public View noDataLayout;
    @BindView(R.id.random_call_order_switch)
    public SlideButton randomCallOrderSwitch;
    @BindView(R.id.sec)
    public TimeCountTextView sec;
    @BindView(R.id.user_rv)
    public RecyclerView usersRecyclerView;

    public FeMaleRandomViews(View rootView, View.OnClickListener listener) {
        super(rootView, listener);

    }

    public int getLayoutId() {
        return R.layout.layout_fragment_random_female;
    }

    /**
     * The click id is the switch's container, not the randomCallOrderSwitch field. That field is
     * bound without any click handler.
     */
    @Override
    @OnClick({R.id.random_call_order_switch_layout})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}
