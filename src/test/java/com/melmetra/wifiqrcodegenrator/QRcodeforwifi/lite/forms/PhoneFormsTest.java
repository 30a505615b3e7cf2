/*
 * Tests the phone, SMS and contact forms, and the import button that fills two of them from a
 * picked contact. The form tests follow the Forms pattern: a refusal on an empty field, then a
 * send with the exact encoded text. The import test registers Contacts as the provider for the
 * contacts authority, taps import, answers the ACTION_PICK request with a row URI and checks the
 * fields filled from the provider's single row. Contacts ignores every argument to query and
 * always returns the same one-row cursor, so any lookup the form makes reads that row.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.forms;

import static com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.forms.Forms.assertRefused;
import static com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.forms.Forms.assertSent;
import static com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.forms.Forms.field;
import static com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.forms.Forms.open;
import static com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.forms.Forms.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;

import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The phone, SMS and contact forms, and the contact import of the phone and contact forms.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneFormsTest {

    @Test
    public void phone() {
        Activity activity = open(2);
        assertRefused(activity, R.id.contact_input, "Number can't be empty");
        type(activity, R.id.contact_input, "555");
        // The phone form puts an upper-case TEL: prefix before the digits.
        assertSent(activity, "TEL:555");
    }

    @Test
    public void sms() {
        Activity activity = open(3);
        assertRefused(activity, R.id.to_sms_input, "Number can't be empty");
        type(activity, R.id.to_sms_input, "123");
        assertRefused(activity, R.id.content_input, "Message can't be empty");
        type(activity, R.id.content_input, "hi");
        // Number and message are joined as SMS:number:message.
        assertSent(activity, "SMS:123:hi");
    }

    @Test
    public void contact() {
        Activity activity = open(20);
        assertRefused(activity, R.id.phone_input, "Number can't be empty");
        type(activity, R.id.phone_input, "555");
        // The number is checked before the name, so filling the number moves the refusal to the
        // name field.
        assertRefused(activity, R.id.contact_input, "Name can't be empty");
        type(activity, R.id.contact_input, "Ann");
        type(activity, R.id.email_input, "a@b.c");
        // The sent text puts the name first, then the number, then the e-mail, joined by
        // semicolons after CONTACT:, even though the number was typed first.
        assertSent(activity, "CONTACT:Ann;555;a@b.c");
    }

    @Test
    public void importFillsFromPickedContact() {
        // Read access to contacts is granted up front so the import path can query the provider
        // during the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        ProviderInfo info = new ProviderInfo();
        info.authority = ContactsContract.AUTHORITY;
        // Registering the provider under ContactsContract.AUTHORITY sends the form's contact
        // queries to the Contacts class below.
        Robolectric.buildContentProvider(Contacts.class).create(info);

        // Both forms use the import_number button: the phone form fills only its number field,
        // while the contact form also fills the name.
        Activity phone = pick(open(2));
        assertEquals("555", field(phone, R.id.contact_input).getText().toString());

        Activity contact = pick(open(20));
        assertEquals("555", field(contact, R.id.phone_input).getText().toString());
        assertEquals("Ann", field(contact, R.id.contact_input).getText().toString());
    }

    /** Taps import and answers the contact picker with a picked phone row. */
    private static Activity pick(Activity activity) {
        activity.findViewById(R.id.import_number).performClick();
        // The picker is started for a result, so it lands in the for-result queue, which keeps the
        // request that the answer must be matched to.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        // receiveResult hands the activity a RESULT_OK answer as if the picker had returned; the
        // row id 1 has no effect because the provider ignores the URI.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "1")));
        // Drains any work the result handler posted before the caller reads the fields.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The contacts provider holding one contact, Ann, with number 555. */
    public static class Contacts extends ContentProvider {

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The columns use the raw names behind the ContactsContract constants, such as
            // display_name and data1 for a phone number, so a form that reads by those constants
            // finds the values.
            MatrixCursor cursor = new MatrixCursor(new String[]{"lookup", "has_phone_number",
                    "display_name", "data1", "data2", "data3", "data5"});
            // A single row holding a lookup key, the has-number flag set, a display name, the
            // number in data1 and a type value in data2, with data3 and data5 left null.
            cursor.addRow(new Object[]{"ann-key", "1", "Ann", "555", 2, null, null});
            return cursor;
        }

        /**
         * Apart from query, the provider answers every call with null or zero.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
