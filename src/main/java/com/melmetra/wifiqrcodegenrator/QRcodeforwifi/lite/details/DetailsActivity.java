/*
 * Shows one code's details by reusing DetailsActivity2, which reads the QR_STRING and QR_TYPE
 * extras, builds qrBitmap and lays out the screen. While the superclass runs onCreate, its call to
 * setContentView lands in the override here, so this class's layout, with its extra buttons, is
 * the one shown. When the superclass has built no bitmap, the screen closes at once. The save and
 * share handlers both work on that same qrBitmap through ImageShareHelper: one writes it to the
 * pictures folder, the other hands it to another app as a content URI.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.details;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.utils.ImageShareHelper;

/**
 * Shows the code of the QR_STRING and QR_TYPE extras the way DetailsActivity2 does (image, text,
 * format, time, type and actions, history and clipboard), in a layout that adds save and share
 * buttons for the image.
 */
public class DetailsActivity extends DetailsActivity2 {

    public static boolean E;

    @BindView(R.id.btn_save)
    MaterialButton btnSave;
    @BindView(R.id.btn_share)
    MaterialButton btnShare;
    @BindView(R.id.qr_type_content)
    TextView qrContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A text the format cannot hold gives no bitmap, so there is nothing to show.
        if (qrBitmap == null) {
            Toast.makeText(this, "Unsupported Code try again", Toast.LENGTH_SHORT).show();
            // finish only schedules closing; onCreate still returns normally, and the superclass
            // setup stays in place until the activity is torn down.
            finish();
        }
    }

    /**
     * DetailsActivity2.onCreate sets activity_details_2; this screen shows its own layout instead.
     */
    @Override
    public void setContentView(int layoutResID) {
        // The argument is ignored, so whatever id any caller passes, activity_details is shown;
        // every view this class and its superclass look up by id must therefore exist in that
        // layout.
        super.setContentView(R.layout.activity_details);
    }

    /**
     * When the permission is missing it is asked for, and DetailsActivity2.onRequestPermissionsResult
     * saves once it is granted.
     */
    @OnClick(R.id.btn_save)
    void saveQR() {
        if (ImageShareHelper.checkStoragePermission(this, this)) {
            new ImageShareHelper().saveBitmapToPictures(this, qrBitmap, parentView);
        }
    }

    @OnClick(R.id.btn_share)
    void shareQR() {
        // The URI comes from ImageShareHelper for the current bitmap, and the read-grant flag
        // added below lets the receiving app open it for this share only.
        Uri uri = new ImageShareHelper().getShareUri(this, qrBitmap);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Wrapping in a chooser shows the app picker every time, even when the user has set a
        // default app for images.
        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

    @OnClick(R.id.btn_close_detail)
    void closeDetailActivity() {
        // Delegates to the closing logic shared with DetailsActivity2, so both screens close the
        // same way.
        closeDetailsActivity();
    }
}
