/*
 * Shows one audience member's profile in a bottom sheet and turns taps into calls on an
 * ActionListener. The caller sets host and listener with setHostAndListener, then calls
 * showAudience, which stores the flags and adds the fragment once. Each onResume calls
 * loadAudience, which binds a User straight from the per-id cache or fetches it through
 * UserRepository, caches it and binds it. A handled tap logs an analytics event, calls the
 * listener, and dismisses with refreshOnDismiss cleared. onDismiss hands that flag to the
 * DismissCallback.
 */
package com.calteria.app;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melvalia.common.bindviews.fragmentviews.AudienceInfoFragmentViews;

/**
 * Bottom sheet showing an audience member's profile and the actions available on them.
 */
public class AudienceInfoDialog extends BaseBottomSheet<AudienceInfoFragmentViews> {

    /**
     * Users keyed by audience uid. loadAudience's callback fills it, updateFollow patches it and
     * clearCache empties it. onClick acts only when the current audience has an entry here.
     */
    public final SparseArray<User> cache = new SparseArray<>();

    public int hostUserId;
    public boolean canReport;
    public boolean inviteEnabled;
    public ActionListener actionListener;
    public AudienceUser audience;
    public DismissCallback dismissCallback;
    /**
     * Passed to DismissCallback on dismissal. onClick sets it false before dismissing, and
     * onDismiss sets it back to true after notifying.
     */
    public boolean refreshOnDismiss = true;
    /**
     * Used as the Glide context, for resources, and for the fragment manager in showAudience. When
     * it is still null, the lifecycle callbacks fill it from getActivity.
     */
    public FragmentActivity host;

    @Override
    public AudienceInfoFragmentViews createViews(View mRootView, View.OnClickListener onClickListener) {
        return new AudienceInfoFragmentViews(mRootView,onClickListener);
    }

    public void setHostAndListener(BaseActivity activity, ActionListener listener) {
        this.host = activity;
        this.actionListener = listener;
    }

    public interface ActionListener {
        void note(AudienceUser user);

        void chat(AudienceUser user, User info);

        void report(AudienceUser user);

        void follow(AudienceUser user, boolean isFollowed);

        void sendGift(AudienceUser user);
    }

    /**
     * Rewrites the cached follow status so the sheet can update without a fetch. When the user is
     * cached, loadAudience rebinds from the cache; otherwise it starts a repository load.
     */
    public void updateFollow(int userId, boolean follow) {
        User user = cache.get(userId);
        if (user != null) {
            UserFollow uf = user.getUserFollow();
            if (uf != null) {
                // Follow status 1 means followed and 2 means not. For example, follow=true stores
                // 1, and bindAudience then reads 1 and shows the unfollow label.
                uf.setFollowStatus(follow ? 1 : 2);
            }
            cache.put(userId, user);
        }

        loadAudience(userId);
    }

    /**
     * Returns true when it bound synchronously from the cache, and false when it started an
     * asynchronous fetch; the callers here ignore the result.
     */
    private boolean loadAudience(int audienceUserId) {

        User user = cache.get(audienceUserId);
        if (user != null) {
            bindAudience(user);
            return true;
        }

        if(host instanceof FragmentHost){
            ((FragmentHost) host).showCancelableProgress();
        }

        UserRepository.getInstance()
                .loadUser(audienceUserId, true, u -> {
                    if(!ActivityUtils.isActivityDead(host)){
                        if(host instanceof FragmentHost){
                            ((FragmentHost) host).hideLoading();
                        }
                    }
                    // When the user cancelled the progress dialog, the fetched user is dropped
                    // without being cached.
                    if(host instanceof FragmentHost && ((FragmentHost) host).isLoadingCancelled()){
                        Logger2.debug("PartyUtils","用户取消了操作");

                        return;
                    }
                    // The result is bound only while the dialog is showing and the activity is
                    // alive; otherwise it is discarded uncached. A null user shows a network-error
                    // toast and closes the sheet.
                    if (isShowing2() && !ActivityUtils.isActivityDead(host)) {
                        if (u != null) {
                            cache.put(audienceUserId, u);
                            bindAudience(u);
                        } else {
                            Toast.makeText(AppContext.getContext(), R.string.net_error_tip, Toast.LENGTH_SHORT).show();
                            dismiss();
                        }
                    }
                });
        return false;
    }

