/*
 * Turns one stored text into a Bitmap: ZXing's MultiFormatWriter builds a BitMatrix for the
 * requested format, and each module is copied into an ARGB pixel array that becomes the bitmap.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

/**
 * Renders one text as a barcode bitmap of a given format (a BarcodeFormat name such as QR_CODE,
 * or its spaced form "QR CODE" that DetailsActivity2 passes on).
 */
public class QrBitmapEncoder {

    /**
     * Requested width and height; the writer may return a larger matrix when the code needs more
     * modules, so the real size is read back from the matrix.
     */
    private static final int SIZE = 512;

    private final String contents;

    public QrBitmapEncoder(String contents) {
        this.contents = contents;
    }

    /**
     * Draws the code in the given colour on white. An unknown format name, or a text that the
     * format cannot hold, ends in a WriterException. Without hints, text that ISO-8859-1 (ZXing's
     * default) cannot hold is encoded as UTF-8.
     */
    public Bitmap encodeAsBitmap(int color, Map<EncodeHintType, ?> hints, String type) throws WriterException {
        // A text with a € sign fails this check and gets the UTF-8 hint, while "café" fits
        // ISO-8859-1 and goes without hints; hints passed in are used as given.
        if (hints == null && !StandardCharsets.ISO_8859_1.newEncoder().canEncode(contents)) {
            hints = Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8");
        }
        BitMatrix matrix;
        try {
            // Spaces become underscores, so "QR CODE" resolves to QR_CODE; a failed lookup is
            // rethrown so that callers handle one checked type.
            matrix = new MultiFormatWriter().encode(contents, BarcodeFormat.valueOf(type.replace(" ", "_")), SIZE, SIZE, hints);
        } catch (IllegalArgumentException e) {
            throw new WriterException(e);
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major layout: in a 512-wide matrix, module (3, 2) lands at index 2*512+3 =
                // 1027.
                pixels[y * width + x] = matrix.get(x, y) ? color : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
