/*
 * Exercises DetailsActivity2, which shows a code's text, type and actions, taken from a QR_STRING
 * extra or decoded from an image whose Uri arrives in BROWSE_IMAGE_URI. code and picked build that
 * image on the JVM. code draws a QR code with ZXing into a BufferedImage, and picked writes it as
 * PNG and registers it with the shadow ContentResolver. ShadowMedia turns the Uri back into a
 * Bitmap. The two builders are public because CreateTypeFragmentTest uses them too.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DetailsActivity2Test.ShadowMedia.class)
public class DetailsActivity2Test {

    /** Robolectric's own MediaStore.Images.Media.getBitmap ignores the image; this one reads it. */
    @Implements(MediaStore.Images.Media.class)
    public static class ShadowMedia {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            // Opens the stream registered for the Uri and closes it after decoding; BitmapFactory
            // returns null if the bytes are not an image.
            try (InputStream stream = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(stream);
            }
        }
    }

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // AsyncTask work runs at once on the calling thread, so what the screen starts that way
        // has finished when setup returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private DetailsActivity2 open(String key, String value) {
        Intent intent = new Intent(app, DetailsActivity2.class);
        intent.putExtra(key, value);
        // Text input also names its barcode format, while an image Uri is sent alone.
        if (key.equals("QR_STRING")) {
            intent.putExtra("QR_TYPE", "QR_CODE");
        }
        DetailsActivity2 activity = Robolectric.buildActivity(DetailsActivity2.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(DetailsActivity2 activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A picked gallery image: a PNG of the given picture, served at a content Uri. */
    public static Uri picked(BufferedImage image) throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        // Every call registers at this same Uri, replacing the image registered before.
        Uri uri = Uri.parse("content://media/external/images/media/1");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        return uri;
    }

    /** A picture of a QR code holding text. */
    public static BufferedImage code(String text) throws Exception {
        // The writer returns a 300 by 300 matrix. Set modules are painted black (0) and the rest
        // white (0xFFFFFF), so the picture reads like a printed code.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage code = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                code.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        return code;
    }

    private DetailsActivity2 browse(BufferedImage image) throws Exception {
        return open("BROWSE_IMAGE_URI", picked(image).toString());
    }

    @Test
    public void phoneCodeShowsItsDetailsAndDials() {
        // The test expects TEL: text to be titled Phone, with the QR_CODE type shown as QR CODE.
        DetailsActivity2 activity = open("QR_STRING", "TEL:555");

        assertEquals("TEL:555", text(activity, R.id.resultText));
        assertEquals("QR CODE", text(activity, R.id.content_type));
        assertEquals("Phone", text(activity, R.id.qr_type_title));
        RecyclerView actions = activity.findViewById(R.id.recycler_view);
        // The actions list has no rows until it is laid out, so it is measured and laid out at
        // 1000 by 1000 before its first row is clicked.
        actions.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        actions.layout(0, 0, 1000, 1000);
        actions.getChildAt(0).findViewById(R.id.action_button).performClick();
        // The first action must open the dialer with ACTION_DIAL.
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void menuCopyPutsTheTextOnTheClipboard() {
        DetailsActivity2 activity = open("QR_STRING", "TEL:555");
        // clickMenuItem runs the options-menu handler as a tap on Copy would.
        shadowOf(activity).clickMenuItem(R.id.menu_copy);

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("TEL:555", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void pickedImageShowsItsCodeOrLeaves() throws Exception {
        assertEquals("http://example.org", text(browse(code("http://example.org")), R.id.resultText));

        // A new BufferedImage is all black and holds no code, so decoding finds nothing; the
        // screen must show the toast and finish.
        DetailsActivity2 blank = browse(new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB));
        assertEquals("Unsupported Code try again", ShadowToast.getTextOfLatestToast());
        assertTrue(blank.isFinishing());
    }
}
