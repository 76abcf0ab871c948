/*
 * Resolves a cache directory once per instance and hands back the same File afterwards. It uses
 * double-checked locking: a lock-free read of cacheFile, then a second read under the mutex, then
 * resolution on the IO dispatcher.
 */
package app.storage

import android.content.Context
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class CacheFileResolver(val context: Context) {
    val mutex: Mutex = Mutex()
    /**
     * Null until the first successful resolution and never cleared here.
     */
    var cacheFile: File? = null

    fun getCacheDirs(): ArrayList<File> {
        val list = ArrayList<File>()
        list.add(File(context.cacheDir, "brivolio_new"))
        // Null when shared storage is unavailable, leaving only the internal entry.
        val externalCacheDir = context.externalCacheDir
        if (externalCacheDir != null) {
            list.add(File(externalCacheDir, "brivolio_new"))
        }
        return list
    }

    suspend fun getCacheFile(): File {
        val current = cacheFile
        if (current != null) {
            return current
        }
        // Checked again under the lock so the directory is resolved only once.
        mutex.withLock {
            val locked = cacheFile
            if (locked != null) {
                return locked
            }
            // Assigned inside the lock, so callers queued on the mutex find it at the recheck; if
            // this throws, cacheFile stays null and the next call retries.
            cacheFile = withContext(Dispatchers.IO, CacheDirCoroutine(this, null))
        }
        return cacheFile!!
    }

    /** The timetable cache directory (what getCacheFile resolves). */
    suspend fun cacheDirectory(): File = getCacheFile()
}
