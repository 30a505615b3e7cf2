/*
 * Fills a given FrameLayout with ad content: loadBannerAd builds and loads a standard-size banner
 * itself, while loadNativeAd hands the whole job to NewMainActivity.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.main.NewMainActivity;

/**
 * Puts the app's ads into the given containers: a banner, or the native ad of the home screen.
 */
public class AdsHelper {

    public static void loadBannerAd(Activity activity, FrameLayout container) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(activity.getString(R.string.banner_ad_unit_id));
        // Clearing first means a container that was filled before ends up holding only the new
        // banner.
        container.removeAllViews();
        container.addView(adView);
        // The request goes out only after the view sits in the container, and carries no
        // targeting.
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void loadNativeAd(Activity activity, FrameLayout container) {
        NewMainActivity.loadNativeAd(activity, container);
    }
}
