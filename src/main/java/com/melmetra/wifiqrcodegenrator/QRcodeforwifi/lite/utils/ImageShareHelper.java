/*
 * Saves and shares bitmap images and shows a small dismissible dialog, with two static string
 * fields that other code can read and set. saveBitmapToPictures writes a full-quality JPEG into a
 * master-qr folder in public storage, the access that checkStoragePermission checks for. It then
 * asks the media scanner to index the new file so that galleries list it. getShareUri writes a
 * JPEG into the app's cache and returns a FileProvider content URI that other apps can be given.
 * It reuses one file name, so each share replaces the previous image.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.google.android.material.snackbar.Snackbar;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageShareHelper
{
    public static String lastPath = "";

    /**
     * The tag of the fragment a screen has just put in its container.
     */
    public static String currentTag = "";
    
    /**
     * Returns true when write access is already granted or the platform
     * is below API 23, where it is granted at install. Otherwise it starts a request with code 1
     * and returns false, so the caller has to continue from the permission result.
     */
    public static boolean checkStoragePermission(final Activity activity, final Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            ActivityCompat.requestPermissions(activity, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 1);
            return false;
        }
        return true;
    }

    /**
     * The completion callback does nothing, so this returns before scanning ends, and callers get
     * no signal when the file shows up.
     */
    public void scanFileToGallery(final Context context, final File file) {
        MediaScannerConnection.scanFile(context, new String[] { file.toString() }, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(final String path, final Uri uri) {
            }
        });
    }

    public void saveBitmapToPictures(final Context context, final Bitmap bitmap, final View view) {
        final File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        final StringBuilder sb = new StringBuilder();
        sb.append(picturesDir.getAbsolutePath());
        // The folder path is the public Pictures directory plus /master-qr; mkdirs creates it if
        // missing, and its result is ignored, so a failure only shows when the file open below
        // fails.
        sb.append("/master-qr");
        final File saveDir = new File(sb.toString());
        saveDir.mkdirs();
        // The name is the current time in milliseconds followed by .jpg, so each save normally
        // gets a new file.
        final String fileName = String.format("%d.jpg", System.currentTimeMillis());
        final File imageFile = new File(saveDir, fileName);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(imageFile);
        }
        catch (FileNotFoundException ex) {
            ex.printStackTrace();
        }
        // The file could not be opened, so there is nothing to write
        if (fileOutputStream == null) {
            return;
        }
        // Quality 100 is the highest JPEG setting; the snackbar is attached to the given view, so
        // that view must be on screen.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
        Snackbar.make(view, "saved in master-qr", Snackbar.LENGTH_SHORT).show();
        try {
            fileOutputStream.flush();
            fileOutputStream.close();
        }
        catch (IOException ex2) {
            ex2.printStackTrace();
        }
        // The scan runs after the stream is closed, so the scanner reads the finished file.
        this.scanFileToGallery(context, imageFile);
    }

    /**
     * Writes the bitmap at quality 90 to images/shared_image.jpg in the cache directory and
     * returns a content URI for it. The provider authority is the package name followed by
     * .fileprovider, so the manifest needs a provider with that authority and a path that covers
     * this folder. The file name is fixed, so each call overwrites the last image, and an earlier
     * URI then points at the new one.
     */
    public Uri getShareUri(final Context context, final Bitmap bitmap) {
        final File imagesDir = new File(context.getCacheDir(), "images");
        imagesDir.mkdirs();
        final File imageFile = new File(imagesDir, "shared_image.jpg");
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(imageFile);
        }
        catch (FileNotFoundException ex) {
            ex.printStackTrace();
        }
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
        try {
            fileOutputStream.flush();
            fileOutputStream.close();
        }
        catch (IOException ex2) {
            ex2.printStackTrace();
        }
        final StringBuilder sb = new StringBuilder();
        sb.append(context.getPackageName());
        sb.append(".fileprovider");
        return FileProvider.getUriForFile(context, sb.toString(), imageFile);
    }

    /**
     * Shows support_layout without a title bar. It can be
     * cancelled with Back, and the "ok" view dismisses it.
     */
    public void showCloseDialog(final Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.support_layout);
        dialog.setCancelable(true);
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // The dialog window's current attributes are copied, and only width and height are changed
        // to wrap content; the copy is applied to the window after show.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        ((TextView) dialog.findViewById(R.id.ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.getWindow().setAttributes(layoutParams);
    }
}
