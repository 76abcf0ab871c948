/*
 * A single shared TimetableEvent for a server error; the private constructor makes INSTANCE its
 * only value.
 */
package timetable;

import app.timetable.TimetableEvent;

public final class ServerError extends TimetableEvent {
    public static final ServerError INSTANCE = new ServerError();

    private ServerError() {
    }
}
