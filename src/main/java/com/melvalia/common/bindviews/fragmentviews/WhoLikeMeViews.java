package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calteria.app.AppResources;
import com.calteria.app.BaseViews;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View holder for the who-likes-me screen. Its fields are filled by WhoLikeMeViews_ViewBinding,
 * where every id must exist under rootView and have the declared type.
 */
public class WhoLikeMeViews extends BaseViews {
    @BindView(AppResources.IdRes.loading_progress)
    public ProgressBar loadingProgress;
    @BindView(AppResources.IdRes.rl_who_like_list)
    public RecyclerView rlWhoLikeList;
    @BindView(AppResources.IdRes.data_layout)
    public LinearLayout mDataLayout;
    @BindView(AppResources.IdRes.no_user_root)
    public View noUserRoot;
    @BindView(AppResources.IdRes.net_error__layout)
    public LinearLayout netErrorLayout;
    @BindView(AppResources.IdRes.open_vip_tip)
    public TextView vipTipBtn;
    @BindView(AppResources.IdRes.like_you_count)
    public TextView count;
    @BindView(AppResources.IdRes.civ_one)
    public CircleImageView civ1;
    @BindView(AppResources.IdRes.civ_two)
    public CircleImageView civ2;
    @BindView(AppResources.IdRes.civ_three)
    public CircleImageView civ3;
    @BindView(AppResources.IdRes.like_you_count_item_view)
    public View likeYouCountItemView;
    @BindView(AppResources.IdRes.root)
    public View root;

    public WhoLikeMeViews(View rootView, View.OnClickListener listener) {
        super(rootView, listener);
    }


    /**
     * Only the retry button and the VIP tip are wired to this handler. Both clicks go on unchanged
     * to the base handling, which received the listener through the constructor.
     */
    @OnClick({AppResources.IdRes.net_error_reflesh_btn, AppResources.IdRes.open_vip_tip})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}
