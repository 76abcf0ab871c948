/*
 * Collects the repository's line list, skipping null emissions, and hands each non-null list to a
 * LinijeListCollector bound to the fragment.
 */
package app.ui

import com.alrevia.lpp.bus.FragmentLinije
import kotlinx.coroutines.flow.filterNotNull

class LinijeLoader(private val fragment: FragmentLinije) {

    suspend operator fun invoke() {
        val repo = fragment.linijeRepository.get()
        repo.linijeList.filterNotNull().collect(LinijeListCollector(fragment))
    }
}
