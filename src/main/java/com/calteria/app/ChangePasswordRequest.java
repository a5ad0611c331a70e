package com.calteria.app;

import java.util.HashMap;
import java.util.Map;

/**
 * The form of a password change (api/user/password): the current password and the new one typed
 * twice.
 */
public class ChangePasswordRequest {

    public String oldPassword;
    public String newPassword;
    public String confirmPassword;

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    /**
     * Builds the form with the keys old_password, new_password and confirm_password. Each field
     * goes through MapUtil.putOrEmpty, null ones included, and nothing here checks that the two
     * new values match.
     */
    public Map<String, String> toParams() {
        Map<String, String> params = new HashMap<>();
        MapUtil.putOrEmpty(params, "old_password", oldPassword);
        MapUtil.putOrEmpty(params, "new_password", newPassword);
        MapUtil.putOrEmpty(params, "confirm_password", confirmPassword);
        return params;
    }
}
