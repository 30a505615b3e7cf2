/*
 * Shows the settings screen. Two switches save the keep-awake and auto-copy flags through
 * PrefsHelper under keep_awake_switch and auto_copy_switch, keys NewMainActivity also reads. The
 * other rows and buttons hand off to AppUtils for rating, email, version checks, the privacy
 * policy and sharing, or open other screens. onCreate binds every view, sets this activity as
 * click and check listener, restores the switches, and fills the version and language subtitles.
 * Tapping a switch's row forwards to the switch, so both routes save through onCheckedChanged.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.licences.LicencesActivity;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.utils.AppUtils;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.utils.PrefsHelper;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.utils.ScreenInfo;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.language.LanguageDialogFragment;

public class SettingsActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    RelativeLayout rateUsRow, reportIssueRow, suggestionsRow, contactUsRow,
            moreAppsRow, appVersionRow, shareAppRow, languageRow, clipboardRow, keepAwakeRow;
    TextView appVersionText, languageSubtitle;
    Button termsButton, privacyPolicyButton;
    public PrefsHelper prefs;
    SwitchCompat keepAwakeSwitch, clipboardSwitch;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        prefs = new PrefsHelper(this);
        rateUsRow = findViewById(R.id.rlRateUs);
        reportIssueRow = findViewById(R.id.rlReportIssue);
        suggestionsRow = findViewById(R.id.rlSuggestions);
        contactUsRow = findViewById(R.id.rlContactUs);
        moreAppsRow = findViewById(R.id.rlMoreApps);
        appVersionRow = findViewById(R.id.rlAppVersion);
        appVersionText = findViewById(R.id.tvAppVersion);
        shareAppRow = findViewById(R.id.rlShareApp);
        termsButton = findViewById(R.id.btnTerms);
        privacyPolicyButton = findViewById(R.id.btnPrivacyPolicy);
        languageRow = findViewById(R.id.rlLanguage);
        languageSubtitle = findViewById(R.id.tvLanguageSubtitle);
        keepAwakeSwitch = findViewById(R.id.switchKeepAwake);
        clipboardSwitch = findViewById(R.id.switchClipboard);
        clipboardRow = findViewById(R.id.rlClipboard);
        keepAwakeRow = findViewById(R.id.rlKeepAwake);

        languageRow.setOnClickListener(SettingsActivity.this);
        rateUsRow.setOnClickListener(SettingsActivity.this);
        reportIssueRow.setOnClickListener(SettingsActivity.this);
        suggestionsRow.setOnClickListener(SettingsActivity.this);
        contactUsRow.setOnClickListener(SettingsActivity.this);
        moreAppsRow.setOnClickListener(SettingsActivity.this);
        appVersionRow.setOnClickListener(SettingsActivity.this);
        shareAppRow.setOnClickListener(SettingsActivity.this);
        privacyPolicyButton.setOnClickListener(SettingsActivity.this);
        termsButton.setOnClickListener(SettingsActivity.this);
        clipboardRow.setOnClickListener(SettingsActivity.this);
        keepAwakeRow.setOnClickListener(SettingsActivity.this);
        findViewById(R.id.rlLicences).setOnClickListener(SettingsActivity.this);
        keepAwakeSwitch.setOnCheckedChangeListener(SettingsActivity.this);
        clipboardSwitch.setOnCheckedChangeListener(SettingsActivity.this);

        boolean keepAwakeState = prefs.getBoolean("keep_awake_switch");
        boolean clipboardState = prefs.getBoolean("auto_copy_switch");

        // Listeners are attached above, before these calls, so setChecked on a switch whose state
        // differs fires onCheckedChanged and writes the same value back.
        if (keepAwakeState) {
            keepAwakeSwitch.setChecked(true);
        } else {
            keepAwakeSwitch.setChecked(false);
        }

        if (clipboardState) {
            clipboardSwitch.setChecked(true);
        }else {
            clipboardSwitch.setChecked(false);
        }

        // Inserts the value from AppUtils.getAppVersion, via toString(), into the
        // check_app_version format string; a null return would throw here.
        appVersionText.setText(getString(R.string.check_app_version, AppUtils.getAppVersion(SettingsActivity.this).toString()));

        // The stored int is used directly as an index into the language labels, so it must lie
        // between 0 and the array length minus 1. For example, with five labels a stored 2 shows
        // the third label, while a stored 5 throws ArrayIndexOutOfBoundsException.
        int languageIndex = prefs.getInt("languages");
        String[] languageArray = getResources().getStringArray(R.array.pref_language_options_label);
        languageSubtitle.setText(languageArray[languageIndex]);
    }

    @Override
    public void onClick(View v) {
        Intent i;
        switch (v.getId()) {
            // Row taps flip the switch through performClick, which fires onCheckedChanged and
            // saves the flag.
            case R.id.rlKeepAwake:
                keepAwakeSwitch.performClick();
                break;
            case R.id.rlClipboard:
                clipboardSwitch.performClick();
                break;
            case R.id.rlLanguage:
                LanguageDialogFragment dialogFragment = new LanguageDialogFragment();
                dialogFragment.show(getSupportFragmentManager(), "languageDialog");
                break;
            case R.id.rlRateUs:
                AppUtils.rateApp(SettingsActivity.this);
                break;
            case R.id.rlReportIssue:
                String message = "";
                ScreenInfo screenInfo = new ScreenInfo(this);
                // The body starts with three blank lines for the user's text, then a dashed block
                // with brand, model and OS version from ScreenInfo. The model and version lines
                // end in "\n" plus the line separator, so each is followed by an extra line break.
                message = message + System.lineSeparator() + System.lineSeparator() + System.lineSeparator() +
                        "-----------------------------" + System.lineSeparator() +
                        "Do not delete the following information. it will help us to locate the problem." + System.lineSeparator() +
                        "-----------------------------" + System.lineSeparator() +
                        "MANUFACTURER - " + Build.BRAND + System.lineSeparator() +
                        "Model - " + screenInfo.getDeviceModel() + "\n" + System.lineSeparator() +
                        "Android & App Version - " + screenInfo.getOsVersion() + "\n" + System.lineSeparator() +
                        "-----------------------------" + "\n" + System.lineSeparator() + System.lineSeparator();
                AppUtils.sendEmail(SettingsActivity.this, "Issue -  " + getString(R.string.app_name), message);
                break;
            case R.id.rlSuggestions:
                // Suggestion and contact mails carry only a subject naming the app and an empty
                // body.
                AppUtils.sendEmail(SettingsActivity.this, "Suggestion -  " + getString(R.string.app_name), "");
                break;
            case R.id.rlContactUs:
                AppUtils.sendEmail(SettingsActivity.this, "Contact Us -  " + getString(R.string.app_name), "");
                break;
            case R.id.rlMoreApps:
                i = new Intent(SettingsActivity.this, MoreAppsActivity.class);
                startActivity(i);
                break;
            case R.id.rlAppVersion:
                AppUtils.checkAppVersion(SettingsActivity.this);
                break;
            case R.id.btnPrivacyPolicy:
            // Privacy policy and terms share one case, so both buttons open the same page.
            case R.id.btnTerms:
                AppUtils.openPrivacyPolicy(SettingsActivity.this);
                break;
            case R.id.rlShareApp:
                AppUtils.shareApp(SettingsActivity.this);
                break;
            case R.id.rlLicences:
                startActivity(new Intent(SettingsActivity.this, LicencesActivity.class));
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.switchKeepAwake:
                prefs.putBoolean("keep_awake_switch", isChecked);
                break;
            case R.id.switchClipboard:
                prefs.putBoolean("auto_copy_switch",isChecked);
                break;
        }
    }
}
