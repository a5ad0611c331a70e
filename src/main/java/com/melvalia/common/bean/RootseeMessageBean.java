/*
 * Carries only the userMatchSetting part of the settings JSON. It reuses
 * RootUserSettingBean.UserSettingRoot, so the ordinary and vip message settings parse through the
 * same nested types.
 */
package com.melvalia.common.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

@Keep
public class RootseeMessageBean implements Serializable {
    public static final long serialVersionUID = 231893921L;
    @Expose
    @SerializedName("userMatchSetting")
    public RootUserSettingBean.UserSettingRoot userSettingRoot;

    public RootUserSettingBean.UserSettingRoot getUserSettingRoot() {
        return userSettingRoot;
    }

    public void setUserSettingRoot(RootUserSettingBean.UserSettingRoot userSettingRoot) {
        this.userSettingRoot = userSettingRoot;
    }
}
