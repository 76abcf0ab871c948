package app.timetable;

/** State of the timetable list screen (BrivolioListViewModel.errorState). */
public abstract class LoadState {
}
