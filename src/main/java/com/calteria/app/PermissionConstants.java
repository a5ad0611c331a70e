package com.calteria.app;

import android.Manifest;

/**
 * The permission sets that the call and location features request.
 */
public class PermissionConstants {

    /**
     * A video call records audio and uses the camera.
     */
    public static final String[] CALL_PERMISSIONS = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};

    /**
     * Location, coarse first and fine second, as the permission results are read.
     */
    public static final String[] REQUIRED_PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
}
