/*
 * Info and error logging. error always uses the tag Logger.
 */
package app.logging

import android.util.Log

object Logger {
    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }

    fun error(message: String) {
        Log.e("Logger", message)
    }
}
