/*
 * Static helpers for screens: checking whether an activity context is gone, and logging errors.
 */
package app.misc;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

/**
 * Helpers of the screens that start other apps.
 */
public final class Tools {
    private Tools() {
    }

    /** True when the context belongs to an activity that is finishing or already destroyed. */
    public static boolean isContextGone(Context context) {
        // Unwraps ContextWrapper layers until an Activity is reached. A chain that ends in a
        // non-activity context, such as the application, returns false.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }

    /** Logs a failure that the screen has handled. */
    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
