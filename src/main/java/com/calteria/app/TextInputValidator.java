/*
 * Decides whether a view is a text field whose input-type flags or current text suggest personal
 * data: a password, card number, name, postal address, phone number or email. isSensitiveInput
 * runs these checks in order and stops at the first match, and any view that is not a TextView is
 * reported as not sensitive. The name, address and phone checks read only inputType. The card
 * check and the email fallback read the text through TextViewHelper.
 */
package com.calteria.app;

import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

public class TextInputValidator {
    public static boolean isSensitiveInput(View view) {
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            return isPasswordInput(tv) || isBankCardNumber(tv) || isPersonNameInput(tv) || isPostalAddressInput(tv)
                    || isPhoneInput(tv) || isEmailInput(tv);
        }
        return false;
    }

    public static boolean isPasswordInput(TextView textView) {
        // The whole inputType is compared with the bare variation value, so a type that also
        // carries a class bit fails this test and is decided by the transformation method instead.
        if (textView.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD){
            return true;
        } else return textView.getTransformationMethod() instanceof PasswordTransformationMethod;
    }

    public static boolean isPostalAddressInput(TextView textView) {
        // Masking keeps only class and variation, so extra flags such as multi-line do not stop an
        // address field from matching.
        return (textView.getInputType() & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION))
                == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
    }

    public static boolean isPersonNameInput(TextView textView) {
        return (textView.getInputType() & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION))
                == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
    }

    public static boolean isPhoneInput(TextView textView) {
        // Exact equality: a phone type combined with any other bits does not match.
        return textView.getInputType() == InputType.TYPE_CLASS_PHONE;
    }

    public static boolean isEmailInput(TextView textView) {
        if ((textView.getInputType() & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION))
                == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)){
            return true;
        } else {
            // Any field whose current text is a valid email address counts, whatever its input
            // type.
            String email = TextViewHelper.getText(textView);
            if (TextUtils.isEmpty(email)) return false;
            return Patterns.EMAIL_ADDRESS.matcher(email).matches();
        }
    }

    public static boolean isBankCardNumber(TextView tv) {
        // Whitespace is removed first, so "4111 1111 1111 1111" is checked as a 16-digit string.
        String nonSpaceOfCardNumber = TextViewHelper.getText(tv).replaceAll("\\s", "");
        return checkLuhn(nonSpaceOfCardNumber);
    }

    /**
     * Luhn check from the rightmost digit, doubling every second digit. For "4111111111111111" the
     * undoubled 1s sum to 8, the seven doubled 1s to 14 and the doubled 4 to 8, giving 30, which
     * is valid.
     */
    private static boolean checkLuhn(String cardNumber) {
        int sum = 0;
        boolean alternate = false;
        for (int i = cardNumber.length() - 1; i >= 0; i--) {
            int n = cardNumber.charAt(i);
            // Codes 48 to 57 are the ASCII digits '0' to '9', so any other character, such as a
            // dash, rejects the whole string.
            if (n < 48 || n > 57) return false;

            n = n - 48;
            if (alternate) {
                n *= 2;
                // For doubled values 10 to 18, (n % 10) + 1 equals n - 9, so 7 doubled to 14
                // counts as 5.
                if (n > 9) n = (n % 10) + 1;
            }
            sum += n;
            alternate = !alternate;
        }

        // An empty string skips the loop and fails here, as does any length outside 12 to 19
        // digits.
        if (cardNumber.length() < 12 || cardNumber.length() > 19) {
            return false;
        }

        return sum % 10 == 0;
    }
}
