// Stand-in for Google Mobile Ads: never loads an ad.
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize BANNER = new AdSize(320, 50);

    /**
     * Width and height are dropped, unlike the real AdSize, which keeps them.
     */
    public AdSize(int width, int height) {
    }
}
