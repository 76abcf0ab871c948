/*
 * Merges the string flows with combineTransform; once every flow has emitted, each change writes
 * all latest values to the fragment's status text.
 */
package com.alrevia.lpp

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform

class CombineFlowCollector(
    private val flows: Array<Flow<String>>,
    private val fragment: FragmentDebug
) :
    Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        combineTransform(*flows) { values ->
            CombineStatusCollector(fragment).emit(this, values)
        }.collect(collector)
    }
}
