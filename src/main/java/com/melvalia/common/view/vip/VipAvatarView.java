/*
 * Inflates a layout holding three circular image views and fills each one with the current user's
 * profile picture through Glide, using the R.drawable.user image while loading and when the load
 * fails. The profile is read and the three loads start once, during construction, so a later
 * change to the profile is not reflected unless a caller reloads the public avatar fields.
 */
package com.melvalia.common.view.vip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calteria.app.AppConfig2;
import com.calteria.app.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.calteria.app.User;

import de.hdodenhof.circleimageview.CircleImageView;

public class VipAvatarView extends FrameLayout{

    public CircleImageView firstAvatar;
    public CircleImageView secondAvatar;
    public CircleImageView thirdAvatar;

    public VipAvatarView(@NonNull Context context) {
        this(context, null);
    }

    public VipAvatarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipAvatarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View rootView = inflate(getContext(), R.layout.view_avatar_vip, this);
        firstAvatar = rootView.findViewById(R.id.avatar1);
        secondAvatar = rootView.findViewById(R.id.avatar2);
        thirdAvatar = rootView.findViewById(R.id.avatar3);

        // A missing profile or a missing user both give a null model, and with placeholder and
        // error set to the same drawable every avatar then shows R.drawable.user.
        User user = AppConfig2.getProfile() != null ? AppConfig2.getProfile().getUser() : null;

        // The three requests are identical apart from the target; dontAnimate turns off Glide's
        // transition so the picture replaces the placeholder directly.
        Glide.with(getContext()).load(user != null ? user.getPicture() : null).apply(new RequestOptions().placeholder(R.drawable.user).error(R.drawable.user).dontAnimate()).into(firstAvatar);

        Glide.with(getContext()).load(user != null ? user.getPicture() : null).apply(new RequestOptions().placeholder(R.drawable.user).error(R.drawable.user).dontAnimate()).into(secondAvatar);

        Glide.with(getContext()).load(user != null ? user.getPicture() : null).apply(new RequestOptions().placeholder(R.drawable.user).error(R.drawable.user).dontAnimate()).into(thirdAvatar);
    }
}
