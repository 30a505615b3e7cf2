/*
 * Turns the app's language resource arrays into LanguageOption entries and applies the saved or
 * chosen locale to an activity's resources. The option list is built once in the constructor, and
 * each entry's value is its position in the label array, so a stored value doubles as an index
 * into the parallel locale-code array. applyLanguage only reconfigures the current resources,
 * while applyLocaleAndRestart also starts MainActivity and finishes the given activity so that
 * newly created screens load the new strings.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.language;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.language.option.LanguageOption;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.main.MainActivity;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.utils.PrefsHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LanguageManager {
    public PrefsHelper settings;
    public ArrayList<LanguageOption> languages;
    public Activity activity;

    public LanguageManager(Activity activity) {
        this.activity = activity;
        settings = new PrefsHelper(activity);

        languages = new ArrayList<>();
        for (int i = 0; i < activity.getResources().getStringArray(R.array.pref_language_options_label).length; i++) {
            languages.add(new LanguageOption(i,activity.getResources().getStringArray(R.array.pref_language_options_label)[i]));
        }
    }

    /**
     * With four labels the valid values are 0 to 3, so a stored 7 gives 2 and a stored 1 is
     * returned unchanged.
     */
    public final int getSavedLanguageIndex() {
        int saved = settings.getInt("languages");
        List<Integer> values = new ArrayList<>(languages.size());
        for (LanguageOption o : languages) {
            values.add(o.value);
        }

        // Falls back to entry 2 when the stored index is not a known option.
        return (values.contains(saved)) ? saved : 2;
    }

    public final void applyLanguage() {
        // Needs the returned index, including the fallback 2, to lie within the locale-code array.
        String languageCode = activity.getResources().getStringArray(R.array.pref_language_options_value)[getSavedLanguageIndex()];
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);

        Configuration configuration = new Configuration();
        configuration.locale = locale;
        activity.getResources().updateConfiguration(configuration, activity.getBaseContext().getResources().getDisplayMetrics());
    }

    public void applyLocaleAndRestart(Activity context, String locale) {
        Locale localeObj = new Locale(locale);
        Locale.setDefault(localeObj);

        Configuration configuration = new Configuration();
        configuration.locale = localeObj;
        context.getResources().updateConfiguration(configuration, context.getBaseContext().getResources().getDisplayMetrics());

        // Relaunching MainActivity and finishing this activity makes the screens inflate again
        // under the new configuration.
        Intent refresh = new Intent(context, MainActivity.class);
        context.startActivity(refresh);
        context.finish();
    }
}
