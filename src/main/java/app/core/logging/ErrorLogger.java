/*
 * Writes an exception with its stack trace to the Android error log.
 */
package app.core.logging;

import android.util.Log;

public class ErrorLogger {

    public static void log(Exception ex) {
        Log.e("ErrorLogger", "Error", ex);
    }
}
