package app.timetable;

/** One element of a station's timetable list (UrnikElement): a timetable row or the header card. */
public abstract sealed class TimetableStatus permits TimetableLoaded, TimetablesChanged, TimetablesOld {
}
