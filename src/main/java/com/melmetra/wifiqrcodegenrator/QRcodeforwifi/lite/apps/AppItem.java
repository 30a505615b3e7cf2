/*
 * Holds the image, link and name strings of one listed app, plus an isAd string; the constructor
 * sets all four once and HotAppsAdapter reads them through the getters.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.apps;

/**
 * One app of the "myAds" database node, as the apps grid of the exit dialogs shows it.
 */
public class AppItem {
    private String appImage;
    private String appLink;
    private String appName;
    private String isAd;

    public AppItem(String appImage, String appLink, String appName, String isAd) {
        this.appImage = appImage;
        this.appLink = appLink;
        this.appName = appName;
        this.isAd = isAd;
    }

    public String getAppImage() {
        return appImage;
    }

    public String getAppLink() {
        return appLink;
    }

    public String getAppName() {
        return appName;
    }
}
