package com.calteria.app;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melvalia.common.bean.ApplyPopularParamBean;
import com.melvalia.common.bindviews.activityviews.ApplyPopularViews;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows the popular application form's values in its views: each picture, or its "add" hint while
 * it is missing, the nickname and birthday, how many of the base items and of the two selfies are
 * filled, and the submit button only enabled once everything is.
 */
public class ViewBinder {

    /**
     * Binds the given form values into the given views.
     */
    public void bind(ApplyPopularViews views, ApplyPopularParamBean params) {
        bindPicture(views.avatar, views.tvAddAvatar, params.getAvatar());
        bindPicture(views.otherPhoto, views.tvAddOtherPhoto, params.getOtherPhoto());
        bindPicture(views.ivFirstOne, views.tvAddFirstOne, params.getCertifiedPhoto1());
        bindPicture(views.ivSecondOne, views.tvAddSecondOne, params.getCertifiedPhoto2());
        views.tvNickName.setText(params.getNickName());
        // The birthday is a timestamp in seconds.
        views.tvBirthday.setText(params.isValidBirthday()
                ? new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(params.getBirthday() * 1000L))
                : "");
        int baseFilled = (params.isValidAvatar() ? 1 : 0) + (params.isValidNickName() ? 1 : 0)
                + (params.isValidBirthday() ? 1 : 0) + (params.isValidOtherPhoto() ? 1 : 0);
        int selfiesFilled = (params.isValidFirstOne() ? 1 : 0) + (params.isValidSecondOne() ? 1 : 0);
        views.baseCount.setText(views.baseCount.getContext().getString(R.string.text_format_limit_d, "" + baseFilled, "4"));
        views.selfieCount.setText(views.selfieCount.getContext().getString(R.string.text_format_limit_d, "" + selfiesFilled, "2"));
        views.submit.setEnabled(params.checkAllParams());
    }

    private void bindPicture(ImageView image, TextView addHint, String picture) {
        if (TextUtils.isEmpty(picture)) {
            image.setImageDrawable(null);
            addHint.setVisibility(View.VISIBLE);
        } else {
            Glide.with(image).load(picture).into(image);
            addHint.setVisibility(View.GONE);
        }
    }
}
