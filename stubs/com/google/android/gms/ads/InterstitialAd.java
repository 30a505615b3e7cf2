// Stand-in for Google Mobile Ads: never loads an ad.
// loadAd reports failure at once to the listener set so far (callers set it after loadAd, so
// usually nobody hears it); isLoaded() is always false and show() does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    /**
     * Ignored here; the real loadAd throws if no ad unit id was set.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        if (adListener != null) {
            adListener.onAdFailedToLoad(LoadAdError.noAdService());
        }
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
