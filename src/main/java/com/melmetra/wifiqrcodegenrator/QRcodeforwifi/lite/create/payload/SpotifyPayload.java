/*
 * Encodes a Spotify search URI from a query and a qualifier.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.payload;

public class SpotifyPayload extends QrPayload{

    String query;
    String qualifier;

    public SpotifyPayload(String query, String qualifier) {
        this.query = query;
        this.qualifier = qualifier;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("spotify:search");
        result.append(":");
        // Both parts are written only when neither is null. "abc" and "artist" give
        // "spotify:search:abc:artist", and otherwise the result is just "spotify:search:".
        if(query != null && qualifier != null) {
            result.append(query);
            result.append(":");
            result.append(qualifier);
        }
        return result.toString();
    }
}
