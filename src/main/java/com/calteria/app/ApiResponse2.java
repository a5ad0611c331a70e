/*
 * Holds a JSON response read with Gson: the top level carries an int code, a message string and a
 * data object, and data is parsed into the nested PurchaseInfo. Gson sets the public fields
 * directly by reflection rather than through the setters, so each SerializedName must match its
 * payload key exactly. Both classes implement Serializable, so a whole response, data included,
 * can go through Java serialization. Times, prices and balances arrive as strings that callers
 * must parse, while the int and boolean fields fall back to 0 or false when a key is missing.
 */
package com.calteria.app;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Serializable response envelope; each SerializedName gives the JSON key a field maps to.
 */
public class ApiResponse2 implements Serializable {
    /**
     * Fixed at 1L so serialized instances stay readable after compatible edits to the class;
     * changing it makes older serialized forms fail with InvalidClassException.
     */
    public static final long serialVersionUID = 1L;

    /**
     * Stays 0 when the payload has no "code" key, so a missing code looks the same as an explicit
     * 0.
     */
    @SerializedName("code")
    public int code;
    /**
     * Null when the "data" key is missing or null, so callers of getData must check before reading
     * PurchaseInfo fields.
     */
    @SerializedName("data")
    public PurchaseInfo data;
    @SerializedName("message")
    public String message;

    public PurchaseInfo getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(PurchaseInfo data) {
        this.data = data;
    }

    public void setCode(int code) {
        this.code = code;
    }


    /**
     * Must be Serializable itself, since ApiResponse2.data refers to it and serializing a response
     * with non-null data would otherwise throw NotSerializableException; being static, it needs no
     * outer instance, so Gson can build it on its own.
     */
    public static class PurchaseInfo implements Serializable {
        public static final long serialVersionUID = 1L;
        @SerializedName("kind")
        public String kind;
        /**
         * Millisecond times are kept as text rather than long, so a caller needs Long.parseLong,
         * e.g. "1500" becomes 1500L, and must handle null when the key is absent.
         */
        @SerializedName("startTimeMillis")
        public String startTimeMillis;
        @SerializedName("expiryTimeMillis")
        public String expiryTimeMillis;
        @SerializedName("autoResumeTimeMillis")
        public String autoResumeTimeMillis;
        @SerializedName("autoRenewing")
        public boolean autoRenewing;
        @SerializedName("priceCurrencyCode")
        public String priceCurrencyCode;
        @SerializedName("countryCode")
        public String countryCode;
        @SerializedName("developerPayload")
        public String developerPayload;
        /**
         * paymentState, cancelReason, purchaseType and acknowledgementState are plain ints, so an
         * absent key reads as 0, the same as an explicit 0.
         */
        @SerializedName("paymentState")
        public int paymentState;
        @SerializedName("cancelReason")
        public int cancelReason;
        @SerializedName("userCancellationTimeMillis")
        public String userCancellationTimeMillis;
        @SerializedName("orderId")
        public String orderId;
        @SerializedName("linkedPurchaseToken")
        public String linkedPurchaseToken;
        @SerializedName("purchaseType")
        public int purchaseType;
        /**
         * Kept as a string like the times; parse it with Long.parseLong before doing any
         * arithmetic.
         */
        @SerializedName("priceAmountMicros")
        public String priceAmountMicros;
        @SerializedName("profileName")
        public String profileName;
        @SerializedName("emailAddress")
        public String emailAddress;
        @SerializedName("givenName")
        public String givenName;
        @SerializedName("familyName")
        public String familyName;
        @SerializedName("profileId")
        public String profileId;
        @SerializedName("acknowledgementState")
        public int acknowledgementState;
        @SerializedName("externalAccountId")
        public String externalAccountId;
        @SerializedName("obfuscatedExternalProfileId")
        public String obfuscatedExternalProfileId;
        @SerializedName("obfuscatedExternalAccountId")
        public String obfuscatedExternalAccountId;
        /**
         * These two keys use snake_case, unlike the camelCase keys above. The SerializedName value, not
         * the Java field name, has to match the payload.
         */
        @SerializedName("wallet_balance")
        public String walletBalance;
        /**
         * Read by Gson as an int: a JSON value such as 2.5, or one past Integer.MAX_VALUE, makes
         * parsing fail with JsonSyntaxException instead of being truncated.
         */
        @SerializedName("token_money_amount")
        public int tokenMoneyAmount;

