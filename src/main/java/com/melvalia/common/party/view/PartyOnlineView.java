/*
 * Shows one participant's tile in a party: a blurred avatar and a round avatar, name, country
 * flag, a badge marking the host or a seat number, a mic icon, and a spreading animation driven by
 * speaking volume. bindUser sets the host flag and user data first. onVolumeChanged, setMuted and
 * updateMicState then update the mic icon and animation, with the muted flag gating volume
 * updates. Local and remote video views sit in two separate containers.
 */
package com.melvalia.common.party.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.customview.widgets.textView.AcromMediumTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.calteria.app.BlurTransformation;
import com.calteria.app.MediaStatus;
import androidx.annotation.Nullable;
import com.calteria.app.Logger2;
import com.calteria.app.PartyOnlineHelper;
import com.calteria.app.AudienceUser;
import com.calteria.app.R;
import androidx.annotation.NonNull;
import de.hdodenhof.circleimageview.CircleImageView;

public class PartyOnlineView extends FrameLayout {

    @BindView(R.id.local_prevew_contaner)
    public FrameLayout localPrevewContaner;

    @BindView(R.id.remote_prevew_contaner)
    public FrameLayout remotePrevewContaner;

    @BindView(R.id.mic_state_iv)
    public ImageView micStateIv;

    @BindView(R.id.order)
    public AcromMediumTextView order;

    @BindView(R.id.user_big_icon)
    public ImageView userBigIcon;

    @BindView(R.id.user_small_icon)
    public CircleImageView userSmallIcon;

    @BindView(R.id.user_name)
    public AcromMediumTextView userName;

    @BindView(R.id.country_flag)
    public ImageView countryFlag;

    @BindView(4857)
    public OnlineSpreadView mSpreadView;

    /**
     * Set only by bindUser. setOrder consults it so a host tile keeps its host badge.
     */
    public boolean isHost;
    /**
     * While true, onVolumeChanged does nothing. bindUser resets it to false.
     */
    public boolean muted;

    public FrameLayout getLocalPrevewContaner() {
        return localPrevewContaner;
    }

    public PartyOnlineView(@NonNull Context context) {
        this(context, null);
    }

    public PartyOnlineView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {

        LayoutInflater.from(context).inflate(R.layout.party_online_view_layout, this);

        ButterKnife.bind(this);

    }

    /**
     * The badge is styled before the null check. Binding a null user therefore still updates the
     * host flag, mute flag and badge, but keeps the avatar, name, flag and click listener from any
     * earlier bind. A non-host badge gets its number later from setOrder.
     */
    public void bindUser(boolean asHost, AudienceUser user, PartyOnlineHelper.OnUserClickListener listener ) {
        isHost = asHost;
        muted = false;

        if (asHost) {
            order.setBackgroundResource(R.drawable.shape_party_host_mask_bg);
            order.setText(R.string.host);
        } else {
            order.setBackgroundResource(R.drawable.shape_party_order_bg);
        }

        if (user == null) {
            return;
        }

        // The large background avatar is blurred with BlurTransformation at 25.0F and cached on
        // disk as the transformed resource.
        Glide.with(PartyOnlineView.this).load(user.getAvatar()).apply(new RequestOptions()
                .transform(new BlurTransformation(getContext(),25.0F))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(userBigIcon);
        Glide.with(PartyOnlineView.this).load(user.getAvatar()).apply(new RequestOptions().placeholder(R.drawable.user)
                .error(R.drawable.user)
                .dontAnimate()).into(userSmallIcon);

        // The country flag uses the same user placeholder and error drawable as the avatar.
        Glide.with(PartyOnlineView.this).load(user.getCountryFlag()).apply(new RequestOptions().placeholder(R.drawable.user)
                .error(R.drawable.user)
                .dontAnimate()).into(countryFlag);

        userName.setText(user.getNickname());

        // Replaces any earlier tile click listener. It captures this user, so clicks report the
        // user from the most recent non-null bind.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onUserClick(user);
                }
            }
        });
    }

    public void onVolumeChanged(int volume) {
        if (!muted) {

            if (!isHost) {
                Logger2.d("adsfasff", "volume : " + volume);
            }

            // Volumes above 50 show the speaking icon and start the spread view. A volume of 50 or
            // less shows the plain mic icon and resets the spread view. Example: 51 starts it and
            // 50 resets it.
            micStateIv.setImageResource(volume > 50 ? R.drawable.party_ic_mic_say : R.drawable.party_ic_mic_on);

            if (volume > 50) {
                mSpreadView.start();
            } else {
                mSpreadView.reset();
            }
        }

    }

    public void updateMicState(MediaStatus mediaStatus) {
        if (mediaStatus == null) {
            return;
        }
        // Audio closed means muted. Closing video also empties the local preview container, while
        // opening video adds nothing here.
        setMuted(!mediaStatus.isAudioOpen());
        if (!mediaStatus.isVideoOpen()) {
            clearLocalPreview();
        }
    }

    public void setMuted(boolean mute) {
        // Muting stops the spread animation at once. Unmuting shows the plain mic icon until the
        // next volume report can pick the speaking icon.
        if (mute) {
            mSpreadView.reset();
        }
        muted = mute;
        micStateIv.setImageResource(mute ? R.drawable.party_ic_mic_off : R.drawable.party_ic_mic_on);
    }

    public void clearLocalPreview() {
        localPrevewContaner.removeAllViews();
    }

    public void setOrder(int order) {
        // Host tiles ignore seat numbers. Other tiles show the number as text, e.g. 2 becomes "2".
        if (!isHost) {
            this.order.setBackgroundResource(R.drawable.shape_party_order_bg);
            this.order.setText("" + order);
        }
    }

    public void clearRemotePreview() {
        remotePrevewContaner.removeAllViews();
    }

    public void setRemotePreview(View preview) {
        // Removing first keeps at most one remote view, sized to fill the container.
        remotePrevewContaner.removeAllViews();
        remotePrevewContaner.addView(preview, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }
}
