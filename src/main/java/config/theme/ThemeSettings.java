/*
 * Holds a single public, reassignable hex colour string for the action bar.
 */
package config.theme;

public class ThemeSettings {
    /** The action bar colour of the app's theme (Theme.AppCompat.Light.DarkActionBar). */
    public static String ActionBarBgColor = "#212121";
}
