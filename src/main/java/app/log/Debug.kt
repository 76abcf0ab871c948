/*
 * Writes a message to Android's log at debug level.
 */
package app.log

import android.util.Log

fun debug(tag: String, message: String) {
    Log.d(tag, message)
}
