// Stand-in for Google Mobile Ads: never loads an ad.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

public final class NativeAdOptions {

    NativeAdOptions() {
    }

    public static final class Builder {

        public Builder() {
        }

        /**
         * Ignored; the options built carry no video settings.
         */
        public Builder setVideoOptions(VideoOptions videoOptions) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
