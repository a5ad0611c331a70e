/*
 * Holds the widgets of one screen so a caller can show a list, a loading state, an empty state or
 * a network-error state, with a count text and three round avatar images.
 * WhoLikeMeViews_ViewBinding fills every field from the view given to the constructor. Clicks from
 * three views all end in onViewClicked.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calteria.app.BaseViews;
import com.calteria.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every field stays null until WhoLikeMeViews_ViewBinding runs, and is null again after its
 * unbind.
 */
public class WhoLikeMeViews extends BaseViews {

    @BindView(R.id.back)
    public ImageView back;
    @BindView(R.id.loading_progress)
    public ProgressBar loadingProgress;
    @BindView(R.id.rl_who_like_list)
    public RecyclerView rlWhoLikeList;
    @BindView(R.id.data_layout)
    public LinearLayout mDataLayout;
    @BindView(R.id.open_vip_tip)
    public TextView vipTipBtn;
    @BindView(R.id.no_user_root)
    public View noUserRoot;
    @BindView(R.id.net_error__layout)
    public LinearLayout netErrorLayout;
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

    public WhoLikeMeViews(View mainView, View.OnClickListener listener) {
        super(mainView, listener);
    }

    /**
     * net_error_reflesh_btn has no field here, so this id list is the only link between that view
     * and this class.
     */
    @OnClick({R.id.back, R.id.net_error_reflesh_btn, R.id.open_vip_tip})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}
