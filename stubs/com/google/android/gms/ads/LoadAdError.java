// Stand-in for Google Mobile Ads: never loads an ad.
package com.google.android.gms.ads;

public class LoadAdError {

    /**
     * Only a message; the real error also carries a code and a domain.
     */
    private final String message;

    LoadAdError(String message) {
        this.message = message;
    }

    /** The error every load reports here: there is no ad service. */
    static LoadAdError noAdService() {
        return new LoadAdError("No ad service here: this build never loads an ad");
    }

    public String getMessage() {
        return message;
    }
}