        /**
         * Accessors only read or write the public fields, so direct field access and accessor
         * calls always see the same state.
         */
        public String getUserCancellationTimeMillis() {
            return userCancellationTimeMillis;
        }

        public String getLinkedPurchaseToken() {
            return linkedPurchaseToken;
        }

        public String getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getAutoResumeTimeMillis() {
            return autoResumeTimeMillis;
        }

        public int getTokenMoneyAmount() {
            return tokenMoneyAmount;
        }

        public void setDeveloperPayload(String payload) {
            developerPayload = payload;
        }

        public void setFamilyName(String familyName) {
            this.familyName = familyName;
        }

        public void setLinkedPurchaseToken(String linkedToken){
            linkedPurchaseToken = linkedToken;
        }

        public int getCancelReason() {
            return cancelReason;
        }

        public void setPaymentState(int paymentState) {
            this.paymentState = paymentState;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setAutoResumeTimeMillis(String autoResumeTimeMillis){
            this.autoResumeTimeMillis = autoResumeTimeMillis;
        }

        public int getAcknowledgementState() {
            return acknowledgementState;
        }

        public String getFamilyName() {
            return familyName;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        /**
         * Returns the raw "wallet_balance" text as sent, e.g. "12.50", or null when that key was
         * absent.
         */
        public String getWalletBalance() {
            return walletBalance;
        }

        public void setUserCancellationTimeMillis(String userCancellationTimeMillis) {
            this.userCancellationTimeMillis = userCancellationTimeMillis;
        }

        public String getEmailAddress() {
            return emailAddress;
        }

        public void setProfileId(String profileId) {
            this.profileId = profileId;
        }

        public void setGivenName(String givenName) {
            this.givenName = givenName;
        }

        public String getProfileName() {
            return profileName;
        }

        public String getProfileId() {
            return profileId;
        }

        public int getPaymentState() {
            return paymentState;
        }

        /**
         * Compare expiry values only after parsing them, since string order differs from numeric
         * order when lengths differ, e.g. "999" sorts after "1000".
         */
        public String getExpiryTimeMillis() {
            return expiryTimeMillis;
        }

        public String getGivenName() {
            return givenName;
        }

        /**
         * Returns false both when the payload says false and when "autoRenewing" is missing.
         */
        public boolean isAutoRenewing() {
            return autoRenewing;
        }

        public void setEmailAddress(String emailAddress){
            this.emailAddress = emailAddress;
        }

        public void setPriceAmountMicros(String priceAmountMicros){
            this.priceAmountMicros = priceAmountMicros;
        }

        public void setExpiryTimeMillis(String expiryTimeMillis) {
            this.expiryTimeMillis = expiryTimeMillis;
        }

        public void setPurchaseType(int purchaseType) {
            this.purchaseType = purchaseType;
        }

        public void setWalletBalance(String walletBalance) {
            this.walletBalance = walletBalance;
        }

        public void setAcknowledgementState(int acknowledgementState) {
            this.acknowledgementState = acknowledgementState;
        }

        public String getDeveloperPayload() {
            return developerPayload;
        }

        public void setTokenMoneyAmount(int tokenMoneyAmount) {
            this.tokenMoneyAmount = tokenMoneyAmount;
        }

        public void setPriceCurrencyCode(String priceCurrencyCode){
            this.priceCurrencyCode = priceCurrencyCode;
        }

        public void setKind(String kind) {
            this.kind = kind;
        }

        public String getKind() {
            return kind;
        }

        public void setCountryCode(String countryCode){
            this.countryCode = countryCode;
        }

        public void setCancelReason(int cancelReason) {
            this.cancelReason = cancelReason;
        }

        public int getPurchaseType() {
            return purchaseType;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public void setAutoRenewing(boolean autoRenewing) {
            this.autoRenewing = autoRenewing;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }

        public void setStartTimeMillis(String startTimeMillis){
            this.startTimeMillis = startTimeMillis;
        }

        public String getStartTimeMillis() {
            return startTimeMillis;
        }

        public void setProfileName(String profileName) {
            this.profileName = profileName;
        }
    }
}
