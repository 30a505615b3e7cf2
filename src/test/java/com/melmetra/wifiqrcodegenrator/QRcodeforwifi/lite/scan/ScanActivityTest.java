/*
 * Robolectric tests of where ScanActivity sends decoded text and of its keep-awake setting. scan()
 * builds the activity, takes the private resultHandler of its BarcodeView by reflection and sends
 * it a zxing_decode_succeeded message holding a built QR result. Idling the main looper delivers
 * that message, and the next started intent shows which screen the text went to.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.WindowManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.details.DetailsActivity;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.main.WifiResultActivity;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.utils.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

    /** Hands a decoded text to the scanner view the way its decoder thread does, and returns the screen it opens. */
    private Intent scan(String text) throws Exception {
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).setup().get();
        BarcodeView view = ((DecoratedBarcodeView) activity.findViewById(R.id.barcode_scanner)).getBarcodeView();
        // The field is private with no getter; if the library renames it, getDeclaredField throws
        // NoSuchFieldException and every scan test fails.
        Field handler = BarcodeView.class.getDeclaredField("resultHandler");
        handler.setAccessible(true);
        // Only the text and the QR_CODE format are given; the raw bytes, points and source image
        // are null.
        BarcodeResult result = new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null);
        Message.obtain((Handler) handler.get(view), com.google.zxing.client.android.R.id.zxing_decode_succeeded, result).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        // Null if the result started nothing, which would make the tests throw on getComponent.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void wifiTextOpensWifiResult() throws Exception {
        Intent intent = scan("WIFI:S:Cafe;T:WEP;P:abc;;");
        assertEquals(WifiResultActivity.class.getName(), intent.getComponent().getClassName());
        // The whole WIFI: text must be passed on unchanged under "result".
        assertEquals("WIFI:S:Cafe;T:WEP;P:abc;;", intent.getStringExtra("result"));
    }

    @Test
    public void otherTextOpensDetailsAsScanned() throws Exception {
        Intent intent = scan("https://example.org");
        assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://example.org", intent.getStringExtra("QR_STRING"));
        // QR_TYPE is the BarcodeFormat name; both flags below default to false here, so they must
        // have been set true.
        assertEquals("QR_CODE", intent.getStringExtra("QR_TYPE"));
        assertTrue(intent.getBooleanExtra("ADD_TO_HISTORY", false));
        assertTrue(intent.getBooleanExtra("ADD_TO_CLIP", false));
        assertEquals("Scanned", intent.getStringExtra("scanType"));
    }

    @Test
    public void keepAwakeKeepsScreenOn() {
        // Saved before the activity is built, since the flag is expected to be applied during
        // setup.
        new PrefsHelper(RuntimeEnvironment.getApplication()).putBoolean("keep_awake_switch", true);
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).setup().get();
        int flags = activity.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }
}
