/*
 * Replaces the adapter's items with one LineHolder per line and redraws the whole list; values
 * emitted before the adapter exists are ignored.
 */
package app.ui

import com.alrevia.lpp.bus.FragmentLinije
import kotlinx.coroutines.flow.FlowCollector
import lines.Line

/** Shows each loaded list of lines in the lines screen, one expandable row per line. */
class LinijeListCollector(private val fragment: FragmentLinije) : FlowCollector<List<Line>> {
    override suspend fun emit(value: List<Line>) {
        val adapter = fragment.linijeAdapter ?: return
        adapter.items = value.map { LineHolder(it) }
        adapter.notifyDataSetChanged()
    }
}
