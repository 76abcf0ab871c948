package linije.repository

import dagger.Lazy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import linije.api.LinijeApi
import linije.cache.LinijeCache
import lines.Line
import logging.Logger
import java.util.NoSuchElementException

@OptIn(InternalCoroutinesApi::class)
class LinijeRepository(
	private val networkSource: Lazy<LinijeApi>,
	private val cacheSource: Lazy<LinijeCache>,
) {
	/**
	 * All lines, sorted. Holds null until the first data has been loaded.
	 */
	private val list = MutableStateFlow<List<Line>?>(null)
	val linijeList = list

	private val linijeMap = MutableStateFlow<Map<String, Line>?>(null)

	/**
	 * Whether a load is in progress. It starts as true until the initial load completes and
	 * guards against concurrent reloads.
	 */
	private val refresh = MutableStateFlow(true)
	val isLoading = refresh

	init {
		val scope = GlobalScope

		scope.launch(Dispatchers.Default) {
			Logger.log(TAG, "Checking for cached file")
			val fileStream = cacheSource.get().cachedStream()
			if (fileStream != null) {
				// use closes the cached stream whether parsing succeeds, fails or is cancelled.
				val loaded = fileStream.use { inputStream ->
					val initialData = withContext(Dispatchers.IO) {
						parseLinijeStream(inputStream)
					}

					if (initialData == null) {
						// The cached file could not be parsed: refresh the cache and
						// fall back to the offline source below.
						Logger.log(TAG, "Recovering after error in cached file")
						cacheSource.get().refresh()
						false
					} else {
						// Save the initial data so we know that some data is present
						linijeMap.value = initialData
						// The map and the list are always published together, with the list
						// holding the map's values in LinijaComparator order.
						list.value = initialData.values.sortedWith(LinijaComparator)
						// Let's see if new data or any data is available
						refreshFromCache()
						true
					}
				}
				// Only a cache that parsed successfully skips the network load.
				if (loaded) return@launch
			}

			Logger.log(TAG, "Going offline-first")

			val inputStream = networkSource.get().fetchLinije()
			val data = withContext(Dispatchers.IO) {
				inputStream.use { parseLinijeStream(it) }
			}!!

			linijeMap.value = data
			list.value = data.values.sortedWith(LinijaComparator)
			// Let's see if new data or any data is available
			refreshFromCache()
		}.invokeOnCompletion(onCancelling = false, invokeImmediately = true) {
			// This runs however the launch ends, so isLoading drops to false even after a failure
			// or cancellation.
			refresh.value = false
		}
	}

	/**
	 * Refreshes the data from the cache source.
	 */
	private suspend fun refreshFromCache() {
		val source = cacheSource.get()
		withContext(Dispatchers.IO) {
			// A null stream leaves the current data unchanged.
			source.fetchStream()
		}?.use { inputStream ->

			Logger.log(TAG, "New data available")
			val data = withContext(Dispatchers.IO) {
				parseLinijeStream(inputStream)
			}!!

			linijeMap.value = data
			list.value = data.values.sortedWith(LinijaComparator)
		}
	}

	/**
	 * Search for a particular instance of [Line] given its [lineID]. It throws an exception if the
	 * instance is not found. You can use [findLinijaEntry] if the line is not guaranteed to be present.
	 */
	suspend fun getLinija(lineID: String): Line =
		findLinijaEntry(lineID) ?: throw NoSuchElementException("Linija $lineID")

	/**
	 * A version of [getLinija] that handles situations where the line may not be present.
	 * Waits until line data has been loaded.
	 */
	suspend fun findLinijaEntry(lineID: String): Line? {
		// Suspends until a map is published, and never returns if no load ever succeeds.
		val lineData = linijeMap.filterNotNull().first()
		return lineData[lineID]
	}

	/**
	 * Loads newer data from the cache source, unless a load is running.
	 */
	suspend fun loadLines() {
		if (!refresh.compareAndSet(expect = false, update = true)) return
		try {
			refreshFromCache()
		} finally {
			refresh.value = false
		}
	}

	/**
	 * Refreshes the cache and then loads the fresh data from the cache source.
	 */
	suspend fun resetAndReload() {
		// Only one load may hold the flag, so a call made during any load, including the initial
		// one, returns at once.
		if (!refresh.compareAndSet(expect = false, update = true)) return

		try {
			Logger.log(TAG, "Resetting and reloading ...")
			val cache = cacheSource.get()
			cache.refresh()
		} finally {
			// The flag is released before the launch below, so that launch can claim it for
			// itself.
			refresh.value = false
		}

		// After the change has propagated, we load the latest cached data from the file.
		GlobalScope.launch {
			// Another load may have claimed the flag in the meantime, and then this reload is
			// skipped.
			if (!refresh.compareAndSet(expect = false, update = true)) return@launch
			try {
				refreshFromCache()
			} finally {
				refresh.value = false
			}
		}
	}

	private companion object {
		const val TAG = "LinijeRepository"

		val NON_DIGIT_REGEX = Regex("[^0-9]")
	}
}
