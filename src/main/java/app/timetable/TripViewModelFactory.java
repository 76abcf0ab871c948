/*
 * Dagger factory that builds a new TripViewModel from four injected providers each time get is
 * called.
 */
package app.timetable;

import com.alrevia.lpp.viewmodels.TripViewModel;

import app.database.DatabaseProvider;

public final class TripViewModelFactory implements dagger.internal.Factory {
    public final javax.inject.Provider repoProvider;
    public final javax.inject.Provider stationProvider;
    public final javax.inject.Provider timetableProvider;
    public final javax.inject.Provider savedStateProvider;

    /**
     * The DatabaseProvider argument is stored in a Provider field, so it must itself be a
     * javax.inject.Provider.
     */
    public TripViewModelFactory(javax.inject.Provider repoProvider, javax.inject.Provider stationProvider, DatabaseProvider timetableProvider, javax.inject.Provider savedStateProvider) {
        this.repoProvider = repoProvider;
        this.stationProvider = stationProvider;
        this.timetableProvider = timetableProvider;
        this.savedStateProvider = savedStateProvider;
    }

    @Override
    public final Object get() {
        // Every get() builds a new TripViewModel. Three providers go through DoubleCheck.lazy; the
        // saved-state one is read via get() and cast to SavedStateHandle.
        dagger.Lazy repo = dagger.internal.DoubleCheck.lazy(this.repoProvider);
        dagger.Lazy station = dagger.internal.DoubleCheck.lazy(this.stationProvider);
        dagger.Lazy timetable = dagger.internal.DoubleCheck.lazy(this.timetableProvider);
        // Each Lazy resolves its provider at most once, on its first get, so the view model
        // receives those dependencies unresolved; a saved-state value of any other type fails the
        // cast with ClassCastException.
        return new TripViewModel(
                repo,
                station,
                timetable,
                (androidx.lifecycle.SavedStateHandle) this.savedStateProvider.get());
    }
}
