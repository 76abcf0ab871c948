/*
 * Tags each collected value with its flow's index and sends it into the shared channel. It then
 * yields so other coroutines can run between sends.
 */
package app.flow.combine

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield

class CombineSender(
    private val channel: Channel<IndexedValue<Any?>>,
    private val index: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        channel.send(IndexedValue(index, value))
        yield()
    }
}
