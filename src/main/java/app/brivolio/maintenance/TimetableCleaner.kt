/*
 * Bundles the timetable database, its file resolver and the timetable DAO for cache maintenance.
 */
package app.brivolio.maintenance

import app.storage.CacheFileResolver
import com.alrevia.data.brivolio.BrivolioDB
import com.alrevia.data.brivolio.UrnikDao

/**
 * The cache maintenance of BrivolioCacheManager.updateTimetables (syncStations, in
 * app.cache.CacheSuspendBlock): dao is the DAO whose rows and files it deletes.
 */
class TimetableCleaner(val db: BrivolioDB, val resolver: CacheFileResolver) {
    /**
     * Fetched once when the cleaner is built, so every use shares that DAO instance.
     */
    val dao: UrnikDao = db.urnikDao()
}
