/*
 * Source that names a single Station, stored as passed.
 */
package app.timetable;

import model.Station;

public final class TimetableSource implements Source {
    public final Station source;

    public TimetableSource(Station stop) {
        this.source = stop;
    }
}
