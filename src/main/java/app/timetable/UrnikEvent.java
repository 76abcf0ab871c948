package app.timetable;

/** One-shot events of UrnikViewModel.errors. */
public enum UrnikEvent {
    /** A refresh failed while a timetable is shown. */
    TOAST
}
