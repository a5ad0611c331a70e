package com.calteria.app;

import android.view.View;

import com.melvalia.common.bindviews.fragmentviews.SignUpPhotoViews;

/**
 * The photo page: a guide under a mask that a tap takes away, and the continue button. It asks
 * nothing of the user, so it is complete from the start.
 */
public class SignUpPhotoFragment extends BaseSignUpFragment<SignUpPhotoViews> {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sign_up_photo;
    }

    @Override
    public SignUpPhotoViews createPresenter(View root, View.OnClickListener listener) {
        return new SignUpPhotoViews(root, listener);
    }

    public SignUpPhotoFragment() {
        continueEnabled = true;
    }

    @Override
    public void saveData() {
        trackEventWithValue("loginregister_next", sourcePage, "photo");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.mask_view) {
            view.setVisibility(View.GONE);
        } else if (view.getId() == R.id.tv_continue && host != null) {
            host.next();
        }
    }

    @Override
    public String getPageName() {
        return "signup_photo";
    }
}
