package com.calteria.app;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The envelope of the API's answers: a code, 200 on success, and a message.
 */
public class ApiResponse implements Serializable {

    /**
     * Compared with the envelope's own code, not the HTTP status. Only exactly 200 counts as
     * success.
     */
    public static final int CODE_SUCCESS = 200;

    @SerializedName("code")
    public int code;

    @SerializedName("message")
    public String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    /**
     * Shows the message of a failed answer as a toast; an answer without a message shows nothing.
     */
    public void handleError() {
        // A null or empty message shows no toast.
        if (message != null && !message.isEmpty()) {
            ToastUtils.showToast(message);
        }
    }
}
