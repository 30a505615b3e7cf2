/*
 * Encodes a map position as GEO: followed by latitude and longitude. The constructor overwrites
 * the zero defaults through the chainable setters.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.payload;

public class GeoPayload extends QrPayload{

    private double latitude = 0.000;
    private double longitude = 0.000;

    public GeoPayload(double latitude, double longitude) {
        setLatitude(latitude);
        setLongitude(longitude);
    }

    public GeoPayload setLatitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    public GeoPayload setLongitude(double longitude) {
        this.longitude = longitude;
        return this;
    }

    /**
     * The numbers are appended with Java's double-to-text conversion, so 51.5 and -0.12 give
     * "GEO:51.5,-0.12".
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("GEO");
        result.append(":");
        result.append(latitude);
        result.append(",");
        result.append(longitude);
        return result.toString();
    }
}
