package com.calteria.app;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What the version check answers with: the newest version's name, whether the upgrade is forced
 * and the notes of what changed. It travels to VersionUpdateActivity in the intent.
 */
public final class VersionInfo implements Serializable {
  public static final long serialVersionUID = 1L;
  /**
   * Compile-time constant, so other classes inline it. They keep the old value until they are
   * recompiled.
   */
  public static final String VERSION = "0.24.0";

  @SerializedName("version_code")
  public int versionCode;
  @SerializedName("version_name")
  public String versionName;
  @SerializedName("force_update")
  public boolean forceUpdate;
  @SerializedName("update_notes")
  public ArrayList<String> updateNotes;

  public int getVersionCode() {
    return versionCode;
  }

  public String getVersionName() {
    return versionName;
  }

  public boolean isForceUpdate() {
    return forceUpdate;
  }

  public ArrayList<String> getUpdateNotes() {
    return updateNotes;
  }

  @Override
  public String toString() {
    return "VersionInfo{version_name=" + versionName + ", force_update=" + forceUpdate
        + ", update_notes=" + updateNotes + "}";
  }
}
