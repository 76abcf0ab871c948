/*
 * A single shared TimetableEvent for loading; the private constructor makes INSTANCE its only
 * value.
 */
package timetable;

import app.timetable.TimetableEvent;

public final class Loading extends TimetableEvent {
    public static final Loading INSTANCE = new Loading();

    private Loading() {
    }
}
