/*
 * Drives CreateActivity's input forms through Robolectric. open starts the screen for a form code,
 * create fills fields and taps the toolbar's create item, and sentText checks the intent the
 * screen then launches and returns its QR_STRING. Each step ends with idle, so tasks posted to the
 * main looper finish before the assertions run. The codes used are 1 text, 4 e-mail, 6 location, 7
 * event and 8 Wi-Fi.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.details.DetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The text, e-mail, location, event and Wi-Fi forms, as CreateActivity shows them per FRAGMENT_CODE. */
@RunWith(RobolectricTestRunner.class)
public class CreateFormsTest {

    private static CreateActivity open(int code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateActivity.class).putExtra("FRAGMENT_CODE", code);
        CreateActivity activity = Robolectric.buildActivity(CreateActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static EditText field(CreateActivity activity, int id) {
        return activity.findViewById(id);
    }

    /** Fills the fields (id, text pairs) and taps the toolbar's create item. */
    private static void create(CreateActivity activity, Object... fields) {
        // fields alternate a view id and its text, so an odd count throws
        // ArrayIndexOutOfBoundsException. With no fields only the create item is tapped, which is
        // how the empty-form cases are made.
        for (int i = 0; i < fields.length; i += 2) {
            field(activity, (Integer) fields[i]).setText((String) fields[i + 1]);
        }
        shadowOf(activity).clickMenuItem(R.id.menu_create);
        idle();
    }

    private static String sentText(CreateActivity activity) {
        // getNextStartedActivity takes the intent off the queue, so each created code can be read
        // only once.
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("QR_CODE", details.getStringExtra("QR_TYPE"));
        assertTrue(details.getBooleanExtra("ADD_TO_HISTORY", false));
        assertEquals("Created", details.getStringExtra("scanType"));
        assertTrue(activity.isFinishing());
        return details.getStringExtra("QR_STRING");
    }

    @Test
    public void anEmptyOrBadFieldShowsItsErrorAndSendsNothing() {
        // Each pair is a form code and the field expected to carry the error after create on an
        // empty form; the event form's summary lives in text_input.
        int[][] cases = {{1, R.id.text_input}, {4, R.id.email_input}, {6, R.id.latitude_input},
                {7, R.id.text_input}, {8, R.id.wifi_name_input}};
        for (int[] c : cases) {
            CreateActivity activity = open(c[0]);
            create(activity);
            assertNotNull("code " + c[0], field(activity, c[1]).getError());
            // No queued intent and a screen still open show that validation stopped the hand-off.
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertFalse(activity.isFinishing());
        }
        CreateActivity wifi = open(8);
        // A WPA network with a name but no password is refused on the password field.
        create(wifi, R.id.wifi_name_input, "Home");
        assertNotNull(field(wifi, R.id.wifi_password_input).getError());
        assertNull(shadowOf(wifi).getNextStartedActivity());

        CreateActivity location = open(6);
        // Neither "-" nor "." reads as a number, and the error lands on latitude.
        create(location, R.id.latitude_input, "-", R.id.longitude_input, ".");
        assertNotNull(field(location, R.id.latitude_input).getError());
        // Longitude still holds "." from the previous fill, so now longitude carries the error.
        create(location, R.id.latitude_input, "1");
        assertNotNull(field(location, R.id.longitude_input).getError());
        assertNull(shadowOf(location).getNextStartedActivity());
        assertFalse(location.isFinishing());
    }

    @Test
    public void textOutsideLatin1KeepsItsCharactersInTheCreatedCode() {
        // Paused AsyncTasks run straight on the calling thread, so the details screen's background
        // work finishes inside setup.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        CreateActivity text = open(1);
        create(text, R.id.text_input, "Café – 5 € Привет");
        // The created intent is fed to DetailsActivity, so the test compares the text that screen
        // shows, not just the extra.
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, shadowOf(text).getNextStartedActivity()).setup().get();
        idle();
        assertEquals("Café – 5 € Привет", ((TextView) details.findViewById(R.id.resultText)).getText().toString());
    }

    @Test
    public void filledFormsHandTheirTextToDetails() {
        CreateActivity text = open(1);
        create(text, R.id.text_input, "Hello world");
        assertEquals("Hello world", sentText(text));

        CreateActivity email = open(4);
        create(email, R.id.email_input, "a@b.c", R.id.subject_input, "Hi", R.id.body_input, "Body");
        assertEquals("MATMSG:TO:a@b.c;SUB:Hi;BODY:Body;", sentText(email));

        CreateActivity location = open(6);
        create(location, R.id.latitude_input, "40.5", R.id.longitude_input, "-3.0");
        assertEquals("GEO:40.5,-3.0", sentText(location));

        CreateActivity wifi = open(8);
        create(wifi, R.id.wifi_name_input, "Home", R.id.wifi_password_input, "secret");
        assertEquals("WIFI:S:Home;T:WPA;P:secret;;", sentText(wifi));

        CreateActivity open = open(8);
        open.findViewById(R.id.nopass_radio).performClick();
        create(open, R.id.wifi_name_input, "Cafe;1");
        // Open networks write T:nopass with no P field. The semicolon in the name is escaped with
        // one backslash: "Cafe;1" becomes Cafe\;1.
        assertEquals("WIFI:S:Cafe\\;1;T:nopass;;", sentText(open));
    }

    @Test
    public void eventTakesThePickedStart() {
        CreateActivity event = open(7);
        event.findViewById(R.id.start_date).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months start at 0, so month 0 comes out as 01 in DTSTART.
        date.updateDate(2030, 0, 15);
        // Calling onClick with BUTTON_POSITIVE runs the dialog's listener as a tap on OK would.
        date.onClick(date, DialogInterface.BUTTON_POSITIVE);
        idle();
        event.findViewById(R.id.start_time).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Hour 9 and minute 30 appear as 093000, with seconds always 00.
        time.updateTime(9, 30);
        time.onClick(time, DialogInterface.BUTTON_POSITIVE);
        idle();

        create(event, R.id.text_input, "Party");
        String text = sentText(event);
        // Only the shape of the end time is checked (eight digits, T, six digits), since the test
        // never picks it.
        assertTrue(text, text.matches("BEGIN:VEVENT\nSUMMARY:Party\nDTSTART:20300115T093000\nDTEND:\\d{8}T\\d{6}\nEND:VEVENT"));
    }
}
