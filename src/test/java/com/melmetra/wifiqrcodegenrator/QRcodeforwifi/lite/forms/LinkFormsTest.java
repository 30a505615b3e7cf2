/*
 * Exercises the link and handle forms. Each test opens CreateActivity with the form's code, taps
 * Create while the required field is empty and expects that field's error, then fills the field
 * and checks the exact text passed to the details screen. The expected strings fix how each form
 * turns input into a code: a leading @ on a handle is dropped, the site's host is put in front,
 * and the number forms put the country code chosen in the picker ahead of the digits. Each call to
 * open builds a new activity, so a second case in the same test starts with empty fields.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.forms;

import static com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.forms.Forms.assertRefused;
import static com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.forms.Forms.assertSent;
import static com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.forms.Forms.open;
import static com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.forms.Forms.type;

import android.app.Activity;

import com.hbb20.CountryCodePicker;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The link and handle forms: website, Instagram, Facebook, Twitter, YouTube, PayPal, WhatsApp,
 * Viber and Spotify, each opened with the code the type grid sends.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkFormsTest {

    @Test
    public void website() {
        Activity activity = open(9);
        assertRefused(activity, R.id.url_input, "Url can't be empty");
        type(activity, R.id.url_input, "example.org");
        assertSent(activity, "http://example.org");

        activity = open(9);
        // Text that already has a scheme is kept exactly as typed and gets no second prefix.
        type(activity, R.id.url_input, "https://example.org/a");
        assertSent(activity, "https://example.org/a");
    }

    @Test
    public void instagram() {
        Activity activity = open(11);
        assertRefused(activity, R.id.instagram_input, "This field can't be empty!");
        type(activity, R.id.instagram_input, "@ann");
        // The leading @ is dropped before the handle is added to the site path.
        assertSent(activity, "www.instagram.com/ann");
    }

    @Test
    public void facebook() {
        Activity activity = open(12);
        assertRefused(activity, R.id.facebook_input, "This field can't be empty");
        type(activity, R.id.facebook_input, "john");
        assertSent(activity, "www.facebook.com/john");

        activity = open(12);
        // Input that already contains the site's host, here in mixed case, is sent as typed rather
        // than getting the prefix.
        type(activity, R.id.facebook_input, "m.FB.com/john");
        assertSent(activity, "m.FB.com/john");
    }

    @Test
    public void twitter() {
        Activity activity = open(14);
        assertRefused(activity, R.id.twitter_input, "This field can't be empty!");
        type(activity, R.id.twitter_input, "@jack");
        assertSent(activity, "www.twitter.com/jack");
    }

    @Test
    public void youtube() {
        Activity activity = open(15);
        assertRefused(activity, R.id.youtube_input, "This field can't be empty");
        // YouTube input is added after the host as a path, with its query string kept.
        type(activity, R.id.youtube_input, "watch?v=abc");
        assertSent(activity, "www.youtube.com/watch?v=abc");
    }

    @Test
    public void paypal() {
        Activity activity = open(18);
        assertRefused(activity, R.id.paypal_input, "Link can't be empty");
        type(activity, R.id.paypal_input, "@ann");
        assertSent(activity, "www.paypal.me/ann");
    }

    @Test
    public void whatsapp() {
        Activity activity = open(13);
        assertRefused(activity, R.id.whatsapp_input, "Number can't be empty");
        ((CountryCodePicker) activity.findViewById(R.id.ccp)).setCountryForPhoneCode(44);
        // The picker was set to 44 before typing, so the sent text is the whatsapp: scheme
        // followed by +44 and the digits.
        type(activity, R.id.whatsapp_input, "7700900");
        assertSent(activity, "whatsapp:+447700900");
    }

    @Test
    public void viber() {
        Activity activity = open(17);
        assertRefused(activity, R.id.viber_input, "Number can't be empty");
        ((CountryCodePicker) activity.findViewById(R.id.ccp)).setCountryForPhoneCode(1);
        type(activity, R.id.viber_input, "5551234");
        assertSent(activity, "viber:+15551234");
    }

    @Test
    public void spotify() {
        Activity activity = open(16);
        assertRefused(activity, R.id.artist_input, "Artist name can't be empty");
        type(activity, R.id.artist_input, "artist");
        // With the artist filled, the next tap is refused on the song field instead, so the two
        // fields are checked in turn.
        assertRefused(activity, R.id.song_input, "Song name can't be empty");
        type(activity, R.id.song_input, "song");
        // Artist and song are joined by a colon after the spotify:search: prefix.
        assertSent(activity, "spotify:search:artist:song");
    }
}
