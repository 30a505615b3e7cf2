/*
 * Robolectric tests that drive SettingsActivity by clicking its rows and check what it saves,
 * shows and starts. open() builds a fully set-up activity; click() taps a view and pops the oldest
 * started intent not yet read, so a row that starts nothing would return an earlier click's
 * intent, or null. Saved preferences outlive each activity within a test, which lets the switch
 * and language tests check persistence by opening a second screen.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.input.AdsFragment;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.utils.PrefsHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Read when the test instance is built so tearDown can restore it; the language test changes
     * the JVM-wide default to French, which would otherwise leak into later tests.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    private static SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private static Intent click(SettingsActivity settings, int id) {
        settings.findViewById(id).performClick();
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void switchesAreStoredAndShownAgain() {
        SettingsActivity settings = open();
        // One tap per row must leave each flag true, so both switches are expected to start off
        // and be saved on every toggle.
        settings.findViewById(R.id.rlKeepAwake).performClick();
        settings.findViewById(R.id.rlClipboard).performClick();
        PrefsHelper prefs = new PrefsHelper(settings);
        assertTrue(prefs.getBoolean("keep_awake_switch"));
        assertTrue(prefs.getBoolean("auto_copy_switch"));
        // A second instance must show the saved values, proving the switches are read back from
        // preferences and not kept in the first activity.
        SettingsActivity again = open();
        assertTrue(((SwitchCompat) again.findViewById(R.id.switchKeepAwake)).isChecked());
        assertTrue(((SwitchCompat) again.findViewById(R.id.switchClipboard)).isChecked());
    }

    @Test
    public void languagePickIsStoredAndRestartsInIt() {
        SettingsActivity settings = open();
        assertEquals("English", ((TextView) settings.findViewById(R.id.tvLanguageSubtitle)).getText().toString());
        settings.findViewById(R.id.rlLanguage).performClick();
        // Runs pending main-looper work so the language dialog is showing before getLatestDialog
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("Français", list.getAdapter().getItem(2));
        // The saved value is the list index, not the name, so the list order is part of the stored
        // format: position 2 must stay French.
        list.performItemClick(null, 2, 2);

        assertEquals(2, new PrefsHelper(settings).getInt("languages"));
        assertEquals("fr", Locale.getDefault().getLanguage());
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
        assertEquals("Français", ((TextView) open().findViewById(R.id.tvLanguageSubtitle)).getText().toString());
    }

    @Test
    public void rowsFireTheirIntents() {
        SettingsActivity settings = open();
        // The version row and the rate row are both expected to open this store page, built from
        // the package name.
        String store = "market://details?id=" + settings.getPackageName();
        String app = settings.getString(R.string.app_name);
        assertEquals("Version 1.0", ((TextView) settings.findViewById(R.id.tvAppVersion)).getText().toString());
        assertEquals(store, click(settings, R.id.rlAppVersion).getDataString());
        assertEquals(store, click(settings, R.id.rlRateUs).getDataString());

        Intent issue = click(settings, R.id.rlReportIssue);
        assertEquals(Intent.ACTION_SENDTO, issue.getAction());
        // The expected subject has two spaces after the dash.
        assertEquals("Issue -  " + app, issue.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(issue.getStringExtra(Intent.EXTRA_TEXT).contains("Model - " + Build.MODEL));
        assertEquals("Suggestion -  " + app, click(settings, R.id.rlSuggestions).getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Contact Us -  " + app, click(settings, R.id.rlContactUs).getStringExtra(Intent.EXTRA_SUBJECT));

        // The share row starts a wrapper whose EXTRA_INTENT holds the ACTION_SEND intent, as a
        // chooser made by Intent.createChooser does.
        Intent share = click(settings, R.id.rlShareApp).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(settings.getPackageName()));

        String policy = settings.getString(R.string.privacy_policy_url);
        assertEquals(policy, click(settings, R.id.btnPrivacyPolicy).getDataString());
        assertEquals(policy, click(settings, R.id.btnTerms).getDataString());

        Intent more = click(settings, R.id.rlMoreApps);
        // The More Apps intent is replayed to build MoreAppsActivity, which must show an
        // AdsFragment as its whole content.
        MoreAppsActivity moreApps = Robolectric.buildActivity(MoreAppsActivity.class, more).setup().get();
        assertTrue(moreApps.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof AdsFragment);
    }
}
