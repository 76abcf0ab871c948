/*
 * Formats each UrnikProgressState from the wrapped state flow with its toString into a progress
 * line; collection begins with the current state and never ends by itself.
 */
package com.alrevia.lpp

import app.cache.UrnikProgressState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class UrnikProgressFlow(source: MutableStateFlow<UrnikProgressState>) : Flow<String> {
    private val source: Flow<UrnikProgressState> = source

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect { progress ->
            collector.emit("Brivolio progress: $progress")
        }
    }
}
