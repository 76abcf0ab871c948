package app.timetable;

/** State of the timetable viewer (UrnikViewModel.uiState); the states are in package timetable too. */
public abstract class TimetableEvent {
}
