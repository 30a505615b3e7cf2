/*
 * Pairs a stored option value with the label shown for it in the language list.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.language.option;

public class LanguageOption {
    public int value;
    public String label;

    public LanguageOption() {
    }

    public LanguageOption(int value, String label) {
        this.value = value;
        this.label = label;
    }
}
