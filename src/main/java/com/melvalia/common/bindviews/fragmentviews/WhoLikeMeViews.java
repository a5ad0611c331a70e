/*
 * Holds the view references for a list screen: a progress bar, a RecyclerView inside a data
 * layout, an empty-state view, a network-error layout, a VIP tip text, a count text and three
 * circular avatars, plus click handling for two of them.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calteria.app.R;
import com.calteria.app.BaseViews;

import de.hdodenhof.circleimageview.CircleImageView;

public class WhoLikeMeViews extends BaseViews {
    @BindView(R.id.loading_progress)
    public ProgressBar loadingProgress;
    @BindView(R.id.rl_who_like_list)
    public RecyclerView rlWhoLikeList;
    @BindView(R.id.data_layout)
    public LinearLayout mDataLayout;
    @BindView(R.id.no_user_root)
    public View noUserRoot;
    @BindView(R.id.net_error__layout)
    public LinearLayout netErrorLayout;
    @BindView(R.id.open_vip_tip)
    public TextView vipTipBtn;
    @BindView(R.id.like_you_count)
    public TextView count;
    @BindView(R.id.civ_one)
    public CircleImageView civ1;
    @BindView(R.id.civ_two)
    public CircleImageView civ2;
    @BindView(R.id.civ_three)
    public CircleImageView civ3;
    @BindView(R.id.like_you_count_item_view)
    public View likeYouCountItemView;
    @BindView(R.id.root)
    public View root;

    /**
     * The fields above are assigned by WhoLikeMeViews_ViewBinding, which looks each id up in the
     * source view and throws if one is missing.
     */
    public WhoLikeMeViews(View rootView, View.OnClickListener listener) {
        super(rootView, listener);
    }


    /**
     * The retry button inside the error layout has no field here and is reached only through this
     * handler. The binding class attaches a debouncing listener to both ids that calls this
     * method, and this method passes the clicked view to the base class.
     */
    @OnClick({R.id.net_error_reflesh_btn, R.id.open_vip_tip})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}
