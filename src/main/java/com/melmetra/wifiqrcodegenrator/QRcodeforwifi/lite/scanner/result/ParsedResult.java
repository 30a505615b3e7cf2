/*
 * Holds two parallel arrays: at each index, a string resource id for a button label and the intent
 * that button starts. Its constructor is package-private, so only code in this package, such as
 * ResultActionsFactory, builds one. The arrays are kept as passed, and an index outside them
 * throws.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.scanner.result;

import android.app.Activity;
import android.content.Intent;

/**
 * The actions offered for one decoded code, in button order: a label (a string id) and the
 * intent each button starts.
 */
public class ParsedResult {

    private final Activity activity;
    private final int[] buttonTexts;
    private final Intent[] intents;

    ParsedResult(Activity activity, int[] buttonTexts, Intent[] intents) {
        this.activity = activity;
        this.buttonTexts = buttonTexts;
        this.intents = intents;
    }

    public int getButtonCount() {
        return buttonTexts.length;
    }

    public int getButtonText(int index) {
        return buttonTexts[index];
    }

    public void handleButtonPress(int index) {
        activity.startActivity(intents[index]);
    }
}
