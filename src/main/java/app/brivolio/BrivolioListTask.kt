/*
 * Downloads a station's timetable page and turns its HTML into a list of CachedTimetable records
 * by plain string searching. fetchBrivolio runs the request block on the IO dispatcher, checks the
 * status and a not-found marker, then hands the body to parseTimetables. parseTimetables cuts the
 * page into one slice per line marker and passes each slice to parseOneSide2. The alert text
 * before the first marker is shared by every slice. Each entry is joined with the image's stored
 * eTag and file name read through urnikRepository's DAO, and every failure except cancellation
 * becomes an UrnikResult code instead of propagating.
 */
package app.brivolio

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import app.cache.UrnikEntry
import app.cache.UrnikRepository
import app.errors.ErrorLogger as Diagnostics
import app.errors.UrnikException
import logging.Logger
import app.model.CachedTimetable
import com.alrevia.data.brivolio.BrivolioDB
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import java.util.concurrent.Callable
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.concurrent.CancellationException

/**
 * The instance itself is passed to FetchBlock together with the station name.
 */
class BrivolioListTask(val client: OkHttpClient, val urnikRepository: UrnikRepository) {

    /**
     * Maps each outcome to an UrnikResult: parsed list with RESULT_NO_ERRORS, the not-found marker
     * to RESULT_STATION_DOESNT_EXIST, IOException to RESULT_NETWORK_ERROR, and UrnikException or
     * any other exception to RESULT_UNEXPECTED_ERROR.
     */
    suspend fun fetchBrivolio(stationName: String): UrnikResult {
        try {
            val response = withContext(Dispatchers.IO, FetchBlock(stationName, this))
            if (response.code != 200) {
                // A non-200 status such as 404 is thrown as IOException, so it is reported as
                // RESULT_NETWORK_ERROR, not as a missing station.
                throw IOException("HTTP status " + response.code)
            }
            val body = response.body!!
            val str = body.string()
            // Checked before parsing, so a missing station never reaches the "no timetables"
            // exception in parseTimetables.
            if (str.contains("Zahtevana stran ne obstaja")) {
                return UrnikResult(null, false, UrnikResultCode.RESULT_STATION_DOESNT_EXIST)
            }
            return UrnikResult(parseTimetables(str, stationName), true, UrnikResultCode.RESULT_NO_ERRORS)
        } catch (e: IOException) {
            return UrnikResult(null, false, UrnikResultCode.RESULT_NETWORK_ERROR)
        } catch (e: UrnikException) {
            if (e.shouldLog) {
                Diagnostics.w(TAG, "await() UrnikException", e)
            }
            return UrnikResult(null, false, UrnikResultCode.RESULT_UNEXPECTED_ERROR)
        } catch (e: Exception) {
            // Cancellation is rethrown so that cancelling the calling coroutine is not turned into
            // an error result.
            if (e is CancellationException) {
                throw e
            }
            Diagnostics.w(TAG, "await() Exception", e)
            return UrnikResult(null, false, UrnikResultCode.RESULT_UNEXPECTED_ERROR)
        }
    }

