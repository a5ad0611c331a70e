// Stand-in for Agora RTM: why a call failed, as a code and a text.
package io.agora.rtm;

public class ErrorInfo {
    private final int code;
    private final String description;

    public ErrorInfo(int code) {
        this(code, "");
    }

    public ErrorInfo(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "ErrorInfo {code: " + code + ", description: " + description + "}";
    }
}
