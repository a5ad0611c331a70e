/*
 * Holds the back button, sign-out text, title, version text and five SingleInfoView rows of a
 * settings layout, each bound by id. Clicks on back, sign-out and all five rows go to one
 * onViewClicked that simply calls the base class.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.customview.widgets.view.SingleInfoView;
import com.calteria.app.BaseViews;
import com.melvalia.common.R;

public class SettingsEditActivityViews extends BaseViews {
    @BindView(R.id.back)
    public ImageView back;
    @BindView(R.id.sign_out)
    public TextView signOut;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.siv_account)
    public SingleInfoView account;
    @BindView(R.id.siv_cache)
    public SingleInfoView cache;
    @BindView(R.id.siv_service)
    public SingleInfoView service;
    @BindView(R.id.siv_privacy)
    public SingleInfoView privacy;
    @BindView(R.id.siv_message)
    public SingleInfoView message;
    @BindView(R.id.version)
    public TextView version;

    public SettingsEditActivityViews(View rootView, View.OnClickListener clickListener) {
        super(rootView, clickListener);
    }

    /**
     * Seven ids share this handler. title and version are bound for display only and get no
     * listener.
     */
    @Override
    @OnClick({R.id.back, R.id.sign_out, R.id.siv_account, R.id.siv_cache, R.id.siv_service, R.id.siv_privacy, R.id.siv_message})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}
