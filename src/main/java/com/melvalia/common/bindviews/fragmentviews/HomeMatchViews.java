/*
 * Declares ButterKnife-bound references for a match screen. They cover a matching layout with a
 * scanning view, network-error and empty panels, and a count-limit panel with a title, content and
 * an upgrade button. They also cover a swipe card stack, a user icon, a card frame, a remote
 * container, a bottom status bar, three action buttons and a card counter. The holder is built
 * from a root view and a click listener, both handed to BaseViews.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.android.customview.widgets.ScanPersonView;
import com.android.customview.widgets.SwipeCardView.SwipeCardView;
import com.melvalia.common.view.CircleGroupView;
import com.calteria.app.BaseViews;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeMatchViews extends BaseViews {
    @BindView(4424)
    public RelativeLayout matchingLayout;

    @BindView(4503)
    public LinearLayout netErrorLayout;

    @BindView(4504)
    public View netErrorRefleshBtn;

    @BindView(4518)
    public LinearLayout noUserCardLayout;

    @BindView(4787)
    public ScanPersonView searchingView;

    @BindView(4906)
    public LinearLayout surpassCountLayout;

    @BindView(4907)
    public TextView surpassTipContent;

    @BindView(4908)
    public TextView surpassTipTitle;

    @BindView(4909)
    public TextView surpassUpgradeBtn;

    @BindView(4920)
    public SwipeCardView swipeView;

    @BindView(5189)
    public CircleImageView userIcon;

    @BindView(4880)
    public FrameLayout usersCardLayout;

    @BindView(5298)
    public FrameLayout visitorRomoteContainer;

    @BindView(4881)
    public ConstraintLayout bottomStatusLayout;

    @BindView(3699)
    public ImageView btn_super_like;

    @BindView(3698)
    public ImageView btn_reverse;

    @BindView(3696)
    public CircleGroupView btn_five_fold;

    @BindView(3716)
    public TextView card_num;

    public HomeMatchViews(View view, View.OnClickListener listener) {
        super(view, listener);
    }

    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }

}
