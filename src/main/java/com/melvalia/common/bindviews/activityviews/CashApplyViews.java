/*
 * Holds the views of a form with name, telephone, email and WhatsApp inputs, a warning text and a
 * plain View for each input, two international-code texts and a confirm text.
 * CashApplyViews_ViewBinding assigns every field, and the fields are null until it runs and again
 * after its unbind.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calteria.app.R;
import com.calteria.app.BaseViews;

public class CashApplyViews extends BaseViews {

    @BindView(R.id.tv_confirm)
    public TextView mTvConfirm;
    @BindView(R.id.et_name)
    public EditText mEtName;
    @BindView(R.id.et_telephone)
    public EditText mEtTelephone;
    @BindView(R.id.et_email)
    public EditText mEtEmail;
    @BindView(R.id.et_whatsapp)
    public EditText mEtWhatsApp;
    @BindView(R.id.international_code)
    public TextView mTvCode;
    @BindView(R.id.international_code_whatsapp)
    public TextView mTvCodeWhatsApp;
    @BindView(R.id.tv_name_warning)
    public TextView mTvNameWarning;
    @BindView(R.id.tv_telephone_warning)
    public TextView mTvTelephoneWarning;
    @BindView(R.id.tv_email_warning)
    public TextView mTvEMailWarning;
    @BindView(R.id.tv_whatsapp_warning)
    public TextView mTvWhatsAppWarning;
    @BindView(R.id.v_name)
    public View mVName;
    @BindView(R.id.v_telephone)
    public View mVTelephone;
    @BindView(R.id.v_email)
    public View mVEmail;
    @BindView(R.id.v_whatsapp)
    public View mVWhatsApp;

    public CashApplyViews(View parentView, View.OnClickListener listener) {
        super(parentView, listener);
    }

    /**
     * The annotation's id list decides which views get a click listener in the binding, so each
     * listed id needs a view in the layout. The body hands each click to BaseViews.onViewClicked
     * with the view unchanged.
     */
    @Override
    @OnClick({R.id.back, R.id.tv_confirm, R.id.international_code, R.id.international_code_whatsapp})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}
