package app.cache

import Y.O_2
import Y.c_2
import Y4.m_2
import com.alrevia.data.brivolio.BrivolioDB
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext
import logging.Logger
import app.brivolio.maintenance.BrivolioTaskHolder
import timetables.CachedTimetable

private suspend fun removeOrphanedTimetables(
    deletedTimetables: List<String>,
    taskHolder: CacheHolder,
    updatedMetadata: List<CachedTimetable>
) {
    if (deletedTimetables.isNotEmpty()) {
        Logger.log("BrivolioCacheManager", "Deleting ${deletedTimetables.size} removed timetables")

        deletedTimetables.forEach { internalID ->
            taskHolder.repository.get().removeTimetable(internalID = internalID)
        }
    }

    // Metadata updates run even when nothing was deleted, always after the removals.
    updatedMetadata.forEach { timetable ->
        taskHolder.repository.get().updateTimetable(timetable)
    }
}

private suspend fun deleteTimetableFiles(
    timetables: List<CachedTimetable>,
    taskHolder: BrivolioTaskHolder,
    removeFailCount: Ref.IntRef
) {
    for (timetable in timetables) {
        val file = timetable.file

        // A file that exists but can't be deleted keeps its database entry
        if (file != null && file.exists() && !file.delete()) {
            removeFailCount.element++
            continue
        }

        val storage = taskHolder.third
        m_2.l(storage.db as BrivolioDB) {
            storage.deleteTimetable(timetable)
        }
    }
}

private suspend fun <T> commitDataStoreValue(
    result: Ref.IntRef,
    transaction: Ref.ObjectRef<T>,
    dataStore: O_2<T>
) {
    try {
        // Re-read the stored value and take the current version
        transaction.element = dataStore.f()
        result.element = dataStore.d().a()
    } catch (readException: c_2) {
        // Still unreadable, so the fallback value is written over it
        result.element = dataStore.g(transaction.element, true)
    }
}

suspend fun <T> O_2<T>.updateDataStoreState(
    context: CoroutineContext,
    applyFunction: suspend (current: T) -> T
): T {
    val current = O_2.c(this, true)

    val new: T = withContext(context) {
        applyFunction(current.b)
    }

    // The value's hash must still match the one recorded when it was read (null counts as 0); an
    // in-place change by applyFunction would otherwise make the equality test below see no
    // difference and skip the write.
    check((current.b?.hashCode() ?: 0) == current.c) { "Data in DataStore was mutated but DataStore is only compatible with Immutable types." }

    // Only a result unequal to the read value is written, so returning the input unchanged costs
    // no write.
    if (current.b != new) {
        g(new, true)
    }

    return new
}
