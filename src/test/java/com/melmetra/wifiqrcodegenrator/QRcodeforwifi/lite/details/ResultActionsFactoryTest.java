/*
 * Checks that the result-action factory turns each kind of scanned text into the intent its button
 * starts. press wraps the text in a QR_CODE Result, lets the factory choose a handler, presses one
 * button index and reads back the intent the shadowed activity recorded. assertView checks the
 * action and the data of button 0. The single test walks through URL, phone, geo, SMS, mail,
 * Wi-Fi, MECARD, calendar-event and plain-text inputs in turn.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.details;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.provider.CalendarContract;
import android.provider.ContactsContract;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.main.WifiResultActivity;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.scanner.result.ResultActionsFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultActionsFactoryTest {

    /**
     * A plain, fully set-up activity that the handlers use as their context; its shadow queues
     * every intent they start so that press can read them back one at a time.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** Presses one action of the text's code and returns the intent it started. */
    private Intent press(String text, int button) {
        // The Result has no raw bytes and no result points, so only the text and the QR_CODE
        // format drive the factory's choice.
        ResultActionsFactory.create(activity, new Result(text, null, null, BarcodeFormat.QR_CODE)).handleButtonPress(button);
        // getNextStartedActivity removes the intent it returns, so each press reads only what was
        // started after the previous read.
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertView(String text, String action, String data) {
        Intent intent = press(text, 0);
        // The text is passed as the assertion message, so a failure names the kind of input that
        // broke.
        assertEquals(text, action, intent.getAction());
        assertEquals(text, data, intent.getDataString());
    }

    @Test
    public void eachKindFiresItsIntent() {
        assertView("http://example.org", Intent.ACTION_VIEW, "http://example.org");
        // The input's upper-case TEL: scheme must come out as a lower-case tel: URI; GEO: on the
        // next line must become geo: in the same way.
        assertView("TEL:555", Intent.ACTION_DIAL, "tel:555");
        assertView("GEO:40.5,-3.0", Intent.ACTION_VIEW, "geo:40.5,-3.0");
        assertEquals("hi", press("SMSTO:123:hi", 0).getStringExtra("sms_body"));
        // For SMSTO:123:hi the data keeps only the number, and the message travels in the sms_body
        // extra checked just above.
        assertView("SMSTO:123:hi", Intent.ACTION_SENDTO, "smsto:123");
        // The mail intent's data is the bare mailto: scheme, with the address carried in
        // EXTRA_EMAIL instead.
        assertView("mailto:a@b.c", Intent.ACTION_SENDTO, "mailto:");
        assertEquals("a@b.c", press("mailto:a@b.c", 0).getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        Intent wifi = press("WIFI:S:Home;T:WPA;P:secret;;", 0);
        assertEquals(WifiResultActivity.class.getName(), wifi.getComponent().getClassName());
        assertEquals("WIFI:S:Home;T:WPA;P:secret;;", wifi.getStringExtra("result"));
        Intent contact = press("MECARD:N:Ann;TEL:555;EMAIL:a@b.c;;", 0);
        assertEquals(ContactsContract.Intents.Insert.ACTION, contact.getAction());
        assertEquals("Ann", contact.getStringExtra(ContactsContract.Intents.Insert.NAME));
        Intent event = press("BEGIN:VEVENT\nSUMMARY:Party\nDTSTART:20250101T100000\nEND:VEVENT", 0);
        assertEquals(CalendarContract.Events.CONTENT_URI, event.getData());
        assertEquals("Party", event.getStringExtra(CalendarContract.Events.TITLE));
        Intent search = press("hello", 0);
        assertEquals(Intent.ACTION_WEB_SEARCH, search.getAction());
        assertEquals("hello", search.getStringExtra(SearchManager.QUERY));
        // On plain text, button index 1 opens a chooser, while button 0 above starts a web search.
        assertEquals(Intent.ACTION_CHOOSER, press("hello", 1).getAction());
    }
}
