// Stand-in for Google Mobile Ads: never loads an ad.
// initialize does nothing but call the completion listener, if given.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context) {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            // Called at once on the caller's thread, where the real SDK calls back after
            // initializing.
            listener.onInitializationComplete(new InitializationStatus() {
            });
        }
    }
}
