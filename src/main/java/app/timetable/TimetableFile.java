/*
 * Timetable event pairing a CachedTimetable with a File; the constructor throws if either is null,
 * so both fields are always set.
 */
package app.timetable;

import app.model.CachedTimetable;

import java.io.File;

public final class TimetableFile extends TimetableEvent {

    public final CachedTimetable timetable;
    public final File file;

    public TimetableFile(CachedTimetable urnik, File file) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(urnik, "urnik");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(file, "file");
        this.timetable = urnik;
        this.file = file;
    }
}
