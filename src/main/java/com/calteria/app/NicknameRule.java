package com.calteria.app;

/**
 * The nickname input accepts a text that is not blank and differs from the current nickname.
 */
public class NicknameRule implements InputRule {
    public static final long serialVersionUID = 1L;

    public final String currentNickname;

    public NicknameRule(String currentNickname) {
        this.currentNickname = currentNickname;
    }

    @Override
    public boolean isValid(String text) {
        // Null and whitespace-only texts are rejected.
        if (text == null || text.trim().isEmpty()) {
            return false;
        }
        // Both sides are trimmed first, so " abc " matches "abc"; a null current nickname never
        // matches a non-blank text.
        return !text.trim().equals(currentNickname == null ? null : currentNickname.trim());
    }
}
