/*
 * Turns a security type string into one of three values, treating WPA and WPA2 alike.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.security;

enum SecurityType
{
    WEP, 
    WPA, 
    NO_PASSWORD;
    
    static SecurityType forIntentValue(final String s) {
        if (s == null) {
            return SecurityType.NO_PASSWORD;
        }
        // Matching is exact and case-sensitive: "WPA" and "WPA2" give WPA, "WEP" gives WEP,
        // "nopass" or null gives NO_PASSWORD, and any other text such as "wpa" throws with that
        // text as the message.
        if (!"WPA".equals(s) && !"WPA2".equals(s)) {
            if ("WEP".equals(s)) {
                return SecurityType.WEP;
            }
            if (!"nopass".equals(s)) {
                throw new IllegalArgumentException(s);
            }
            return SecurityType.NO_PASSWORD;
        }
        else {
            return SecurityType.WPA;
        }
    }
}
