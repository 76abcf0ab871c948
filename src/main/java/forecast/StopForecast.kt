package forecast

/**
 * One card of the station screen: one line (trip direction) at the station with its next 1 to 3
 * arrivals. timestamp is the time the arrivals count from.
 */
class StopForecast(
    @JvmField val title: String,
    @JvmField val subtitle: String,
    @JvmField val lineId: String,
    @JvmField val tripId: String,
    @JvmField val timestamp: Long,
    @JvmField val arrivals: ArrayList<BusArrival>,
    @JvmField val count: Int,
)

/** One arrival: epoch milliseconds, and the local hour and minute of it. */
data class BusArrival(
    @JvmField val timestamp: Long,
    @JvmField val hour: Int,
    @JvmField val minute: Int,
)
