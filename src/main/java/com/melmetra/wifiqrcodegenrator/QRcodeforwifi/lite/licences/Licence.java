/*
 * Holds one library name and its licence text; both are set once in the constructor and only read
 * through the getters.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.licences;

/**
 * One row of the licences list: a library's name and its licence notice.
 */
public class Licence {
    private String name;
    private String description;

    public Licence(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
