/*
 * Implements the floating party window for the host, showing the current user's picture and, while
 * video is open, a local preview started by BeautyCameraManager. setupHostInfo runs first: it sets
 * pictureUrl, loads it into the small icon, and passes the status to setupLocalVideo.
 * setupLocalVideo sets the icon visibility, adds or removes the attach listener, and redraws the
 * big icon. releaseLocalView removes that listener and drops the container reference, after which
 * getLocalPrevewContaner returns null.
 */
package com.melvalia.common.party.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.calteria.app.R;
import com.calteria.app.BeautyCameraManager;
import com.calteria.app.BlurTransformation;
import com.calteria.app.UserUtils;
import com.calteria.app.MediaStatus;
import com.calteria.app.PartyBaseView;

import de.hdodenhof.circleimageview.CircleImageView;

public class RtcPartyHostFloatView extends PartyBaseView {
    public static String TAG = "RtcPartyFloatView";
    @BindView(R.id.user_big_icon)
    public ImageView userBigIcon;
    @BindView(R.id.user_small_icon)
    public CircleImageView userSmallIcon;
    @BindView(R.id.local_video_view_container)
    public FrameLayout localVideoViewContainer;
    @BindView(R.id.root_layout)
    public FrameLayout rootLayout;

    public RtcPartyHostFloatView(Context context) {
        this(context, null);
    }

    public RtcPartyHostFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.rtc_party_host_float_layout, this);
        ButterKnife.bind(this);
    }


    /**
     * mediaStatus must not be null. Opening video does not start the preview directly. It
     * registers attachListener, which starts BeautyCameraManager on the container whenever the
     * container attaches to a window.
     */
    public void setupLocalVideo(MediaStatus mediaStatus) {
        userSmallIcon.setVisibility(mediaStatus.isAudioMuted() ? VISIBLE : GONE);
        if (mediaStatus.isVideoOpen()) {
            localVideoViewContainer.addOnAttachStateChangeListener(attachListener);
        } else {
            // Closing video unregisters the listener and removes every child from the container.
            localVideoViewContainer.removeOnAttachStateChangeListener(attachListener);
            localVideoViewContainer.removeAllViews();
        }
        // The big icon shows the picture blurred with a radius of 25 while audio is muted, and
        // plain otherwise.
        if (mediaStatus.isAudioMuted()) {
            Glide.with(this).load(pictureUrl).apply(new RequestOptions().transform(new BlurTransformation(getContext(), 25f)).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).centerCrop().into(userBigIcon);
        } else {
            Glide.with(this).load(pictureUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).centerCrop().into(userBigIcon);
        }
    }

    /**
     * pictureUrl is set here, from UserUtils.getCurrentUserRoomId(), before setupLocalVideo
     * loads it into the big icon.
     */
    public void setupHostInfo(MediaStatus mediaStatus) {
        pictureUrl = UserUtils.getCurrentUserRoomId();
        Glide.with(this).load(pictureUrl).apply(new RequestOptions().placeholder(R.drawable.user).error(R.drawable.user).dontAnimate()).centerCrop().into(userSmallIcon);
        setupLocalVideo(mediaStatus);
    }

    /**
     * The null check covers a container field already cleared by releaseLocalView. Detaching does
     * nothing, so the preview is not stopped here.
     */
    public View.OnAttachStateChangeListener attachListener = new OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            if (localVideoViewContainer != null) {
                BeautyCameraManager.getInstance().start(localVideoViewContainer);
            }

        }

        @Override
        public void onViewDetachedFromWindow(View v) {
        }
    };

    /**
     * The listener is removed before the field is nulled, because it can only be reached through
     * the container. setupLocalVideo must not run after this, since it dereferences the container.
     */
    public void releaseLocalView() {
        if (localVideoViewContainer != null) {
            localVideoViewContainer.removeOnAttachStateChangeListener(attachListener);
        }
        localVideoViewContainer = null;
    }

    @Override
    public ViewGroup getLocalPrevewContaner() {
        return localVideoViewContainer;
    }


    @Override
    public boolean isHost() {
        return true;
    }
}
