/*
 * Sealed, so a when over StationLoaded and StationError is exhaustive; StationError is one shared
 * object.
 */
package result

import model.Station as Stop

/** The station of a station screen, looked up in the station repository. */
sealed class StationResult

class StationLoaded(val stop: Stop) : StationResult()

object StationError : StationResult()