    /**
     * Returns null when the slice has no active stop marker or PDF button, or the link lacks
     * stationName. Throws UrnikException when the title separator or the strong tags are missing.
     */
    @Throws(UrnikException::class)
    suspend fun parseOneSide2(str: String, stationName: String, alertString: String?, urnikDrawableId: Int): CachedTimetable? {

        // Beri naslov in smer
        val titleStartIndex  = 0
        val titleEndIndex = str.indexOf(", smer: ", titleStartIndex)
        if (titleEndIndex == -1) {
            throw UrnikException("Ne najdem stringa smer", true)
        }
        val title = str.substring(titleStartIndex, titleEndIndex)
        // Only these three keywords set smer. Any other title gives null, and titles longer than
        // 40 characters are also logged as warnings.
        val smer = when {
            title.contains("Posebni") -> "Posebni"
            title.contains("V pripravi") -> "V pripravi"
            title.contains("Počitniški") -> "Počitniški"
            else -> {
                if (title.length > 40) {
                    Diagnostics.w(TAG, "parseOneSide()", UrnikException("Posebni string: $title", true))
                }
                null
            }
        }

        // Beri celotno linijo
        val lineStartIndex = str.indexOf("<strong>", titleEndIndex)
        if (lineStartIndex == -1) {
            throw UrnikException("Ne najdem stringa <strong>", true)
        }
        val lineEndIndex = str.indexOf("</strong>", titleEndIndex)
        if (lineEndIndex == -1) {
            throw UrnikException("Ne najdem stringa </strong>", true)
        }
        // The offset of 8 skips the "<strong>" tag itself.
        val line = str.substring(lineStartIndex + 8, lineEndIndex)

        // Beri povezavo do urnika
        val indexOf4 = str.indexOf("class=\"stop active\">", lineEndIndex)
        if (indexOf4 == -1) {
            return null
        }
        // lastIndexOf takes the last PDF button between the line name and the active stop.
        val substring4 = str.substring(lineEndIndex, indexOf4)
        val veljaEndIndex = substring4.lastIndexOf(".pdf\" type=\"button\"")
        if(veljaEndIndex == -1) return null
        // The offset of 9 skips the href prefix, so url keeps neither the quote nor ".pdf".
        val veljaStartIndex = substring4.lastIndexOf("<a href=\"", veljaEndIndex) + 9
        val url = substring4.substring(veljaStartIndex, veljaEndIndex)
        if (!url.contains(stationName)) {
            return null
        }

        // Pridobi ime drawable resourca s slike
        val resourceIndex1 = url.lastIndexOf('/')
        if (resourceIndex1 == -1) {
            throw UrnikException("Ne najdem zadnjega /", true)
        }
        val resourceIndex2 = url.indexOf('_', resourceIndex1)
        if (resourceIndex2 == -1) {
            throw UrnikException("Ne najdem prvega _", true)
        }
        // Takes the text between the last '/' and the next '_', dropping one leading zero. For
        // example, ".../05_x" gives "05" and then "5", while "005" becomes "05".
        var resourceName = url.substring(resourceIndex1 + 1, resourceIndex2)
        if (resourceName.startsWith("0")) {
            resourceName = resourceName.substring(1)
        }
        // This URL is also the key used for the cache lookup below.
        val slikaUrl = "https://www.lpp.si/sites/default/files/lpp_vozniredi/iskalnik/$url.jpg"


        //Beri veljavnost
        var validFrom: Long? = null
        // validFrom is set only for alerts starting with "Velja od: ". Any failure, including a
        // too-short string, is logged and leaves it null without failing the entry.
        if (!alertString.isNullOrEmpty()) {
            try {
                if (alertString.startsWith("Velja od: ")) {
                    // Takes ten characters, the length of a "dd.MM.yyyy" date.
                    val datumString = alertString.substring(18, 28)
                    validFrom = DATE_FORMAT.parse(datumString)?.time
                        ?: throw UrnikException("Napaka pri parsanju $alertString", true)
                }
            } catch (e: Exception) {
                Logger.log(TAG, "Napaka pri parsanju $alertString")
                Diagnostics.w(TAG, "detectValidFrom()", e)
                validFrom = null
            }
        }

        // Preberi shranjeno datoteko in eTag slike iz baze
        val urnikDao = urnikRepository.dao
        val cancellationSignal = CancellationSignal()
        // Runs the DAO lookup through Room's coroutine helper. A null result means nothing is
        // stored, so eTag and fileName stay null.
        val cached = CoroutinesRoom.execute(urnikDao.db, false, cancellationSignal, Callable { urnikDao.getEntry(slikaUrl) })

        return CachedTimetable(0L, stationName, resourceName, urnikDrawableId, line, smer, alertString, validFrom, slikaUrl, cached?.eTag, cached?.fileName, -1L, true)
    }

    @Throws(UrnikException::class)
    suspend fun parseTimetables(str: String, name: String): List<CachedTimetable> {
        // Each slice runs from just after one line marker to the next marker, or to the end of the
        // page.
        val arrayList = ArrayList<CachedTimetable>()
        var searchIndex = 0
        var resId = 0
        var isFirstLin = true
        var smer: String? = null
        while (true) {
            val linStartIndex = str.indexOf("Linija <strong><span class='line-no'>", searchIndex)
            if (linStartIndex == -1) {
                // If no line marker is found at all, the page has no timetables. shouldLog is
                // false, so fetchBrivolio returns RESULT_UNEXPECTED_ERROR without logging it.
                if (searchIndex == 0) {
                    // searchIndex is 0 only on the first pass, so this fires only when the page
                    // has no marker at all.
                    throw UrnikException("Ni urnikov za postajo $name", false)
                }
                return arrayList
            }
            val contentStartIndex = linStartIndex + "Linija <strong><span class='line-no'>".length
            searchIndex = str.indexOf("Linija <strong><span class='line-no'>", contentStartIndex)
            if (searchIndex == -1) searchIndex = str.length
            // The alert is read once, from the text before the first marker, and is reused for
            // every later slice.
            if (isFirstLin) {
                // Opozorilo pred prvo linijo velja za vse urnike postaje
                val substring2 = str.substring(0, linStartIndex)
                val indexOf5 = substring2.indexOf("alert-warning\">")
                if (indexOf5 == -1) {
                    smer = null
                } else {
                    val indexOf6 = substring2.indexOf("</div>", indexOf5)
                    if (indexOf6 == -1) {
                        Diagnostics.w(TAG, "getAlertString()", UrnikException("Ne najdem </div>", true))
                        smer = null
                    } else {
                        val substring3 = substring2.substring(indexOf5 + 15, indexOf6)
                        val trim2 = substring3.trim { it <= ' ' }
                        smer = if (trim2.startsWith("<p>")) {
                            // Drops "<p>" and the last four characters, so "<p>Zapora</p>" becomes
                            // "Zapora".
                            trim2.substring(3, trim2.length - 4)
                        } else {
                            null
                        }
                    }
                }
                isFirstLin = false
            }
            // resId advances only for kept entries. If slices 1 and 3 parse and slice 2 returns
            // null, they get ids 0 and 1.
            val parseOneSide2 = parseOneSide2(str.substring(contentStartIndex, searchIndex), name, smer, resId)
            if (parseOneSide2 != null) {
                resId++
                arrayList.add(parseOneSide2)
            }
        }
    }

    companion object {
        private const val TAG = "TaskBrivolioList"

        /**
         * One shared formatter, exposed as a static field for Java callers.
         */
        @JvmField
        val DATE_FORMAT: SimpleDateFormat = SimpleDateFormat("dd.MM.yyyy")
    }
}

/** The warning of the page parser (ErrorLogger.warn). */
private fun Diagnostics.w(tag: String, msg: String, e: Throwable) = warn(tag, msg, e)
