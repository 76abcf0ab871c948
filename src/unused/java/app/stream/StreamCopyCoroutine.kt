/*
 * Invoking an instance runs StationCopyCoroutine over the given stream on the IO dispatcher and
 * suspends until it finishes.
 */
package app.stream

import app.station.repository.StationCopyCoroutine
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StreamCopyCoroutine {
    suspend operator fun invoke(input: InputStream) {
        withContext(Dispatchers.IO, StationCopyCoroutine(input, null))
    }
}
