/*
 * Passes the tag, message and throwable straight to Log.w, so the warning is logged with its stack
 * trace.
 */
package util;

import android.util.Log;

/** Logs a warning with its exception. */
public final class Diagnostics {
    private Diagnostics() {
    }

    public static void warn(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
