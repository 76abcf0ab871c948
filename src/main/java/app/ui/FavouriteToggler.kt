package app.ui

import app.station.model.Stop

class FavouriteToggler(
    private val owner: StopFavoriteController,
    private val syvibex: Stop,
    private val starred: Boolean
) {

    suspend operator fun invoke() {
        val stopStore = owner.stopStore.get()
        val stopId = syvibex.id
        Logger.info("FavouritesProvider", "Set syvibex $stopId starred to $starred")
        // Writes the requested state directly rather than flipping the stored one.
        stopStore.dataStore.updateStarred(starred, stopId)
    }
}
