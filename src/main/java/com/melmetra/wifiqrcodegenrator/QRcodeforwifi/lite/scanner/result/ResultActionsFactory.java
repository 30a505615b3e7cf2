/*
 * Turns a ZXing Result into a ParsedResult of buttons and intents. ResultParser.parseResult
 * classifies the text, and the switch returns from every branch. Each recognised kind maps to one
 * action through single, built from the parsed fields and not the raw text. Anything else, such as
 * plain text or product codes, gets two actions, web search and share, both carrying the raw text.
 * The first helper takes the first entry of a contact list field, or null when the field is
 * absent.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.scanner.result;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.ContactsContract;

import com.google.zxing.Result;
import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.CalendarParsedResult;
import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.GeoParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.SMSParsedResult;
import com.google.zxing.client.result.TelParsedResult;
import com.google.zxing.client.result.URIParsedResult;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.main.WifiResultActivity;

/**
 * Picks the actions for a decoded code by the kind of content ZXing's ResultParser finds in it.
 */
public final class ResultActionsFactory {

    public static ParsedResult create(Activity activity, Result rawResult) {
        // ZXing falls back to a text result when no specific parser matches, so the default branch
        // handles anything unrecognised.
        com.google.zxing.client.result.ParsedResult result = ResultParser.parseResult(rawResult);
        Intent intent;
        switch (result.getType()) {
            case URI:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(((URIParsedResult) result).getURI()));
                return single(activity, R.string.button_open_browser, intent);
            case TEL:
                // ACTION_DIAL opens the dialer with the number filled in but places no call, so no
                // call permission is needed.
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse(((TelParsedResult) result).getTelURI()));
                return single(activity, R.string.button_dial, intent);
            case SMS:
                SMSParsedResult sms = (SMSParsedResult) result;
                // Only the first number is used: SMSTO:123:hi parses to numbers [123] and body
                // "hi", giving smsto:123 with "hi" as the message text.
                intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + sms.getNumbers()[0]));
                intent.putExtra("sms_body", sms.getBody());
                return single(activity, R.string.button_sms, intent);
            case EMAIL_ADDRESS:
                EmailAddressParsedResult email = (EmailAddressParsedResult) result;
                // A bare mailto: URI limits the handlers to email apps; recipients, subject and
                // body travel as extras, with recipients as an array.
                intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_EMAIL, email.getTos());
                intent.putExtra(Intent.EXTRA_SUBJECT, email.getSubject());
                intent.putExtra(Intent.EXTRA_TEXT, email.getBody());
                return single(activity, R.string.button_email, intent);
            case GEO:
                // getGeoURI gives the geo: form that map apps handle with ACTION_VIEW.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(((GeoParsedResult) result).getGeoURI()));
                return single(activity, R.string.button_show_map, intent);
            case WIFI:
                // The Wi-Fi result screen shows the network and connects to it.
                intent = new Intent(activity, WifiResultActivity.class);
                // The raw text, not the parsed fields, is passed under the same "result" key
                // HomeFragment uses, so WifiResultActivity gets identical input from both paths.
                intent.putExtra("result", rawResult.getText());
                return single(activity, R.string.button_wifi, intent);
            case ADDRESSBOOK:
                AddressBookParsedResult contact = (AddressBookParsedResult) result;
                intent = new Intent(ContactsContract.Intents.Insert.ACTION);
                intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
                // Each field takes only the first name, phone or email; a list ZXing leaves null
                // becomes a null extra.
                intent.putExtra(ContactsContract.Intents.Insert.NAME, first(contact.getNames()));
                intent.putExtra(ContactsContract.Intents.Insert.PHONE, first(contact.getPhoneNumbers()));
                intent.putExtra(ContactsContract.Intents.Insert.EMAIL, first(contact.getEmails()));
                return single(activity, R.string.button_add_contact, intent);
            case CALENDAR:
                CalendarParsedResult event = (CalendarParsedResult) result;
                intent = new Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI);
                intent.putExtra(CalendarContract.Events.TITLE, event.getSummary());
                // The begin and end times are the event's timestamps as ZXing gives them, in
                // milliseconds since the epoch as the calendar extras expect.
                intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, event.getStartTimestamp());
                intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, event.getEndTimestamp());
                return single(activity, R.string.button_add_calendar, intent);
            default:
                // Plain text and product codes: search the web for it, or share it.
                intent = new Intent(Intent.ACTION_WEB_SEARCH);
                // The whole raw text is the search query.
                intent.putExtra(SearchManager.QUERY, rawResult.getText());
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, rawResult.getText());
                // The label array and intent array are in the same order, web search first and
                // share second, and the share intent is wrapped in a chooser so the app picker
                // always appears.
                return new ParsedResult(activity, new int[] { R.string.button_web_search, R.string.button_share },
                        new Intent[] { intent, Intent.createChooser(share, "Share via") });
        }
    }

    private static ParsedResult single(Activity activity, int buttonText, Intent intent) {
        // Builds the one-button case: a one-element label array and a one-element intent array.
        return new ParsedResult(activity, new int[] { buttonText }, new Intent[] { intent });
    }

    private static String first(String[] values) {
        return values == null ? null : values[0];
    }
}
