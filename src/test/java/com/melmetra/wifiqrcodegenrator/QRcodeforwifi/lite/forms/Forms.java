/*
 * Works a create form through CreateActivity for the form tests in this package. open starts the
 * activity with a form code and drains the main looper so the form's views exist. type and field
 * reach the EditTexts by id. create taps the Create menu item and returns whatever screen that tap
 * started. assertRefused and assertSent check the two outcomes of a tap, so a test calls them in
 * that order: a refusal while a required field is still empty, then a send once every required
 * field is filled.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.CreateActivity;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.details.DetailsActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Opens a form the way the type grid does and works it as the user does: type, tap Create.
 */
final class Forms {

    private Forms() {
    }

    /** CreateActivity started with FRAGMENT_CODE, as CreateTypeFragment starts it. */
    static Activity open(int code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("FRAGMENT_CODE", code);
        Activity activity = Robolectric.buildActivity(CreateActivity.class, intent).setup().get();
        // Runs whatever the activity posted during setup, so views added after setup can be found
        // as soon as open returns.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static EditText field(Activity activity, int id) {
        return activity.findViewById(id);
    }

    static void type(Activity activity, int id, String text) {
        field(activity, id).setText(text);
    }

    /** Taps the toolbar's Create item; returns the screen it opened, if any. */
    static Intent create(Activity activity) {
        shadowOf(activity).clickMenuItem(R.id.menu_create);
        // Work the tap posts to the main looper runs first, so the started-activity queue is
        // complete when it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Create with field id empty: its error shows and nothing is sent. */
    static void assertRefused(Activity activity, int id, String error) {
        assertNull(create(activity));
        // String.valueOf turns a null error into the text null, so a field with no error fails
        // with a readable mismatch instead of throwing.
        assertEquals(error, String.valueOf(field(activity, id).getError()));
        // A refused tap must leave the form open so the user can correct the field.
        assertFalse(activity.isFinishing());
    }

    /** Create hands text to CreateActivity, which opens its details as a created code. */
    static void assertSent(Activity activity, String text) {
        Intent details = create(activity);
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(text, details.getStringExtra("QR_STRING"));
        assertEquals("QR_CODE", details.getStringExtra("QR_TYPE"));
        assertTrue(details.getBooleanExtra("ADD_TO_HISTORY", false));
        assertEquals("Created", details.getStringExtra("scanType"));
        // After a successful hand-off the form finishes itself.
        assertTrue(activity.isFinishing());
    }
}
