package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calteria.app.AppResources;
import com.calteria.app.BaseViews;

/**
 * Holds the cash-apply screen's views. CashApplyViews_ViewBinding fills each field and clears it
 * again, so every field is null before binding and after unbind.
 */
public class CashApplyViews extends BaseViews {

    @BindView(AppResources.id.tv_confirm)
    public TextView mTvConfirm;
    @BindView(AppResources.id.et_name)
    public EditText mEtName;
    @BindView(AppResources.id.et_telephone)
    public EditText mEtTelephone;
    @BindView(AppResources.id.et_email)
    public EditText mEtEmail;
    @BindView(AppResources.id.et_whatsapp)
    public EditText mEtWhatsApp;
    @BindView(AppResources.id.international_code)
    public TextView mTvCode;
    @BindView(AppResources.id.international_code_whatsapp)
    public TextView mTvCodeWhatsApp;
    @BindView(AppResources.id.tv_name_warning)
    public TextView mTvNameWarning;
    @BindView(AppResources.id.tv_telephone_warning)
    public TextView mTvTelephoneWarning;
    @BindView(AppResources.id.tv_email_warning)
    public TextView mTvEMailWarning;
    @BindView(AppResources.id.tv_whatsapp_warning)
    public TextView mTvWhatsAppWarning;
    /**
     * These four are plain View, so the binding fetches them without a type cast and any widget
     * type in the layout fits.
     */
    @BindView(AppResources.id.v_name)
    public View mVName;
    @BindView(AppResources.id.v_telephone)
    public View mVTelephone;
    @BindView(AppResources.id.v_email)
    public View mVEmail;
    @BindView(AppResources.id.v_whatsapp)
    public View mVWhatsApp;

    public CashApplyViews(View parentView, View.OnClickListener listener) {
        super(parentView, listener);
    }

    /**
     * Overridden only to declare which ids are clickable, and each click goes to BaseViews
     * unchanged. This list must match the four listeners attached in CashApplyViews_ViewBinding.
     */
    @Override
    @OnClick({AppResources.id.back, AppResources.id.tv_confirm, AppResources.id.international_code, AppResources.id.international_code_whatsapp})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}
