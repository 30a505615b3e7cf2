/*
 * Runs the camera scanner in a fragment. onCreateView sets up the scanner view, a BeepManager and
 * the preferences, and asks for the camera permission if it is missing. Each onResume arms a
 * single-shot decode and starts the camera, and onPause stops the camera. The one result is then
 * delivered to barcodeResult, which beeps or vibrates as the preferences say. It then opens the
 * Wi-Fi screen or the details screen. Coming back from that screen resumes the fragment and arms
 * the next scan.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.zxing.client.android.BeepManager;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.details.DetailsActivity;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.main.WifiResultActivity;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.utils.PrefsHelper;

/**
 * The camera scanner. Each time it is shown it decodes one code: text containing "WIFI" opens
 * WifiResultActivity, anything else opens DetailsActivity as a "Scanned" entry.
 */
public class HomeFragment extends Fragment implements BarcodeCallback {

    /**
     * Only identifies this permission request when the result comes back.
     */
    private static final int CAMERA_REQUEST_CODE = 356;
    private DecoratedBarcodeView barcodeView;
    private BeepManager beepManager;
    private PrefsHelper prefs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        barcodeView = view.findViewById(R.id.barcode_scanner);
        beepManager = new BeepManager(getActivity());
        prefs = new PrefsHelper(getContext());
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The request is made only when the permission is not yet granted; onResume still
            // starts the scanner view either way.
            requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (prefs.getBoolean("keep_awake_switch")) {
            // The flag is set on the hosting activity's window, so it covers the whole screen, not
            // just the scanner.
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // decodeSingle gives at most one callback; no further codes are reported until the next
        // onResume arms it again.
        barcodeView.decodeSingle(this);
        barcodeView.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the camera while the fragment is hidden, for example while the opened result
        // screen is on top.
        barcodeView.pause();
    }

    @Override
    public void barcodeResult(BarcodeResult result) {
        // The preferences are read on every result, so a changed switch takes effect on the next
        // scan without reopening the fragment.
        beepManager.setBeepEnabled(prefs.getBoolean("beep_switch"));
        beepManager.setVibrateEnabled(prefs.getBoolean("vibrate_switch"));
        beepManager.playBeepSoundAndVibrate();
        Intent intent;
        // This is a case-sensitive substring test anywhere in the text: any text containing
        // uppercase WIFI, even a plain sentence, goes to the Wi-Fi screen, while lowercase "wifi"
        // goes to details.
        if (result.getText().contains("WIFI")) {
            intent = new Intent(getActivity(), WifiResultActivity.class);
            intent.putExtra("result", result.getText());
        }
        else {
            intent = new Intent(getActivity(), DetailsActivity.class);
            intent.putExtra("QR_STRING", result.getText());
            // The type is the BarcodeFormat enum name, such as QR_CODE or EAN_13.
            intent.putExtra("QR_TYPE", result.getBarcodeFormat().toString());
            intent.putExtra("ADD_TO_HISTORY", true);
            intent.putExtra("ADD_TO_CLIP", true);
            intent.putExtra("scanType", "Scanned");
        }
        startActivity(intent);
    }
}
