/*
 * Every target path is resolved canonically and checked against the cache directory before a
 * directory is created or a file written. The download is then written on the IO dispatcher. Only
 * after the write succeeds are the timetable's fields changed and saved through the repository, so
 * a failed write leaves the entity outdated with its old version.
 */
package app.cache

import app.io.ensureDirectory
import logging.Logger
import app.model.CachedTimetable
import app.brivolio.Fetched
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible

/**
 * Writes the downloaded data of [timetable] to disk, stores its new version and path and returns the file
 */
class SaveTimetableCoroutine(
    private val timetable: CachedTimetable,
    private val directory: File,
    private val response: Fetched,
    private val repository: UrnikRepository
) {
    suspend operator fun invoke(): File {
        Logger.debug("UrnikRepository", "Saving timetable ${timetable.faculty}/${timetable.fileName()}")
        // The canonical form resolves symlinks and "..", so the prefix check in requireInside
        // compares real locations.
        val base = directory.canonicalFile
        // The faculty is checked before ensureDirectory runs, so a faculty such as "../x" throws
        // IOException without creating anything.
        val facultyDir = requireInside(base, File(directory, timetable.faculty)).ensureDirectory()
        val file = requireInside(base, File(facultyDir, timetable.fileName()))
        // runInterruptible lets coroutine cancellation interrupt the blocking write.
        runInterruptible(Dispatchers.IO) {
            response.writeTo(file)
        }
        timetable.outdated = false
        timetable.version = response.version
        timetable.path = file.path
        repository.updateTimetable(timetable)
        return file
    }

    private fun requireInside(base: File, target: File): File {
        // Path.startsWith compares whole name elements, so "/cache2/f" does not count as inside
        // "/cache", while "/cache/f" does.
        if (!target.canonicalFile.toPath().startsWith(base.toPath())) {
            throw IOException("Path outside of cache directory: ${target.path}")
        }
        return target
    }
}
