/*
 * Lets the user pick a translation language and translate the page named by the url extra. The
 * spinner opens at the position stored under SETTINGS_TRANSLATE_LANGUAGEV3.
 * TranslateLanguageSelectedListener records the language through setTargetLanguage, and
 * TranslateButtonListener reads getUrl and getTargetLanguage when the button is pressed.
 */
package com.appyet.activity;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import app.ui.BaseActivity;
import app.ui.TranslateButtonListener;
import app.ui.TranslateLanguageSelectedListener;
import com.d11.family.R;

public class TranslateActivity extends BaseActivity {
    /**
     * Null when the launching intent has no url extra.
     */
    private String url;
    /**
     * Null until the selection listener first calls setTargetLanguage.
     */
    private String targetLanguage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra("url");
        Spinner spinner = new Spinner(this);
        spinner.setAdapter(ArrayAdapter.createFromResource(this, R.array.translation_language, android.R.layout.simple_spinner_item));
        // The listener stores the chosen position; the spinner starts there, and its first selection sets the target.
        spinner.setSelection(Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this).getString("SETTINGS_TRANSLATE_LANGUAGEV3", "0")));
        spinner.setOnItemSelectedListener(new TranslateLanguageSelectedListener(this));
        Button button = new Button(this);
        button.setText(R.string.translate);
        button.setOnClickListener(new TranslateButtonListener(this));
        LinearLayout layout = new LinearLayout(this);
        layout.addView(spinner);
        layout.addView(button);
        setContentView(layout);
    }

    /**
     * These static accessors take the activity, so the listeners in app.ui can read and set its
     * private fields.
     */
    public static String getUrl(TranslateActivity a) {
        return a.url;
    }

    public static String getTargetLanguage(TranslateActivity a) {
        return a.targetLanguage;
    }

    public static void setTargetLanguage(TranslateActivity a, String targetLanguage) {
        a.targetLanguage = targetLanguage;
    }
}