    public void bindAudience(@NonNull User u) {
        // A null name view means the views are not bound yet, so nothing is drawn.
        if (views.userName == null) {
            return;
        }

        Glide.with(host)
                .load(u.getPicture())
                .apply(new RequestOptions().placeholder(R.drawable.user).error(R.drawable.user).dontAnimate())
                .into(views.userIcon);
        views.userName.setText(u.getUsername());
        views.country.setText(u.getCountryName());
        Drawable g;
        // Any gender other than exactly "male", including null, gets the female icon and
        // background.
        if ("male".equals(u.getGender())) {
            g =ResourcesCompat.getDrawable(host.getResources(), R.drawable.call_icon_male, null);
            views.ageGender.setBackgroundResource(R.drawable.feature_video_invite_age_male_bg);
        } else {
            g =ResourcesCompat.getDrawable(host.getResources(), R.drawable.call_icon_female, null);
            views.ageGender.setBackgroundResource(R.drawable.feature_video_invite_age_bg);
        }

        views.ageGender.setCompoundDrawablesWithIntrinsicBounds(g, null, null, null);

        // Report shows only for a user whose id equals hostUserId, is not
        // UserUtils.getCurrentUserStatus(), and only when canReport is set.
        views.tabReport.setVisibility(u.getId() == UserUtils.getCurrentUserStatus() || u.getId() != hostUserId || !canReport ? View.GONE : View.VISIBLE);

        // Only status 1 counts as followed; a missing UserFollow or status 2 shows the follow
        // label.
        boolean isFollowed = u.getUserFollow() != null && u.getUserFollow().getFollowStatus() == 1;
        views.follow.setText(AppContext.getContext().getString(isFollowed ? R.string.unfollow : R.string.follow));
        views.follow.setTextColor(AppContext.getContext().getResources().getColor(isFollowed ? R.color.color_3 : R.color.colorAccent));
        views.ivFollow.setImageResource(isFollowed ? R.drawable.party_detail_ic_unfo : R.drawable.party_detail_ic_foll);

        String note_somebody;
        if ("male".equals(u.getGender())) {
            note_somebody = AppContext.getContext().getString(R.string.note_somebody_male);
        } else {
            note_somebody = AppContext.getContext().getString(R.string.note_somebody_female);
        }

        views.noteSomebody.setText(note_somebody);
        // Invite controls show only when hostUserId equals UserUtils.getCurrentUserStatus().
        if (hostUserId == UserUtils.getCurrentUserStatus()) {
            views.flInvite.setVisibility(View.VISIBLE);
            // inviteEnabled picks the invite background and text colour; onClick also ignores
            // invite taps while it is false.
            views.invite.setBackgroundResource(inviteEnabled ?
                    R.drawable.party_invite_enable_bg : R.drawable.party_invite_disable_bg);
            views.invite.setTextColor(Color.parseColor(inviteEnabled ? "#5bebd5" : "#e6e6e6"));
        } else {
            views.flInvite.setVisibility(View.GONE);
        }
    }

