/*
 * Records the spinner's choice of target language: the matching value from
 * translation_language_values goes to the activity, and the position goes to default shared
 * preferences.
 */
package app.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;

import com.appyet.activity.TranslateActivity;
import com.d11.family.R;

public class TranslateLanguageSelectedListener implements AdapterView.OnItemSelectedListener {
    public final TranslateActivity activity;

    public TranslateLanguageSelectedListener(TranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        TranslateActivity.setTargetLanguage(this.activity, activity.getResources().getStringArray(R.array.translation_language_values)[position]);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(TranslateActivity.getAppContext(this.activity).preferences.context);
        SharedPreferences.Editor editor = prefs.edit();
        // The index is stored, not the language value, e.g. position 3 is saved as "3"; reordering
        // the values array changes what saved indexes mean.
        editor.putString("SETTINGS_TRANSLATE_LANGUAGEV3", String.valueOf(position));
        editor.apply();
        editor.commit();
    }

    /**
     * With the selection cleared, the previous target language stays.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
