package com.alrevia.lpp

import androidx.appcompat.widget.AppCompatTextView
import kotlinx.coroutines.flow.FlowCollector

class CombineStatusCollector(
    private val fragment: FragmentDebug
) {
    // Shows every status line in the status text, then emits Unit downstream.
    suspend fun emit(collector: FlowCollector<Unit>, values: Array<String>) {
        // Each value ends with '\n'. Three values give three lines plus a trailing break, and an
        // empty array clears the text.
        val builder = StringBuilder()
        for (value in values) {
            builder.append(value)
            builder.append('\n')
        }
        (fragment.binding!!.statusText as AppCompatTextView).setText(builder.toString())
        // Emitted only after the text is set.
        collector.emit(Unit)
    }
}
