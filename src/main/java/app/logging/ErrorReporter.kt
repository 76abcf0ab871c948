/*
 * Sends handled failures, with stack traces, to Android's warning log.
 */
package app.logging

import android.util.Log

/** Reports a failure that was handled. */
object ErrorReporter {
    fun warning(tag: String, message: String, error: Throwable) {
        Log.w(tag, message, error)
    }
}
