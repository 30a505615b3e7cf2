/*
 * Builds an app-store details URI for a package id that is set after construction.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.payload;

public class MarketPayload extends QrPayload{

    private String packageId;

    public MarketPayload() {
    }

    public String buildUrl() {
        return  String.format(
                "market://details?id=%s",
                packageId == null ? "" : packageId);
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    @Override
    public String toString() {
        return buildUrl();
    }
}
