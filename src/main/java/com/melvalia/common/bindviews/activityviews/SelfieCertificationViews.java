/*
 * Holds the title, ok image, take-photo text and photo image bound by layout id. Clicks on back
 * and take_photo go to onViewClicked, which only calls the base class.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calteria.app.BaseViews;
import com.melvalia.common.R;

public class SelfieCertificationViews extends BaseViews {

    @BindView(R.id.title)
    public AppCompatTextView title;
    @BindView(R.id.ok)
    public ImageView ok;
    @BindView(R.id.take_photo)
    public AppCompatTextView mTakePhoto;
    @BindView(R.id.iv_photo)
    public ImageView mIvPhoto;

    public SelfieCertificationViews(View rootView, View.OnClickListener clickListener) {
        super(rootView, clickListener);
    }

    /**
     * Both ids reach this one method, so any behaviour that differs per button must branch on the
     * clicked view's id.
     */
    @Override
    @OnClick({R.id.back, R.id.take_photo})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}
