/*
 * Checks DetailsActivity, the screen reached after a code is created. Its QR image must decode
 * back to the text, its type title and icon must match, and the code must be saved to history.
 * Save, share and text the format cannot hold must each behave as asserted. open mirrors the
 * intent the create flow sends. savedRows is shared with CreateTypeFragmentTest and polls the Room
 * database because history writes run off the test thread.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.model.ScanRoomDatabase;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.utils.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {

    /**
     * A WPA network string in the format the Wi-Fi form produces, used as the sample code in these
     * tests.
     */
    private static final String WIFI = "WIFI:S:Details;T:WPA;P:pw;;";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Starts the screen with the intent CreateActivity.onContentReady builds. */
    private DetailsActivity open(String text, String type) {
        Intent intent = new Intent(app, DetailsActivity.class);
        intent.putExtra("QR_STRING", text);
        intent.putExtra("QR_TYPE", type);
        intent.putExtra("ADD_TO_HISTORY", true);
        intent.putExtra("ADD_TO_CLIP", false);
        intent.putExtra("scanType", "Created");
        DetailsActivity activity = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void click(DetailsActivity activity, int id) {
        activity.findViewById(id).performClick();
        // lets ButterKnife's debouncer take the next click
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void createdWifiShowsItsCodeTypeAndIsSaved() throws Exception {
        // The setting is switched on before the screen opens, so the saved-row check below has a
        // row to find.
        new PrefsHelper(app).putBoolean("add_to_history", true);
        DetailsActivity activity = open(WIFI, "QR_CODE");

        // Takes the Bitmap behind the ImageView and decodes it with ZXing, proving that the shown
        // image holds exactly WIFI.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.qr_image)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // RGBLuminanceSource reads ARGB pixels row by row, the layout getPixels fills when the
        // stride equals the width.
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        assertEquals(WIFI, new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
        assertEquals("WiFi", ((TextView) activity.findViewById(R.id.qr_type_title)).getText().toString());
        ImageView icon = activity.findViewById(R.id.ic_qr_type);
        assertEquals(R.drawable.ic_wifi_signal_1, shadowOf(icon.getDrawable()).getCreatedFromResId());

        assertEquals(1, savedRows(WIFI, "Created", 1));
    }

    /** History rows of text and scanType, once the database thread has written the expected count. */
    public static int savedRows(String text, String scanType, int expected) throws InterruptedException {
        int rows = 0;
        // Tries at most 50 times, 100 ms apart (about five seconds), and stops once the count
        // reaches expected. On timeout it returns the last count, so the caller's assertEquals
        // reports the number found.
        for (int i = 0; i < 50 && rows < expected; i++) {
            Thread.sleep(100);
            // Counts through Room's open helper with raw SQL on the scans table, bypassing the
            // DAO, so only the stored text and scanType columns matter.
            try (Cursor cursor = ScanRoomDatabase.getDatabase(RuntimeEnvironment.getApplication()).getOpenHelper().getReadableDatabase()
                    .query("SELECT COUNT(*) FROM scans WHERE text = ? AND scanType = ?", new Object[] { text, scanType })) {
                cursor.moveToFirst();
                rows = cursor.getInt(0);
            }
        }
        return rows;
    }

    @Test
    public void saveWritesOneJpeg() {
        // The storage permission is granted first, since the save writes to public external
        // storage.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(open(WIFI, "QR_CODE"), R.id.btn_save);

        // Expects exactly one .jpg in the master-qr folder under public Pictures. If the folder
        // was never made, listFiles returns null and reading its length throws.
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "master-qr").listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".jpg"));
    }

    @Test
    public void shareSendsTheImageThroughTheFileProvider() {
        DetailsActivity activity = open(WIFI, "QR_CODE");
        click(activity, R.id.btn_share);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getType().startsWith("image/"));
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The image must go out as a content Uri from the FileProvider authority, which is the
        // package name plus .fileprovider.
        assertEquals(app.getPackageName() + ".fileprovider", uri.getAuthority());
    }

    @Test
    public void textTheFormatCannotHoldLeavesTheScreen() {
        // EAN_13 holds digits only, so this text cannot be written in that format, and the screen
        // must show the toast and close.
        DetailsActivity activity = open("no digits", "EAN_13");

        assertEquals("Unsupported Code try again", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
