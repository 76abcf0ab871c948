package app.bus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.alrevia.lpp.FragmentDebug
import com.alrevia.lpp.launchProgressFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

suspend fun CoroutineScope.DebugStatsCollector(debug:FragmentDebug){
        val brivolioCount = launchProgressFlow(debug,this,"Brivolio count: ") {
            DebugStatsSource(debug,0)
        }
        val brivolioFileCount = launchProgressFlow(debug,this,"Brivolio file count: ") {
            DebugStatsSource(debug,1)
        }
        val brivolioFileSize = launchProgressFlow(debug, this,"Brivolio file size: ") {
            DebugStatsSource(debug,2)
        }
        // Placeholder shown until the data store emits its first value.
        val lastUpdateFlow = MutableStateFlow("Brivolio last update: ...")
        launch (Dispatchers.Default) {
            // collectLatest cancels the pending delay when a new timestamp arrives, so the text
            // updates at once.
            debug.brivolioCacheManager.get().dataStore.data.map { it[dataStoreLong("lastUpdateTime")] }
                .collectLatest {
                    // Keeps refreshing the relative time until a newer value arrives
                    while (true) {
                        // A missing key means never updated; -1 shows n/a and is never refreshed.
                        val lastUpdate = when {
                            it == null -> null
                            it == -1L -> "n/a" to null
                            else -> {
                                // Refresh period matches the shown unit: 3,700 s shows 1 h and
                                // refreshes an hour later.
                                val diff = (System.currentTimeMillis() - it) / 1000
                                when {
                                    diff < 60L -> "$diff s" to 1
                                    diff / 60L < 60 -> "${diff / 60} min" to 60
                                    // Hours are shown up to 59; 216,000 s (60 h) already shows 2
                                    // days.
                                    diff / 60L / 60 < 60 -> "${diff / 60 / 60} h" to 60 * 60
                                    else -> "${diff / 60 / 60 / 24} days" to null
                                }
                            }
                        }
                        if (lastUpdate == null) {
                            lastUpdateFlow.value = "never"
                            return@collectLatest
                        } else {
                            lastUpdateFlow.value = "Brivolio last update: ${lastUpdate.first} ago"
                            // Days and n/a carry no period, so the loop stops after one write.
                            val delay = lastUpdate.second ?: return@collectLatest
                            kotlinx.coroutines.delay(
                                delay * 1000L
                            )
                        }
                    }
                }
        }
        // Whole lines are sorted, so in-progress ".." entries come before ✅ ones; progress 0.456
        // shows as 46%.
        val refreshFlow = debug.brivolioCacheManager.get().progressSnapshot.map { progress ->
                progress.progressMap.map {
                    listOf(
                        if (it.value.ready) "✅" else "..",
                        it.key,
                        "${(it.value.progress * 100).roundToInt()}%"
                    ).joinToString(
                        " ",
                    )
                }.sorted().joinToString("\n") + if (progress.error != null) "\n Error: ${progress.error}" else ""
            }.flowOn(Dispatchers.Default)
        val gpsPermission = launchProgressFlow(debug, this,"GPS permission: ") {
            LocationPermissionCheck(debug)
        }
        val postajeFlow = debug.postajeRepository.get().loadingState.map { state ->
                when (state) {
                    is LoadingState.Ready -> "Stations ready"
                    is LoadingState.Error -> "Error: ${state.cause.message}"

                    LoadingState.Idle ->  "Idle"
                    LoadingState.Downloading ->  "Station downloading"
                    LoadingState.Refreshing -> "Stations refresh"
                }
            }.flowOn(Dispatchers.Default)
        val linijeFlow = debug.linijeRepository.get().isLoading.map { isLoading ->
                if (isLoading) "Loading" else "Ready"
            }.flowOn(Dispatchers.Default)
        // Combining runs only while the view is STARTED; the last-update loop above keeps running
        // in this scope.
        debug.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            DebugCombineCollector(
                brivolioCount,
                brivolioFileCount,
                brivolioFileSize,
                lastUpdateFlow,
                refreshFlow,
                gpsPermission,
                postajeFlow,
                linijeFlow,
                debug
            )
        }
    }
