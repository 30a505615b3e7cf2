/*
 * Shows AdsFragment full-screen as its only content. It implements ContentListener only to satisfy
 * that interface, with an empty callback.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.input.AdsFragment;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.input.ContentListener;

/**
 * Our store: hosts AdsFragment, which makes no content, so onContentReady is never called here.
 */
public class MoreAppsActivity extends AppCompatActivity implements ContentListener {

    @Override
    public void onContentReady(String content, String type) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // android.R.id.content is the activity's root container, so no layout file is needed; this
        // runs on every onCreate, recreation included, replacing whatever fragment sits there.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, AdsFragment.newInstance()).commit();
    }
}
