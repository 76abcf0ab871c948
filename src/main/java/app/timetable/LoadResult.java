package app.timetable;

/** Result of SyvibexViewModel.fetchStation. */
public interface LoadResult {
}
