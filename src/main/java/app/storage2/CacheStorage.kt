package app.storage2

import android.content.Context
import app.storage.CacheFileResolver
import java.io.File

/** The timetable files in the cache directories (the debug screen counts them and their size). */
class CacheStorage(context: Context) {
    private val resolver = CacheFileResolver(context)

    fun files(): List<File> = resolver.getCacheDirs().flatMap { it.listFiles()?.filter { f -> f.isFile } ?: emptyList() }
}
