/*
 * Implements the floating party window for a view whose isHost is false. It shows one other user's
 * picture and, while that user's video is open, a remote texture view. It also starts
 * BeautyCameraManager on a local container when the local status has video open. updateParty is
 * the entry point: it stores the model's id and picture, then reads two statuses from partyMaps.
 * The local status is the entry for UserUtils.getCurrentUserStatus(), and the remote status is the
 * entry for the model's id. updateRemoteVideo can also be called on its own later, and it uses the
 * userId and pictureUrl that updateParty last stored.
 */
package com.melvalia.common.party.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.melvalia.common.bean.PartyListBean;
import com.melvalia.common.view.RemoteAgoraTextureView;
import com.calteria.app.R;
import com.calteria.app.BeautyCameraManager;
import com.calteria.app.BlurTransformation;
import com.calteria.app.UserUtils;
import com.calteria.app.MediaStatus;
import com.calteria.app.PartyBaseView;
import com.calteria.app.RtcGroupPartyHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.LinkedHashMap;

public class RtcPartyAudienceFloatView extends PartyBaseView {
    public static String TAG = "RtcPartyFloatView";
    @BindView(R.id.user_big_icon)
    public ImageView userBigIcon;
    @BindView(R.id.user_small_icon)
    public CircleImageView userSmallIcon;
    @BindView(R.id.local_video_view_container)
    public FrameLayout localVideoViewContainer;
    @BindView(R.id.remote_video_view_container)
    public FrameLayout remoteVideoViewContainer;
    @BindView(R.id.root_layout)
    public FrameLayout rootLayout;

    public RemoteAgoraTextureView remoteTextureView;
    public int userId;

    public RtcPartyAudienceFloatView(Context context) {
        this(context, null);
    }

    public RtcPartyAudienceFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    @Override
    public boolean isHost() {
        return false;
    }

    /**
     * The layout is inflated into this view before ButterKnife binds, because the bound ids are
     * looked up under this view.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.rtc_party_audience_float_layout, this);
        ButterKnife.bind(this);
    }

    /**
     * A null status or a closed video does nothing here, so an already running local preview is
     * left as it is.
     */
    public void setupLocalVideo(MediaStatus mediaStatus) {
        if (mediaStatus != null) {
            if (mediaStatus.isVideoOpen()) {
                BeautyCameraManager.getInstance().start(localVideoViewContainer);
            }
        }
    }

    @Override
    public ViewGroup getLocalPrevewContaner() {
        return localVideoViewContainer;
    }

    public RemoteAgoraTextureView getRemoteVideoView() {
        return remoteTextureView;
    }

    public void updateParty(PartyListBean model, LinkedHashMap<Integer, MediaStatus> partyMaps) {
        // Returning here leaves userId and pictureUrl at their previous values. A null model would
        // throw at getId.
        if (partyMaps == null) return;
        userId = model.getId();
        pictureUrl = model.getPicture();

        Glide.with(this).load(pictureUrl).apply(new RequestOptions().placeholder(R.drawable.user).error(R.drawable.user).dontAnimate()).into(userSmallIcon);
        // The local status is the map entry keyed by UserUtils.getCurrentUserStatus().
        setupLocalVideo(partyMaps.get(UserUtils.getCurrentUserStatus()));
        // If there is no entry for this user, the remote view and the big icon are left unchanged.
        if (partyMaps.get(userId) != null) {
            updateRemoteVideo(partyMaps.get(userId));
        }
    }

    public void updateRemoteVideo(MediaStatus mediaStatus) {
        if (mediaStatus == null) return;
        // The small icon is visible only while this user's audio is muted.
        userSmallIcon.setVisibility(mediaStatus.isAudioMuted() ? VISIBLE : GONE);
        if (mediaStatus.isVideoOpen()) {
            // Only an open-video update that finds the container empty creates a texture view and
            // registers it with RtcGroupPartyHelper for userId. While the container has a child,
            // later updates reuse that view.
            if (remoteVideoViewContainer.getChildCount() == 0) {
                remoteTextureView = new RemoteAgoraTextureView(getContext());
                remoteVideoViewContainer.addView(remoteTextureView);
                RtcGroupPartyHelper.getInstance().setRemoteView(userId, remoteTextureView);
            }
        } else {
            remoteVideoViewContainer.removeAllViews();
        }

        // Muted audio shows the picture blurred with a radius of 25 in the big icon. Otherwise the
        // picture is shown plain. Both requests cache the transformed resource on disk.
        if (mediaStatus.isAudioMuted()) {
            Glide.with(this).load(pictureUrl).apply(new RequestOptions().transform(new BlurTransformation(getContext(), 25f)).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(userBigIcon);
        } else {
            Glide.with(this).load(pictureUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(userBigIcon);
        }
    }
}
