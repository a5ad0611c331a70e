/*
 * Collects a cash-out application (name, phone number with calling code, email and an optional
 * WhatsApp number) and submits it as one Retrofit call. Text watchers mark a field as touched and
 * recompute whether the confirm button is enabled. Focus listeners show warnings and recolour each
 * field's underline view. All phone checks go through isPhoneNumberValid, which the button logic,
 * the focus listeners and the click handler share. One country-code picker serves both code
 * fields, and codeTarget, set in onClick just before the picker opens, decides which field
 * onCodeSelected writes.
 */
package com.android.cashout.apply;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import com.melvalia.common.bindviews.activityviews.CashApplyViews;
import com.calteria.app.AppConfig2;
import com.calteria.app.AppContext;
import com.calteria.app.R;
import com.calteria.app.ActivityUtils;
import com.calteria.app.ApiCallback;
import com.calteria.app.ApiResponse3;
import com.calteria.app.BaseActivity;
import com.calteria.app.CountryCodePicker;
import com.calteria.app.DialogUtils;
import retrofit2.Response;
import com.calteria.app.LanguageUtils;
import com.calteria.app.Logger2;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import com.calteria.app.OptionPicker;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.NumberParseException;
import com.calteria.app.ResultData;
import com.calteria.app.SimpleTextWatcher;
import com.calteria.app.UserUtils;
import com.calteria.app.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;

/**
 * Acts as the picker's listener, so the picker reports a chosen calling code through
 * onCodeSelected and a dismissal through onCancel.
 */
public class CashOutApplyActivity extends BaseActivity<CashApplyViews> implements OptionPicker.OnPickListener<Integer> {

    /**
     * Values for codeTarget; onClick picks one depending on which code view was tapped.
     */
    public final int codeTypePhone = 1;
    public final int codeTypeWhatsApp = 2;
    /**
     * Starts at 0, which matches neither constant, so onCodeSelected would write to the WhatsApp
     * field if a pick arrived before any code view was tapped.
     */
    public int codeTarget;
    public CountryCodePicker countryCodeAdapter;
    /**
     * Created on the first submit and kept for the activity's life, so later submits reuse the
     * same map.
     */
    public Map<String, String> extraFields = null;

    /**
     * Shows the result dialog only when the HTTP call succeeded and the body code is 200. Any
     * other body code shows the already-submitted toast.
     */
    public ApiCallback<ApiResponse3<ResultData>> submitCallback = new ApiCallback<ApiResponse3<ResultData>>() {
        @Override
        public void onSuccess(@NonNull Call<ApiResponse3<ResultData>> call, @NonNull ApiResponse3<ResultData> response, @NonNull Response<ApiResponse3<ResultData>> raw) {
            // Returning here while finishing also skips dismissing the progress dialog, because
            // the activity is going away anyway.
            if (isFinishing()) return;
            // An unsuccessful HTTP status shows no message here; only the progress dialog is
            // dismissed.
            if (raw.isSuccessful()) {
                if (response.getCode() == 200) {
                    DialogUtils.showCashOutDialog(CashOutApplyActivity.this);
                } else {
                    Toast.makeText(getApplicationContext(),
                            R.string.already_submitted_withdrawal, Toast.LENGTH_SHORT).show();
                }
            }
            dismissMessageDialog();
        }

        @Override
        public void onError(Call<ApiResponse3<ResultData>> call, Throwable t, @Nullable Response<ApiResponse3<ResultData>> raw) {
            if (isFinishing()) {
                return;
            }
            dismissMessageDialog();
            // Progress is dismissed first, then error handling is left to the base callback.
            super.onError(call, t, raw);
        }
    };

    // Set once the user has edited the corresponding field.
    public boolean nameError = false;
    public boolean telephoneError = false;
    public boolean emailError = false;
    public boolean whatsAppError = false;

