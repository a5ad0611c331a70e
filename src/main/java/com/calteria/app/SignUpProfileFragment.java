package com.calteria.app;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.signup.SignUpInfoLauncher;
import com.bumptech.glide.Glide;
import com.melvalia.common.bindviews.fragmentviews.SignUpIntroduceViews;

import java.io.File;

/**
 * The first sign-up page: the avatar and the gender. A tap on the avatar opens the host's album or
 * camera choice; the host uploads the picked picture and hands back its address. The page is
 * complete once the avatar is uploaded and a gender is chosen; saveData writes the gender into
 * the sign-up request.
 */
public class SignUpProfileFragment extends BaseSignUpFragment<SignUpIntroduceViews> {

    public ImageView avatar;
    public View male;
    public View female;
    public TextView continueText;
    public String avatarThumb;
    public String avatarUrl;
    public File avatarFile;
    /**
     * "male" or "female", as the sign-up request sends it.
     */
    public String gender;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sign_up_profile;
    }

    @Override
    public SignUpIntroduceViews createPresenter(View root, View.OnClickListener listener) {
        return new SignUpIntroduceViews(root, listener);
    }

    @Override
    public void initViews(View v) {
        super.initViews(v);
        avatar = v.findViewById(R.id.iv_avatar);
        male = v.findViewById(R.id.ll_male);
        female = v.findViewById(R.id.ll_female);
        continueText = v.findViewById(R.id.tv_continue);
        avatar.setOnClickListener(view -> {
            if (activity instanceof SignUpInfoLauncher) {
                ((SignUpInfoLauncher) activity).pickerDialog.show();
            }
        });
        // A picture picked before the views existed is shown now.
        if (avatarFile != null) {
            showAvatarFile(avatarFile);
        } else if (!TextUtils.isEmpty(avatarThumb)) {
            setAvatarThumb(avatarThumb);
        }
        updateState();
    }

    public void showAvatarFile(File file) {
        avatarFile = file;
        if (avatar != null) {
            Glide.with(this).load(file).placeholder(R.drawable.user).into(avatar);
        }
    }

    public void setAvatarThumb(String avatarThumb) {
        this.avatarThumb = avatarThumb;
        if (avatar != null && !TextUtils.isEmpty(avatarThumb)) {
            Glide.with(this).load(avatarThumb).placeholder(R.drawable.user).into(avatar);
        }
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        updateState();
    }

    private void updateState() {
        continueEnabled = !TextUtils.isEmpty(avatarUrl) && !TextUtils.isEmpty(gender);
        if (male != null) {
            male.setSelected("male".equals(gender));
            female.setSelected("female".equals(gender));
            ViewUtils.setEnabled(continueText, continueEnabled);
        }
    }

    @Override
    public void saveData() {
        if (host != null) {
            host.getSignUpParams().gender = gender;
        }
        trackEventWithValue("loginregister_next", sourcePage, "profile");
    }

    @Override
    public void showIncompleteTip() {
        if (activity != null && TextUtils.isEmpty(avatarUrl)) {
            ToastUtils.showRes(activity, R.string.text_upload_avatar_first, 0);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_male) {
            gender = "male";
            updateState();
        } else if (view.getId() == R.id.ll_female) {
            gender = "female";
            updateState();
        } else if (view.getId() == R.id.tv_continue) {
            if (!continueEnabled) {
                showIncompleteTip();
            } else if (host != null) {
                host.next();
            }
        }
    }

    @Override
    public String getPageName() {
        return "signup_profile";
    }
}
