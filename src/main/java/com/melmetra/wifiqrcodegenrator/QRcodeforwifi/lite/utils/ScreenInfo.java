/*
 * Reports the device model and a combined OS and app version string, read from Build constants
 * and, through AppUtils, from the package manager.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.utils;

import android.content.Context;
import android.os.Build;

/**
 * Device details for the report-issue e-mail.
 */
public class ScreenInfo {
    private Context context;

    public ScreenInfo(Context context) {
        this.context = context;
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * The Android release and this app's version, e.g. "15 & 1.0".
     */
    public String getOsVersion() {
        // When the app version is unknown, the string ends in " & ".
        return Build.VERSION.RELEASE + " & " + AppUtils.getAppVersion(context);
    }
}
