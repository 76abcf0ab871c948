/*
 * Returns the first directory from the resolver that already exists or can be created, and the
 * first candidate when none can. An empty candidate list throws IndexOutOfBoundsException.
 */
package app.storage

import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Picks the timetable cache directory: the first candidate that exists or can be made. */
class CacheDirCoroutine(private val resolver: CacheFileResolver, completion: Continuation<File>?) :
    suspend (CoroutineScope) -> File {
    override suspend fun invoke(scope: CoroutineScope): File {
        val dirs = resolver.getCacheDirs()
        return dirs.firstOrNull { it.isDirectory || it.mkdirs() } ?: dirs[0]
    }
}
