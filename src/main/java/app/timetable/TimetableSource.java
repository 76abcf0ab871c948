package app.timetable;

import model.Stop;

/**
 * Source backed by a single stop, stored as given.
 */
public final class TimetableSource implements Source {
    public final Stop source;

    public TimetableSource(Stop stop) {
        this.source = stop;
    }
}
