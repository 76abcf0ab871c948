/*
 * Computes the debug statistics that DebugStatsCollector requests by index: the timetable row
 * count, and the number and total size of files under the cache directories. Both file walks run
 * on the IO dispatcher.
 */
package app.bus

import app.storage.CacheFileResolver
import com.alrevia.lpp.FragmentDebug
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.ceil

/**
 * Any index other than 0, 1 or 2 throws IllegalStateException.
 */
suspend fun DebugStatsSource(debug: FragmentDebug, index: Int) = when (index) {
        0 -> debug.urnikRepository.get().dao.count()
        1 -> debug.brivolioFileManager.get().let { fileManager ->
            withContext(Dispatchers.IO) { countCacheFiles(fileManager) }
        }
        // The size is rounded up to a tenth of a MiB: 1,572,864 bytes / 1024 = 1536, / 102.4 = 15,
        // ceil 15, / 10 gives "1.5 MB".
        2 -> debug.brivolioFileManager.get().let { fileManager ->
            withContext(Dispatchers.IO) { cacheFilesSize(fileManager) }
        }
            .let { ceil(it.toFloat() / 1024F / 102.4F) / 10F }
            .let { "$it MB" }

        else -> throw IllegalStateException("Invalid index passed to DebugStatsSource")
    }

    /**
     * The overload with a block simply runs it and returns its result.
     */
    suspend fun DebugStatsSource(block: suspend () -> Any?) =
        block.invoke()

/** The number of files in the timetable cache directories (a folder per station). */
fun countCacheFiles(fileManager: CacheFileResolver): Int =
    fileManager.getCacheDirs().sumOf { dir -> dir.walk().count { it.isFile } }

/** The bytes of the files in the timetable cache directories. */
fun cacheFilesSize(fileManager: CacheFileResolver): Long =
    fileManager.getCacheDirs().sumOf { dir -> dir.walk().filter { it.isFile }.sumOf { it.length() } }
