package app.timetable;

import cache.CachedTimetable;

import java.io.File;

/**
 * Event pairing a cached timetable with a file; both fields are final.
 */
public final class TimetableFile extends TimetableEvent {

    public final CachedTimetable timetable;
    public final File file;

    public TimetableFile(CachedTimetable urnik, File file) {
        super();
        y4.g_2.e(urnik, "urnik");
        y4.g_2.e(file, "file");
        this.timetable = urnik;
        this.file = file;
    }
}
