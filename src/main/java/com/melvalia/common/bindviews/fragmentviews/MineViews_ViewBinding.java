/*
 * Connects a MineViews object to its inflated layout. The constructor looks up each required view
 * by resource id and stores it in the target's public fields. It also puts a debouncing click
 * listener on twenty views, and every one of them forwards to target.onViewClicked. The binding
 * keeps its own references to those clickable views so that unbind can detach their listeners
 * later. Construction happens on the UI thread once the layout exists. unbind may run only once,
 * and after it the target's view fields are null and must not be used.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.android.customview.widgets.AvatarView;
import com.melvalia.common.view.SlideButton;
import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

/**
 * Implements Unbinder so the owner can release every view reference and every listener with one
 * unbind call. The binding holds state between construction and that call.
 */
public class MineViews_ViewBinding implements Unbinder {
    /**
     * The bound object. It is set in the constructor and cleared to null by unbind, which reads
     * the null as a sign that it has already run once.
     */
    public MineViews target;

    /**
     * The clickable views are kept here, apart from the target's fields. Most of them (the close
     * or logout views, for example) have no field on the target, and unbind still needs them to
     * remove their listeners.
     */
    public View vipLayoutView;

    public View rootDetailView;

    public View timeOnMicLayoutView;

    public View closeView;

    public View rateLayoutView;

    public View coinsLayoutView;

    public View bindCountLayoutView;

    public View changePswLayoutView;

    public View informationNotificationLayoutView;

    public View likeNotificationsLayoutView;

    public View matchSuccessNotificationLayoutView;

    public View superlikeSendMessageTipLayoutView;

    public View superlikeNotificationLayoutView;

    public View userAgreementLayoutView;

    public View privacyProtocolLayoutView;

    public View logoutView;

    public View mineLayoutView;

    public View tabFollowingView;

    public View tabFansView;

    public View tabWhoLikeMeView;

    /**
     * Marked for the UI thread. Each Utils.findRequiredView call searches source by id and throws
     * IllegalStateException when the id is missing. The error message uses the quoted description,
     * which names the field or method that needed the view. The AsType variants also throw when
     * the view found has another class. So a layout that lacks any of these ids, or has a
     * different widget at one, fails here at bind time instead of later with a null pointer.
     */
    @UiThread
    public MineViews_ViewBinding(final MineViews target, View source) {
        // The target is stored before any lookup. If a later lookup throws, the exception leaves
        // the constructor and no binding is returned, so there is nothing to unbind.
        this.target = target;

        // The order of the assignments below follows no rule. Each one is independent, so a new
        // binding can go anywhere as long as unbind clears it too.
        target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'mAvatarView'", AvatarView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mTvName'", TextView.class);
        target.mIvVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'mIvVip'", ImageView.class);
        target.likeMeRedMask = Utils.findRequiredViewAsType(source, R.id.who_like_me_red_mask, "field 'likeMeRedMask'", ImageView.class);
        // vip_layout is both a field and a click target. It is fetched once as a plain View for
        // the listener and then cast to LinearLayout for the field, and the cast throws if the
        // layout uses another class at that id.
        vipLayoutView = Utils.findRequiredView(source, R.id.vip_layout, "field 'mLlVip' and method 'onViewClicked'");
        target.mLlVip = Utils.castView(vipLayoutView, R.id.vip_layout, "field 'mLlVip'", LinearLayout.class);