    /**
     * The first edit marks the field as touched for the focus listeners. updateSubmitButton
     * rereads every field, not only this one, so any edit can enable or disable the button.
     */
    public SimpleTextWatcher nameWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            nameError = true;
            updateSubmitButton();
        }
    };

    public SimpleTextWatcher telephoneWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            telephoneError = true;
            updateSubmitButton();
        }
    };

    public SimpleTextWatcher emailWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            emailError = true;
            updateSubmitButton();
        }
    };

    public SimpleTextWatcher whatsAppWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            whatsAppError = true;
            updateSubmitButton();
        }
    };

    public static void start(Context context) {
        Intent intent = new Intent(context, CashOutApplyActivity.class);
        context.startActivity(intent);
    }

    /**
     * Each listener recomputes validity from the current text on every focus change. The warning
     * text is updated only when focus is lost, so a warning stays visible while the field is
     * refocused. For the underline, red (touched and invalid) takes precedence over the accent
     * colour for focus, and the neutral colour is used otherwise.
     */
    private void bindFocusListeners() {
        binding.mEtName.setOnFocusChangeListener((v, hasFocus) -> {
            if (isFinishing()) return;
            // A name counts as valid when it is non-blank after trimming; no other format is
            // checked.
            boolean haveText = !TextUtils.isEmpty(binding.mEtName.getText().toString().trim());

            if (!hasFocus) {
                binding.mTvNameWarning.setVisibility(nameError && !haveText ? View.VISIBLE : View.GONE);
            }

            if (nameError && !haveText) {
                binding.mVName.setBackgroundColor(AppContext.getInstance().getResources().getColor(R.color.color_red));
            } else if (hasFocus) {
                binding.mVName.setBackgroundColor(AppContext.getInstance().getResources().getColor(R.color.colorAccent));
            } else {
                binding.mVName.setBackgroundColor(AppContext.getInstance().getResources().getColor(R.color.color_f0));
            }
        });

        binding.mEtTelephone.setOnFocusChangeListener((v, hasFocus) -> {
            if (isFinishing()) return;
            // Validity depends on the calling code currently shown, so changing the code alone can
            // change the result at the next focus change.
            boolean validTelephone = isPhoneNumberValid(binding.mEtTelephone.getText().toString().trim(), binding.mTvCode.getText().toString().trim());
            if (!hasFocus) {
                binding.mTvTelephoneWarning.setVisibility(telephoneError && !validTelephone ? View.VISIBLE : View.GONE);
            }
            if (telephoneError && !validTelephone)
                binding.mVTelephone.setBackgroundColor(AppContext.getInstance().getResources().getColor(R.color.color_red));
            else if (hasFocus)
                binding.mVTelephone.setBackgroundColor(AppContext.getInstance().getResources().getColor(R.color.colorAccent));
            else
                binding.mVTelephone.setBackgroundColor(AppContext.getInstance().getResources().getColor(R.color.color_f0));

        });

        binding.mEtEmail.setOnFocusChangeListener((v, hasFocus) -> {
            if (isFinishing()) return;
            boolean haveEmail = !TextUtils.isEmpty(binding.mEtEmail.getText().toString().trim())
                    && Patterns.EMAIL_ADDRESS.matcher(binding.mEtEmail.getText().toString().trim()).matches();
            if (!hasFocus) {
                binding.mTvEMailWarning.setVisibility(emailError && !haveEmail ? View.VISIBLE : View.GONE);
            }
            if (emailError && !haveEmail)
                binding.mVEmail.setBackgroundColor(AppContext.getInstance().getResources().getColor(R.color.color_red));
            else if (hasFocus)
                binding.mVEmail.setBackgroundColor(AppContext.getInstance().getResources().getColor(R.color.colorAccent));
            else
                binding.mVEmail.setBackgroundColor(AppContext.getInstance().getResources().getColor(R.color.color_f0));
        });

        binding.mEtWhatsApp.setOnFocusChangeListener((v, hasFocus) -> {
            if (isFinishing()) return;
            // WhatsApp is optional, so a touched but empty field never turns red or shows a
            // warning. Only a non-empty, invalid number does.
            boolean haveWhatsApp = !TextUtils.isEmpty(binding.mEtWhatsApp.getText().toString().trim())
                    && binding.mEtWhatsApp.getText().toString().trim().length() > 0;
            boolean validPhoneNumber = isPhoneNumberValid(binding.mEtWhatsApp.getText().toString().trim(), binding.mTvCodeWhatsApp.getText().toString().trim());
            if (!hasFocus) {
                binding.mTvWhatsAppWarning.setVisibility(haveWhatsApp && whatsAppError && !validPhoneNumber ? View.VISIBLE : View.GONE);
            }
            if (whatsAppError && !validPhoneNumber && haveWhatsApp)
                binding.mVWhatsApp.setBackgroundColor(AppContext.getInstance().getResources().getColor(R.color.color_red));
            else if (hasFocus)
                binding.mVWhatsApp.setBackgroundColor(AppContext.getInstance().getResources().getColor(R.color.colorAccent));
            else
                binding.mVWhatsApp.setBackgroundColor(AppContext.getInstance().getResources().getColor(R.color.color_f0));
        });

    }

    /**
     * The telephone is sent as "+" followed by the code text and the number; for example, code "1"
     * and number "2025550123" become "+12025550123".
     */
    private void submitApplication() {
        // The progress dialog shown here is dismissed in submitCallback on both success and error.
        showCancelableProgress();
        String name = binding.mEtName.getText().toString().trim();
        String telephone = "+" + binding.mTvCode.getText().toString().trim()
                + binding.mEtTelephone.getText().toString().trim();
        String email = binding.mEtEmail.getText().toString().trim();

        String whatsApp = binding.mEtWhatsApp.getText().toString().trim();
        // This must run before the call is built, because extraFields is passed into the request.
        addWhatsAppExtra(whatsApp);

        Call<ApiResponse3<ResultData>> call = AppConfig2.configService.applyCashOut(UserUtils.buildRequestHeaders(this),
                name, telephone, email,extraFields);

        trackCall(call);
        call.enqueue(submitCallback);
    }

    /**
     * Parses "+" + code + number, with the code also passed as the region argument. Any
     * NumberParseException counts as invalid.
     */
    public static boolean isPhoneNumberValid(String phoneNumber, String countryCode) {
        Logger2.debug("isPhoneNumberValid: " + phoneNumber + "/" + countryCode);
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        try {
            // Because the string starts with "+", the parser takes the calling code from the
            // number itself rather than from the region argument. An empty code makes the number
            // itself the international part.
            return phoneUtil.isValidNumber(phoneUtil.parse(
                    "+" + countryCode + phoneNumber, countryCode));
        } catch (NumberParseException e) {
            Logger2.debug("isPhoneNumberValid NumberParseException was thrown: " + e.toString());
        }
        return false;
    }


    /**
     * Blank input adds nothing. Otherwise the key "whatsapp" maps to "+" plus the WhatsApp code
     * text plus the trimmed number.
     */
    private void addWhatsAppExtra(String whatsApp) {
        if (null == extraFields) {
            extraFields = new HashMap<String, String>();
        }
        final String whatsAppStr = TextUtils.isEmpty(whatsApp) || !(whatsApp.length() > 0) ? null : "+" + binding.mTvCodeWhatsApp.getText().toString().trim() + whatsApp;
        if (!TextUtils.isEmpty(whatsAppStr))
            extraFields.put("whatsapp", whatsAppStr);
    }


    /**
     * The button is enabled only when the name is non-blank, the phone number is valid for its
     * code, and the email is non-empty and matches the platform email pattern.
     */
    private void updateSubmitButton() {
        boolean validPhoneNumber = isPhoneNumberValid(binding.mEtTelephone.getText().toString().trim(), binding.mTvCode.getText().toString().trim());
        boolean validEmail = !TextUtils.isEmpty(binding.mEtEmail.getText().toString().trim())
                && Patterns.EMAIL_ADDRESS.matcher(binding.mEtEmail.getText().toString().trim()).matches();

        boolean validWhatsAppNumber = isPhoneNumberValid(binding.mEtWhatsApp.getText().toString().trim(), binding.mTvCodeWhatsApp.getText().toString().trim());

        boolean enabled = !TextUtils.isEmpty(binding.mEtName.getText().toString().trim())
                && validPhoneNumber
                && validEmail;
        // An empty WhatsApp field is skipped, so its code and validity matter only once something
        // is typed.
        if (!TextUtils.isEmpty(binding.mEtWhatsApp.getText().toString().trim())) {
            enabled = enabled && validWhatsAppNumber;
        }

        ViewUtils.setEnabled(binding.mTvConfirm, enabled);
    }

    /**
     * The confirm branch logs the tap before validating, so rejected taps are counted too. The
     * phone is checked before the email, so when both are bad only the phone toast appears.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            onBackPressed();
        } else if (id == R.id.tv_confirm) {
            trackScreen("me_my_wallet_cash_out_apply_submit");
            if (!isPhoneNumberValid(binding.mEtTelephone.getText().toString().trim(), binding.mTvCode.getText().toString().trim())) {
                showToastMessage(getString(R.string.invalid_phone_number));
                return;
            } else if (!TextUtils.isEmpty(binding.mEtEmail.getText().toString().trim())
                    && !Patterns.EMAIL_ADDRESS.matcher(binding.mEtEmail.getText().toString().trim()).matches()) {
                showToastMessage(getString(R.string.invalid_email));
                return;
            }
            submitApplication();
        } else if (id == R.id.international_code) {
            // Must be set before show(), because onCodeSelected reads it to choose which code view
            // to update.
            codeTarget = codeTypePhone;
            countryCodeAdapter.show();
        } else if (id == R.id.international_code_whatsapp) {
            codeTarget = codeTypeWhatsApp;
            countryCodeAdapter.show();
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onDestroy() {
        // Removes this activity from the registry that initViews added it to. All four watchers
        // are detached before the base class tears down.
        ActivityUtils.removeActivity(this);
        binding.mEtName.removeTextChangedListener(nameWatcher);
        binding.mEtTelephone.removeTextChangedListener(telephoneWatcher);
        binding.mEtWhatsApp.removeTextChangedListener(whatsAppWatcher);
        binding.mEtEmail.removeTextChangedListener(emailWatcher);
        nameWatcher = null;
        emailWatcher = null;
        super.onDestroy();
    }

    @Override
    public void onCodeSelected(Integer integer) {
        if (codeTarget == codeTypePhone)
            binding.mTvCode.setText(String.valueOf(integer));
        else binding.mTvCodeWhatsApp.setText(String.valueOf(integer));
    }

    @Override
    public void initViews() {
        ActivityUtils.addActivity(this);
        // Starts disabled; only the text watchers enable it, through updateSubmitButton.
        ViewUtils.setEnabled(binding.mTvConfirm, false);
        binding.mEtName.addTextChangedListener(nameWatcher);
        binding.mEtTelephone.addTextChangedListener(telephoneWatcher);
        binding.mEtWhatsApp.addTextChangedListener(whatsAppWatcher);
        binding.mEtEmail.addTextChangedListener(emailWatcher);
        // The picker offers every calling code that libphonenumber supports.
        Set<Integer> integers = PhoneNumberUtil.getInstance().getSupportedCallingCodes();
        ArrayList<Integer> list = new ArrayList<>(integers);
        countryCodeAdapter = new CountryCodePicker(this, list, this);
        // Orders the codes ascending by numeric value.
        Collections.sort(list, (o1, o2) -> o1 - o2);
        // When the device country, uppercased, is a supported region, both code views default to
        // its calling code; otherwise they keep the layout's text.
        if (PhoneNumberUtil.getInstance().getSupportedRegions().contains(LanguageUtils.getCountry().toUpperCase())) {
            binding.mTvCode.setText(String.valueOf(PhoneNumberUtil.getInstance().getCountryCodeForRegion(LanguageUtils.getCountry().toUpperCase())));
            binding.mTvCodeWhatsApp.setText(String.valueOf(PhoneNumberUtil.getInstance().getCountryCodeForRegion(LanguageUtils.getCountry().toUpperCase())));
        }
        // Runs last, after the code views have their default values, which the phone checks in
        // these listeners read.
        bindFocusListeners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cash_out_apply;
    }

    @Override
    public CashApplyViews createBinding(View un, View.OnClickListener ocl) {
        return new CashApplyViews(un, ocl);
    }

    @Override
    public String getPageName() {
        return "cash_out_apply_activity";
    }
}
