/*
 * A single shared TimetableEvent for an unknown error; the private constructor makes INSTANCE its
 * only value.
 */
package timetable;

import app.timetable.TimetableEvent;

public final class UnknownError extends TimetableEvent {
    public static final UnknownError INSTANCE = new UnknownError();

    private UnknownError() {
    }
}
