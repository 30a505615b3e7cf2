/*
 * Holds one string, set once in the constructor, and hands it back unchanged from toString, so a
 * null text yields null.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.model;

/**
 * Plain content to encode as it is: toString returns the text given.
 */
public class QrContent {

    private String text;

    public QrContent(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
