/*
 * Shows the details of a Wi-Fi QR code whose raw text arrives in the launching intent under
 * "result", and lets the user join that network, copy the password or all details, share them as
 * text, or close the screen. onCreate binds the views, starts loading an interstitial ad, parses
 * the text with ZXing into the three shared string fields, and then wires each button. Every click
 * handler reads those fields after onCreate has set them. Both close buttons and the back key show
 * the interstitial first, but only if it has finished loading. A banner ad is requested last.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.main;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.WifiParsedResult;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.ads.AdsHelper;

import java.util.List;
import java.util.Objects;

public class WifiResultActivity extends AppCompatActivity {

    TextView contentText, typeText, passwordText, copyText;
    ImageView closeButton;
    LinearLayout connectLayout, copyPasswordLayout, shareLayout;
    /**
     * These start as empty strings and are reassigned only when the parsed code is a
     * WifiParsedResult. Otherwise the views, clipboard and share text all get "".
     */
    String networkName = "", securityType = "", password = "";
    ImageView closeDetailButton;
    /**
     * Created in onCreate. closeActivity and onBackPressed call isLoaded on it, so they rely on
     * onCreate having run first.
     */
    private InterstitialAd interstitialAd;

    /**
     * Appends an app-name and store-page line to the builder it is given, so the caller's builder
     * is changed, and then sends the text as a plain-text ACTION_SEND. FLAG_ACTIVITY_NEW_TASK lets
     * this start from any Context, not only an activity.
     */
    public static void shareResult(Context context, StringBuilder stringBuilder) {
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        stringBuilder.append("\n Hi i'm using " + context.getString(R.string.app_name) + " it's amazing \n download it form\n http://play.google.com/store/apps/details?id=" + context.getPackageName());
        share.putExtra(Intent.EXTRA_TEXT, stringBuilder.toString());
        share.setType("text/plain");
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(share);
    }

    /**
     * An ad that is still loading is skipped, and the activity finishes at once without waiting
     * for it.
     */
    void closeActivity() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        finish();
    }

    /**
     * Looks up adView in the inflated layout, so setContentView must have run first. onCreate
     * calls this as its last step.
     */
    void loadBannerAd() {
        FrameLayout adView = findViewById(R.id.adView);
        AdsHelper.loadBannerAd(this, adView);

    }

    @Override
    public void onBackPressed() {
        // Uses the same check as closeActivity, but leaves finishing to the default back handling.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_result);
        contentText = findViewById(R.id.qr_type_content);
        typeText = findViewById(R.id.qr_type);
        passwordText = findViewById(R.id.qr_password);
        closeButton = findViewById(R.id.btn_close);
        closeDetailButton = findViewById(R.id.btn_close_detail);
        connectLayout = findViewById(R.id.ll_connectWifi);
        copyPasswordLayout = findViewById(R.id.ll_copyPassword);
        shareLayout = findViewById(R.id.ll_sharee);
        copyText = findViewById(R.id.tv_copy);
        // Loading starts as soon as the screen opens, which gives the ad the whole visit to load
        // before a close or back press checks isLoaded.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad));
        interstitialAd.loadAd(new AdRequest.Builder().build());

        if (getIntent() == null) {
            finish();
        }
        // ZXing reads the S, T and P fields by key, in any order, and undoes backslash escapes, so
        // "WIFI:T:WPA;S:Caf\;e;P:secret;;" gives "Caf;e", "WPA" and "secret".
        String qrCodeData = getIntent().getStringExtra("result");
        // Wraps the raw text in a ZXing Result marked QR_CODE with no raw bytes or points, so
        // ResultParser picks a parser from the text. A WIFI: string gives a WifiParsedResult, and
        // any other text gives a different subtype that is ignored here.
        ParsedResult code = ResultParser.parseResult(new Result(qrCodeData, null, null, BarcodeFormat.QR_CODE));
        if (code instanceof WifiParsedResult) {
            networkName = ((WifiParsedResult) code).getSsid();
            securityType = ((WifiParsedResult) code).getNetworkEncryption();
            // When the code has no P field the password is null. Objects.toString then falls back
            // to the current value, "", so the password field stays non-null.
            password = Objects.toString(((WifiParsedResult) code).getPassword(), password);
        }
        contentText.setText(networkName);
        typeText.setText(securityType);
        passwordText.setText(password);
        connectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WifiConfiguration wifiConfig = new WifiConfiguration();
                // Android expects an SSID in double quotes, so Home is stored as "Home". The loop
                // below matches configured networks against the same quoted form.
                wifiConfig.SSID = String.format("\"%s\"", networkName);
                // The match is exact and case-sensitive. Any other value or none, such as an empty
                // string or "nopass", is configured as an open network.
                if ("WEP".equals(securityType)) {
                    // The WEP key goes in slot 0, quoted as an ASCII key, with key management NONE
                    // and the WEP40 group cipher.
                    wifiConfig.wepKeys[0] = "\"" + password + "\"";
                    wifiConfig.wepTxKeyIndex = 0;
                    wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                    wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);

                } else if ("WPA".equals(securityType)) {
                    // For WPA only the quoted pre-shared key is set, and key management and
                    // ciphers keep their defaults.
                    wifiConfig.preSharedKey = "\"" + password + "\"";
                } else {
                    wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                }
                WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                // The network id that addNetwork returns is not kept. The loop below finds the
                // network again by its quoted SSID.
                wifiManager.addNetwork(wifiConfig);
                wifiManager.setWifiEnabled(true);
                // Only when ACCESS_FINE_LOCATION is granted does it open Wi-Fi settings
                // and try to switch networks.
                if (ContextCompat.checkSelfPermission(WifiResultActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                    List<WifiConfiguration> list = wifiManager.getConfiguredNetworks();
                    // The first configured network whose SSID equals the quoted name is chosen.
                    // enableNetwork with true disables the others so the device joins this one,
                    // reconnect starts the connection, and break stops at that match.
                    for (WifiConfiguration network : list) {
                        if (network.SSID != null && network.SSID.equals("\"" + networkName + "\"")) {
                            wifiManager.disconnect();
                            wifiManager.enableNetwork(network.networkId, true);
                            wifiManager.reconnect();
                            break;
                        }
                    }
                } else {
                    // Asks for the permission with request code 100 and tells the user to grant
                    // it. On this tap neither the settings screen nor the network switch happens.
                    ActivityCompat.requestPermissions(WifiResultActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 100);

                    Toast.makeText(WifiResultActivity.this, "Grant this Permission", Toast.LENGTH_SHORT).show();
                }

            }
        });
        copyPasswordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies only the password, under the clip label wifiPassword. If the code had no
                // password, an empty string is copied.
                ClipData clipData = ClipData.newPlainText("wifiPassword", password);
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(WifiResultActivity.this, "Copied!", Toast.LENGTH_SHORT).show();
            }
        });
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh builder is made on each tap because shareResult appends to whatever
                // builder it receives.
                StringBuilder stringBuilder = new StringBuilder()
                        .append("NetWork name: " + networkName)
                        .append("Security Type: " + securityType).append("Password: " + password);
                shareResult(WifiResultActivity.this, stringBuilder);
            }
        });
        copyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nameLine = "NetWork name: " + networkName;
                String typeLine = "Security Type: " + securityType;
                String passwordLine = "Password: " + password;
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Puts all three labelled values into one plain-text clip under the label wifi.
                ClipData clipData = ClipData.newPlainText("wifi", nameLine + typeLine + passwordLine);
                clipboardManager.setPrimaryClip(clipData);


                copyText.setText("Copied to clipboard");
                copyText.setTextColor(getResources().getColor(R.color.white));
                copyText.setBackground(getResources().getDrawable(R.drawable.bg_copy_primary_round));
                // onClick runs on the main thread, so this Handler posts the restore there. The
                // restore sets the Copy text, blue colour and bg_copy_round background back after
                // 4000 ms. A second tap within that time does not extend the confirmation, because
                // the first tap's restore still fires on schedule.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        copyText.setText("Copy");
                        copyText.setTextColor(getResources().getColor(R.color.blue));
                        copyText.setBackground(getResources().getDrawable(R.drawable.bg_copy_round));
                    }
                }, 4000);
            }
        });
        // Both close controls go through closeActivity, so each shows a loaded interstitial before
        // finishing.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        closeDetailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        loadBannerAd();
    }
}
