package timetable;

import app.timetable.TimetableEvent;

/** No connection and no downloaded image to show. */
public final class NetworkError extends TimetableEvent {
}
