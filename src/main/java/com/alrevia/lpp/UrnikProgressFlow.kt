package com.alrevia.lpp

import app.cache.Progress
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class UrnikProgressFlow(source: MutableStateFlow<Progress?>) : Flow<String> {
    private val source: Flow<Progress?> = source

    override suspend fun collect(collector: FlowCollector<String>) {
        // A StateFlow never completes, so this collects until cancelled; each state is formatted
        // via toString.
        source.collect { progress ->
            collector.emit("Brivolio progress: $progress")
        }
    }
}
