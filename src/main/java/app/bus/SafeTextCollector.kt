package app.bus

import kotlinx.coroutines.flow.MutableStateFlow

suspend fun SafeTextCollector(stateFlow: MutableStateFlow<String>, header: String, block: suspend () -> Any?) {
    // Failures become header plus error text instead of propagating to the caller.
    val safeBlock = try {
        header + block().toString()
    } catch (e: Exception) {
        "${header}error (${e.message})"
    }

    stateFlow.value = safeBlock
}
