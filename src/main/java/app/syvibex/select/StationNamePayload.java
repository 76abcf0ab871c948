package app.syvibex.select;

import recycler.ItemPayload;

/**
 * Payload that carries only a station name.
 */
public final class StationNamePayload extends ItemPayload {
    public final String stationName;

    public StationNamePayload(String stationName) {
        this.stationName = stationName;
    }
}
