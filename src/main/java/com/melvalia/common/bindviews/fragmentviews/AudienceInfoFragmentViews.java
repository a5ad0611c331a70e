/*
 * Holds the widgets of a user info panel, which AudienceInfoFragmentViews_ViewBinding fills from
 * the view given to the constructor. Seven ids send their clicks to onViewClicked, which passes
 * each clicked view on to the base class.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calteria.app.BaseViews;
import com.calteria.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AudienceInfoFragmentViews extends BaseViews {

    @BindView(R.id.tab_report)
    public LinearLayout tabReport;
    @BindView(R.id.report)
    public TextView report;
    @BindView(R.id.user_icon)
    public CircleImageView userIcon;
    @BindView(R.id.user_name)
    public TextView userName;
    @BindView(R.id.country)
    public TextView country;
    @BindView(R.id.age_gender)
    public TextView ageGender;
    @BindView(R.id.send_gift)
    public TextView sendGift;
    @BindView(R.id.invite)
    public TextView invite;
    @BindView(R.id.fl_invite)
    public FrameLayout flInvite;
    @BindView(R.id.follow)
    public TextView follow;
    @BindView(R.id.iv_follow)
    public ImageView ivFollow;
    @BindView(R.id.chat)
    public TextView chat;
    @BindView(R.id.note_somebody)
    public TextView noteSomebody;
    @BindView(R.id.root_layout)
    public FrameLayout rootLayout;

    public AudienceInfoFragmentViews(View view, View.OnClickListener listener) {
        super(view, listener);
    }

    /**
     * tab_chat, tab_follow and tab_at_her have no fields here, so those views appear only as the
     * clicked view passed in; root_layout is in the list too, so the root frame itself reports
     * clicks.
     */
    @OnClick({R.id.tab_report, R.id.invite, R.id.tab_chat,R.id.tab_follow,R.id.tab_at_her,R.id.root_layout,R.id.send_gift})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}
