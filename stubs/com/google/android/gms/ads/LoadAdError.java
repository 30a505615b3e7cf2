// Stand-in for Google Mobile Ads: never loads an ad.
package com.google.android.gms.ads;

public class LoadAdError {

    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The error every load reports here: there is no ad service. */
    static LoadAdError noAdService() {
        return new LoadAdError(3, "No ad service here: this build never loads an ad");
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "LoadAdError(" + code + ", " + message + ")";
    }
}
