/*
 * Hosts the camera scanner on its own screen; scanning and the routing to result screens all
 * happen in the fragment that setContentView creates from the layout.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.scan;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;

/**
 * Shows the camera scanner, home.HomeFragment, on its own (its layout names the fragment).
 */
public class ScanActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
    }
}
