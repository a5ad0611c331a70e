/*
 * Connects PartyAudienceView to its inflated layout. The constructor looks up each required view
 * by id, casts it into the target's public field, and gives the eleven clickable views a
 * DebouncingOnClickListener that calls target.onViewClicked. unbind undoes this in a fixed order:
 * it drops the target reference, nulls the target's view fields, then detaches each stored click
 * listener. The clickable views are kept in this object's own fields because unbind needs them
 * after the target's fields are cleared. One instance can be unbound only once.
 */
package com.melvalia.common.party.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.android.customview.widgets.textView.AcromMediumTextView;
import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class PartyAudienceView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a second unbind is detected.
     */
    public PartyAudienceView target;

    /**
     * Each of these fields holds a view that was given a click listener, so that unbind can remove
     * it; hostTopLayoutView is the only one with no matching field on the target.
     */
    public View audienceTotalBtnView;
    public View closeBtnView;
    public View translateIvView;
    public View matchSendMessageView;
    public View otherfunctionMenuView;
    public View expandedBtnView;
    public View matchGiftView;
    public View rechargeBtnView;
    public View callInviteView;
    public View followView;
    public View hostTopLayoutView;

    @UiThread
    public PartyAudienceView_ViewBinding(PartyAudienceView target) {
        // The view itself serves as the source because the layout is inflated into it.
        this(target, target);
    }

    @UiThread
    public PartyAudienceView_ViewBinding(final PartyAudienceView target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view is not of the given class;
        // the quoted text names the field in that error message.
        target.hostIcon = Utils.findRequiredViewAsType(
                source, R.id.host_icon, "field 'hostIcon'", CircleImageView.class);
        target.hostName = Utils.findRequiredViewAsType(
                source, R.id.host_name, "field 'hostName'", AcromMediumTextView.class);
        target.topAudienceCount = Utils.findRequiredViewAsType(
                source, R.id.top_audience_count, "field 'topAudienceCount'", AcromMediumTextView.class);
        target.topAudienceList = Utils.findRequiredViewAsType(
                source, R.id.top_audience_list, "field 'topAudienceList'", RecyclerView.class);

        // Clickable views are first found untyped, so that the same View can be cast into the
        // target field and also kept here for unbind; the description names both the field and the
        // method.
        View audienceTotalBtn = Utils.findRequiredView(
                source, R.id.audience_total_btn, "field 'audienceTotalBtn' and method 'onViewClicked'");
        target.audienceTotalBtn = Utils.castView(audienceTotalBtn,
                R.id.audience_total_btn, "field 'audienceTotalBtn'", ImageView.class);
        audienceTotalBtnView = audienceTotalBtn;
        // doClick hands the clicked view to onViewClicked, which tells the buttons apart by id;
        // every clickable view below is wired the same way.
        audienceTotalBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        View closeBtn = Utils.findRequiredView(
                source, R.id.close_btn, "field 'closeBtn' and method 'onViewClicked'");
        target.closeBtn = Utils.castView(
                closeBtn, R.id.close_btn, "field 'closeBtn'", ImageView.class);
        closeBtnView = closeBtn;
        closeBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // The id audio_to_text_translate binds to translateIv, the toggle whose selected flag
        // onViewClicked flips.
        View translateIv = Utils.findRequiredView(
                source, R.id.audio_to_text_translate, "field 'translateIv' and method 'onViewClicked'");
        target.translateIv = Utils.castView(
                translateIv, R.id.audio_to_text_translate, "field 'translateIv'", ImageView.class);
        translateIvView = translateIv;
        translateIv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // Plain layout fields get no listener, so nothing about them is kept here.
        target.topUsersLayout = Utils.findRequiredViewAsType(
                source, R.id.top_users_layout, "field 'topUsersLayout'", RelativeLayout.class);
        target.previewContainer = Utils.findRequiredViewAsType(
                source, R.id.preview_container, "field 'previewContainer'", PreviewFrameLayout.class);
        target.messgeLayout = Utils.findRequiredViewAsType(
                source, R.id.messge_Layout, "field 'messgeLayout'", RecyclerView.class);

        View matchSendMessage = Utils.findRequiredView(
                source, R.id.match_send_message, "field 'matchSendMessage' and method 'onViewClicked'");
        target.matchSendMessage = Utils.castView(
                matchSendMessage, R.id.match_send_message, "field 'matchSendMessage'", ImageView.class);
        matchSendMessageView = matchSendMessage;
        matchSendMessage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        View otherfunctionMenu = Utils.findRequiredView(
                source, R.id.otherfunction_menu, "field 'otherfunctionMenu' and method 'onViewClicked'");
        target.otherfunctionMenu = Utils.castView(
                otherfunctionMenu, R.id.otherfunction_menu, "field 'otherfunctionMenu'", ImageView.class);
        otherfunctionMenuView = otherfunctionMenu;
        otherfunctionMenu.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        View expandedBtn = Utils.findRequiredView(
                source, R.id.expanded_btn, "field 'expandedBtn' and method 'onViewClicked'");
        target.expandedBtn = Utils.castView(expandedBtn, R.id.expanded_btn, "field 'expandedBtn'", ImageView.class);
        expandedBtnView = expandedBtn;
        expandedBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        View matchGift = Utils.findRequiredView(
                source, R.id.match_gift, "field 'matchGift' and method 'onViewClicked'");
        target.matchGift = Utils.castView(matchGift, R.id.match_gift, "field 'matchGift'", ImageView.class);
        matchGiftView = matchGift;
        matchGift.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.flGift = Utils.findRequiredViewAsType(
                source, R.id.fl_gift, "field 'flGift'", FrameLayout.class);
        target.bottomOperationLayout = Utils.findRequiredViewAsType(
                source, R.id.bottom_operation_layout, "field 'bottomOperationLayout'", LinearLayout.class);
        // The target fields for onlineSpace and offlineSpace are typed as View, so the found view
        // is assigned without a cast.
        target.onlineSpace = Utils.findRequiredView(
                source, R.id.online_space, "field 'onlineSpace'");

        View rechargeBtn = Utils.findRequiredView(
                source, R.id.recharge_btn, "field 'rechargeBtn' and method 'onViewClicked'");
        target.rechargeBtn = Utils.castView(rechargeBtn, R.id.recharge_btn, "field 'rechargeBtn'", ImageView.class);
        rechargeBtnView = rechargeBtn;
        rechargeBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.offlineSpace = Utils.findRequiredView(
                source, R.id.offline_space, "field 'offlineSpace'");

        View callInvite = Utils.findRequiredView(
                source, R.id.call_invite, "field 'callInvite' and method 'onViewClicked'");
        target.callInvite = Utils.castView(callInvite, R.id.call_invite, "field 'callInvite'", FrameLayout.class);
        callInviteView = callInvite;
        callInvite.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        View follow = Utils.findRequiredView(
                source, R.id.follow, "field 'follow' and method 'onViewClicked'");
        target.follow = Utils.castView(follow, R.id.follow, "field 'follow'", ImageView.class);
        followView = follow;
        follow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.joinTv = Utils.findRequiredViewAsType(
                source, R.id.join_tv, "field 'joinTv'", TextView.class);
        target.topHorizontalAudienceLayout = Utils.findRequiredViewAsType(
                source, R.id.top_horizontal_audience_layout, "field 'topHorizontalAudienceLayout'", FrameLayout.class);

        // host_top_layout is bound only for its click: the target has no field for it, so the
        // found view goes straight into hostTopLayoutView.
        hostTopLayoutView = Utils.findRequiredView(
                source, R.id.host_top_layout, "method 'onViewClicked'");
        hostTopLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets this.target be cleared before the fields are wiped.
        PartyAudienceView target = this.target;
        if (target == null) {
            // A second unbind ends here, because the first one set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, the null checks in setJoinWaiting, scrollMessageToBottom and the message
        // list's layout listener make those paths return early.
        target.hostIcon = null;
        target.hostName = null;
        target.topAudienceCount = null;
        target.topAudienceList = null;
        target.audienceTotalBtn = null;
        target.closeBtn = null;
        target.translateIv = null;
        target.topUsersLayout = null;
        target.previewContainer = null;
        target.messgeLayout = null;
        target.matchSendMessage = null;
        target.otherfunctionMenu = null;
        target.expandedBtn = null;
        target.matchGift = null;
        target.flGift = null;
        target.bottomOperationLayout = null;
        target.onlineSpace = null;
        target.rechargeBtn = null;
        target.offlineSpace = null;
        target.callInvite = null;
        target.follow = null;
        target.joinTv = null;
        target.topHorizontalAudienceLayout = null;

        // Listeners are removed through this object's own references, since the target's fields
        // are already null; each of the eleven views is detached and then released.
        audienceTotalBtnView.setOnClickListener(null);
        audienceTotalBtnView = null;
        closeBtnView.setOnClickListener(null);
        closeBtnView = null;
        translateIvView.setOnClickListener(null);
        translateIvView = null;
        matchSendMessageView.setOnClickListener(null);
        matchSendMessageView = null;
        otherfunctionMenuView.setOnClickListener(null);
        otherfunctionMenuView = null;
        expandedBtnView.setOnClickListener(null);
        expandedBtnView = null;
        matchGiftView.setOnClickListener(null);
        matchGiftView = null;
        rechargeBtnView.setOnClickListener(null);
        rechargeBtnView = null;
        callInviteView.setOnClickListener(null);
        callInviteView = null;
        followView.setOnClickListener(null);
        followView = null;
        hostTopLayoutView.setOnClickListener(null);
        hostTopLayoutView = null;
    }
}
