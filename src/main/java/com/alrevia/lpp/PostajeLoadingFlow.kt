/*
 * Emits one status line per loading flag held in the wrapped state flow, beginning with its
 * current value; collection runs until cancelled.
 */
package com.alrevia.lpp

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class PostajeLoadingFlow(source: MutableStateFlow<Boolean>) : Flow<String> {
    private val source: Flow<Boolean> = source

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect { isLoading ->
            collector.emit("Postaje repository loading: $isLoading")
        }
    }
}
