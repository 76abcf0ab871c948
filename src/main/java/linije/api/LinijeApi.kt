/*
 * Opens a new stream of the asset on every call; callers close it.
 */
package linije.api

import android.content.Context
import java.io.InputStream

/** The line data bundled with the app. */
class LinijeApi(private val context: Context) {
    fun fetchLinije(): InputStream = context.assets.open("linije.json")
}
