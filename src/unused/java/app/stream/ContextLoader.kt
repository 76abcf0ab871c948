/*
 * Runs ContextLoadCoroutine on the IO dispatcher, suspending the caller, and returns its result
 * untyped.
 */
package app.stream

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContextLoader(val context: Context) {
    suspend fun load(): Any {
        return withContext(Dispatchers.IO, ContextLoadCoroutine(this, null))
    }
}