        // Each DebouncingOnClickListener drops a repeat tap that arrives before the previous
        // debounced click has been handled. It then hands the clicked view to onViewClicked. All
        // twenty views share that one method, so the target must tell them apart by the view's id.
        vipLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The anonymous listener captures the final target parameter. As long as the view
                // holds this listener, the target stays reachable, and that is why unbind removes
                // every listener.
                target.onViewClicked(clickedView);
            }
        });
        target.mIvVipMask = Utils.findRequiredViewAsType(source, R.id.iv_vip_mask, "field 'mIvVipMask'", ImageView.class);
        target.vipDetail = Utils.findRequiredViewAsType(source, R.id.vip_state_detail, "field 'vipDetail'", TextView.class);
        target.vipMemberBtn = Utils.findRequiredViewAsType(source, R.id.vip_member, "field 'vipMemberBtn'", TextView.class);
        target.ivVipMore = Utils.findRequiredViewAsType(source, R.id.iv_vip_more, "field 'ivVipMore'", ImageView.class);
        target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
        target.coins = Utils.findRequiredViewAsType(source, R.id.coins, "field 'coins'", TextView.class);
        target.versionName = Utils.findRequiredViewAsType(source, R.id.version_name, "field 'versionName'", TextView.class);
        target.tvRemainCount = Utils.findRequiredViewAsType(source, R.id.remain_count, "field 'tvRemainCount'", TextView.class);
        // These five lookups need the custom SlideButton class at their ids. A different widget
        // there makes binding throw.
        target.messageSwitch = Utils.findRequiredViewAsType(source, R.id.information_notification_switch, "field 'messageSwitch'", SlideButton.class);
        target.likeSwitch = Utils.findRequiredViewAsType(source, R.id.like_notifications_switch, "field 'likeSwitch'", SlideButton.class);
        target.matchSwitch = Utils.findRequiredViewAsType(source, R.id.match_success_notification_switch, "field 'matchSwitch'", SlideButton.class);
        target.superlikeSwitch = Utils.findRequiredViewAsType(source, R.id.superlike_notification_switch, "field 'superlikeSwitch'", SlideButton.class);
        target.superlikeMessageTip = Utils.findRequiredViewAsType(source, R.id.superlike_message_tip, "field 'superlikeMessageTip'", SlideButton.class);
        target.ratioPopVid = Utils.findRequiredViewAsType(source, R.id.ratio_pop_vid, "field 'ratioPopVid'", TextView.class);
        target.ratioRanVid = Utils.findRequiredViewAsType(source, R.id.ratio_ran_vid, "field 'ratioRanVid'", TextView.class);
        target.ratioRanVoi = Utils.findRequiredViewAsType(source, R.id.ratio_ran_voi, "field 'ratioRanVoi'", TextView.class);
        // llDetailMore and llGift are bound as plain View with no type check, so any view class in
        // the layout is accepted at those ids.
        target.llDetailMore = Utils.findRequiredView(source, R.id.ll_detail_more, "field 'llDetailMore'");
        target.llGift = Utils.findRequiredView(source, R.id.ll_gift, "field 'llGift'");
        target.ratioGift = Utils.findRequiredViewAsType(source, R.id.ratio_gift, "field 'ratioGift'", TextView.class);
        // rootDetail needs no cast because the target field is itself a View. The looked-up view
        // is assigned directly and also serves as the click target.
        rootDetailView = Utils.findRequiredView(source, R.id.root_detail, "field 'rootDetail' and method 'onViewClicked'");
        target.rootDetail = rootDetailView;
        rootDetailView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvTimeOnMicCount = Utils.findRequiredViewAsType(source, R.id.tv_ime_on_mic_count, "field 'mTvTimeOnMicCount'", TextView.class);
        target.mIvThemeNameIcon = Utils.findRequiredViewAsType(source, R.id.iv_theme_name_icon, "field 'mIvThemeNameIcon'", ImageView.class);
        target.mIvMyWallet = Utils.findRequiredViewAsType(source, R.id.iv_my_wallet, "field 'mIvMyWallet'", ImageView.class);
        target.mIvMyLiks = Utils.findRequiredViewAsType(source, R.id.iv_my_icon_liks, "field 'mIvMyLiks'", ImageView.class);
        target.mIvMyComIconPopu = Utils.findRequiredViewAsType(source, R.id.my_com_icon_popu, "field 'mIvMyComIconPopu'", ImageView.class);
        target.mIvMyComIconVid = Utils.findRequiredViewAsType(source, R.id.my_com_icon_vid, "field 'mIvMyComIconVid'", ImageView.class);
        target.mIvMyComIconVoi = Utils.findRequiredViewAsType(source, R.id.my_com_icon_voi, "field 'mIvMyComIconVoi'", ImageView.class);
        target.mIvMyComIconGift = Utils.findRequiredViewAsType(source, R.id.my_com_icon_gift, "field 'mIvMyComIconGift'", ImageView.class);
        target.mIvMyIconBlind = Utils.findRequiredViewAsType(source, R.id.my_icon_blind, "field 'mIvMyIconBlind'", ImageView.class);
        target.mIvMyIconPassword = Utils.findRequiredViewAsType(source, R.id.my_icon_password, "field 'mIvMyIconPassword'", ImageView.class);
        target.mIvMyIconInfo = Utils.findRequiredViewAsType(source, R.id.my_icon_info, "field 'mIvMyIconInfo'", ImageView.class);
        target.mIvMyIconLike = Utils.findRequiredViewAsType(source, R.id.my_icon_like, "field 'mIvMyIconLike'", ImageView.class);
        target.mIvMyIconMatch = Utils.findRequiredViewAsType(source, R.id.my_icon_match, "field 'mIvMyIconMatch'", ImageView.class);
        target.mIvMyIconSuperLike = Utils.findRequiredViewAsType(source, R.id.my_icon_superlike, "field 'mIvMyIconSuperLike'", ImageView.class);
        target.mIvMyIconMessage = Utils.findRequiredViewAsType(source, R.id.my_icon_message, "field 'mIvMyIconMessage'", ImageView.class);
        target.mIvMyIconRate = Utils.findRequiredViewAsType(source, R.id.my_icon_rate, "field 'mIvMyIconRate'", ImageView.class);
        target.mIvMyIconUser = Utils.findRequiredViewAsType(source, R.id.my_icon_user, "field 'mIvMyIconUser'", ImageView.class);
        target.mIvMyIconPrivacy = Utils.findRequiredViewAsType(source, R.id.my_icon_privacy, "field 'mIvMyIconPrivacy'", ImageView.class);
        target.mTvFollowCount = Utils.findRequiredViewAsType(source, R.id.tv_following_count, "field 'mTvFollowCount'", TextView.class);
        // mLiveLottie must be a LottieAnimationView at live_lottie, or the AsType lookup throws.
        target.mLiveLottie = Utils.findRequiredViewAsType(source, R.id.live_lottie, "field 'mLiveLottie'", LottieAnimationView.class);
        target.mTvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'mTvFansCount'", TextView.class);
        target.mTvFansNewCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_new_count, "field 'mTvFansNewCount'", TextView.class);
        target.mTvWhoLikeMeCount = Utils.findRequiredViewAsType(source, R.id.tv_who_like_me_count, "field 'mTvWhoLikeMeCount'", TextView.class);
        target.mTvWhoLikeMeNewCount = Utils.findRequiredViewAsType(source, R.id.tv_who_like_me_new_count, "field 'mTvWhoLikeMeNewCount'", TextView.class);
        // From here on the views only receive clicks. The target has no field for them, so this
        // binding field is the only reference unbind can use to detach the listener.
        timeOnMicLayoutView = Utils.findRequiredView(source, R.id.time_on_mic_layout, "method 'onViewClicked'");

        timeOnMicLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        closeView = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");

        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        rateLayoutView = Utils.findRequiredView(source, R.id.rate_layout, "method 'onViewClicked'");

        rateLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        coinsLayoutView = Utils.findRequiredView(source, R.id.coins_layout, "method 'onViewClicked'");

        coinsLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        bindCountLayoutView = Utils.findRequiredView(source, R.id.bind_count_layout, "method 'onViewClicked'");

        bindCountLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        changePswLayoutView = Utils.findRequiredView(source, R.id.change_psw_layout, "method 'onViewClicked'");

        changePswLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        informationNotificationLayoutView = Utils.findRequiredView(source, R.id.information_notification_layout, "method 'onViewClicked'");

        informationNotificationLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        likeNotificationsLayoutView = Utils.findRequiredView(source, R.id.like_notifications_layout, "method 'onViewClicked'");

        likeNotificationsLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        matchSuccessNotificationLayoutView = Utils.findRequiredView(source, R.id.match_success_notification_layout, "method 'onViewClicked'");

        matchSuccessNotificationLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        superlikeSendMessageTipLayoutView = Utils.findRequiredView(source, R.id.superlike_send_message_tip_layout, "method 'onViewClicked'");

        superlikeSendMessageTipLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        superlikeNotificationLayoutView = Utils.findRequiredView(source, R.id.superlike_notification_layout, "method 'onViewClicked'");

        superlikeNotificationLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        userAgreementLayoutView = Utils.findRequiredView(source, R.id.user_agreement_layout, "method 'onViewClicked'");

        userAgreementLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        privacyProtocolLayoutView = Utils.findRequiredView(source, R.id.privacy_protocol_layout, "method 'onViewClicked'");

        privacyProtocolLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The logout view follows the same pattern as the others. Its click goes through the
        // shared onViewClicked, not a dedicated method.
        logoutView = Utils.findRequiredView(source, R.id.logout, "method 'onViewClicked'");

        logoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        mineLayoutView = Utils.findRequiredView(source, R.id.cl_mine, "method 'onViewClicked'");

        mineLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        tabFollowingView = Utils.findRequiredView(source, R.id.tab_following, "method 'onViewClicked'");

        tabFollowingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        tabFansView = Utils.findRequiredView(source, R.id.tab_fans, "method 'onViewClicked'");

        tabFansView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The last of the twenty listeners. Adding a click target means adding a binding field
        // here, a listener, and a matching pair of lines in unbind.
        tabWhoLikeMeView = Utils.findRequiredView(source, R.id.tab_who_like_me, "method 'onViewClicked'");

        tabWhoLikeMeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Reads the field into a local so the field can be nulled before any other work. A second
        // call then sees null and throws at the check. Without the check, it would fail with a
        // NullPointerException on the already-cleared click views.
        MineViews target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each view field on the target lets the views be garbage collected while the
        // target object itself stays alive. The list must cover every field the constructor
        // assigned, including mLlVip and rootDetail.
        target.mAvatarView = null;
        target.mTvName = null;
        target.mIvVip = null;
        target.likeMeRedMask = null;
        target.mLlVip = null;
        target.mIvVipMask = null;
        target.vipDetail = null;
        target.vipMemberBtn = null;
        target.ivVipMore = null;
        target.ivState = null;
        target.coins = null;
        target.versionName = null;
        target.tvRemainCount = null;
        target.messageSwitch = null;
        target.likeSwitch = null;
        target.matchSwitch = null;
        target.superlikeSwitch = null;
        target.superlikeMessageTip = null;
        target.ratioPopVid = null;
        target.ratioRanVid = null;
        target.ratioRanVoi = null;
        target.llDetailMore = null;
        target.llGift = null;
        target.ratioGift = null;
        target.rootDetail = null;
        target.mTvTimeOnMicCount = null;
        target.mIvThemeNameIcon = null;
        target.mIvMyWallet = null;
        target.mIvMyLiks = null;
        target.mIvMyComIconPopu = null;
        target.mIvMyComIconVid = null;
        target.mIvMyComIconVoi = null;
        target.mIvMyComIconGift = null;
        target.mIvMyIconBlind = null;
        target.mIvMyIconPassword = null;
        target.mIvMyIconInfo = null;
        target.mIvMyIconLike = null;
        target.mIvMyIconMatch = null;
        target.mIvMyIconSuperLike = null;
        target.mIvMyIconMessage = null;
        target.mIvMyIconRate = null;
        target.mIvMyIconUser = null;
        target.mIvMyIconPrivacy = null;
        target.mTvFollowCount = null;
        target.mLiveLottie = null;
        target.mTvFansCount = null;
        target.mTvFansNewCount = null;
        target.mTvWhoLikeMeCount = null;
        target.mTvWhoLikeMeNewCount = null;

        // Removing each listener drops the view's reference to the anonymous listener, and through
        // it to the target. Nulling the binding field then releases the view. A listener left in
        // place would keep calling onViewClicked on a target whose view fields are null.
        vipLayoutView.setOnClickListener(null);
        vipLayoutView = null;
        rootDetailView.setOnClickListener(null);
        rootDetailView = null;
        timeOnMicLayoutView.setOnClickListener(null);
        timeOnMicLayoutView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        rateLayoutView.setOnClickListener(null);
        rateLayoutView = null;
        coinsLayoutView.setOnClickListener(null);
        coinsLayoutView = null;
        bindCountLayoutView.setOnClickListener(null);
        bindCountLayoutView = null;
        changePswLayoutView.setOnClickListener(null);
        changePswLayoutView = null;
        informationNotificationLayoutView.setOnClickListener(null);
        informationNotificationLayoutView = null;
        likeNotificationsLayoutView.setOnClickListener(null);
        likeNotificationsLayoutView = null;
        matchSuccessNotificationLayoutView.setOnClickListener(null);
        matchSuccessNotificationLayoutView = null;
        superlikeSendMessageTipLayoutView.setOnClickListener(null);
        superlikeSendMessageTipLayoutView = null;
        superlikeNotificationLayoutView.setOnClickListener(null);
        superlikeNotificationLayoutView = null;
        userAgreementLayoutView.setOnClickListener(null);
        userAgreementLayoutView = null;
        privacyProtocolLayoutView.setOnClickListener(null);
        privacyProtocolLayoutView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
        mineLayoutView.setOnClickListener(null);
        mineLayoutView = null;
        tabFollowingView.setOnClickListener(null);
        tabFollowingView = null;
        tabFansView.setOnClickListener(null);
        tabFansView = null;
        tabWhoLikeMeView.setOnClickListener(null);
        tabWhoLikeMeView = null;
    }
}
