/*
 * Wraps one SharedPreferences file with typed getters and setters that take a key and supply fixed
 * defaults, so callers share a setting by agreeing on its key string.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings (switches and the chosen language) in its default SharedPreferences.
 * A value never stored reads as false or 0.
 */
public class PrefsHelper {

    private final SharedPreferences preferences;

    public PrefsHelper(Context context) {
        // PreferenceManager's default preferences use the same file name, so values set through
        // either one are seen by both.
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so a following get
        // already sees the value.
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
