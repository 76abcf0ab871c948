/*
 * Runs a block and writes its result, prefixed by a header, into a state flow. Ordinary exceptions
 * become error text instead of failing the caller.
 */
package app.bus

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow

suspend fun SafeTextCollector(stateFlow: MutableStateFlow<String>, header: String, block: suspend () -> Any?) {
    val safeBlock = try {
        header + block().toString()
    } catch (e: Exception) {
        // Cancellation ends the caller instead of becoming error text.
        if (e is CancellationException) throw e
        "${header}error (${e.message})"
    }

    stateFlow.value = safeBlock
}
