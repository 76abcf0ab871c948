/*
 * Builds the debug screen's status lines. Eight text flows are created in the calling scope: cache
 * row count, file count and size, last auto-update age, download progress, location permission,
 * and two repository states. The one-shot values come from launchProgressFlow, with
 * DebugStatsSource choosing the statistic by index. The other values are mapped from existing
 * flows. While the view is STARTED, all eight flows go to CombineFlowCollector with the fragment
 * and are collected.
 */
package app.bus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.alrevia.lpp.FragmentDebug
import com.alrevia.lpp.CombineFlowCollector
import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.cache.BrivolioCacheManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

suspend fun CoroutineScope.DebugStatsCollector(debug:FragmentDebug){
        // Indexes 0, 1 and 2 select the row count, cache file count and cache size in
        // DebugStatsSource.
        val brivolioCount = debug.launchProgressFlow(this,"Brivolio count: ") {
            DebugStatsSource(debug,0)
        }
        val brivolioFileCount = debug.launchProgressFlow(this,"Brivolio file count: ") {
            DebugStatsSource(debug,1)
        }
        val brivolioFileSize = debug.launchProgressFlow(this,"Brivolio file size: ") {
            DebugStatsSource(debug,2)
        }
        // Holds a placeholder until the first DataStore value is read.
        val lastUpdateFlow = MutableStateFlow("Brivolio last update: ...")
        launch (Dispatchers.Default) {
            // collectLatest cancels the refresh loop below whenever the stored timestamp changes,
            // so only the newest value keeps ticking.
            debug.brivolioCacheManager.get().dataStore.data.map { it[BrivolioCacheManager.LAST_AUTO_UPDATE_KEY] }
                .collectLatest {
                    // Keeps refreshing the relative time until a newer value arrives
                    while (true) {
                        val lastUpdate = when {
                            it == null -> null
                            // A stored -1 is shown as n/a and has no refresh interval.
                            it == -1L -> "n/a" to null
                            else -> {
                                // For example, a timestamp 150,000 ms old gives diff 150 s, which
                                // shows "2 min" and refreshes every 60 s.
                                val diff = (System.currentTimeMillis() - it) / 1000
                                when {
                                    // The second value is the refresh interval in seconds; null
                                    // means the text no longer needs updating.
                                    diff < 60L -> "$diff s" to 1
                                    diff / 60L < 60 -> "${diff / 60} min" to 60
                                    // Hours are shown up to 23; 86,400 s (24 h) shows 1 days.
                                    diff / 60L / 60 < 24 -> "${diff / 60 / 60} h" to 60 * 60
                                    else -> "${diff / 60 / 60 / 24} days" to null
                                }
                            }
                        }
                        if (lastUpdate == null) {
                            // A missing key writes "never" without the header used by the other
                            // cases.
                            lastUpdateFlow.value = "never"
                            return@collectLatest
                        } else {
                            lastUpdateFlow.value = "Brivolio last update: ${lastUpdate.first} ago"
                            // Past a day, or for n/a, there is no interval, so the loop ends and
                            // the text stays until a new value arrives.
                            val delay = lastUpdate.second ?: return@collectLatest
                            kotlinx.coroutines.delay(
                                delay * 1000L
                            )
                        }
                    }
                }
        }
        // The cache manager's download progress ("null" while no download runs).
        val refreshFlow = debug.brivolioCacheManager.get().progressSnapshot.map { progress ->
                "Brivolio progress: $progress"
            }.flowOn(Dispatchers.Default)
        val gpsPermission = debug.launchProgressFlow(this,"GPS permission: ") {
            // True only when both fine and coarse location are granted.
            ContextCompat.checkSelfPermission(debug.requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(debug.requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        }
        val postajeFlow = debug.postajeRepository.get().loadingState.map { state ->
                "Postaje repository loading: $state"
            }.flowOn(Dispatchers.Default)
        val linijeFlow = debug.linijeRepository.get().isLoading.map { isLoading ->
                if (isLoading) "Loading" else "Ready"
            }.flowOn(Dispatchers.Default)
        // Only this combined collection follows the view lifecycle; the coroutine launched above
        // keeps running in the caller's scope.
        debug.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            CombineFlowCollector(arrayOf(
                brivolioCount,
                brivolioFileCount,
                brivolioFileSize,
                lastUpdateFlow,
                refreshFlow,
                gpsPermission,
                postajeFlow,
                linijeFlow),
                debug
            ).collect {}
        }
    }
