/*
 * Serves as the entry activity: it applies the saved language, starts NewMainActivity and removes
 * itself. It also offers a static connectivity check that needs only a Context.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.main;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.language.LanguageManager;

/**
 * The launcher: applies the saved language, then opens the home screen.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Returns false when there is no ConnectivityManager, no active network, or an active network
     * that is not yet connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The language is applied before the next screen starts, so that screen opens in the saved
        // language.
        new LanguageManager(this).applyLanguage();
        startActivity(new Intent(this, NewMainActivity.class));
        // Finishing removes this activity from the back stack, so pressing back on the home screen
        // leaves the app instead of returning here.
        finish();
    }
}
