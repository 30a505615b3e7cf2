package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.payload;

public class WifiPayload extends QrPayload{

    private String type;
    private String password;
    private String ssid;

    public WifiPayload() {
    }

    public WifiPayload setPassword(String password) {
        this.password = password;
        return this;
    }

    public WifiPayload setSsid(String ssid) {
        this.ssid = ssid;
        return this;
    }

    public WifiPayload setType(String type) {
        this.type = type;
        return this;
    }

    /**
     * Writes S, T and P in that order, each ending in ';', with \ ; , : and " in the name and
     * password escaped by a backslash. For example, "Home", "WPA" and "pw"
     * give "WIFI:S:Home;T:WPA;P:pw;;".
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("WIFI");
        result.append(":");
        if(ssid != null) {
            result.append("S");
            result.append(":");
            result.append(ssid.replaceAll("([\\\\;,:\"])", "\\\\$1"));
            result.append(";");
        }
        if(type != null) {
            result.append("T");
            result.append(":");
            result.append(type);
            result.append(";");
        }
        if(password != null) {
            result.append("P");
            result.append(":");
            result.append(password.replaceAll("([\\\\;,:\"])", "\\\\$1"));
            result.append(";");
        }
        // The closing ';' is always added. With any field set the output ends in ";;", and with
        // none set it is "WIFI:;".
        result.append(";");
        return result.toString();
    }
}
