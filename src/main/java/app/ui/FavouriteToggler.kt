/*
 * Coroutine body that writes one stop's starred flag through the owner's stop store, logging the
 * stop id and the new value first.
 */
package app.ui

import model.Station as Stop
import favourites.updateStarred
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import logging.Logger

class FavouriteToggler(
    private val owner: StopFavoriteController,
    private val syvibex: Stop,
    private val starred: Boolean,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val stopStore = owner.stopStore.get()
        val stopId = syvibex.id
        Logger.log("FavouritesProvider", "Set syvibex $stopId starred to $starred")
        // The flag passed in is forwarded as it is.
        stopStore.dataStore.updateStarred(starred, stopId)
    }
}
