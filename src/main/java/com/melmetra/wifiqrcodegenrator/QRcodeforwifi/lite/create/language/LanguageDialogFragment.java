/*
 * Shows a single-choice dialog of the app's language labels with the saved choice checked, and on
 * a pick stores that choice and switches the app's locale. onCreateDialog takes the option list
 * from LanguageManager, copies its labels into a String array and wires a LanguageClickListener
 * that holds the same list, prefs helper and manager. The picked position is used both to read the
 * option value to store and to index the locale-code resource array, so the label and value arrays
 * must list languages in the same order.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.language;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.language.option.LanguageOption;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.utils.PrefsHelper;

import java.util.ArrayList;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class LanguageDialogFragment extends DialogFragment {

    /**
     * Inner rather than static so that onClick can reach the fragment's getActivity and
     * getResources.
     */
    public final class LanguageClickListener implements DialogInterface.OnClickListener {
        public final PrefsHelper settings;
        public final ArrayList<LanguageOption> languages;
        public final LanguageManager manager;

        public LanguageClickListener(PrefsHelper settings, ArrayList<LanguageOption> languages, LanguageManager manager) {
            this.settings = settings;
            this.languages = languages;
            this.manager = manager;
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            // Saved before the restart so that the relaunched activity reads the new choice,
            // because applyLocaleAndRestart finishes the current activity.
            settings.putInt("languages", languages.get(which).value);
            manager.applyLocaleAndRestart(getActivity(), getResources().getStringArray(R.array.pref_language_options_value)[which]);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        PrefsHelper settings = new PrefsHelper(getContext());
        LanguageManager manager = new LanguageManager(getActivity());
        ArrayList<LanguageOption> languages = manager.languages;
        ArrayList<String> languageOptions = new ArrayList<>(languages.size());

        for (LanguageOption language : languages) {
            languageOptions.add(language.label);
        }
        String[] arrayLanguages = languageOptions.toArray(new String[0]);

        // Gives the stored option value, or 2 when none is valid, which doubles as the position of
        // the checked item.
        int option = manager.getSavedLanguageIndex();

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getContext());
        builder.setTitle(getString(R.string.select_language))
                .setSingleChoiceItems(arrayLanguages, option, new LanguageClickListener(settings, languages, manager)).setCancelable(true);

        return builder.create();
    }
}