    public boolean isShowing2() {
        Dialog dialog = getDialog();
        // False before the dialog is created and after it is gone, which lets the load callback
        // skip binding.
        return dialog != null && dialog.isShowing();
    }

    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps a host given through setHostAndListener, and falls back to the attached activity
        // only when none was set.
        host = (host != null) ? host : getActivity();
    }

    @Override
    public void onClick(View v) {
        // Proceeds only when TimeUtils.isFastClick() returns true. Otherwise the click is
        // ignored.
        if(!TimeUtils.isFastClick()){
            return;
        }

        // A tap before the user is loaded finds no cache entry and does nothing.
        User u = cache.get(audience.getUid());
        if (actionListener == null || audience == null || u == null) {
            return;
        }
        int vid = v.getId();
        if (vid == R.id.tab_report) {
            AnalyticsTracker.onEvent(AppContext.getContext(), "party_info_report_click");
            actionListener.report(audience);
        } else if (vid == R.id.invite) {
            // A disabled invite returns before dismiss, so the sheet stays open.
            if (!inviteEnabled) {
                return;
            }
            AnalyticsTracker.onEvent(AppContext.getContext(), "party_info_invite_online_click");
            // The privilege request runs asynchronously and only reports its outcome by toast; the
            // sheet is dismissed right after the request is sent.
            MatchRepository.fetchUserPrivilege(audience.getUid(), new MatchRepository.ResultCallback2<ApiResponse>() {
                @Override
                public void onResult(boolean b, @Nullable ApiResponse resp) {
                    if (b) {
                        Toast.makeText(AppContext.getContext(), R.string.party_request_online_net_tip, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(AppContext.getContext(), R.string.net_error_tip, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else if (vid == R.id.tab_follow) {
            // The listener receives the current state, so it decides between following and
            // unfollowing; analytics gets label "1" for followed and "2" otherwise.
            boolean isFollowed = u.getUserFollow() != null && u.getUserFollow().getFollowStatus() == 1;
            AnalyticsTracker.onEventWithLabel(AppContext.getContext(), "party_info_follow_click", isFollowed ? "1" : "2");
            actionListener.follow(audience, isFollowed);
        } else if (vid == R.id.tab_chat) {
            AnalyticsTracker.onEvent(AppContext.getContext(), "party_info_chat_click");
            actionListener.chat(audience, u);
        } else if (vid == R.id.tab_at_her) {
            AnalyticsTracker.onEvent(AppContext.getContext(), "party_info_note_click");
            actionListener.note(audience);
        } else if (vid == R.id.send_gift) {
            AnalyticsTracker.onEvent(AppContext.getContext(), "party_info_send_gift_click");
            actionListener.sendGift(audience);
        } else if (vid == R.id.root_layout) {
            // Taps on the root layout return early, so the sheet stays open.
            return;
        }

        // Every other id, including ones no branch matches, reaches this dismiss.
        refreshOnDismiss = false;
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audience_info;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment's normal style; the theme supplies the full-screen
        // bottom-sheet look.
        setStyle(0, R.style.FullScreenBottomSheetDialognoBgStyle1);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        host = (host != null) ? host : getActivity();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissCallback != null) {
            // The flag is reset only inside this branch, so with no callback a false value set by
            // onClick carries over.
            dismissCallback.notifyDismissed(refreshOnDismiss);
            refreshOnDismiss = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume; with a cached entry this only rebinds.
        loadAudience(audience.getUid());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        host = (host != null) ? host : getActivity();
    }

    /**
     * Needs host to be set already, since it is called before any lifecycle callback.
     */
    public void showAudience(int hostUserId, boolean inviteEnabled, AudienceUser audienceUser, boolean canReport) {
        this.audience = audienceUser;
        this.hostUserId = hostUserId;
        this.inviteEnabled = inviteEnabled;
        this.canReport = canReport;

        // Running pending transactions first lets isAdded see commits still in flight, so a second
        // call does not add the fragment again.
        host.getSupportFragmentManager().executePendingTransactions();
        if (!this.isAdded()) {
            super.show(host.getSupportFragmentManager(), this.getTag());
        }
    }


    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        if (audience != null) {
            // updateAudience is given the current flags; then the sheet's container is made
            // transparent so the layout's own background shows.
            updateAudience(canReport, inviteEnabled, audience);
            ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }
    }

    public void clearCache() {
        cache.clear();
    }

    /**
     * Always stores both flags, but replaces audience only when it is non-null and the views are
     * bound. It does not rebind the views.
     */
    public void updateAudience(boolean canReport, boolean inviteEnabled, AudienceUser audienceUser) {
        this.canReport = canReport;
        this.inviteEnabled = inviteEnabled;
        if (audienceUser != null && views.userName != null) {
            audience = audienceUser;
        }
    }

    /**
     * Receives true unless the sheet was closed by a handled tap.
     */
    public interface DismissCallback {
        void notifyDismissed(boolean refresh);
    }
}
