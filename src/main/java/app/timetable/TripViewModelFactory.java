package app.timetable;

import com.alrevia.lpp.viewmodels.TripViewModel;

import app.database.DatabaseProvider;

public final class TripViewModelFactory implements i4.b_2 {
    public final j4.a_2 repoProvider;
    public final j4.a_2 stationProvider;
    public final j4.a_2 timetableProvider;
    public final j4.a_2 savedStateProvider;

    public TripViewModelFactory(i4.e_2 repoProvider, i4.e_2 stationProvider, DatabaseProvider timetableProvider, i4.c_2 savedStateProvider) {
        this.repoProvider = repoProvider;
        this.stationProvider = stationProvider;
        this.timetableProvider = timetableProvider;
        this.savedStateProvider = savedStateProvider;
    }

    @Override
    public final Object get() {
        // Every get() builds a new TripViewModel. Three providers go through i4.a_2.b, while the
        // saved-state one is read via get() and cast to N_2.
        Y3.a_2 repo = i4.a_2.b(this.repoProvider);
        Y3.a_2 station = i4.a_2.b(this.stationProvider);
        Y3.a_2 timetable = i4.a_2.b(this.timetableProvider);
        return new TripViewModel(
                repo,
                station,
                timetable,
                (androidx.lifecycle.N_2) this.savedStateProvider.get());
    }
}
