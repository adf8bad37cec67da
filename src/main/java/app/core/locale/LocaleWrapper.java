/*
 * Gives a context whose resources follow the language stored under SETTINGS_LANGUAGE, built from a
 * copy of the current configuration with only the locale replaced.
 */
package app.core.locale;

import android.content.Context;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import java.util.Locale;

public class LocaleWrapper {

    /** The context in the language of the SETTINGS_LANGUAGE setting, or unchanged where it is not set. */
    public static Context wrap(Context context) {
        String language = PreferenceManager.getDefaultSharedPreferences(context).getString("SETTINGS_LANGUAGE", null);
        if (language == null) {
            return context;
        }
        Configuration config = new Configuration(context.getResources().getConfiguration());
        // The stored value is read as a language tag, so "fr" gives French resources.
        config.setLocale(Locale.forLanguageTag(language));
        return context.createConfigurationContext(config);
    }
}
