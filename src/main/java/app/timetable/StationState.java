package app.timetable;

import model.Stop;

public final class StationState {
    public final Stop station;
    public final boolean enabled;
    public final boolean reversed;

    /**
     * checked is stored as enabled and descending as reversed.
     */
    public StationState(Stop station, boolean checked, boolean descending) {
        this.station = station;
        this.enabled = checked;
        this.reversed = descending;
    }
}
