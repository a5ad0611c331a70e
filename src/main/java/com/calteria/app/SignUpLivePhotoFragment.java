package com.calteria.app;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.signup.SignUpInfoLauncher;
import com.bumptech.glide.Glide;
import com.melvalia.common.bindviews.fragmentviews.SignUpLiveViews;

import java.io.File;

/**
 * The live photo page: a picture taken now with the camera (or picked from the album), shown over
 * the avatar as background. The host asks for the permission, uploads the picture and hands back
 * its address; the page is complete once the live photo is uploaded.
 */
public class SignUpLivePhotoFragment extends BaseSignUpFragment<SignUpLiveViews> {

    public ImageView background;
    public ImageView livePhoto;
    public TextView continueText;
    public File backgroundFile;
    public String backgroundUrl;
    public File photoFile;
    public String livePhotoThumb;
    public String livePhotoUrl;
    /**
     * "camera" or "album": where the last live photo came from, appended to the page's events.
     */
    public String eventSuffix = "camera";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sign_up_live_photo;
    }

    @Override
    public SignUpLiveViews createPresenter(View root, View.OnClickListener listener) {
        return new SignUpLiveViews(root, listener);
    }

    @Override
    public void initViews(View v) {
        super.initViews(v);
        background = v.findViewById(R.id.iv_background);
        livePhoto = v.findViewById(R.id.iv_live_photo);
        continueText = v.findViewById(R.id.tv_continue);
        // The camera is the way to take a live photo; a long press picks one from the album.
        livePhoto.setOnClickListener(view -> {
            if (host instanceof MediaPickerCallback && ((MediaPickerCallback) host).hasPermission()) {
                openCamera();
            }
        });
        livePhoto.setOnLongClickListener(view -> {
            if (host instanceof MediaPickerCallback && ((MediaPickerCallback) host).isLoading()) {
                openAlbum();
            }
            return true;
        });
        if (backgroundFile != null) {
            setBackgroundFile(backgroundFile);
        } else if (backgroundUrl != null) {
            setBackgroundUrl(backgroundUrl);
        }
        if (photoFile != null) {
            showPhotoFile(photoFile);
        } else if (livePhotoThumb != null) {
            setLivePhotoThumb(livePhotoThumb);
        }
        updateState();
    }

    public void openCamera() {
        eventSuffix = "camera";
        if (activity instanceof SignUpInfoLauncher) {
            ((SignUpInfoLauncher) activity).permissionHelper.switchToCamera();
        }
    }

    public void openAlbum() {
        eventSuffix = "album";
        if (activity instanceof SignUpInfoLauncher) {
            ((SignUpInfoLauncher) activity).permissionHelper.switchToAlbum();
        }
    }

    public void setBackgroundFile(File file) {
        backgroundFile = file;
        if (background != null) {
            Glide.with(this).load(file).into(background);
        }
    }

    public void setBackgroundUrl(String url) {
        backgroundUrl = url;
        if (background != null && !TextUtils.isEmpty(url)) {
            Glide.with(this).load(url).into(background);
        }
    }

    public void showPhotoFile(File file) {
        photoFile = file;
        if (livePhoto != null) {
            Glide.with(this).load(file).into(livePhoto);
        }
    }

    public void setLivePhotoThumb(String thumb) {
        livePhotoThumb = thumb;
        if (livePhoto != null && !TextUtils.isEmpty(thumb)) {
            Glide.with(this).load(thumb).into(livePhoto);
        }
    }

    public void setLivePhotoUrl(String url) {
        livePhotoUrl = url;
        updateState();
    }

    /**
     * The shown picture did not reach the server: it is dropped, and the page waits for another.
     */
    public void onUploadFailed() {
        photoFile = null;
        livePhotoUrl = null;
        if (livePhoto != null) {
            livePhoto.setImageDrawable(null);
        }
        updateState();
    }

    public String getEventSuffix() {
        return eventSuffix;
    }

    private void updateState() {
        continueEnabled = !TextUtils.isEmpty(livePhotoUrl);
        if (continueText != null) {
            ViewUtils.setEnabled(continueText, continueEnabled);
        }
    }

    @Override
    public void saveData() {
        trackEventWithValue("loginregister_next", sourcePage, "live_photo");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_continue && continueEnabled && host != null) {
            host.next();
        }
    }

    @Override
    public String getPageName() {
        return "signup_live_photo";
    }
}
