package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.details;

import androidx.appcompat.app.AppCompatActivity;

public class DetailsActivity extends AppCompatActivity {

    public static boolean E;
}
