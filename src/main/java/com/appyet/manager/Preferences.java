/*
 * Reads app settings from the default shared preferences. The wifi-only download setting is off
 * unless SETTINGS_WIFI_ONLY_DOWNLOAD is stored as true.
 */
package com.appyet.manager;

import android.content.Context;
import android.preference.PreferenceManager;

public class Preferences {
    public final Context context;

    public Preferences(Context context) {
        this.context = context;
    }

    public boolean isWifiOnlyDownload() {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("SETTINGS_WIFI_ONLY_DOWNLOAD", false);
    }
}
