/*
 * Reconciles cached timetables with the set of favourite stations. syncStations splits every
 * stored row into orphaned and kept rows. Orphaned rows that have a file name go to
 * deleteTimetableFiles, which deletes the file and then the row. Orphaned rows without a file
 * name, and kept rows whose file has vanished, go to removeOrphanedTimetables, which removes the
 * first group by url and writes back the cleared metadata of the second.
 */
package app.cache

import androidx.room.withTransaction
import com.alrevia.data.brivolio.BrivolioDB
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext
import logging.Logger
import app.brivolio.maintenance.TimetableCleaner
import app.model.CachedTimetable
import java.io.File

private suspend fun removeOrphanedTimetables(
    deletedTimetables: List<String>,
    manager: BrivolioCacheManager,
    updatedMetadata: List<CachedTimetable>
) {
    if (deletedTimetables.isNotEmpty()) {
        Logger.log("BrivolioCacheManager", "Deleting ${deletedTimetables.size} removed timetables")

        // Removals all happen before any metadata update, and the repository is fetched again for
        // each call.
        deletedTimetables.forEach { internalID ->
            manager.urnikRepository.get().removeTimetable(url = internalID)
        }
    }

    updatedMetadata.forEach { timetable ->
        manager.urnikRepository.get().updateTimetable(timetable)
    }
}

private suspend fun deleteTimetableFiles(
    timetables: List<CachedTimetable>,
    cleaner: TimetableCleaner,
    removeFailCount: Ref.IntRef
) {
    for (timetable in timetables) {
        val file = timetable.file

        // A file that exists but can't be deleted keeps its database entry
        if (file != null && file.exists() && !file.delete()) {
            // The counter belongs to the caller, which only logs it.
            removeFailCount.element++
            continue
        }

        val storage = cleaner.dao
        (storage.db as BrivolioDB).withTransaction {
            storage.deleteTimetable(timetable)
        }
    }
}

/**
 * Drops the timetables and files of stations that are no longer favourites, and forgets the files
 * of the remaining ones that are gone from the cache directory.
 */
internal suspend fun syncStations(manager: BrivolioCacheManager, cleaner: TimetableCleaner, favourites: Set<String>) {
    val all = cleaner.dao.getAll()
    // With favourites {A}, rows for station B become orphaned and rows for station A are kept.
    val (orphaned, kept) = all.partition { it.station !in favourites }
    val (withFiles, withoutFiles) = orphaned.partition { it.fileName != null }
    val removeFailCount = Ref.IntRef()
    deleteTimetableFiles(withFiles, cleaner, removeFailCount)
    if (removeFailCount.element > 0) {
        Logger.log("BrivolioCacheManager", "Failed to delete ${removeFailCount.element} timetable files")
    }
    // Only kept rows are checked, and a null fileName is never resolved.
    val missing = kept.filter { it.fileName != null && !File(it.fileName).exists() }
    for (timetable in missing) {
        timetable.fileName = null
        timetable.etag = null
    }
    // Orphans with a file name were already handled above, so only the file-less ones are removed
    // here.
    removeOrphanedTimetables(withoutFiles.map { it.url }, manager, missing)
}
