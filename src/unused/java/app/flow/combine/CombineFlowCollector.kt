/*
 * Merges several flows into one stream of combined snapshots. One coroutine per flow sends tagged
 * values into a shared channel, and the receiver keeps the latest value for each slot. After
 * draining a batch it calls the combiner, but only once every flow has produced a value.
 */
package app.flow.combine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger

class CombineFlowCollector(
    private val collector: FlowCollector<Any?>,
    private val snapshotSource: () -> Array<Any?>?,
    private val combiner: suspend (FlowCollector<Any?>, Array<Any?>) -> Unit,
    private val flows: Array<Flow<Any?>>
) {
    suspend fun CoroutineScope.collectCombined() {
        val size = flows.size
        if (size == 0) return

        // Every slot starts as the placeholder, so missing counts the flows that have not emitted
        // yet.
        val values = Array<Any?>(size) { ElementViewHolder.placeholder }
        val channel = Channel<IndexedValue<Any?>>(size)
        val remaining = AtomicInteger(size)

        for (index in flows.indices) {
            launch {
                try {
                    flows[index].collect(CombineSender(channel, index))
                } finally {
                    // The last flow to finish closes the channel, which ends the receive loop
                    // below.
                    if (remaining.decrementAndGet() == 0) {
                        channel.close()
                    }
                }
            }
        }

        // Per-slot batch marker: a slot updated twice within one batch ends the batch early
        val flags = ByteArray(size)
        var missing = size
        var flag = 1

        // If the channel closes before any value arrives, the function returns without calling the
        // combiner.
        var emission = channel.receiveCatching().getOrNull() ?: return
        while (true) {
            do {
                val previous = values[emission.index]
                values[emission.index] = emission.value
                if (previous == ElementViewHolder.placeholder) {
                    missing--
                }
                if (flags[emission.index] == flag.toByte()) {
                    break
                }
                flags[emission.index] = flag.toByte()
                // This takes values that are already queued without suspending, and an empty
                // channel ends the batch.
                emission = channel.tryReceive().getOrNull() ?: break
            } while (true)

            if (missing == 0) {
                val output = snapshotSource()
                // When snapshotSource returns null, the live values array goes to the combiner.
                // Otherwise a copy is made into the returned array first.
                if (output == null) {
                    combiner(collector, values)
                } else {
                    values.copyInto(output, 0, 0, values.size)
                    combiner(collector, output)
                }
            }

            flag++

            emission = channel.receiveCatching().getOrNull() ?: break
        }
    }
}
