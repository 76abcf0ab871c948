/*
 * Logs handled failures at warning level and can be called statically from Java.
 */
package app.errors

import android.util.Log

/** Logs a failure that was caught and handled. */
object ErrorLogger {
    @JvmStatic
    fun warn(tag: String, msg: String, e: Throwable) {
        Log.w(tag, msg, e)
    }
}
