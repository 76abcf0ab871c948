/*
 * Pairs a Station with two flags, enabled and reversed, taken from the checked and descending
 * constructor arguments.
 */
package app.timetable;

import model.Station;

public final class StationState {
    public final Station station;
    public final boolean enabled;
    public final boolean reversed;

    public StationState(Station station, boolean checked, boolean descending) {
        this.station = station;
        this.enabled = checked;
        this.reversed = descending;
    }
}
